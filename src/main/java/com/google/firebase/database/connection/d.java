/*
 * A Task failure listener that, when the observed task fails, passes the connection and long value
 * captured at construction, plus the exception, to PersistentConnectionImpl.e.
 */
package com.google.firebase.database.connection;

import com.google.android.gms.tasks.OnFailureListener;

public final class d implements OnFailureListener {
    public final PersistentConnectionImpl a;
    public final long b;

    public d(PersistentConnectionImpl connection, long timestamp) {
        this.a = connection;
        this.b = timestamp;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        PersistentConnectionImpl.e(this.a, this.b, e);
    }
}
