/*
 * Casts the raw callback result to ActivityResult and forwards it with the stored activity to the
 * static MainActivity.handleActivityResult; the registering launcher must produce an
 * ActivityResult, or the cast throws ClassCastException.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.MainActivity;

public final class MainActivityResultListener implements ActivityResultCallback {
    public final MainActivity activity;

    public MainActivityResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity.handleActivityResult(activity, (ActivityResult) result);
    }
}
