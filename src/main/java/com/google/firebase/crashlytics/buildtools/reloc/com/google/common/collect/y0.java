/*
 * Finishes an ImmutableSortedMap.Builder by calling build, in the shape of a collector finisher
 * function.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class y0 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object builder) {
        return ((ImmutableSortedMap.Builder) builder).build();
    }
}
