/*
 * Predicate that passes the set fixed at construction and the tested object to Sets$3.b and
 * returns its boolean.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

public final class f7 implements Predicate {
    public final Set a;

    public f7(Set set) {
        this.a = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Sets$3.b(this.a, obj);
    }
}
