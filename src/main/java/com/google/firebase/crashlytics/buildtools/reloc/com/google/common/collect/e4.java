/*
 * Function that hands each multiset, together with the comparator fixed at construction, to an
 * ImmutableSortedMultiset static helper and returns its result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.function.Function;

public final class e4 implements Function {
    public final Comparator a;

    public e4(Comparator comparator) {
        this.a = comparator;
    }

    @Override // java.util.function.Function
    public final Object apply(Object multiset) {
        return ImmutableSortedMultiset.g(this.a, (Multiset) multiset);
    }
}
