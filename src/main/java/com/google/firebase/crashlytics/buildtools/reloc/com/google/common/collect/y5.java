/*
 * BiConsumer holding a Consumer. Each key and value pair, together with that Consumer, is passed
 * to the static Maps.Values.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class y5 implements BiConsumer {
    public final Consumer a;

    public y5(Consumer consumer) {
        this.a = consumer;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object key, Object value) {
        Maps.Values.a(this.a, key, value);
    }
}
