/*
 * Supplier that returns a new ImmutableSetMultimap builder on every get call.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Supplier;

public final class q3 implements Supplier {
  @Override
  public final Object get() {
    return ImmutableSetMultimap.builder();
  }
}
