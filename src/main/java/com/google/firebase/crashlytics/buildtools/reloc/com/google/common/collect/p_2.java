/*
 * Builds a spliterator over an iterator with the given characteristic flags via
 * Spliterators.spliterator. The spliterator reports the given size as its exact size.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class p_2 {

  public static Spliterator a(
      Iterator iterator, long estimatedSize, int characteristics) {
    return Spliterators.spliterator(iterator, estimatedSize, characteristics);
  }
}
