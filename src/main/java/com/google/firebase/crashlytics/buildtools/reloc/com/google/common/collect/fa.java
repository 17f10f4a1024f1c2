/*
 * Consumer that stores each accepted value into the _1OptionalState held from construction through
 * that state's set method.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;

public final class fa implements Consumer {
    public final _1OptionalState a;

    public fa(_1OptionalState state) {
        this.a = state;
    }

    @Override
    public final void accept(Object value) {
        this.a.set(value);
    }
}
