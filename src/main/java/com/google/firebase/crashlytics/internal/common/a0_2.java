/*
 * Bridges a Task continuation to the static Utils.a helper, passing the latch captured at
 * construction with the completed task and returning that helper's result.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class a0_2 implements Continuation {
    public final CountDownLatch a;

    public a0_2(CountDownLatch latch) {
        this.a = latch;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return Utils.a(this.a, task);
    }
}
