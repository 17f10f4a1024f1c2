/*
 * Builds a Stream over the spliterator through StreamSupport.stream; it is parallel when the flag
 * is true and sequential otherwise.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public abstract class h8 {
    public static Stream a(Spliterator spliterator, boolean parallel) {
        return StreamSupport.stream(spliterator, parallel);
    }
}
