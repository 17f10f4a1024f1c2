/*
 * Shows five days of sunrise and sunset scores for one GeoLocation as a RecyclerView page, taking
 * its entries from a shared predictions list starting at pageIndex*5. Row dates are formatted in
 * the time zone looked up from the location's coordinates, and API timestamps are parsed as UTC
 * ISO strings. A score appears only when its timestamp falls on the row's date in that zone. A
 * past time shows "P", while a positive future score shows a percentage and opens a dialog built
 * by showPredictionDialog. The first future score bound also triggers sendScoreNotification, and a
 * null list leaves every row in its loading state.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.database.DialogUtils;
import app.database.PredictionHelper;
import app.database.SunTimesHelper2;
import app.database.TimeZoneLookup;
import app.log.ErrorLogger;
import app.model.GeoLocation;
import app.model.PredictionItem;
import app.widget.WidgetUpdater;

public class SunPredictionAdapter extends RecyclerView.Adapter {
    /**
     * Tag passed to ErrorLogger when a timestamp fails to parse.
     */
    static private final String TAG = "SunPredictionLocationsAdapterTT2123";
    /**
     * Parses API timestamps as UTC, with the trailing 'Z' matched as a literal character.
     */
    public final SimpleDateFormat isoFormat;
    /**
     * Formats row dates in the location's zone using the default locale. isSameDate compares
     * against the same formatter, so both sides always use one pattern and one language.
     */
    public final SimpleDateFormat dateFormat;
    public final Context context;
    /**
     * Fixed row count per page. bindHolder also uses 5 as the page stride, so the two values must
     * stay equal.
     */
    private final int DAYS = 5;
    public final GeoLocation location;
    public final int pageIndex;
    /**
     * Holds the zone looked up from the location's coordinates; it is applied to dateFormat and to
     * every Calendar in this class.
     */
    public final TimeZone utc;
    public final List predictions;
    /**
     * Set by the first positive future score bound and never reset, so each adapter instance calls
     * sendScoreNotification at most once.
     */
    public boolean alertShown = false;

    public SunPredictionAdapter(Context context, int pageIndex, GeoLocation geoLocation, List<PredictionItem> predictions) {
        this.context = context;
        location = geoLocation;
        this.pageIndex = pageIndex;
        this.predictions = predictions;
        // The lookup takes longitude first and latitude second. If the returned ID is unknown,
        // TimeZone.getTimeZone falls back to GMT.
        String timeZoneID = TimeZoneLookup.getTimeZoneId(location.getLongitude(), location.getLatitude());
        utc = TimeZone.getTimeZone(timeZoneID);
        dateFormat = new SimpleDateFormat("EEE MMM d, yyyy");
        dateFormat.setTimeZone(utc);
        isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    }
    @NonNull
    @Override
    public PredictionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with the adapter's own context rather than the parent's, attached later by
            // RecyclerView.
            View itemView = inflater.inflate(R.layout.item_sunrise_sunset_prediction_t, parent, false);
        return new PredictionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PredictionViewHolder) holder, position);
    }

    public static class PredictionViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView sunriseText;
        public final TextView sunsetText;
        public final ProgressBar loadingBar;

        public PredictionViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            sunriseText = itemView.findViewById(R.id.tv_sunrise);
            sunsetText = itemView.findViewById(R.id.tv_sunset);
            loadingBar = itemView.findViewById(R.id.pb_loading);
        }

        public static TextView getDateText(PredictionViewHolder holder) {
            return holder.dateText;
        }

        public static ProgressBar getLoadingBar(PredictionViewHolder holder) {
            return holder.loadingBar;
        }

        public static TextView getSunriseText(PredictionViewHolder holder) {
            return holder.sunriseText;
        }

        public static TextView getSunsetText(PredictionViewHolder holder) {
            return holder.sunsetText;
        }
    }

    @Override
    public int getItemCount(){
        // Always five rows, even while predictions is null, so that the loading state fills the
        // page.
        return DAYS;
    }

    /**
     * Parses apiDate as a UTC instant, renders it in the location's zone with dateFormat, and
     * compares the result to uiDate without regard to case. An API time late in the UTC day can
     * therefore fall on the next calendar day in a zone east of UTC and match the following row. A
     * parse error or a null apiDate, which makes parse throw NullPointerException, is logged and
     * gives false.
     */
    public final boolean isSameDate(String uiDate, String apiDate) {
        boolean dateMatch = false;
        try {
            final Date date = isoFormat.parse(apiDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(utc);
            if (date != null) {
                calendar.setTime(date);
            }
            String formattedDate = dateFormat.format(calendar.getTime());
            dateMatch = uiDate.equalsIgnoreCase(formattedDate);
        } catch (ParseException e) {
            String message = e.getLocalizedMessage();
            ErrorLogger.logError(TAG, "dateMatch",  "ParseException: " + message);
        } catch (NullPointerException e) {
            String message = e.getLocalizedMessage();
            ErrorLogger.logError(TAG, "dateMatch",  "NullPointerException: " + message);
        }
        return dateMatch;
    }

    /**
     * Returns true only when the parsed instant is before the current time. A null or unparsable
     * apiDate gives false, so such a score is treated as upcoming. The zone set on the calendars
     * does not change the millisecond comparison.
     */
    public final boolean isInPast(String apiDate) {
        boolean isInPast = false;
        if (apiDate == null) {
            return false;
        }
        try {
            final Date date = isoFormat.parse(apiDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(utc);
            if (date != null) {
                calendar.setTime(date);
            }
            long time = calendar.getTimeInMillis();
            // A fresh Calendar holds the current instant to compare against.
            calendar = Calendar.getInstance();
            calendar.setTimeZone(utc);
            if (time < calendar.getTimeInMillis()) {
                isInPast = true;
            }
        } catch (ParseException e) {
            String message = e.getLocalizedMessage();
            ErrorLogger.logError(TAG, "onBindViewHolder",  "ParseException: " + message);
        }
        return isInPast;
    }

    /**
     * Shows the same "time elapsed" toast as onElapsedTap; the view argument is not read.
     */
    public final void showElapsedToast(View view) {
        Toast.makeText(context, context.getResources().getString(R.string.time_elapsed), Toast.LENGTH_SHORT).show();
    }


    /**
     * A null score entry makes the click do nothing, because the dialog needs the percentage, the
     * image and the summary ids from it.
     */
    public final void onSunriseClick(int[] colorBg, String dateInfo, View view) {
        // Keep `view`, even though it seems unused.
        if (colorBg != null) {
            showPredictionDialog(dateInfo, location.getName(), colorBg);
        }    }

    /**
     * Same as onSunriseClick; the dialog title already tells sunrise and sunset apart through
     * dateInfo.
     */
    public final void onSunsetClick(int[] colorBg, String dateInfo, View view) {
        // Keep `view`, even though it seems unused.
        if (colorBg != null) {
            showPredictionDialog(dateInfo, location.getName(), colorBg);
        }    }

    /**
     * colorBg must hold at least three entries: [0] is the percentage and [2] a string resource
     * id. For example, 72 gives "name, date <text> 72% <summary> <end text>".
     */
    public final void sharePrediction(String name, String date, int[] colorBg, View view) {
        // Every piece is joined with a single space, and the percent sign follows the number
        // directly.
        String shareText = name
                + ", " + date
                + " " + context.getString(R.string.text_for_future_sunrise_sunset)
                + " " + colorBg[0] + "% "
                + context.getString(colorBg[2]) + " "
                + context.getString(R.string.text_at_the_end_of_share_prediction_text);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        // The chooser lets the user pick the app that receives the plain-text share.
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share)));
    }

    /**
     * The row index comes from the holder's absolute position, not the position argument, plus
     * pageIndex*5. For example, pageIndex 2 and row 3 read entry 13, so the list must hold at
     * least pageIndex*5+5 entries or get throws.
     */
    public void bindHolder(PredictionViewHolder holder, int position) {

        //  Show the loading state while no predictions are available
        if (predictions == null) {
            holder.getLoadingBar(holder).setVisibility(View.VISIBLE);
            holder.getDateText(holder).setVisibility(View.GONE);
            holder.getSunriseText(holder).setVisibility(View.GONE);
            holder.getSunsetText(holder).setVisibility(View.GONE);
            return;
        }
        // Each page shows 5 consecutive entries of the predictions list
        int index = pageIndex * 5;
        PredictionItem item = (PredictionItem) predictions.get(index + holder.getAbsoluteAdapterPosition());
        // A null entry means that day's data is not ready yet, so that row alone shows the loading
        // bar.
        if (item == null) {
            holder.getLoadingBar(holder).setVisibility(View.VISIBLE);
            holder.getDateText(holder).setVisibility(View.GONE);
            holder.getSunriseText(holder).setVisibility(View.GONE);
            holder.getSunsetText(holder).setVisibility(View.GONE);
        } else {
            holder.getLoadingBar(holder).setVisibility(View.GONE);
            holder.getDateText(holder).setVisibility(View.VISIBLE);
            holder.getSunriseText(holder).setVisibility(View.VISIBLE);
            holder.getSunsetText(holder).setVisibility(View.VISIBLE);
            //  Set date of prediction shown
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(utc);
            // The row's date is today in the location's zone plus the item's index in days. That
            // string is both shown and used to check the API timestamps.
            calendar.add(Calendar.DATE, item.getIndex());
            String date = dateFormat.format(calendar.getTime());
            holder.getDateText(holder).setText(date);

            //  Sunrise data
            if (isSameDate(date, item.getSubtitle())) {
                // The score is rounded first, so 0.4 becomes 0 and shows "N/A", while 49.5 becomes
                // 50.
                long apiValue = Math.round(item.getLatitude());
                String formattedText;
                if (apiValue > 0) {

                    if (isInPast(item.getSubtitle())) {
                        //  Show elapsed time message when clicked on.
                        holder.getSunriseText(holder).setOnClickListener(new PredictionOpenListener(this));
                        formattedText = "P";
                        // getBackgroundResource receives -1 for a past time, 0 when no score is
                        // shown and the rounded score otherwise.
                        holder.getSunriseText(holder).setBackgroundResource(item.getBackgroundResource(-1));
                    } else {
                        formattedText = apiValue + "%";
                        String dateInfo = context.getString(R.string.sunrise) + " " + date;
                        // The entry's [0] is the percentage, [1] an image resource and [2] a
                        // string resource, as read by showPredictionDialog. It may be null, and
                        // onSunriseClick and the summary line below both allow for that.
                        int[] colorBg = PredictionHelper.buildScoreEntry((int) apiValue);
                        holder.getSunriseText(holder).setOnClickListener(new SunriseClickListener(this, colorBg, dateInfo));
                        holder.getSunriseText(holder).setBackgroundResource(item.getBackgroundResource(apiValue));

                        // Reports the score only once, for the first item with a score > 0
                        if (!alertShown) {
                            alertShown = true;
                            String summary = colorBg != null ? context.getResources().getString(colorBg[2]) : "";
                            sendScoreNotification(item.getLocation().getTimestamp(), item.getLocation().getName(), (int) apiValue, summary);
                        }
                    }
                } else {
                    formattedText = "N/A";
                    // The listener is cleared because holders are recycled; without this, a tap
                    // could open the dialog of the row this holder showed earlier.
                    holder.getSunriseText(holder).setOnClickListener(null);
                    holder.getSunriseText(holder).setBackgroundResource(item.getBackgroundResource(0));
                }
                holder.getSunriseText(holder).setText(formattedText);
            } else {
                // Data mismatch so do not display score
                holder.getSunriseText(holder).setOnClickListener(null);
                holder.getSunriseText(holder).setBackgroundResource(item.getBackgroundResource(0));
                holder.getSunriseText(holder).setText("N/A");
            }

            //  Sunset data
            if (isSameDate(date, item.getSummary())) {
                long apiValue = Math.round(item.getLongitude());
                String formattedText;
                if (apiValue > 0) {
                    if (isInPast(item.getSummary())) {
                        //  Show elapsed time message when clicked on.
                        holder.getSunsetText(holder).setOnClickListener(new PredictionSaveListener(this));
                        formattedText = "P";
                        holder.getSunsetText(holder).setBackgroundResource(item.getBackgroundResource(-1));
                    } else {
                        formattedText = apiValue + "%";
                        String dateInfo = context.getString(R.string.sunset) + " " + date;
                        int[] colorBg = PredictionHelper.buildScoreEntry((int) apiValue);
                        holder.getSunsetText(holder).setOnClickListener(new SunsetClickListener(this, colorBg, dateInfo));
                        holder.getSunsetText(holder).setBackgroundResource(item.getBackgroundResource(apiValue));
                        // Reports the score only once, for the first item with a score > 0
                        if (!alertShown) {
                            alertShown = true;
                            // With a null score entry the summary is empty, but the widgets are
                            // still updated with the score.
                            String summary = colorBg != null ? context.getResources().getString(colorBg[2]) : "";
                            sendScoreNotification(item.getLocation().getTimestamp(), item.getLocation().getName(), (int) apiValue, summary);
                        }
                    }
                } else {
                    formattedText = "N/A";
                    holder.getSunsetText(holder).setOnClickListener(null);
                    holder.getSunsetText(holder).setBackgroundResource(item.getBackgroundResource(0));
                }
                holder.getSunsetText(holder).setText(formattedText);
            } else {
                // Data mismatch do not display score
                holder.getSunsetText(holder).setOnClickListener(null);
                holder.getSunsetText(holder).setBackgroundResource(item.getBackgroundResource(0));
                holder.getSunsetText(holder).setText("N/A");
            }
        }
    }
    /**
     * Reads the SCORE_LOCATION preference, which defaults to false. When it is off, the premium
     * widgets are always updated with the location summary title, city, score and comment. When it
     * is on, they are updated only if apiTimestamp equals 1; any other value leaves the widgets
     * unchanged.
     */
    public final void sendScoreNotification(long apiTimestamp, String city, int score, String comment) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isNotificationOn = settings.getBoolean("SCORE_LOCATION",false);
        if (!isNotificationOn) {
            SunTimesHelper2 helper = new SunTimesHelper2(context);
            String title = helper.getLocationSummary();
            WidgetUpdater updateWidget = new WidgetUpdater(context);
            updateWidget.updatePremiumWidgets(title,city, score, comment);
        } else {
            if (apiTimestamp == 1) {
                SunTimesHelper2 helper = new SunTimesHelper2(context);
                String title = helper.getLocationSummary();
                WidgetUpdater updateWidget = new WidgetUpdater(context);
                updateWidget.updatePremiumWidgets(title, city, score, comment);                }
        }
    }

    /**
     * Inflates the results layout, shows it through DialogUtils.showViewDialog and then fills it
     * in: place name, percentage, summary, colour, image and title. It also wires the share, close
     * and more/less controls. colorBg must hold at least three entries.
     */
    public final void showPredictionDialog(String dateInfo, String placeName, int[] colorBg) {

        View view = View.inflate(context, R.layout.dialog_get_prediction_and_results_t, null);
        DialogUtils uiHelper = new DialogUtils();
        androidx.appcompat.app.AlertDialog resultsDialog = uiHelper.showViewDialog(context, view);

        View predictionProgressbar;
        predictionProgressbar = view.findViewById(R.id.prediction_progressbar);

        TextView locationName, predictTitle, resultsScore, resultsString;
        locationName = view.findViewById(R.id.locationName);
        locationName.setText(placeName);

        ImageView imageView;
        imageView = view.findViewById(R.id.share_prediction);
        // Sharing uses the same place name, date text and score entry as the dialog itself, so
        // both show the same figures.
        imageView.setOnClickListener(new SharePredictionClickListener(this, placeName, dateInfo, colorBg));

        ImageButton closeBt;
        closeBt = view.findViewById(R.id.close_dialog);
        // The close button dismisses the dialog that showViewDialog returned.
        closeBt.setOnClickListener(new DismissListener(resultsDialog));

        resultsScore = view.findViewById(R.id.prediction_results_score);
        resultsString = view.findViewById(R.id.prediction_results_summary);
        String formattedText = colorBg[0] + "% " + context.getResources().getString(R.string.chance_for_beauty_sky);

        resultsString.setText(context.getString(colorBg[2]));
        resultsScore.setText(formattedText);

        // Colour bands by percentage: above 50 is green, 31 to 50 is gray and 30 or less is red.
        // For example, 51 is green, 50 is gray and 30 is red.
        if (colorBg[0] > 50) {
            resultsScore.setTextColor(ContextCompat.getColor(context, R.color.DarkGreen));
            resultsString.setTextColor(ContextCompat.getColor(context, R.color.DarkGreen));
        } else if (colorBg[0] > 30) {
            resultsScore.setTextColor(ContextCompat.getColor(context, R.color.gray));
            resultsString.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            resultsScore.setTextColor(ContextCompat.getColor(context, R.color.color_red));
            resultsString.setTextColor(ContextCompat.getColor(context, R.color.color_red));
        }
        predictTitle = view.findViewById(R.id.predict_title);
        ImageView resultsEmoticon = view.findViewById(R.id.results_emoticon);
        resultsEmoticon.setImageResource(colorBg[1]);
        predictTitle.setText(dateInfo + " " + context.getString(R.string.prediction_title));

        // The score is already known when the dialog opens, so the progress bar is hidden at once.
        predictionProgressbar.setVisibility(View.GONE);

        Button moreInfoButton = view.findViewById(R.id.moreInfo);
        Button moreInfoButtonOK = view.findViewById(R.id.moreInfoOK);
        TextView resultTextView = view.findViewById(R.id.resultInfo);
        TextView apiOrCache = view.findViewById(R.id.apiOrCache);
        // Both listeners receive the same four views, so either button can switch all of them
        // between the collapsed and expanded states.
        moreInfoButton.setOnClickListener(new FirstPairListener(moreInfoButton, moreInfoButtonOK, resultTextView, apiOrCache));
        moreInfoButtonOK.setOnClickListener(new SecondPairListener(moreInfoButton, moreInfoButtonOK, resultTextView, apiOrCache));
    }

    /**
     * cancel, unlike dismiss, also runs the dialog's cancel listener before closing it.
     */
    public static void cancelDialog(AlertDialog d, View v) {
        d.cancel();
    }

    /**
     * Static entry point for SunsetClickListener; it forwards the captured score entry and date
     * text to onSunsetClick.
     */
    public static void handleSunsetClick(SunPredictionAdapter a, int[] colorBg, String dateInfo, View v) {
        a.onSunsetClick(colorBg, dateInfo, v);
    }

    /**
     * Static entry point for the share icon's listener; it forwards to sharePrediction.
     */
    public static void handleShareClick(SunPredictionAdapter a, String location, String date, int[] colorBg, View v) {
        a.sharePrediction(location, date, colorBg, v);
    }

    /**
     * Expanded state: the "more info" button is hidden, and the OK button, the result text and the
     * source text are shown.
     */
    public static void showExpandedInfo(Button moreInfoButton, Button moreInfoButtonOK, TextView resultTextView, TextView apiOrCache, View v) {
        moreInfoButton.setVisibility(View.GONE);
        moreInfoButtonOK.setVisibility(View.VISIBLE);
        resultTextView.setVisibility(View.VISIBLE);
        apiOrCache.setVisibility(View.VISIBLE);
    }

    /**
     * Static entry point for the expand button; it only calls showExpandedInfo.
     */
    public static void handleExpandClick(Button moreInfoButton, Button moreInfoButtonOK, TextView resultTextView, TextView apiOrCache, View v) {
        showExpandedInfo(moreInfoButton, moreInfoButtonOK, resultTextView, apiOrCache, v);
    }

    /**
     * Collapsed state, the exact reverse of showExpandedInfo.
     */
    public static void hideExpandedInfo(Button moreInfoButton, Button moreInfoButtonOK, TextView resultTextView, TextView apiOrCache, View v) {
        moreInfoButton.setVisibility(View.VISIBLE);
        moreInfoButtonOK.setVisibility(View.GONE);
        resultTextView.setVisibility(View.GONE);
        apiOrCache.setVisibility(View.GONE);
    }

    /**
     * Static entry point for the collapse button; it only calls hideExpandedInfo.
     */
    public static void handleCollapseClick(Button moreInfoButton, Button moreInfoButtonOK, TextView resultTextView, TextView apiOrCache, View v) {
        hideExpandedInfo(moreInfoButton, moreInfoButtonOK, resultTextView, apiOrCache, v);
    }

    /**
     * Static entry point for SunriseClickListener; it forwards to onSunriseClick.
     */
    public static void handleSunriseClick(SunPredictionAdapter a, int[] colorBg, String dateInfo, View v) {
        a.onSunriseClick(colorBg, dateInfo, v);
    }

    /**
     * Static entry point for a cancel button; it goes through cancelDialog.
     */
    public static void onDialogCancelClick(androidx.appcompat.app.AlertDialog dialog, View view) {
        cancelDialog(dialog, view);
    }
    /**
     * Static entry point for a past-time tap; it ends in the "time elapsed" toast.
     */
    public static void handleElapsedTap(SunPredictionAdapter a, View v) {
        a.onElapsedTap(v);
    }
    /**
     * Also ends in the "time elapsed" toast, through showElapsedToast instead of onElapsedTap.
     */
    public static void handleElapsedDetailTap(SunPredictionAdapter a, View v) {
        a.showElapsedToast(v);
    }

    /**
     * Shows the "time elapsed" toast used for cells marked "P".
     */
    public final void onElapsedTap(View view) {
        Toast.makeText(context, context.getResources().getString(R.string.time_elapsed), Toast.LENGTH_SHORT).show();
    }
}
