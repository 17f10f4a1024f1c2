/*
 * Function that casts its input to ImmutableTable.CollectorState and returns whatever
 * ImmutableTable.b produces from it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class n4 implements Function {
  @Override
  public final Object apply(Object obj) {
    return ImmutableTable.b((ImmutableTable.CollectorState) obj);
  }
}
