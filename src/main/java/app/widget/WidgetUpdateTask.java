/*
 * Runnable that, when run, calls HomeScreenWidgetProvider.updateWidgets with the provider and
 * context captured at construction, so a widget update can be handed off as a task.
 */
package app.widget;

import android.content.Context;

import com.pa.skycandy.widgets.HomeScreenWidgetProvider;

public final class WidgetUpdateTask implements Runnable {
    public final HomeScreenWidgetProvider provider;
    public final Context context;

    public WidgetUpdateTask(HomeScreenWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final void run() {
        HomeScreenWidgetProvider.updateWidgets(this.provider, this.context);
    }
}
