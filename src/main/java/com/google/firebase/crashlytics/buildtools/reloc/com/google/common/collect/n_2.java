/*
 * Calls an ObjIntConsumer with one object and one int; o6.e uses it to pass an entry's element and
 * count.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.ObjIntConsumer;

public abstract class n_2 {

  public static void a(ObjIntConsumer consumer, Object t, int i) {
    consumer.accept(t, i);
  }
}
