/*
 * Delegates to Spliterator.trySplit, which yields null when no split is made.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class e1 {
    public static Spliterator a(Spliterator spliterator) {
        return spliterator.trySplit();
    }
}
