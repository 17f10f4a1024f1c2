/*
 * Static helper that turns a notification channel's lights on or off through
 * NotificationChannel.enableLights.
 */
package app.background;

import android.app.NotificationChannel;

public abstract class ChannelLightsSetter {

    public static void setLightsEnabled(NotificationChannel channel, boolean lightsEnabled) {
        channel.enableLights(lightsEnabled);
    }
}
