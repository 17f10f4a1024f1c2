/*
 * Drops the first j elements of a stream, and a negative j throws IllegalArgumentException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public abstract class z4 {
    public static Stream a(Stream stream, long j) {
        return stream.skip(j);
    }
}
