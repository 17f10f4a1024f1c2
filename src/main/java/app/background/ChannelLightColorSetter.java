/*
 * Static helper that sets a notification channel's light colour through
 * NotificationChannel.setLightColor.
 */
package app.background;

import android.app.NotificationChannel;

public abstract class ChannelLightColorSetter {

    public static void setLightColor(NotificationChannel channel, int color) {
        channel.setLightColor(color);
    }
}
