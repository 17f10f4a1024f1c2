/*
 * A Runnable that forwards the captured core and string to CrashlyticsCore.d when run, on the
 * executing thread.
 */
package com.google.firebase.crashlytics.internal.common;

public final class k_2 implements Runnable {
    public final CrashlyticsCore a;
    public final String b;

    public k_2(CrashlyticsCore core, String message) {
        this.a = core;
        this.b = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashlyticsCore.d(this.a, this.b);
    }
}
