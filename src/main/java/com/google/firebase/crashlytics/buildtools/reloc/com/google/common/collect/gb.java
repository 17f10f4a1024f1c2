/*
 * Returns the key's current value, or else computes one with the function and stores it when that
 * value is non-null.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public abstract class gb {
    public static Object a(Map map, Object key, Function function) {
        return map.computeIfAbsent(key, function);
    }
}
