/*
 * Copies a TreeMap into an ImmutableSortedMap through copyOfSorted, which keeps the TreeMap's
 * comparator and its key order.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.TreeMap;
import java.util.function.Function;

public final class z3 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object map) {
        return ImmutableSortedMap.copyOfSorted((TreeMap) map);
    }
}
