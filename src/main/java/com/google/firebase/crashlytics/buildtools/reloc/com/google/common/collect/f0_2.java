/*
 * Finishes an ImmutableSet.Builder by calling build and returning the resulting immutable set.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class f0_2 implements Function {
    @Override
    public final Object apply(Object builder) {
        return ((ImmutableSet.Builder) builder).build();
    }
}
