/*
 * Function that returns the value held by a Table.Cell; input that is not a cell throws
 * ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class q_2 implements Function {

  @Override
  public final Object apply(Object obj) {
    return ((Table.Cell) obj).getValue();
  }
}
