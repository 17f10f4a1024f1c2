/*
 * BiConsumer that holds another BiConsumer and forwards it, together with each key-value pair in
 * that order, to HashBiMap.Inverse.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class o2 implements BiConsumer {

  public final BiConsumer a;

  public o2(BiConsumer consumer) {
    this.a = consumer;
  }

  @Override
  public final void accept(Object t, Object u) {
    HashBiMap.Inverse.a(a, t, u);
  }
}
