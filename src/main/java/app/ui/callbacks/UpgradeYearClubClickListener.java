/*
 * Adapts a view click to the static onYearClubClick. The activity stored at construction and the
 * clicked view are passed through unchanged, so one instance can serve several views.
 */
package app.ui.callbacks;

import android.view.View;

import com.pa.skycandy.billing.UpgradeActivityT;

/** Forwards clicks to {@link UpgradeActivityT#onYearClubClick}. */
public final class UpgradeYearClubClickListener implements android.view.View.OnClickListener {
    public final UpgradeActivityT activity;

    public UpgradeYearClubClickListener(UpgradeActivityT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UpgradeActivityT.onYearClubClick(activity, view);
    }
}
