/*
 * Consumer that holds a BiConsumer and a fixed item, and passes both, with each accepted object,
 * to an ImmutableMultimap static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class g3 implements Consumer {
    public final BiConsumer a;
    public final Object b;

    public g3(BiConsumer biConsumer, Object item) {
        this.a = biConsumer;
        this.b = item;
    }

    @Override
    public final void accept(Object obj) {
        ImmutableMultimap.a(this.a, this.b, obj);
    }
}
