/*
 * Supplier that, on each get, calls a Comparators static helper with the int and the comparator
 * fixed at construction and returns what that helper produces.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class g2 implements Supplier {
    public final int a;
    public final Comparator b;

    public g2(int count, Comparator comparator) {
        this.a = count;
        this.b = comparator;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return Comparators.a(this.a, this.b);
    }
}
