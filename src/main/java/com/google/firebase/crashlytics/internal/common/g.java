/*
 * A Runnable that defers a call to CrashlyticsCore.f until run, passing the core and settings
 * provider captured at construction; nothing happens until an executor or caller invokes run.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class g implements Runnable {
    public final CrashlyticsCore a;
    public final SettingsProvider b;

    public g(CrashlyticsCore coreWhenDone, SettingsProvider settingsProvider) {
        this.a = coreWhenDone;
        this.b = settingsProvider;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashlyticsCore.f(this.a, this.b);
    }
}
