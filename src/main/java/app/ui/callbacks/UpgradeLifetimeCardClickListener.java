/*
 * Adapts a view click to the static onLifetimeCardClick. The activity stored at construction and
 * the clicked view are passed through unchanged, so one instance can serve several views.
 */
package app.ui.callbacks;

import android.view.View;

import com.pa.skycandy.billing.UpgradeActivityT;

/** Forwards clicks to {@link UpgradeActivityT#onLifetimeCardClick}. */
public final class UpgradeLifetimeCardClickListener implements android.view.View.OnClickListener {
    public final UpgradeActivityT activity;

    public UpgradeLifetimeCardClickListener(UpgradeActivityT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UpgradeActivityT.onLifetimeCardClick(activity, view);
    }
}
