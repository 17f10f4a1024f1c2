/*
 * Returns an empty sequential DoubleStream, so any terminal operation on it sees no elements.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.DoubleStream;

public abstract class z7 {
    public static DoubleStream a() {
        return DoubleStream.empty();
    }
}
