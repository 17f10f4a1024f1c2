/*
 * An App Check token listener that, on every token change, passes the new token result to
 * AndroidAppCheckTokenProvider.e, along with the executor and token-change listener captured at
 * construction.
 */
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

public final class c_2 implements AppCheckTokenListener {
    public final ExecutorService a;
    public final TokenProvider.TokenChangeListener b;

    public c_2(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.a = executorService;
        this.b = tokenChangeListener;
    }

    @Override // com.google.firebase.appcheck.interop.AppCheckTokenListener
    public final void onAppCheckTokenChanged(AppCheckTokenResult appCheckTokenResult) {
        // The executor is only handed on, not used here, so this callback does no thread switching
        // itself and runs on whatever thread delivers the token change.
        AndroidAppCheckTokenProvider.e(this.a, this.b, appCheckTokenResult);
    }
}
