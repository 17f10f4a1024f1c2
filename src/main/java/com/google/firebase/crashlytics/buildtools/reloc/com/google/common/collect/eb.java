/*
 * Applies the operator to every element of the list in place through List.replaceAll.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.List;
import java.util.function.UnaryOperator;

public abstract class eb {
    public static void a(List list, UnaryOperator unaryOperator) {
        list.replaceAll(unaryOperator);
    }
}
