/*
 * Advances a Spliterator.OfLong by one element and feeds it to the consumer. It returns false,
 * without calling the consumer, once no elements remain.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.function.LongConsumer;

public abstract class wa {
    public static boolean a(Spliterator.OfLong ofLong, LongConsumer longConsumer) {
        return ofLong.tryAdvance(longConsumer);
    }
}
