/*
 * IntFunction bound to one ImmutableList that returns the list's element at each index it is
 * given.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.IntFunction;

public final class q2 implements IntFunction {

  public final ImmutableList a;

  public q2(ImmutableList list) {
    this.a = list;
  }

  @Override
  public final Object apply(int index) {
    return a.get(index);
  }
}
