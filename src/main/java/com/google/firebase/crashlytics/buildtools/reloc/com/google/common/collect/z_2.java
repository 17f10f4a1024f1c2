/*
 * Appends one element to an ImmutableList.Builder, matching a collector accumulator.
 * ImmutableList.Builder rejects null elements with a NullPointerException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class z_2 implements BiConsumer {
    @Override // java.util.function.BiConsumer
    public final void accept(Object builder, Object element) {
        ((ImmutableList.Builder) builder).add(element);
    }
}
