/*
 * Asks an int spliterator to split off part of its elements, returning null when it cannot split.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class p1 {

  public static Spliterator.OfInt a(Spliterator.OfInt spliterator) {
    return spliterator.trySplit();
  }
}
