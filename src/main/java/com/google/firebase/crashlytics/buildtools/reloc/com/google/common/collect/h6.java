/*
 * BiConsumer that casts its first argument to Multimap and passes the two functions held from
 * construction, then that multimap and the element, in that order, to a Multimaps static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class h6 implements BiConsumer {
    public final Function a;
    public final Function b;

    public h6(Function firstFunction, Function secondFunction) {
        this.a = firstFunction;
        this.b = secondFunction;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object multimap, Object element) {
        Multimaps.b(this.a, this.b, (Multimap) multimap, element);
    }
}
