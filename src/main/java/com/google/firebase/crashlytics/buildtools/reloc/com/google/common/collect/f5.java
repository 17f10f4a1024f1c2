/*
 * Predicate that binds a TransformingSequentialList and an inner predicate, then answers each test
 * by passing both, with the tested object, to a static helper of that list class.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Predicate;

public final class f5 implements Predicate {
    public final Lists.TransformingSequentialList a;
    public final Predicate b;

    public f5(Lists.TransformingSequentialList transformingSequentialList, Predicate predicate) {
        this.a = transformingSequentialList;
        this.b = predicate;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Lists.TransformingSequentialList.a(this.a, this.b, obj);
    }
}
