/*
 * Casts any object to BiConsumer; a non-BiConsumer throws ClassCastException, while null passes
 * through unchanged.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public abstract class n7 {

  public static BiConsumer a(Object consumer) {
    return (BiConsumer) consumer;
  }
}
