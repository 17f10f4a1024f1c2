/*
 * BiConsumer holding an element function and a count function. Each accept passes both functions,
 * the Multiset given as the first argument, and the incoming item to Multisets.c.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class q6 implements BiConsumer {

  public final Function a;
  public final ToIntFunction b;

  public q6(Function elementFunction, ToIntFunction countFunction) {
    this.a = elementFunction;
    this.b = countFunction;
  }

  @Override
  public final void accept(Object t, Object u) {
    // A first argument that is not a Multiset throws ClassCastException here.
    Multisets.c(
        a, b, (Multiset) t, u);
  }
}
