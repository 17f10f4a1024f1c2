/*
 * BiConsumer that adds its second argument to the ImmutableSortedSet.Builder given as its first
 * argument.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class q0 implements BiConsumer {
  @Override
  public final void accept(Object t, Object u) {
    ((ImmutableSortedSet.Builder) t).add(u);
  }
}
