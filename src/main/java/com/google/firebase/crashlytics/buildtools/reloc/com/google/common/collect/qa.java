/*
 * Runnable holding a Stream captured at construction; each run passes that same stream to s8.a.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.stream.Stream;

public final class qa implements Runnable {

  public final Stream a;

  public qa(Stream stream) {
    this.a = stream;
  }

  @Override
  public final void run() {
    s8.a(a);
  }
}
