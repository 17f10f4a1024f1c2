/*
 * Runnable holding an IntStream captured at construction; each run hands that same stream to s8.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.IntStream;

public final class na implements Runnable {

  public final IntStream a;

  public na(IntStream stream) {
    this.a = stream;
  }

  @Override
  public final void run() {
    s8.a(a);
  }
}
