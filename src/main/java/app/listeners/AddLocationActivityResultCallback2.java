/*
 * Hands every activity result, with the AddLocationActivity captured at construction, to the
 * static AddLocationActivity.handlePickerResult.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationActivityResultCallback2 implements ActivityResultCallback {
    public final AddLocationActivity activity;

    public AddLocationActivityResultCallback2(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The cast from the raw Object means any other result type throws ClassCastException
        // before the handler runs.
        AddLocationActivity.handlePickerResult(activity, (ActivityResult) result);
    }
}
