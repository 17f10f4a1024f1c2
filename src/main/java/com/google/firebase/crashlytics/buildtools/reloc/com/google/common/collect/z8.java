/*
 * Wraps a Spliterator.OfLong as a PrimitiveIterator.OfLong that pulls elements from it one at a
 * time on demand.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.PrimitiveIterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class z8 {
    public static PrimitiveIterator.OfLong a(Spliterator.OfLong ofLong) {
        return Spliterators.iterator(ofLong);
    }
}
