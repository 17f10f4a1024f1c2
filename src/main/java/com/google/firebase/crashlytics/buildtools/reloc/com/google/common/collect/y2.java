/*
 * Supplier holding a MultimapBuilder.ListMultimapBuilder. Each get triggers its own build call on
 * that builder and returns the multimap it produces.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class y2 implements Supplier {
    public final MultimapBuilder.ListMultimapBuilder a;

    public y2(MultimapBuilder.ListMultimapBuilder listMultimapBuilder) {
        this.a = listMultimapBuilder;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return this.a.build();
    }
}
