/*
 * Static helper that sets a notification channel's description through
 * NotificationChannel.setDescription.
 */
package app.background;

import android.app.NotificationChannel;

public abstract class ChannelDescriptionSetter {

    public static void setChannelDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }
}
