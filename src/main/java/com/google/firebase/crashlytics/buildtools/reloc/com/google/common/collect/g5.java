/*
 * BinaryOperator that returns whatever a Maps static helper yields for its two arguments.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class g5 implements BinaryOperator {
    @Override
    public final Object apply(Object first, Object second) {
        return Maps.b(first, second);
    }
}
