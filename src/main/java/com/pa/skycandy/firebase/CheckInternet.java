/*
 * Decides whether the device is online and reports the answer through the InternetCheck callback.
 * doInBackground starts a new thread that sends a GET request and treats a 200 response as online.
 * If the request throws an IOException, it instead asks ConnectivityManager whether an active
 * network is connected or connecting. Either way onPostExecute passes the result to the listener
 * on that background thread.
 */
package com.pa.skycandy.firebase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckInternet {

    private final InternetCheck mListener;
    private final Context context;
    private final String TAG = "CheckInternet1";

    public CheckInternet(Context context, InternetCheck listener) {
        this.context = context;
        this.mListener = listener;
    }

    public interface InternetCheck {
        void internetCheck(boolean result);
    }

    // Connect to google.com on a background thread
    public void doInBackground() {
        Thread thread = new Thread(() -> {
            HttpURLConnection urlc = null;
            try {
                URL url = new URL("https://www.google.com");

                urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestMethod("GET");
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(2500); // timeout
                urlc.connect();
                // Only exactly 200 counts as online; any other status, such as a redirect, reports
                // false.
                onPostExecute(urlc.getResponseCode() == 200); // true if response code = 200
            } catch (IOException e) {
                Log.e(TAG, "IOException:" + e.getMessage());

                // Fallback when the request fails: a null active network reports false, otherwise
                // the network's connected-or-connecting state decides.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni = cm.getActiveNetworkInfo();

                onPostExecute((ni != null && ni.isConnectedOrConnecting()));  // true if an active network is connected or connecting
            } finally {
                Log.d(TAG, "IOException:" + urlc);
                if (urlc != null)
                    urlc.disconnect();
            }
        });
        thread.start();
    }

    /**
     * Runs on the worker thread, not the main thread, so a listener that touches views must switch
     * threads itself; a null listener just skips the callback.
     */
    public void onPostExecute(Boolean result) {
        Log.d(TAG, "onPostExecute:" + result);
        if (mListener != null)
            mListener.internetCheck(result);
    }
}
