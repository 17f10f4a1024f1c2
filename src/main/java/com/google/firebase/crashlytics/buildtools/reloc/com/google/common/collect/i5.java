/*
 * BiConsumer that casts its first argument to Maps.Accumulator and passes the two functions held
 * from construction, then that accumulator and the element, in that order, to a Maps static
 * helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class i5 implements BiConsumer {
    public final Function a;
    public final Function b;

    public i5(Function firstFunction, Function secondFunction) {
        this.a = firstFunction;
        this.b = secondFunction;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object accumulator, Object element) {
        Maps.d(this.a, this.b, (Maps.Accumulator) accumulator, element);
    }
}
