/*
 * Switches a Stream to parallel mode and returns it typed as a BaseStream.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.BaseStream;
import java.util.stream.Stream;

public abstract class z6 {
    public static BaseStream a(Stream stream) {
        return stream.parallel();
    }
}
