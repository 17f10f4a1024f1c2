/*
 * Returns the comparator a spliterator reports, passing the call straight through to
 * Spliterator.getComparator.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.Spliterator;

public abstract class n1 {
  public static Comparator a(Spliterator spliterator) {
    return spliterator.getComparator();
  }
}
