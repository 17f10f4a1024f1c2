package com.pa.skycandy.helpers;

import app.database.Utilities;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.pa.skycandy.R;

import java.util.Calendar;

/**
 * Fills the legend rows for sunrise, sunset, current time, azimuth and noon, then shows the
 * layout. Labels and colors come from one SunState built at construction.
 */
public class Legend {

    /**
     * Context of the application
     */
    private final Context context;

    /**
     * Text for the up event
     */
    private final TextView mTextUp;

    /**
     * Text for the down event
     */
    private final TextView mTextDown;

    /**
     * Text for current time as per the location
     */
    private final TextView mTextCurrent;

    /**
     * Text for the azimuth event
     */
    private final TextView mTextAzimuth;

    /**
     * Text for noon time
     */
    private final TextView mTextNoon;

    /**
     * State of the legend
     */
    private final SunState mSunState;

    /**
     * Basic format you should use to show the date and time
     */
    private final String myFormat;

    /**
     * Layout of the legend
     */
    private final LinearLayout mLayoutLegend;

    public Legend(Context context, LinearLayout layout, TextView sunrise,
                  TextView sunset, TextView legendNow, TextView legendAzimuth, TextView legendNoon) {
        super();

        this.context = context;
        this.mLayoutLegend = layout;

        this.mTextUp = sunrise;
        this.mTextDown = sunset;
        this.mTextCurrent = legendNow;
        this.mTextAzimuth = legendAzimuth;
        this.mTextNoon = legendNoon;
        // SunState is an inner class that reads Legend.this.context in its constructor, so the
        // context field must be assigned before this line or construction fails.
        this.mSunState = new Legend.SunState();

        // The 12/24-hour choice is read once here, so a later change of the device setting takes
        // effect only in a new Legend.
        this.myFormat = getStringFormat(context);

    }

    /**
     * "hh:mm a" renders 19:05 as "07:05 PM"; "HH:mm" renders it as "19:05".
     */
    private String getStringFormat(Context context) {
        String myFormat;
        if (!DateFormat.is24HourFormat(context)) // am pm
        {
            myFormat = "hh:mm a";
        } else // military/24 hour
        {
            myFormat = "HH:mm";
        }
        return myFormat;
    }

    /**
     * Updates appearance of the legend with the input data and shows it
     * @param up the date/time of sunrise
     * @param down the date/time of sunset
     * @param currentTime the date/time of current date/time of selected location
     * @param noonTime the date/time of the noon
     * @param azimuth the azimuth of the Sun in degrees
     * @param timeZone the time zone id used to format the times
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void update(Calendar up, Calendar down, Calendar currentTime,
                       Calendar noonTime, String timeZone, double azimuth) {

        // Background colors of the respective textview items
        // Values are fetched from the sun state
        int bg_up = mSunState.colorUp;
        int bg_down = mSunState.colorDown;
        int bg_current = mSunState.colorCurrent;
        int bg_azimuth = mSunState.colorAzimuth;
        int bg_noon = mSunState.colorNoon;

        // Text color to be used which is same for all
        @ColorInt int coloreText = mSunState.colorText;

        // Sunrise date/time
        String upDateTime = Utilities.getUpDownTime(up, myFormat, timeZone);
        // Sets the Text based on the next upcoming state with its date/time
         mTextUp.setText(mSunState.up + "\n" + upDateTime);
         // All rows share one text color; only the backgrounds differ.
         mTextUp.setTextColor(coloreText);
         mTextUp.setBackgroundColor(bg_up);

        // Sunset date/time
        String downDateTime = Utilities.getUpDownTime(down, myFormat, timeZone);
        // Sets the Text based on the next upcoming state with its date/time
         mTextDown.setText(mSunState.down + "\n" + downDateTime);
         mTextDown.setTextColor(coloreText);
         mTextDown.setBackgroundColor(bg_down);

        // Current date/time
        String currentDateTime = Utilities.getUpDownTime(currentTime, myFormat, timeZone);
        // Sets the Text based on the next upcoming state with its date/time
         mTextCurrent.setText(mSunState.current + "\n" + currentDateTime);
         mTextCurrent.setTextColor(coloreText);
         mTextCurrent.setBackgroundColor(bg_current);

        // Sets the Azimuth based on the selected location
         mTextAzimuth.setText(mSunState.azymuth + "\n" + String.format("%.0f",(azimuth))
                 + "\u00b0");
         mTextAzimuth.setTextColor(coloreText);
         mTextAzimuth.setBackgroundColor(bg_azimuth);

        // A null noon label hides the noon row and skips formatting noonTime, so noonTime is only
        // read when the label is set.
        if (mSunState.noon == null) {
            mTextNoon.setVisibility(View.GONE);
        } else {
            mTextNoon.setVisibility(View.VISIBLE);

            // Noon date/time
            String noonInTimeZone = Utilities.getUpDownTime(noonTime, myFormat, timeZone);
            // Sets the Text based on the next upcoming state of Noon and its date/time
             mTextNoon.setText(mSunState.noon + "\n" + noonInTimeZone);
             mTextNoon.setTextColor(coloreText);
             mTextNoon.setBackgroundColor(bg_noon);
        }
        // The layout is made visible only after every row has been filled, so it never shows
        // half-updated text.
        mLayoutLegend.setVisibility(View.VISIBLE);

    }

    /**
     * Labels and colors of the Sun's legend entries
     */
    public class SunState extends State {

        /**
         * Loads every label and color once from resources. The azimuth row uses the same color
         * resource as the current-time row.
         */
        public SunState() {
            super();
            Resources resources = Legend.this.context.getResources();

            title = resources.getString(R.string.sun);
            up = resources.getString(R.string.title_sunrise);
            down = resources.getString(R.string.title_sunset);
            current = resources.getString(R.string.title_at_time);
            azymuth = resources.getString(R.string.title_azimuth);
            noon = resources.getString(R.string.title_noon);

            colorUp = ContextCompat.getColor(Legend.this.context, R.color.azimuth_sunrise);
            colorDown = ContextCompat.getColor(Legend.this.context, R.color.azimuth_sunset);
            colorCurrent = ContextCompat.getColor(Legend.this.context, R.color.azimuth_now);
            colorAzimuth = ContextCompat.getColor(Legend.this.context, R.color.azimuth_now);
            colorNoon = ContextCompat.getColor(Legend.this.context, R.color.azimuth_solarnoon);
            colorText = ContextCompat.getColor(Legend.this.context, R.color.black);
        }
    }

    /**
     * Holds the row labels and ARGB color ints. The private constructor lets only classes nested
     * in Legend, such as SunState, create or extend it.
     */
    public static class State {
        public String title;
        public String up;
        public String down;
        public String current;
        public String azymuth;
        public String noon;

        // Color for sunrise
        public int colorUp;
        // Color for sunset
        public int colorDown;
        // Color for upcoming/current time of the locations
        public int colorCurrent;
        // Color for azimuth of the locations
        public int colorAzimuth;
        // Color for noon time of the locations
        public int colorNoon;
        // Color for the text of the Text view
        public int colorText;

        private State() {}
    }
}
