/*
 * Returns a Duration's whole seconds without the nanosecond part; for example, 1.5 seconds gives
 * 1.
 */
package app.time;

import java.time.Duration;

public abstract class DurationSeconds {
    public static long toSeconds(Duration duration) {
        return duration.getSeconds();
    }
}
