/*
 * Combines a Consumer and a relocated base Function into one java.util.function.Consumer. Each
 * element is handed, together with both stored fields in that order, to the static Iterables$5.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Function;

import java.util.function.Consumer;

public final class x4 implements Consumer {
    public final Consumer a;
    public final Function b;

    public x4(Consumer consumer, Function function) {
        this.a = consumer;
        this.b = function;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object element) {
        Iterables$5.a(this.a, this.b, element);
    }
}
