/*
 * Iterates a Multiset through its entry set. a and b walk that set with o5.a: a wraps its consumer
 * in m6, and b wraps its ObjIntConsumer in n6, which routes each entry to e so it is reported once
 * with its count. c delegates to Multisets.spliteratorImpl.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions;

import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public abstract class o6 {

  public static void a(Multiset multiset, Consumer consumer) {
    // A null consumer fails here, before the entry set is touched.
    Preconditions.checkNotNull(consumer);
    o5.a(
        multiset.entrySet(), new m6(consumer));
  }

  public static void b(
      Multiset multiset, ObjIntConsumer consumer) {
    Preconditions.checkNotNull(consumer);
    o5.a(
        multiset.entrySet(), new n6(consumer));
  }

  public static Spliterator c(Multiset multiset) {
    return Multisets.spliteratorImpl(multiset);
  }

  public static void d(Consumer action, Multiset.Entry entry) {
    Object e = entry.getElement();
    int n = entry.getCount();
    // Each occurrence gets its own call: an entry with count 3 makes three calls, and a count of 0
    // or less makes none.
    for (int i = 0; i < n; i++) {
      action.accept(e);
    }
  }

  public static void e(
      ObjIntConsumer action, Multiset.Entry entry) {
    n_2.a(
        action, entry.getElement(), entry.getCount());
  }

}
