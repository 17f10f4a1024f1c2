package com.pa.skycandy.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider (manifest authority AUTHORITY): content URIs for the photos kept under
 * getExternalFilesDir(null). Both helpers return null when the file lies outside the provider's
 * paths.
 */
public class GenericFileProvider extends FileProvider {
    public static final String AUTHORITY = "com.pa.skycandy.provider";

    public static Uri getUriFromFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri uriForFile(Context context, File file) {
        return getUriFromFile(context, file);
    }
}
