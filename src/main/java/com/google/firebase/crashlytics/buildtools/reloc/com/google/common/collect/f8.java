/*
 * Wraps the array in a sequential Stream through Stream.of, keeping array order.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public abstract class f8 {
    public static Stream a(Object[] elements) {
        return Stream.of(elements);
    }
}
