/*
 * Stand-in for Realm's io.realm.Realm (its native library cannot load on the JVM). The program's
 * only live call is Realm.init(context) in MyApp.onCreate; the program runs no Realm query. init
 * keeps the application context, as the library needs before any Realm is opened.
 */
package io.realm;

import android.content.Context;

public class Realm {

    private static Context applicationContext;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    /** The context given to init, or null before init. */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
