/*
 * Builds the ImmutableRangeSet from an ImmutableRangeSet.Builder, matching the finisher role of a
 * collector.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class y_2 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object builder) {
        return ((ImmutableRangeSet.Builder) builder).build();
    }
}
