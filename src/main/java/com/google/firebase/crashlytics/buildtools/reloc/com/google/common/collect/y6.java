/*
 * Forwards SetMultimap calls to entries_2, get_2, removeAll_2 and replaceValues_2. Keys and values
 * pass through unchanged, and each result is returned typed as a plain Collection.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;

public abstract class y6 {
    public static Collection a(SetMultimap multimap) {
        return multimap.entries_2();
    }

    public static Collection b(SetMultimap multimap, Object key) {
        return multimap.get_2(key);
    }

    public static Collection c(SetMultimap multimap, Object key) {
        return multimap.removeAll_2(key);
    }

    public static Collection d(SetMultimap multimap, Object key, Iterable values) {
        return multimap.replaceValues_2(key, values);
    }
}
