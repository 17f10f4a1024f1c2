/*
 * Closes the stream, which runs any close handlers registered on it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public abstract class e9 {
    public static void a(Stream stream) {
        stream.close();
    }
}
