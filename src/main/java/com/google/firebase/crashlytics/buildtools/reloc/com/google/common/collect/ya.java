/*
 * Returns the next long from a PrimitiveIterator.OfLong, and throws NoSuchElementException once it
 * is exhausted.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.PrimitiveIterator;

public abstract class ya {
    public static long a(PrimitiveIterator.OfLong ofLong) {
        return ofLong.nextLong();
    }
}
