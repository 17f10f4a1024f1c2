/*
 * Obtains a stream's spliterator; this is a terminal operation, so the stream cannot be used
 * again.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.stream.Stream;

public abstract class r4 {

  public static Spliterator a(Stream stream) {
    return stream.spliterator();
  }
}
