/*
 * A Runnable that, when run, passes the completion source and snapshot captured at construction to
 * Repo$9.b; the constructor takes them in the reverse of the field order.
 */
package com.google.firebase.database.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;

public final class d implements Runnable {
    public final DataSnapshot b;
    public final TaskCompletionSource a;

    public d(TaskCompletionSource taskCompletionSource, DataSnapshot dataSnapshot) {
        this.a = taskCompletionSource;
        this.b = dataSnapshot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Repo$9.b(this.a, this.b);
    }
}
