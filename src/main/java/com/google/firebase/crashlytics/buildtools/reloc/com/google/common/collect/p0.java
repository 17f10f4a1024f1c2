/*
 * Supplier that keeps one comparator and, each time get is called, returns CollectCollectors.e
 * applied to that same comparator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class p0 implements Supplier {
    public final Comparator a;

    public p0(Comparator comparator) {
        this.a = comparator;
    }

    @Override
    public final Object get() {
        return CollectCollectors.e(a);
    }
}
