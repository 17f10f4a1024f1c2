/*
 * Fills a group of text views with sunrise, sunset, a chosen time, solar noon and a sun azimuth,
 * then shows the group. The constructor stores the views, builds a theme of labels and colours
 * from the app's resources, and picks a 12-hour or 24-hour time pattern from the device setting
 * once. showSunTimes formats each Calendar in the given zone through Utilities.formatCalendar and
 * applies the theme's colours.
 */
package app.database;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pa.skycandy.R;

import java.util.Calendar;

public class SunTimesPanel
{
    public final Context context;
    public final LinearLayout layout;
    public final TextView sunriseView;
    public final TextView sunsetView;
    public final TextView atTimeView;
    public final TextView azimuthView;
    public final TextView noonView;
    public final ResourceSunTimesTheme theme;
    public final String timeFormat;

    public SunTimesPanel(Context context, LinearLayout layout, TextView sunriseView, TextView sunsetView, TextView atTimeView, TextView azimuthView, TextView noonView)
    {
        this.context = context;
        this.layout = layout;
        this.sunriseView = sunriseView;
        this.sunsetView = sunsetView;
        this.atTimeView = atTimeView;
        this.azimuthView = azimuthView;
        this.noonView = noonView;
        // This line must stay after the context assignment: the theme constructor reads the
        // context through contextOf and would get null if it ran earlier.
        this.theme = new ResourceSunTimesTheme();
        // The pattern is fixed at construction, so a later change of the device's 24-hour setting
        // only applies to a new panel.
        this.timeFormat = pickTimeFormat(context);
    }

    /**
     * Gives the inner theme class access to the enclosing panel's context.
     */
    public static Context contextOf(SunTimesPanel panel)
    {
        return panel.context;
    }

    /**
     * Returns "hh:mm a" for 12-hour clocks and "HH:mm" otherwise; at half past two in the
     * afternoon these give "02:30 PM" and "14:30".
     */
    public final String pickTimeFormat(Context context)
    {
        if (!DateFormat.is24HourFormat(context))
        {
            return "hh:mm a";
        }
        return "HH:mm";
    }

    /**
     * Each view shows its label, a line break, then the time in timezone; a null Calendar shows
     * only the label and an empty line, because formatCalendar returns "" for null.
     */
    public void showSunTimes(Calendar sunrise, Calendar sunset, Calendar atTime, Calendar solarNoon, String timezone, double azimuth)
    {
        SunTimesTheme t = theme;
        sunriseView.setText(t.sunriseLabel + "\n" + Utilities.formatCalendar(sunrise, timeFormat, timezone));
        sunriseView.setTextColor(t.textColor);
        sunriseView.setBackgroundColor(t.sunriseColor);
        sunsetView.setText(t.sunsetLabel + "\n" + Utilities.formatCalendar(sunset, timeFormat, timezone));
        sunsetView.setTextColor(t.textColor);
        sunsetView.setBackgroundColor(t.sunsetColor);
        atTimeView.setText(t.atTimeLabel + "\n" + Utilities.formatCalendar(atTime, timeFormat, timezone));
        atTimeView.setTextColor(t.textColor);
        atTimeView.setBackgroundColor(t.nowColor);
        // %.0f rounds to whole degrees, so 123.6 shows as "124°"; String.format uses the default
        // locale.
        azimuthView.setText(t.azimuthLabel + "\n" + String.format("%.0f", azimuth) + "°");

        azimuthView.setTextColor(t.textColor);
        azimuthView.setBackgroundColor(t.azimuthColor);
        // A theme with a null noon label hides the noon view entirely rather than leaving it
        // blank.
        if (t.noonLabel == null)
        {
            noonView.setVisibility(View.GONE);
        }
        else
        {
            noonView.setVisibility(View.VISIBLE);

            noonView.setText(t.noonLabel + "\n" + Utilities.formatCalendar(solarNoon, timeFormat, timezone));
            noonView.setTextColor(t.textColor);
            noonView.setBackgroundColor(t.noonColor);
        }
        // The layout becomes visible only after every view has been filled.
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Holds display labels and colour ints; sunLabel is not read by showSunTimes.
     */
    public abstract static class SunTimesTheme
    {

        public String sunLabel;
        public String sunriseLabel;
        public String sunsetLabel;
        public String atTimeLabel;
        public String azimuthLabel;
        public String noonLabel;
        public int sunriseColor;
        public int sunsetColor;
        public int nowColor;
        public int azimuthColor;
        public int noonColor;
        public int textColor;
    }

    /**
     * Non-static inner class, so it can only be built through an existing panel, whose context it
     * reads.
     */
    public class ResourceSunTimesTheme extends SunTimesTheme
    {
        public ResourceSunTimesTheme()
        {
            Resources r = contextOf(SunTimesPanel.this).getResources();
            this.sunLabel = r.getString(R.string.sun);
            this.sunriseLabel = r.getString(R.string.title_sunrise);
            this.sunsetLabel = r.getString(R.string.title_sunset);
            this.atTimeLabel = r.getString(R.string.title_at_time);
            this.azimuthLabel = r.getString(R.string.title_azimuth);
            this.noonLabel = r.getString(R.string.title_noon);
            this.sunriseColor = ContextCompat.getColor(contextOf(SunTimesPanel.this), R.color.azimuth_sunrise);
            this.sunsetColor = ContextCompat.getColor(contextOf(SunTimesPanel.this), R.color.azimuth_sunset);
            this.nowColor = ContextCompat.getColor(contextOf(SunTimesPanel.this), R.color.azimuth_now);
            // Azimuth uses the same colour as the chosen-time view.
            this.azimuthColor = ContextCompat.getColor(contextOf(SunTimesPanel.this), R.color.azimuth_now);
            this.noonColor = ContextCompat.getColor(contextOf(SunTimesPanel.this), R.color.azimuth_solarnoon);
            this.textColor = ContextCompat.getColor(contextOf(SunTimesPanel.this), R.color.black);
        }
    }
}
