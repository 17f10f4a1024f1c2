/*
 * Consumer bound to a Maps.AsMapView and a BiConsumer, both captured at construction and shared by
 * every call. For each value it receives, it passes the view, the BiConsumer and that value to
 * Maps.AsMapView.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class p5 implements Consumer {

  public final Maps.AsMapView a;
  public final BiConsumer b;

  public p5(Maps.AsMapView map, BiConsumer consumer) {
    this.a = map;
    this.b = consumer;
  }

  @Override
  public final void accept(Object v) {
    Maps.AsMapView.a(a, b, v);
  }
}
