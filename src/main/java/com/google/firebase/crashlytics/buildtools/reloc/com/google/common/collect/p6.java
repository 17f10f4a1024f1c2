/*
 * ObjIntConsumer that adds each received element to one Multiset, count times, through
 * Multiset.add(element, count).
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.ObjIntConsumer;

public final class p6 implements ObjIntConsumer {

  public final Multiset a;

  public p6(Multiset multiset) {
    this.a = multiset;
  }

  @Override
  public final void accept(Object element, int count) {
    a.add(element, count);
  }
}
