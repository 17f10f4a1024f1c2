/*
 * ToIntFunction whose int for each object comes from an ImmutableSortedMultiset static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.ToIntFunction;

public final class f4 implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ImmutableSortedMultiset.e(obj);
    }
}
