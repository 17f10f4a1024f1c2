/*
 * BiConsumer that binds a Maps.TransformedEntriesMap and a downstream BiConsumer. Every key and
 * value pair it receives goes, together with both bound objects, to the static
 * Maps.TransformedEntriesMap.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class x5 implements BiConsumer {
    public final Maps.TransformedEntriesMap a;
    public final BiConsumer b;

    public x5(Maps.TransformedEntriesMap transformedEntriesMap, BiConsumer biConsumer) {
        this.a = transformedEntriesMap;
        this.b = biConsumer;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object key, Object value) {
        Maps.TransformedEntriesMap.a(this.a, this.b, key, value);
    }
}
