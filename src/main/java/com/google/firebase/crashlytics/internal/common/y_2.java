/*
 * A Task continuation that passes each completed task, with the coordinator captured at
 * construction, to SessionReportingCoordinator.b and returns that method's result as the
 * continuation's value.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class y_2 implements Continuation {
    public final SessionReportingCoordinator a;

    public y_2(SessionReportingCoordinator coordinator) {
        this.a = coordinator;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return SessionReportingCoordinator.b(this.a, task);
    }
}
