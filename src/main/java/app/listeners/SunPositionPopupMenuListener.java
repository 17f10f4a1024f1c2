/*
 * Popup menu item callback. The boolean from SunPositionActivity.onPopupMenuItemClick is returned
 * as is, and it tells PopupMenu whether the click was consumed.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.pa.skycandy.activity.SunPositionActivity;

public final class SunPositionPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SunPositionActivity activity;

    public SunPositionPopupMenuListener(SunPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return SunPositionActivity.onPopupMenuItemClick(this.activity, menuItem);
    }
}
