/*
 * BinaryOperator that casts both arguments to TopKSelector and returns the result of the first
 * one's combine with the second.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class i2 implements BinaryOperator {
    @Override
    public final Object apply(Object selector, Object other) {
        return ((TopKSelector) selector).combine((TopKSelector) other);
    }
}
