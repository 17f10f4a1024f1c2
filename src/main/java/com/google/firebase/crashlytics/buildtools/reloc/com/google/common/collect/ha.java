/*
 * Function that casts its argument to LongStream and returns whatever a Streams static helper
 * gives for it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;
import java.util.stream.LongStream;

public final class ha implements Function {
    @Override
    public final Object apply(Object stream) {
        return Streams.b((LongStream) stream);
    }
}
