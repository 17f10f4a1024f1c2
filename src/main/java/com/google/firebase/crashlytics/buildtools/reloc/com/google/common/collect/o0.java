/*
 * Function that finishes an ImmutableMap.Builder by calling build on it; input of any other type
 * throws ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class o0 implements Function {
  @Override
  public final Object apply(Object obj) {
    return ((ImmutableMap.Builder) obj).build();
  }
}
