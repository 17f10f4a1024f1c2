/*
 * Wraps a Maps.NavigableAsMapView as a java.util.function.Function. apply hands the view and the
 * key to the static Maps.NavigableAsMapView.b and returns its result unchanged.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class w5 implements Function {
    public final Maps.NavigableAsMapView a;

    public w5(Maps.NavigableAsMapView navigableAsMapView) {
        this.a = navigableAsMapView;
    }

    @Override // java.util.function.Function
    public final Object apply(Object key) {
        return Maps.NavigableAsMapView.b(this.a, key);
    }
}
