/*
 * Adds a Range to an ImmutableRangeSet.Builder in the shape of a collector accumulator, and
 * arguments of the wrong type throw ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class w_2 implements BiConsumer {
    @Override // java.util.function.BiConsumer
    public final void accept(Object builder, Object range) {
        ((ImmutableRangeSet.Builder) builder).add((Range) range);
    }
}
