/*
 * Consumer holding a Collections2.FilteredCollection and a downstream Consumer. Every accepted
 * element goes, together with both stored objects in that order, to the static
 * Collections2.FilteredCollection.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;

public final class z1 implements Consumer {
    public final Collections2.FilteredCollection a;
    public final Consumer b;

    public z1(Collections2.FilteredCollection filteredCollection, Consumer consumer) {
        this.a = filteredCollection;
        this.b = consumer;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object element) {
        Collections2.FilteredCollection.a(this.a, this.b, element);
    }
}
