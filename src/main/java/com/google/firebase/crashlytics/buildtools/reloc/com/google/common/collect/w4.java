/*
 * Adapts a relocated base Predicate and a Consumer into one java.util.function.Consumer. Each
 * accepted element is passed, together with both stored fields in that order, to Iterables$4.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Predicate;

import java.util.function.Consumer;

public final class w4 implements Consumer {
    public final Predicate a;
    public final Consumer b;

    public w4(Predicate predicate, Consumer consumer) {
        this.a = predicate;
        this.b = consumer;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object element) {
        Iterables$4.a(this.a, this.b, element);
    }
}
