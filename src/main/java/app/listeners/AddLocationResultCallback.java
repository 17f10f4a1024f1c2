/*
 * Forwards a Map-valued activity result, with the captured AddLocationActivity, to the static
 * AddLocationActivity.onPermissionsResult.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.pa.skycandy.activity.AddLocationActivity;

import java.util.Map;

public final class AddLocationResultCallback implements ActivityResultCallback {
    public final AddLocationActivity activity;

    public AddLocationResultCallback(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The cast targets the raw Map, so key and value types go unchecked here; a non-Map result
        // throws ClassCastException.
        AddLocationActivity.onPermissionsResult(activity, (Map) result);
    }
}
