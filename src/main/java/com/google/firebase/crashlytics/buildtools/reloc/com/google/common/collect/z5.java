/*
 * Supplies a new MoreCollectors.ToOptionalState on each get, so separate reductions never share
 * state.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class z5 implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return new MoreCollectors.ToOptionalState();
    }
}
