/*
 * Predicate that is true only for elements the captured collection contains. Membership uses that
 * collection's own contains, so its equality and null rules apply.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.Predicate;

public final class x1 implements Predicate {
    public final Collection a;

    public x1(Collection collection) {
        this.a = collection;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object element) {
        return this.a.contains(element);
    }
}
