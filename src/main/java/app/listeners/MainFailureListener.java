/*
 * Stateless OnFailureListener that passes any task exception straight to the static
 * MainActivity.onTaskFailure, so one instance can serve several tasks.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.pa.skycandy.activity.MainActivity;

public final class MainFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
        MainActivity.onTaskFailure(exception);
    }
}
