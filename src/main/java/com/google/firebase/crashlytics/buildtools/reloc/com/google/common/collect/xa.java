/*
 * Reports whether a PrimitiveIterator.OfLong has another long to return.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.PrimitiveIterator;

public abstract class xa {
    public static boolean a(PrimitiveIterator.OfLong ofLong) {
        return ofLong.hasNext();
    }
}
