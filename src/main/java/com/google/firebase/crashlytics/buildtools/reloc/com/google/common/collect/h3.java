/*
 * Function that casts its argument to Map.Entry and returns an ImmutableMultimap static helper's
 * result for it.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class h3 implements Function {
    @Override
    public final Object apply(Object entry) {
        return ImmutableMultimap.d((Map.Entry) entry);
    }
}
