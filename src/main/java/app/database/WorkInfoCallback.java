/*
 * Kotlin Function1 adapter that casts its argument to WorkInfo and returns
 * LocationWorkScheduler.onWorkInfoChanged(owner, info); any other argument type throws
 * ClassCastException.
 */
package app.database;

import androidx.work.WorkInfo;

import kotlin.jvm.functions.Function1;

public final class WorkInfoCallback implements Function1 {
    public final LocationWorkScheduler owner;

    public WorkInfoCallback(LocationWorkScheduler owner){
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object info){
        return LocationWorkScheduler.onWorkInfoChanged(owner,(WorkInfo) info);
    }
}
