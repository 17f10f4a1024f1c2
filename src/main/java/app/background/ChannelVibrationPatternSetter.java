/*
 * Static helper that sets a notification channel's vibration pattern through
 * NotificationChannel.setVibrationPattern.
 */
package app.background;

import android.app.NotificationChannel;

public abstract class ChannelVibrationPatternSetter {

    public static void setVibrationPattern(NotificationChannel channel, long[] pattern) {
        channel.setVibrationPattern(pattern);
    }
}
