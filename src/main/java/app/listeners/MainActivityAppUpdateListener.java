/*
 * Success callback for an app update query. It casts the untyped result to AppUpdateInfo and
 * passes it, with the captured activity, to MainActivity.onAppUpdateInfo.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.pa.skycandy.activity.MainActivity;

public final class MainActivityAppUpdateListener implements OnSuccessListener {
    public final MainActivity activity;

    public MainActivityAppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        MainActivity.onAppUpdateInfo(this.activity, (AppUpdateInfo) obj);
    }
}
