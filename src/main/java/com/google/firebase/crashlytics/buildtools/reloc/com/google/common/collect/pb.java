/*
 * BinaryOperator that combines its two arguments by returning Tables.a applied to them in the
 * order received.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class pb implements BinaryOperator {
  @Override
  public final Object apply(Object t, Object u) {
    return Tables.a(
        t, u);
  }
}
