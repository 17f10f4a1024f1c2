/*
 * Adapts a view click to the static onOneDayClick. The activity stored at construction and the
 * clicked view are passed through unchanged, so one instance can serve several views.
 */
package app.ui.callbacks;

import android.view.View;

import com.pa.skycandy.billing.UpgradeActivityT;

/** Forwards clicks to {@link UpgradeActivityT#onOneDayClick}. */
public final class UpgradeOneDayClickListener implements android.view.View.OnClickListener {
    public final UpgradeActivityT activity;

    public UpgradeOneDayClickListener(UpgradeActivityT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UpgradeActivityT.onOneDayClick(activity, view);
    }
}
