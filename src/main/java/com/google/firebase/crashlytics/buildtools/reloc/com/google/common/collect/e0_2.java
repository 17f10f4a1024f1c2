/*
 * Merges two ImmutableSet.Builder instances by calling combine on the first with the second and
 * returning that result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class e0_2 implements BinaryOperator {
    @Override
    public final Object apply(Object builder, Object other) {
        return ((ImmutableSet.Builder) builder).combine((ImmutableSet.Builder) other);
    }
}
