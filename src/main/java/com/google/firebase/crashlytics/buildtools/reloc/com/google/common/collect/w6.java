/*
 * Makes a Spliterator over the whole array, and Spliterators adds SIZED and SUBSIZED to the flags
 * in i.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.Spliterators;

public abstract class w6 {
    public static Spliterator a(Object[] objArr, int i) {
        return Spliterators.spliterator(objArr, i);
    }
}
