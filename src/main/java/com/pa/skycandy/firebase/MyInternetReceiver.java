/*
 * Starts a CheckInternet run for each received broadcast that carries extras, and passes the
 * boolean result on to its own InternetCheck listener.
 */
package com.pa.skycandy.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class MyInternetReceiver extends BroadcastReceiver implements CheckInternet.InternetCheck {

    public interface InternetCheck {
        void internetCheckResult(boolean result);
    }


    private final InternetCheck internetCheckListener;

    public MyInternetReceiver(InternetCheck listener) {
        this.internetCheckListener = listener;
    }


    @Override
    public void internetCheck(boolean result) {
        internetCheckListener.internetCheckResult(result);
    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {
        Bundle extras = intent.getExtras();
        // Broadcasts without extras are ignored, and no check is started for them.
        if (extras != null) {
            new CheckInternet(context, this).doInBackground();
        }
    }

}
