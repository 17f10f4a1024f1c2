/*
 * Forwards each activity result it receives, together with the captured AddLocationActivity, to
 * the static AddLocationActivity.handleActivityResult.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationActivityResultCallback implements ActivityResultCallback {
    public final AddLocationActivity activity;

    public AddLocationActivityResultCallback(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The raw interface passes an Object, so a value that is not an ActivityResult fails here
        // with ClassCastException.
        AddLocationActivity.handleActivityResult(activity, (ActivityResult) result);
    }
}
