/*
 * Passes each activity result and the captured AddLocationActivity to the static
 * AddLocationActivity.handleLauncherResult.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationActivityResultCallback3 implements ActivityResultCallback {
    public final AddLocationActivity activity;

    public AddLocationActivityResultCallback3(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // A result that is not an ActivityResult fails this cast with ClassCastException, so it
        // never reaches the handler.
        AddLocationActivity.handleLauncherResult(activity, (ActivityResult) result);
    }
}
