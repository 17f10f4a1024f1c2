/*
 * Casts the raw callback result to ActivityResult and passes it with the stored activity to the
 * static MainActivity.handleResult; a launcher delivering any other type makes the cast throw
 * ClassCastException.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.MainActivity;

public final class MainResultListener implements ActivityResultCallback {
    public final MainActivity activity;

    public MainResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity.handleResult(activity, (ActivityResult) result);
    }
}
