/*
 * Supplier whose every get returns the result of the static Sets.Accumulator.a call.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class h7 implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return Sets.Accumulator.a();
    }
}
