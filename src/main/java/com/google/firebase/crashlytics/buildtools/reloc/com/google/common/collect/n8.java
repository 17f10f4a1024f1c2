/*
 * Reports whether the given stream would run its pipeline in parallel.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public abstract class n8 {
  public static boolean a(Stream stream) {
    return stream.isParallel();
  }
}
