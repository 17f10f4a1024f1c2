/*
 * Task failure callback that passes the captured activity and the failure's exception to
 * AddLocationActivity.onUploadFailure, so all handling of the failure lives in the activity.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationUploadFailureListener implements OnFailureListener {
    public final AddLocationActivity activity;

    public AddLocationUploadFailureListener(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        AddLocationActivity.onUploadFailure(this.activity, exc);
    }
}
