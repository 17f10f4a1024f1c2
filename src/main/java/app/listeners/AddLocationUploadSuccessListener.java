/*
 * Task success callback that hands the finished upload's result, with the captured activity, to
 * AddLocationActivity.onUploadSuccess.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationUploadSuccessListener implements OnSuccessListener {
    public final AddLocationActivity activity;

    public AddLocationUploadSuccessListener(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The raw OnSuccessListener yields Object, so the result is cast to
        // UploadTask.TaskSnapshot before dispatch.
        AddLocationActivity.onUploadSuccess(this.activity, (UploadTask.TaskSnapshot) obj);
    }
}
