/*
 * Wraps an int spliterator in a PrimitiveIterator.OfInt that draws each element from it as next is
 * called.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.PrimitiveIterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class p9 {

  public static PrimitiveIterator.OfInt a(Spliterator.OfInt spliterator) {
    return Spliterators.iterator(spliterator);
  }
}
