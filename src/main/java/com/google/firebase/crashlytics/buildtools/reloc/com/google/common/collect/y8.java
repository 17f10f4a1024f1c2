/*
 * Tests whether a Spliterator.OfLong reports every characteristic bit that is set in the mask i.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class y8 {
    public static boolean a(Spliterator.OfLong ofLong, int i) {
        return ofLong.hasCharacteristics(i);
    }
}
