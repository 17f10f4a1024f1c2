/*
 * Reports whether a DoubleStream would run in parallel when a terminal operation executes.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.DoubleStream;

public abstract class w7 {
    public static boolean a(DoubleStream doubleStream) {
        return doubleStream.isParallel();
    }
}
