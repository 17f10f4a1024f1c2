/*
 * Adapts a view click to the static onRestoreClick. The activity stored at construction and the
 * clicked view are passed through unchanged, so one instance can serve several views.
 */
package app.ui.callbacks;

import android.view.View;

import com.pa.skycandy.billing.UpgradeActivityT;

/** Forwards clicks to {@link UpgradeActivityT#onRestoreClick}. */
public final class UpgradeRestoreClickListener implements android.view.View.OnClickListener {
    public final UpgradeActivityT activity;

    public UpgradeRestoreClickListener(UpgradeActivityT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UpgradeActivityT.onRestoreClick(activity, view);
    }
}
