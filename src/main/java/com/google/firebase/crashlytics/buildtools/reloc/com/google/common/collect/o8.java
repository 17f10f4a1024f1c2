/*
 * Returns a spliterator's exact size when it is SIZED, otherwise -1, via getExactSizeIfKnown.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class o8 {

  public static long a(Spliterator spliterator) {
    return spliterator.getExactSizeIfKnown();
  }
}
