// Stand-in for com.google.android.libraries.places.api.Places (Places SDK; its server cannot be
// reached here): remembers the initialisation (context and API key) that the autocomplete
// stand-in requires, as the real SDK does.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static Context applicationContext;
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }

    /** The context given to initialize, for the autocomplete stand-in's place lookup. */
    public static synchronized Context getApplicationContextForLookup() {
        if (applicationContext == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return applicationContext;
    }
}
