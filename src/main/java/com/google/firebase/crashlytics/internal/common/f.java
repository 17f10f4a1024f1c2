/*
 * A Runnable that, when run, passes the core and map captured at construction to
 * CrashlyticsCore.i, on whichever thread executes it.
 */
package com.google.firebase.crashlytics.internal.common;

import java.util.Map;

public final class f implements Runnable {
    public final CrashlyticsCore a;
    public final Map b;

    public f(CrashlyticsCore core, Map customKeys) {
        this.a = core;
        this.b = customKeys;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashlyticsCore.i(this.a, this.b);
    }
}
