/*
 * Returns an empty sequential IntStream through IntStream.empty.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.IntStream;

public abstract class e8 {
    public static IntStream a() {
        return IntStream.empty();
    }
}
