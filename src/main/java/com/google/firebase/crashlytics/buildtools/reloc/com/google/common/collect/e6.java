/*
 * Casts its argument to MoreCollectors.ToOptionalState and returns the result of a MoreCollectors
 * static helper for it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.function.Function;

public final class e6 implements Function {
    @Override
    public final Object apply(Object state) {
        return MoreCollectors.b((MoreCollectors.ToOptionalState) state);
    }
}
