/*
 * BinaryOperator that combines two Tables by passing them, with the stored merge operator, to
 * Tables.c. Both arguments must be Table instances, or the cast fails.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class ob implements BinaryOperator {

  public final BinaryOperator a;

  public ob(BinaryOperator merger) {
    this.a = merger;
  }

  @Override
  public final Object apply(Object t, Object u) {
    return Tables.c(a, (Table) t,
        (Table) u);
  }
}
