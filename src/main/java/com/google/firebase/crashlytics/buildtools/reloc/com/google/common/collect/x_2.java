/*
 * Merges two ImmutableRangeSet.Builder instances with combine and returns its result. This fits
 * the combiner role of a collector used in parallel streams.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class x_2 implements BinaryOperator {
    @Override // java.util.function.BinaryOperator, java.util.function.BiFunction
    public final Object apply(Object builder, Object other) {
        return ((ImmutableRangeSet.Builder) builder).combine((ImmutableRangeSet.Builder) other);
    }
}
