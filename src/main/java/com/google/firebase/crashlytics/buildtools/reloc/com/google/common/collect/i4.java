/*
 * BinaryOperator that casts both arguments to ImmutableTable.Builder and returns an ImmutableTable
 * static helper's result for them.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class i4 implements BinaryOperator {
    @Override
    public final Object apply(Object builder, Object other) {
        return ImmutableTable.c((ImmutableTable.Builder) builder, (ImmutableTable.Builder) other);
    }
}
