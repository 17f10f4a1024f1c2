/*
 * Turns an ObjIntConsumer into a Consumer of Multiset entries. o6.e splits each entry into its
 * element and count and passes both to the stored consumer, and o6.b builds one of these for
 * multiset iteration.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class n6 implements Consumer {

  public final ObjIntConsumer a;

  public n6(ObjIntConsumer consumer) {
    this.a = consumer;
  }

  @Override
  public final void accept(Object arg) {
    o6.e(a, (Multiset.Entry) arg);
  }
}
