/*
 * Runs the consumer on each element of the collection in its iteration order, through
 * Collection.forEach.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.function.Consumer;

public abstract class g {
    public static void a(Collection collection, Consumer consumer) {
        collection.forEach(consumer);
    }
}
