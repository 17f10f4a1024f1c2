/*
 * Rewrites each value of a navigable map in place, using NavigableMap.replaceAll with the given
 * key-value function.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.NavigableMap;
import java.util.function.BiFunction;

public abstract class n2 {
  public static void a(NavigableMap map, BiFunction function) {
    map.replaceAll(function);
  }
}
