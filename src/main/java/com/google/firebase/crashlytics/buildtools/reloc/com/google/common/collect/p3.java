/*
 * IntFunction bound to one ImmutableSet.Indexed. For each index it returns the element that the
 * set's get method gives, mapping positions back to elements.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.IntFunction;

public final class p3 implements IntFunction {

  public final ImmutableSet.Indexed a;

  public p3(ImmutableSet.Indexed indexedSet) {
    this.a = indexedSet;
  }

  @Override
  public final Object apply(int index) {
    return a.get(index);
  }
}
