/*
 * Function that passes each Map.Entry to Maps.unmodifiableEntry and returns the result; input that
 * is not an entry throws ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class p2 implements Function {
  @Override
  public final Object apply(Object obj) {
    return Maps.unmodifiableEntry((Map.Entry) obj);
  }
}
