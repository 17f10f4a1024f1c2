/*
 * Predicate holding a collection that delegates each test to Collections2.FilteredCollection.c,
 * passing that collection and the element. It returns the boolean result unchanged.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.Predicate;

public final class y1 implements Predicate {
    public final Collection a;

    public y1(Collection collection) {
        this.a = collection;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object element) {
        return Collections2.FilteredCollection.c(this.a, element);
    }
}
