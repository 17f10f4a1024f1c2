/*
 * Function that keeps one object from construction and returns an ImmutableMultimap static
 * helper's result for that object and each argument.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class i3 implements Function {
    public final Object a;

    public i3(Object captured) {
        this.a = captured;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ImmutableMultimap.c(this.a, obj);
    }
}
