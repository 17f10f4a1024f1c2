/*
 * Feeds the next element, if there is one, to the consumer, and through tryAdvance returns whether
 * such an element existed.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.function.Consumer;

public abstract class h1 {
    public static boolean a(Spliterator spliterator, Consumer consumer) {
        return spliterator.tryAdvance(consumer);
    }
}
