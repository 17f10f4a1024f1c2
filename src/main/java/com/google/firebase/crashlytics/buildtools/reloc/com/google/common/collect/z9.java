/*
 * Reports whether an OptionalDouble holds a value, and getAsDouble throws whenever this is false.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.OptionalDouble;

public abstract class z9 {
    public static boolean a(OptionalDouble optional) {
        return optional.isPresent();
    }
}
