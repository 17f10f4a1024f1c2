/*
 * Consumer of map entries that passes each entry, together with the BiConsumer given at
 * construction, to g6.b, which splits the entry into its key and value.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class f6 implements Consumer {
    public final BiConsumer a;

    public f6(BiConsumer biConsumer) {
        this.a = biConsumer;
    }

    @Override
    public final void accept(Object entry) {
        g6.b(this.a, (Map.Entry) entry);
    }
}
