/*
 * Predicate that binds a TransformingRandomAccessList and an inner predicate, then answers each
 * test by passing both, with the tested object, to a static helper of that list class.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Predicate;

public final class e5 implements Predicate {
    public final Lists.TransformingRandomAccessList a;
    public final Predicate b;

    public e5(Lists.TransformingRandomAccessList transformingRandomAccessList, Predicate predicate) {
        this.a = transformingRandomAccessList;
        this.b = predicate;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Lists.TransformingRandomAccessList.a(this.a, this.b, obj);
    }
}
