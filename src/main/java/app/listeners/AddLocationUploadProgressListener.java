/*
 * Firebase Storage progress callback that reports each progress update, together with the captured
 * activity, to AddLocationActivity.onUploadProgress.
 */
package app.listeners;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationUploadProgressListener implements OnProgressListener {
    public final AddLocationActivity activity;

    public AddLocationUploadProgressListener(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(Object obj) {
        // The listener is untyped, so each object is cast to UploadTask.TaskSnapshot here; any
        // other type would throw ClassCastException.
        AddLocationActivity.onUploadProgress(this.activity, (UploadTask.TaskSnapshot) obj);
    }
}
