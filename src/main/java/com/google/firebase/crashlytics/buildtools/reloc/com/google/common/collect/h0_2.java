/*
 * Supplier whose each get returns the result of ImmutableRangeMap.builder().
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class h0_2 implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return ImmutableRangeMap.builder();
    }
}
