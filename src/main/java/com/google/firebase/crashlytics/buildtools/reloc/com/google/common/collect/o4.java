/*
 * IntFunction bound to one IndexedImmutableSet; for each index it returns what that set's get
 * method yields.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.IntFunction;

public final class o4 implements IntFunction {

  public final IndexedImmutableSet a;

  public o4(IndexedImmutableSet set) {
    this.a = set;
  }

  @Override
  public final Object apply(int index) {
    return a.get(index);
  }
}
