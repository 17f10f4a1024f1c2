/*
 * Bridges a dialog button press to the static CommunityLocationActivityT.dispatchReloadMap,
 * passing the captured activity, the DialogInterface and the button code.
 */
package app.listeners;

import android.content.DialogInterface;

import com.pa.skycandy.activity.CommunityLocationActivityT;

public final class CommunityDialogClickListener2 implements DialogInterface.OnClickListener {
    public final CommunityLocationActivityT activity;

    public CommunityDialogClickListener2(CommunityLocationActivityT activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the platform's button constant or clicked item position, forwarded unchanged.
        CommunityLocationActivityT.dispatchReloadMap(activity, dialogInterface, which);
    }
}
