/*
 * Pushes content to every home-screen widget placed for HomeScreenWidgetProvider, either as an
 * upgrade prompt for the free tier or as premium text with a score. Both methods take the same
 * path. They ask the AppWidgetManager for all widget ids of that provider, build a fresh
 * RemoteViews from widget_home_screen for each id, attach a tap action to the data view, set the
 * texts and hand the views back to the manager. Only the manager, fetched once in init, is kept
 * between calls, so each call fully replaces what the widgets showed.
 */
package com.pa.skycandy.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import com.pa.skycandy.R
import com.pa.skycandy.activity.NotificationActivity
import com.pa.skycandy.billing.SplashActivity
import com.pa.skycandy.billing.UpgradeActivityT

class WidgetHelper(private val context: Context) {
    /**
     * Assigned in init from the constructor's context; both update methods read it.
     */
    private val appWidgetManager: AppWidgetManager

    fun homeScreenFreeWidget() {
        Log.e("WidgetH1", "currentWeatherFreeWidget")
        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                HomeScreenWidgetProvider::class.java
            )
        )

        // When no widget is placed the id array is empty and the loop does nothing.
        for (appWidgetId in widgetIds) {
            val remoteVews = RemoteViews(context.packageName, R.layout.widget_home_screen)

            val actionPendingIntent: PendingIntent
            var intent = Intent(context, UpgradeActivityT::class.java)

            val flag: Int = PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
            // Request code 0 and the same target intent make every widget and every call share one
            // PendingIntent; FLAG_UPDATE_CURRENT rewrites its extras in place and FLAG_IMMUTABLE
            // stops the launcher from altering it.
            actionPendingIntent = PendingIntent.getActivity(context, 0, intent, flag)

            remoteVews.setOnClickPendingIntent(R.id.widget_data, actionPendingIntent)
            // The views are rebuilt from the layout, so blanking the title leaves only the upgrade
            // message as text.
            remoteVews.setTextViewText(R.id.widget_title, "")
            remoteVews.setTextViewText(
                R.id.widget_data,
                context.getString(R.string.widget_premium_version_required_message)
            )
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, remoteVews)
        }
    }


    fun homeScreenPremiumWidget(
        widgetTitle: String,
        widgetLocation: String,
        score: Int,
        widgetData: String
    ) {
        Log.e("WidgetH1", "homeScreenPremiumWidget:widgetTitle$widgetTitle")
        Log.e("WidgetH1", "homeScreenPremiumWidget:widgetLocation$widgetLocation")
        Log.e("WidgetH1", "homeScreenPremiumWidget:score$score")
        Log.e("WidgetH1", "homeScreenPremiumWidget:widgetData$widgetData")

        val widgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context, HomeScreenWidgetProvider::class.java
            )
        )

        for (appWidgetId in widgetIds) {
            val remoteVews = RemoteViews(context.packageName, R.layout.widget_home_screen)
            var intent: Intent
            // Negative scores stand for a missing permission; only those carry the extra
            if (score == -3 || score == -2 || score == -1) {
                intent = Intent(context, NotificationActivity::class.java)
                // The exact code, -3, -2 or -1, travels under "isPermission"; since the
                // PendingIntent is shared and updated, a later call overwrites it for all widgets.
                intent.putExtra("isPermission", score)
            } else {
                intent = Intent(context, SplashActivity::class.java)
            }
            val flag: Int = PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
            val actionPendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
            remoteVews.setOnClickPendingIntent(R.id.widget_data, actionPendingIntent)

            remoteVews.setTextViewText(R.id.widget_title, widgetTitle)
            remoteVews.setTextViewText(R.id.widget_location, widgetLocation)
            // Only -1 shows the data alone; every other score, -2 and -3 included, gets a percent
            // line first, e.g. 72 with "Clear" gives "72%\r\nClear".
            remoteVews.setTextViewText(
                R.id.widget_data,
                if (score == -1) widgetData else "$score%\r\n$widgetData"
            )
            appWidgetManager.updateAppWidget(appWidgetId, remoteVews)
        }
    }

    companion object {
        const val TAG: String = "WidgetH1"
    }

    init {
        this.appWidgetManager = AppWidgetManager.getInstance(context)
    }
}
