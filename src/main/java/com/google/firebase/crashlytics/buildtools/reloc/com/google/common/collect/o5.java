/*
 * Runs a consumer on every member of a set via Set.forEach; o6 uses it to walk multiset entry
 * sets.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.function.Consumer;

public abstract class o5 {

  public static void a(Set set, Consumer consumer) {
    set.forEach(consumer);
  }
}
