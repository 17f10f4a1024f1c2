/*
 * Returns only the nanosecond part of a Duration, from 0 to 999,999,999, not its total length.
 */
package app.time;

import java.time.Duration;

public abstract class DurationNanos {
    public static int toNanos(Duration duration) {
        return duration.getNano();
    }
}
