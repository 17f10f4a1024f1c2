/*
 * Passes every element the iterator has left to the consumer, leaving the iterator exhausted.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Iterator;
import java.util.function.Consumer;

public abstract class r5 {

  public static void a(Iterator iterator, Consumer consumer) {
    iterator.forEachRemaining(consumer);
  }
}
