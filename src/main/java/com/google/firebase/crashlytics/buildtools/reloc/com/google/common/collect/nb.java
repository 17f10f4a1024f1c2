/*
 * BiConsumer that stores row, column and value functions plus a merge operator. Each accept passes
 * all four, together with the accumulating Table and the incoming item, to Tables.b.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class nb implements BiConsumer {

  public final Function a;
  public final Function b;
  public final Function c;
  public final BinaryOperator d;

  public nb(
      Function rowFunction,
      Function columnFunction,
      Function valueFunction,
      BinaryOperator mergeFunction) {
    this.a = rowFunction;
    this.b = columnFunction;
    this.c = valueFunction;
    this.d = mergeFunction;
  }

  @Override
  public final void accept(Object t, Object u) {
    // The first argument must be a Table, or the cast throws ClassCastException before Tables.b is
    // reached.
    Tables.b(a, b, c,
        d, (Table) t, u);
  }
}
