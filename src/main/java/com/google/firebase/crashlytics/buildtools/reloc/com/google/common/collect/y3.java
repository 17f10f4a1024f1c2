/*
 * Supplier capturing a Comparator. Each get passes that comparator to ImmutableSortedMap.a and
 * returns the result, so the comparator stays fixed across calls.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class y3 implements Supplier {
    public final Comparator a;

    public y3(Comparator comparator) {
        this.a = comparator;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return ImmutableSortedMap.a(this.a);
    }
}
