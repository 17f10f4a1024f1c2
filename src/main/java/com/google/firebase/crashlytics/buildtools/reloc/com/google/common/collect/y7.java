/*
 * Creates a sequential DoubleStream containing exactly the single value d.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.DoubleStream;

public abstract class y7 {
    public static DoubleStream a(double d) {
        return DoubleStream.of(d);
    }
}
