/*
 * Runnable that stores a Stream array at construction and, each time it runs, hands that same
 * array to a Streams static helper.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public final class ea implements Runnable {
    public final Stream[] a;

    public ea(Stream[] streams) {
        this.a = streams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Streams.a(this.a);
    }
}
