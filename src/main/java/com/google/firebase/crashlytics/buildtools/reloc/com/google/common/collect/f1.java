/*
 * Returns the spliterator's characteristics as the int bit set defined by the Spliterator
 * constants.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class f1 {
    public static int a(Spliterator spliterator) {
        return spliterator.characteristics();
    }
}
