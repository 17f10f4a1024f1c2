/*
 * Wraps a single object into a one-element sequential stream.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public abstract class q8 {

  public static Stream a(Object t) {
    return Stream.of(t);
  }
}
