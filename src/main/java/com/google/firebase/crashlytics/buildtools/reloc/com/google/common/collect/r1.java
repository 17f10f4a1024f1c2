/*
 * Feeds the next element of an int spliterator to the consumer, returning false once no elements
 * remain.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.function.IntConsumer;

public abstract class r1 {

  public static boolean a(Spliterator.OfInt spliterator, IntConsumer consumer) {
    return spliterator.tryAdvance(consumer);
  }
}
