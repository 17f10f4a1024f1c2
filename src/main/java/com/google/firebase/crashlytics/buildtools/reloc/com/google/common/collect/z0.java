/*
 * Supplies a fresh ImmutableList.Builder on each get, which fits a collector's supplier role.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class z0 implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return ImmutableList.builder();
    }
}
