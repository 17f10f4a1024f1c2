/*
 * Returns the characteristic flags of a Spliterator.OfDouble as an int bit set.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class y9 {
    public static int a(Spliterator.OfDouble ofDouble) {
        return ofDouble.characteristics();
    }
}
