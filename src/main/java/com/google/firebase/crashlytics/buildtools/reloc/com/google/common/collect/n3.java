/*
 * ToIntFunction that maps each object to an int through ImmutableMultiset.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.ToIntFunction;

public final class n3 implements ToIntFunction {
  @Override
  public final int applyAsInt(Object obj) {
    return ImmutableMultiset.a(obj);
  }
}
