/*
 * Runnable wrapper that calls CountDownWorker.startDelayedReset with the worker captured at
 * construction, so the call can be posted or scheduled.
 */
package app.background;

import com.pa.skycandy.services.kt.CountDownWorker;

public final class CountDownCompleteTask implements Runnable {

    public final CountDownWorker worker;

    public CountDownCompleteTask(CountDownWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        CountDownWorker.startDelayedReset(this.worker);
    }
}
