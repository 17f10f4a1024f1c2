/*
 * Adapts a view click to the static onMaxPriceClick. The activity stored at construction and the
 * clicked view are passed through unchanged, so one instance can serve several views.
 */
package app.ui.callbacks;

import android.view.View;

import com.pa.skycandy.billing.UpgradeActivityT;

/** Forwards clicks to {@link UpgradeActivityT#onMaxPriceClick}. */
public final class UpgradeMaxPriceClickListener implements android.view.View.OnClickListener {
    public final UpgradeActivityT activity;

    public UpgradeMaxPriceClickListener(UpgradeActivityT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UpgradeActivityT.onMaxPriceClick(activity, view);
    }
}
