/*
 * Static forwarders to a RowSortedTable's rowKeySet_2 and rowMap_2, which return the results typed
 * as a plain Set and a plain Map.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.Set;

public abstract class x6 {
    public static Set a(RowSortedTable table) {
        return table.rowKeySet_2();
    }

    public static Map b(RowSortedTable table) {
        return table.rowMap_2();
    }
}
