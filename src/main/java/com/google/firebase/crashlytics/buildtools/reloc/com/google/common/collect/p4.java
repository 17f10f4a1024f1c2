/*
 * Creates an infinite stream whose elements come from repeated calls to the supplier; it only ends
 * when a short-circuiting operation such as limit stops it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;
import java.util.stream.Stream;

public abstract class p4 {

  public static Stream a(Supplier supplier) {
    return Stream.generate(supplier);
  }
}
