/*
 * Stateless cancel listener passing the cancelled DialogInterface straight to
 * PickLocationActivity.onLocationDialogCancelled; holding nothing, one instance can serve any
 * dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.pa.skycandy.activity.PickLocationActivity;

public final class PickLocationCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PickLocationActivity.onLocationDialogCancelled(dialogInterface);
    }
}
