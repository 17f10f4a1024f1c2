/*
 * Redraws every placed HomeScreenWidgetProvider widget through AppWidgetManager, either as an
 * upgrade prompt or with premium score content. Both methods build a fresh RemoteViews from the
 * same layout for each widget id. They attach a click PendingIntent to the data text before
 * pushing the update. When no widgets are placed, the loops do nothing.
 */
package app.widget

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
import com.pa.skycandy.widgets.HomeScreenWidgetProvider

class WidgetUpdater(private val context: Context) {

    private val widgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    fun showPlaceholderWidgets() {
        Log.e("FreeWidH1","currentWeatherFreeWidget")
        var widgetIds = widgetManager.getAppWidgetIds(
            ComponentName(context, HomeScreenWidgetProvider::class.java)
        )
        // Every widget gets the same content: a blank title and an upgrade message whose tap opens
        // UpgradeActivityT.
        for (widgetId in widgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_home_screen)
            val config = Intent(context, UpgradeActivityT::class.java)

            // Request code 0 with FLAG_UPDATE_CURRENT makes the widgets share one PendingIntent
            // whose extras each call replaces; FLAG_IMMUTABLE stops the receiver from filling in
            // the intent.
            val pendingConfigNew =
                PendingIntent.getActivity(context, 0, config, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.widget_data, pendingConfigNew)
            views.setTextViewText(R.id.widget_title, "")
            views.setTextViewText(R.id.widget_data, context.getString(R.string.widget_premium_version_required_message))
            widgetManager.updateAppWidget(widgetId, views)
        }
    }

    fun updatePremiumWidgets(widgetTitle: String, widgetLocation: String?, score: Int, widgetData: String?) {
        Log.e("FreeWidH1", "homeScreenPremiumWidget:widgetTitle$widgetTitle")
        Log.e("FreeWidH1", "homeScreenPremiumWidget:widgetLocation$widgetLocation")
        Log.e("FreeWidH1", "homeScreenPremiumWidget:score$score")
        Log.e("FreeWidH1", "homeScreenPremiumWidget:widgetData$widgetData")
        val widgetIds = widgetManager.getAppWidgetIds(ComponentName(context, HomeScreenWidgetProvider::class.java))

        for (widgetId in widgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_home_screen)
            // Scores -3, -2 and -1 open NotificationActivity with the score as the isPermission
            // extra; any other score opens SplashActivity.
            val config: Intent = if (score == -3 || score == -2 || score == -1) {
                val notificationIntent = Intent(context, NotificationActivity::class.java)
                notificationIntent.putExtra("isPermission", score)
                notificationIntent
            } else {
                Intent(context, SplashActivity::class.java)
            }

            // Because the request code is fixed, the latest call's isPermission extra replaces the
            // previous one in the shared PendingIntent.
            val pendingConfigNew =
                PendingIntent.getActivity(context, 0, config, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.widget_data, pendingConfigNew)
            views.setTextViewText(R.id.widget_title, widgetTitle)
            views.setTextViewText(R.id.widget_location, widgetLocation)
            // Example: score 72 with data "Sunset" shows "72%" and "Sunset" on separate lines; -1
            // shows only widgetData, while -2 and -3 still get the percent prefix.
            views.setTextViewText(R.id.widget_data, if (score == -1) widgetData else "$score%\r\n$widgetData")
            widgetManager.updateAppWidget(widgetId, views)
        }
    }

    companion object {
    }
}
