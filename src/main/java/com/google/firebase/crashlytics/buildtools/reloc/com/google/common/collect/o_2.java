/*
 * Adapts an ObjIntConsumer to a BiConsumer over map entries whose values are Count objects. It
 * passes the consumer, the key and the cast Count to AbstractMapBasedMultiset.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;

public final class o_2 implements BiConsumer {

  public final ObjIntConsumer a;

  public o_2(ObjIntConsumer consumer) {
    this.a = consumer;
  }

  @Override
  public final void accept(Object key, Object value) {
    AbstractMapBasedMultiset.a(a, key, (Count) value);
  }

}
