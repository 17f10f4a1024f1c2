/*
 * Copies a SetMultimap into an ImmutableSetMultimap, and an argument that is not a SetMultimap
 * throws ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class x3 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object multimap) {
        return ImmutableSetMultimap.copyOf((SetMultimap) multimap);
    }
}
