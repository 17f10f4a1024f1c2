/*
 * Returns the empty OptionalLong, which holds no value.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.OptionalLong;

public abstract class h9 {
    public static OptionalLong a() {
        return OptionalLong.empty();
    }
}
