/*
 * Both methods return the same elementSet_3 view of a SortedMultiset: b types it as SortedSet and
 * a widens it to a plain Set.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;
import java.util.SortedSet;

public abstract class p7 {

  public static SortedSet b(SortedMultiset multiset) {
    return multiset.elementSet_3();
  }

  public static Set a(SortedMultiset multiset) {
    return multiset.elementSet_3();
  }
}
