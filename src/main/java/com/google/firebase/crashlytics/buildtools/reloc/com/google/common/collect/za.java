/*
 * Casts an Object to Spliterator.OfDouble. A null passes through, and any other type throws
 * ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class za {
    public static Spliterator.OfDouble a(Object obj) {
        return (Spliterator.OfDouble) obj;
    }
}
