/*
 * Returns the characteristic bit flags an int spliterator reports.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class q9 {

  public static int a(Spliterator.OfInt spliterator) {
    return spliterator.characteristics();
  }
}
