/*
 * Flat-maps each stream element to a DoubleStream through the function and joins the results into
 * one DoubleStream.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;
import java.util.stream.DoubleStream;
import java.util.stream.Stream;

public abstract class g8 {
    public static DoubleStream a(Stream stream, Function function) {
        return stream.flatMapToDouble(function);
    }
}
