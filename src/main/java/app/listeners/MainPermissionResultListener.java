/*
 * Casts the raw callback result to Map and passes it with the stored activity to the static
 * MainActivity.handlePermissionResult; a launcher delivering any other type makes the cast throw
 * ClassCastException.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.MainActivity;

import java.util.Map;

public final class MainPermissionResultListener implements ActivityResultCallback {
    public final MainActivity activity;

    public MainPermissionResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity.handlePermissionResult(activity, (Map) result);
    }
}
