/*
 * Returns the Spliterator that a List provides through its own spliterator method.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.List;
import java.util.Spliterator;

public abstract class y4 {
    public static Spliterator a(List list) {
        return list.spliterator();
    }
}
