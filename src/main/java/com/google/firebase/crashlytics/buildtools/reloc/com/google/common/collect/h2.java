/*
 * BiConsumer that casts its first argument to TopKSelector and offers it the second argument.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.BiConsumer;

public final class h2 implements BiConsumer {
    @Override
    public final void accept(Object selector, Object element) {
        ((TopKSelector) selector).offer(element);
    }
}
