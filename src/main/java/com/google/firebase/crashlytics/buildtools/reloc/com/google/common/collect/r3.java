/*
 * BiConsumer holding key and value functions. Each accept passes them, the
 * ImmutableSetMultimap.Builder given as the first argument, and the incoming item to
 * ImmutableSetMultimap.g.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class r3 implements BiConsumer {

  public final Function a;
  public final Function b;

  public r3(Function keyFunction, Function valueFunction) {
    this.a = keyFunction;
    this.b = valueFunction;
  }

  @Override
  public final void accept(Object t, Object u) {
    // A first argument of any other type throws ClassCastException before g runs.
    ImmutableSetMultimap.g(
        a, b, (ImmutableSetMultimap.Builder) t, u);
  }
}
