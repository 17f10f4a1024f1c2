/*
 * Returns the spliterator's estimateSize, which may be Long.MAX_VALUE when the size is unknown.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class g1 {
    public static long a(Spliterator spliterator) {
        return spliterator.estimateSize();
    }
}
