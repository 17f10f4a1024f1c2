/*
 * Predicate that is true exactly when the set held from construction contains the object; the set
 * is read at each test, not copied.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

public final class e7 implements Predicate {
    public final Set a;

    public e7(Set set) {
        this.a = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return this.a.contains(obj);
    }
}
