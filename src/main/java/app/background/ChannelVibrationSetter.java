/*
 * Static helper that turns a notification channel's vibration on or off through
 * NotificationChannel.enableVibration.
 */
package app.background;

import android.app.NotificationChannel;

public abstract class ChannelVibrationSetter {

    public static void setVibrationEnabled(NotificationChannel channel, boolean vibrationEnabled) {
        channel.enableVibration(vibrationEnabled);
    }
}
