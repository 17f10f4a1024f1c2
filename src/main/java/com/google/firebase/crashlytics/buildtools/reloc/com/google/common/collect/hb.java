/*
 * Recomputes the key's mapping from its current value through Map.compute; a null result removes
 * the key.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Map;
import java.util.function.BiFunction;

public abstract class hb {
    public static Object a(Map map, Object key, BiFunction biFunction) {
        return map.compute(key, biFunction);
    }
}
