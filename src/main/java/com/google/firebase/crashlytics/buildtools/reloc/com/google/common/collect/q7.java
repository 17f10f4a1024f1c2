/*
 * Returns the element set of a SortedMultisetBridge through its elementSet method.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;

public abstract class q7 {

  public static Set a(SortedMultisetBridge sortedMultisetBridge) {
    return sortedMultisetBridge.elementSet();
  }
}
