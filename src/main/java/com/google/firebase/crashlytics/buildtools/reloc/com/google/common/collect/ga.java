/*
 * Function that casts its argument to IntStream and returns whatever a Streams static helper gives
 * for it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;
import java.util.stream.IntStream;

public final class ga implements Function {
    @Override
    public final Object apply(Object stream) {
        return Streams.d((IntStream) stream);
    }
}
