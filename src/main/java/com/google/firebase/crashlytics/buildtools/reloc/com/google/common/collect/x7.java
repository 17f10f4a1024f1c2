/*
 * Reads the value of an OptionalDouble, and an empty one throws NoSuchElementException.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.OptionalDouble;

public abstract class x7 {
    public static double a(OptionalDouble optional) {
        return optional.getAsDouble();
    }
}
