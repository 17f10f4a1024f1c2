/*
 * Copies a ListMultimap into an ImmutableListMultimap, and an argument that is not a ListMultimap
 * throws ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class z2 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object multimap) {
        return ImmutableListMultimap.copyOf((ListMultimap) multimap);
    }
}
