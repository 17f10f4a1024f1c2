/*
 * Sorts the list in place with List.sort; a null comparator means natural ordering.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;
import java.util.List;

public abstract class fb {
    public static void a(List list, Comparator comparator) {
        list.sort(comparator);
    }
}
