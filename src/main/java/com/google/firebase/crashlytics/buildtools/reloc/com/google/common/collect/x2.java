/*
 * Wraps a Function so that each apply passes it, with the input, to ImmutableListMultimap.g and
 * returns whatever that call gives.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class x2 implements Function {
    public final Function a;

    public x2(Function function) {
        this.a = function;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        return ImmutableListMultimap.g(this.a, input);
    }
}
