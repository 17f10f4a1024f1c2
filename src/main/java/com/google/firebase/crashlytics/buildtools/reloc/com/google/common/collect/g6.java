/*
 * Calls a BiConsumer with the key and value of each multimap entry: a wraps the consumer in f6 and
 * iterates entries(), and f6 calls b to unpack each entry.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class g6 {
    public static void a(Multimap multimap, BiConsumer biConsumer) {
        // Throws NullPointerException up front for a null consumer, even when the multimap is
        // empty.
        Preconditions.checkNotNull(biConsumer);
        g.a(multimap.entries(), new f6(biConsumer));
    }

    public static void b(BiConsumer biConsumer, Map.Entry entry) {
        f.a(biConsumer, entry.getKey(), entry.getValue());
    }
}
