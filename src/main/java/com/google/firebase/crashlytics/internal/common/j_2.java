/*
 * A Runnable that forwards the captured core and throwable to CrashlyticsCore.c when run, on the
 * executing thread.
 */
package com.google.firebase.crashlytics.internal.common;

public final class j_2 implements Runnable {
    public final CrashlyticsCore a;
    public final Throwable b;

    public j_2(CrashlyticsCore core, Throwable throwable) {
        this.a = core;
        this.b = throwable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashlyticsCore.c(this.a, this.b);
    }
}
