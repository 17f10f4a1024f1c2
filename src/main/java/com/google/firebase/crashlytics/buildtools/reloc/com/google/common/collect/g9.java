/*
 * Wraps the given long in a present OptionalLong through OptionalLong.of; zero also counts as
 * present.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.OptionalLong;

public abstract class g9 {
    public static OptionalLong a(long value) {
        return OptionalLong.of(value);
    }
}
