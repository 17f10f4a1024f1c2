/*
 * Applies an IntFunction to one int and returns its result.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.IntFunction;

public abstract class o1 {
  public static Object a(IntFunction function, int i) {
    return function.apply(i);
  }
}
