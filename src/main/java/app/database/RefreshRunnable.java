/*
 * Runnable with no state whose run calls LocationWorkScheduler.initialize().
 */
package app.database;

public final class RefreshRunnable implements Runnable {
    public RefreshRunnable(){}

    @Override
    public final void run(){
        LocationWorkScheduler.initialize();
    }
}
