/*
 * Runnable wrapper that calls CountDownWorker.startSyncTask on the worker it was built with, so
 * the start can be deferred.
 */
package app.background;

import com.pa.skycandy.services.kt.CountDownWorker;

public final class CountDownStartTask implements Runnable {

    public final CountDownWorker worker;

    public CountDownStartTask(CountDownWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        CountDownWorker.startSyncTask(this.worker);
    }
}
