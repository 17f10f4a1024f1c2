/*
 * Adapts a Maps.Accumulator to BiConsumer, so key-value pairs can be fed to its put method.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class n5 implements BiConsumer {

  public final Maps.Accumulator a;

  public n5(Maps.Accumulator accumulator) {
    this.a = accumulator;
  }

  @Override
  public final void accept(Object key, Object value) {
    // The cast throws ClassCastException if a key is not an Enum.
    a.put((Enum) key, value);
  }
}
