/*
 * Invokes the BiConsumer with the two given arguments in the same order and returns nothing.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public abstract class f {
    public static void a(BiConsumer biConsumer, Object first, Object second) {
        biConsumer.accept(first, second);
    }
}
