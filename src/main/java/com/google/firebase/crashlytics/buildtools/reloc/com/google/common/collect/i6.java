/*
 * BinaryOperator that casts both arguments to Multimap and returns a Multimaps static helper's
 * result for them.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class i6 implements BinaryOperator {
    @Override
    public final Object apply(Object multimap, Object other) {
        return Multimaps.c((Multimap) multimap, (Multimap) other);
    }
}
