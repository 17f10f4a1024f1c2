/*
 * A filename filter that hands each directory-and-name pair, unchanged, to CrashlyticsController.a
 * and returns its answer.
 */
package com.google.firebase.crashlytics.internal.common;

import java.io.File;
import java.io.FilenameFilter;

public final class d implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return CrashlyticsController.a(file, name);
    }
}
