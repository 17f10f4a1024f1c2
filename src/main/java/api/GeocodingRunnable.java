package api;

/**
 * Used to search locations in a Thread
 */
public final class GeocodingRunnable implements Runnable {
    public final LocationSearcher owner;

    public GeocodingRunnable(LocationSearcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Callbacks from geocode arrive on this worker thread, not the main thread.
        owner.geocode();
    }
}
