/*
 * Tests whether an int spliterator reports every characteristic bit set in the given mask.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;

public abstract class n9 {
  public static boolean a(Spliterator.OfInt spliterator, int characteristic) {
    return spliterator.hasCharacteristics(characteristic);
  }
}
