/*
 * Returns the collection's own spliterator, so traversal order and characteristics come from that
 * collection.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Spliterator;

public abstract class e_2 {
    public static Spliterator a(Collection collection) {
        return collection.spliterator();
    }
}
