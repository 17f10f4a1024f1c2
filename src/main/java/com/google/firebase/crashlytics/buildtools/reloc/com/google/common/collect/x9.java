/*
 * Returns a Spliterator.OfDouble's estimate of the remaining elements, or Long.MAX_VALUE when the
 * size is unknown.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class x9 {
    public static long a(Spliterator.OfDouble ofDouble) {
        return ofDouble.estimateSize();
    }
}
