/*
 * ObjIntConsumer bound to one ImmutableMultiset.Builder. Each element and count it receives are
 * passed, together with that builder, to ImmutableMultiset.Builder.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.ObjIntConsumer;

public final class o3 implements ObjIntConsumer {

  public final ImmutableMultiset.Builder a;

  public o3(ImmutableMultiset.Builder builder) {
    this.a = builder;
  }

  @Override
  public final void accept(Object element, int count) {
    ImmutableMultiset.Builder.a(a, element, count);
  }

}
