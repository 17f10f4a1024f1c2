/*
 * BiConsumer that casts its first argument to ImmutableTable.Builder and passes the three
 * functions held from construction, then that builder and the element, in that order, to an
 * ImmutableTable static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class h4 implements BiConsumer {
    public final Function a;
    public final Function b;
    public final Function c;

    public h4(Function firstFunction, Function secondFunction, Function thirdFunction) {
        this.a = firstFunction;
        this.b = secondFunction;
        this.c = thirdFunction;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object builder, Object element) {
        ImmutableTable.f(this.a, this.b, this.c, (ImmutableTable.Builder) builder, element);
    }
}
