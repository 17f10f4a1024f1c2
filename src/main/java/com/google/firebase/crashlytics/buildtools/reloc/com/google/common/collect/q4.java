/*
 * Applies flatMap to a stream, replacing each element with the stream the mapper returns for it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;
import java.util.stream.Stream;

public abstract class q4 {

  public static Stream a(Stream stream, Function mapper) {
    return stream.flatMap(mapper);
  }
}
