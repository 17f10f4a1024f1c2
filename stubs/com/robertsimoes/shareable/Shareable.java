/*
 * Stand-in for the Shareable library's Shareable (not served here). Written from
 * helpers/ShareHelper, app/database/ShareHelper and CommunityLocationActivityT:
 * new Shareable.Builder(ctx).message(text)[.socialChannel(n)].url(link).build().share().
 * share() sends the message and the link (on one line, a space between) as ACTION_SEND
 * text/plain. Channels 1, 2 and 3 (the callers' Facebook, Twitter and Tumblr) go straight to that
 * app when it is installed; otherwise, and with no channel, the system chooser is shown.
 */
package com.robertsimoes.shareable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Shareable {

    public static final int DEFAULT = 0;
    public static final int FACEBOOK = 1;
    public static final int TWITTER = 2;
    public static final int TUMBLR = 3;

    private static final String[] CHANNEL_PACKAGES = {null, "com.facebook.katana", "com.twitter.android", "com.tumblr"};

    private final Context context;
    private final String message;
    private final String url;
    private final int channel;

    private Shareable(Builder b) {
        this.context = b.context;
        this.message = b.message;
        this.url = b.url;
        this.channel = b.channel;
    }

    /** The text that is shared: message and url, either may be missing. */
    String text() {
        StringBuilder sb = new StringBuilder();
        if (message != null && !message.isEmpty()) sb.append(message);
        if (url != null && !url.isEmpty()) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(url);
        }
        return sb.toString();
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text());
        Intent start = null;
        if (channel > 0 && channel < CHANNEL_PACKAGES.length) {
            Intent direct = new Intent(send).setPackage(CHANNEL_PACKAGES[channel]);
            if (direct.resolveActivity(context.getPackageManager()) != null) start = direct;
        }
        if (start == null) start = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(start);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String url;
        private int channel = DEFAULT;

        public Builder(Context context) {
            if (context == null) throw new IllegalArgumentException("context must not be null");
            this.context = context;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder socialChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Shareable build() {
            return new Shareable(this);
        }
    }
}
