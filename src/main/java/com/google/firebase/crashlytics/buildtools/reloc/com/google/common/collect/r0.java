/*
 * BinaryOperator that merges two ImmutableBiMap.Builder objects by calling combine on the first
 * with the second and returning the result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BinaryOperator;

public final class r0 implements BinaryOperator {
  @Override
  public final Object apply(Object a, Object b) {
    return ((ImmutableBiMap.Builder) a).combine((ImmutableBiMap.Builder) b);
  }
}
