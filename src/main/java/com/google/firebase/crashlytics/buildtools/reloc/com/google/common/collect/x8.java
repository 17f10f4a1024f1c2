/*
 * Obtains the Spliterator.OfLong of a LongStream. This is a terminal operation, so the stream
 * cannot be reused afterward.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.stream.LongStream;

public abstract class x8 {
    public static Spliterator.OfLong a(LongStream longStream) {
        return longStream.spliterator();
    }
}
