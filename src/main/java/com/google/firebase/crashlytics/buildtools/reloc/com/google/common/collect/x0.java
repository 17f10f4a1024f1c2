/*
 * Merges the second ImmutableSortedMap.Builder into the first through combine and returns what
 * combine gives, which matches the shape of a collector combiner.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class x0 implements BinaryOperator {
    @Override // java.util.function.BinaryOperator, java.util.function.BiFunction
    public final Object apply(Object builder, Object other) {
        return ((ImmutableSortedMap.Builder) builder).combine((ImmutableSortedMap.Builder) other);
    }
}
