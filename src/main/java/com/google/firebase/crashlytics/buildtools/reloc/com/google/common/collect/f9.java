/*
 * Boxes each long of the LongStream into a Long, which gives a Stream of Long.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.LongStream;
import java.util.stream.Stream;

public abstract class f9 {
    public static Stream a(LongStream longStream) {
        return longStream.boxed();
    }
}
