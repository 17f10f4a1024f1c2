/*
 * Returns an int spliterator's estimate of how many elements remain.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class q1 {

  public static long a(Spliterator.OfInt spliterator) {
    return spliterator.estimateSize();
  }
}
