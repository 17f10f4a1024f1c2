/*
 * Reports whether a LongStream is in parallel mode, and the stream is not consumed.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.LongStream;

public abstract class w8 {
    public static boolean a(LongStream longStream) {
        return longStream.isParallel();
    }
}
