/*
 * A Deferred handler that, once the deferred dependency becomes available, passes its provider to
 * AndroidAuthTokenProvider.e, along with the executor and token-change listener captured at
 * construction.
 */
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class g implements Deferred.DeferredHandler {
    public final ExecutorService a;
    public final TokenProvider.TokenChangeListener b;

    public g(ExecutorService executorService, TokenProvider.TokenChangeListener tokenChangeListener) {
        this.a = executorService;
        this.b = tokenChangeListener;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // The same captured executor and listener go with every provider this handler receives.
        AndroidAuthTokenProvider.e(this.a, this.b, provider);
    }
}
