/*
 * A Task failure listener that, whenever the observed task fails, passes the exception to
 * AndroidAppCheckTokenProvider.a, along with the completion listener captured at construction.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.database.core.TokenProvider;

public final class f implements OnFailureListener {
    public final TokenProvider.GetTokenCompletionListener a;

    public f(TokenProvider.GetTokenCompletionListener getTokenCompletionListener) {
        this.a = getTokenCompletionListener;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        AndroidAppCheckTokenProvider.a(this.a, e);
    }
}
