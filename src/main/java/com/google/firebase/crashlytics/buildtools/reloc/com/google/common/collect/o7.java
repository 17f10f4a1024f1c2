/*
 * Static accessors for the four views of a SortedMapDifference: a returns the differing entries, b
 * the entries in common, c the left-only entries and d the right-only entries. Each one calls the
 * matching _2 method on the difference.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;

public abstract class o7 {

  public static Map b(SortedMapDifference diff) {
    return diff.entriesInCommon_2();
  }

  public static Map a(SortedMapDifference diff) {
    return diff.entriesDiffering_2();
  }

  public static Map d(SortedMapDifference diff) {
    return diff.entriesOnlyOnRight_2();
  }

  public static Map c(SortedMapDifference diff) {
    return diff.entriesOnlyOnLeft_2();
  }
}
