/*
 * Receives the value of a successful Play services Task and gives it, cast to Uri, to
 * AddLocationActivity.onUriReceived.
 */
package app.listeners;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pa.skycandy.activity.AddLocationActivity;

public final class AddLocationSuccessListener implements OnSuccessListener {
    public final AddLocationActivity activity;

    public AddLocationSuccessListener(AddLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // A non-Uri result fails with ClassCastException, while a null result passes the cast and
        // reaches the handler as null.
        AddLocationActivity.onUriReceived(activity, (Uri) o);
    }
}
