/*
 * Runnable wrapper that calls ScoreWorker.triggerSync on its captured worker when it is executed.
 */
package app.background;

import com.pa.skycandy.services.kt.ScoreWorker;

public final class ScoreUpdateTask implements Runnable {

    public final ScoreWorker worker;

    public ScoreUpdateTask(ScoreWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        ScoreWorker.triggerSync(this.worker);
    }
}
