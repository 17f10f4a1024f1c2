/*
 * Consumer that holds a consumer and a function from construction and passes both, with each
 * accepted object, to the static CollectSpliterators$1.b helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.Function;

public final class i1 implements Consumer {
    public final Consumer a;
    public final Function b;

    public i1(Consumer consumer, Function function) {
        this.a = consumer;
        this.b = function;
    }

    @Override
    public final void accept(Object obj) {
        CollectSpliterators$1.b(this.a, this.b, obj);
    }
}
