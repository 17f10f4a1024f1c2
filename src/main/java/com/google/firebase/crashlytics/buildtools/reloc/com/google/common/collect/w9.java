/*
 * Wraps a Spliterator.OfDouble as a PrimitiveIterator.OfDouble that pulls one element from the
 * spliterator at each advance.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.PrimitiveIterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class w9 {
    public static PrimitiveIterator.OfDouble a(Spliterator.OfDouble sp) {
        return Spliterators.iterator(sp);
    }
}
