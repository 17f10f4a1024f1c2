/*
 * Obtains a DoubleStream's spliterator; this is a terminal operation, so the stream cannot be
 * reused afterward.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.stream.DoubleStream;

public abstract class o9 {

  public static Spliterator.OfDouble a(DoubleStream ds) {
    return ds.spliterator();
  }
}
