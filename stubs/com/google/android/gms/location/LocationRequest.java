// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location: the fused
// location service is only provided by the Google Play services app). Holds what a caller asks of
// location updates; FusedLocationProviderClient hands it on to the platform LocationManager.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    final int priority;
    final long intervalMillis;
    final long minUpdateIntervalMillis;
    final float minUpdateDistanceMeters;

    private LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis,
                            float minUpdateDistanceMeters) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }

    @Override
    public String toString() {
        return "LocationRequest{priority=" + priority + ", interval=" + intervalMillis
                + "ms, minUpdateInterval=" + minUpdateIntervalMillis + "ms, minDistance="
                + minUpdateDistanceMeters + "m}";
    }

    public static final class Builder {
        private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
        private long intervalMillis;
        private long minUpdateIntervalMillis = -1;
        private float minUpdateDistanceMeters;

        public Builder(long intervalMillis) {
            setIntervalMillis(intervalMillis);
        }

        public Builder setIntervalMillis(long intervalMillis) {
            if (intervalMillis < 0) {
                throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            }
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            // This stub rejects -1 too, while the library's Builder accepts
            // IMPLICIT_MIN_UPDATE_INTERVAL (-1) here to fall back to the interval.
            if (minUpdateIntervalMillis < 0) {
                throw new IllegalArgumentException("minUpdateIntervalMillis must be greater than or equal to 0");
            }
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float minUpdateDistanceMeters) {
            if (minUpdateDistanceMeters < 0) {
                throw new IllegalArgumentException("minUpdateDistanceMeters must be greater than or equal to 0");
            }
            this.minUpdateDistanceMeters = minUpdateDistanceMeters;
            return this;
        }

        /**
         * This stub keeps any value, while the library's setPriority throws for a value that is
         * not one of its priority constants.
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public LocationRequest build() {
            // Without a fastest interval of its own, updates may come as often as the interval.
            long minUpdate = minUpdateIntervalMillis < 0 ? intervalMillis
                    : Math.min(minUpdateIntervalMillis, intervalMillis);
            return new LocationRequest(priority, intervalMillis, minUpdate, minUpdateDistanceMeters);
        }
    }
}
