/*
 * BiConsumer that receives a key and its collection of values and forwards them, along with the
 * BiConsumer held from construction, to an ImmutableMultimap static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.BiConsumer;

public final class f3 implements BiConsumer {
    public final BiConsumer a;

    public f3(BiConsumer biConsumer) {
        this.a = biConsumer;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object key, Object values) {
        ImmutableMultimap.b(this.a, key, (Collection) values);
    }
}
