/*
 * Wraps a comparator with Comparator.nullsFirst, so null values sort before all non-null values.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Comparator;

public abstract class f2 {
    public static Comparator a(Comparator comparator) {
        return Comparator.nullsFirst(comparator);
    }
}
