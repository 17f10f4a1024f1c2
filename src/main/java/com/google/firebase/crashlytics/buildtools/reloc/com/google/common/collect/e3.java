/*
 * Maps a Map.Entry to its value; any argument that is not an entry fails with ClassCastException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class e3 implements Function {
    @Override
    public final Object apply(Object entry) {
        return ((Map.Entry) entry).getValue();
    }
}
