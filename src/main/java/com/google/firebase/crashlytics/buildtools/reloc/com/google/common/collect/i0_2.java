/*
 * BiConsumer that casts its first argument to ImmutableRangeMap.Builder and passes the two
 * functions held from construction, then that builder and the element, in that order, to a
 * CollectCollectors static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class i0_2 implements BiConsumer {
    public final Function a;
    public final Function b;

    public i0_2(Function firstFunction, Function secondFunction) {
        this.a = firstFunction;
        this.b = secondFunction;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object builder, Object element) {
        CollectCollectors.d(this.a, this.b, (ImmutableRangeMap.Builder) builder, element);
    }
}
