/*
 * Fills one location's row of five day cells with sunrise and sunset sky-quality scores, taken
 * from a flat prediction list that holds five entries per location. Each cell shows the day label,
 * then for sunrise and sunset either a percentage that opens a details dialog, "P" for a time
 * already past that shows a toast, or "N/A" for no score. The location's time zone, found from its
 * latitude and longitude, is used for the day labels. The first future positive score bound by an
 * instance also pushes that score to the home-screen widget, and the details dialog can share the
 * prediction as plain text.
 */
package com.pa.skycandy.adapters;

import android.annotation.SuppressLint;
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
import com.pa.skycandy.helpers.PredictionHelper;
import com.pa.skycandy.helpers.PrefDataHelper;
import com.pa.skycandy.helpers.TimezoneMapper;
import com.pa.skycandy.helpers.UtilityWithContext;
import com.pa.skycandy.model.PredictionT;
import com.pa.skycandy.model.UserLocation;
import com.pa.skycandy.util.LogUtil;
import com.pa.skycandy.widgets.WidgetHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SunPredictionLocationsAdapterTT2 extends RecyclerView.Adapter<SunPredictionLocationsAdapterTT2.ViewHolder> {
    private final Context context;
    private final List<PredictionT> sunrisesetPredictions;
    /**
     * Row index of the location in the outer list; it selects which block of five entries in the
     * shared prediction list belongs to this adapter.
     */
    private final int locationPosition;
    private final UserLocation location;
    /**
     * Parses prediction times given as UTC text with a literal Z suffix, as set in the
     * constructor.
     */
    private final SimpleDateFormat sdf;
    /**
     * Formats the day label as a short weekday and day of month in the location's time zone.
     */
    private final SimpleDateFormat format;
    private final TimeZone timeZone;
    /**
     * Set once the first future positive score has been sent to the widget, so later cells in this
     * instance do not send again; a new instance starts unset.
     */
    private boolean mUpdateWidget = false;
    private static final String TAG = "SunPredictionLocationsAdapterTT2123";

    @SuppressLint("SimpleDateFormat")
    public SunPredictionLocationsAdapterTT2(Context context, int position, UserLocation location, List<PredictionT> sunrisesetPredictions) {
        super();
        this.context = context;
        this.sunrisesetPredictions = sunrisesetPredictions;
        this.location = location;
        this.locationPosition = position;
        String timezoneString = TimezoneMapper.latLngToTimezoneString(location.getLat(), location.getLng());
        timeZone = TimeZone.getTimeZone(timezoneString);
        format = new SimpleDateFormat("EEE d");
        format.setTimeZone(timeZone);
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public int getItemCount() {
        // With no predictions yet, five placeholder cells are shown so the loading state fills the
        // grid; otherwise the count is capped at five.
        return sunrisesetPredictions == null? 5: Math.min(sunrisesetPredictions.size(), 5);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // No predictions yet: the cell shows only its spinner, and a null entry below is handled
        // the same way.
        if (sunrisesetPredictions == null) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.GONE);
            holder.sunrise.setVisibility(View.GONE);
            holder.sunset.setVisibility(View.GONE);
            return;
        }

        // The entry index is the cell position plus five per earlier location; for example, the
        // location in row 2, cell 3 reads index 13. The list must hold enough entries, or get
        // throws IndexOutOfBoundsException.
        PredictionT daySunrisesetPrediction = sunrisesetPredictions.get(holder.getAbsoluteAdapterPosition()+locationPosition*5);

        if (daySunrisesetPrediction == null) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.GONE);
            holder.sunrise.setVisibility(View.GONE);
            holder.sunset.setVisibility(View.GONE);
            return;
        }

        // Visibility is restored explicitly because a recycled holder may still be in the loading
        // state.
        holder.date.setVisibility(View.VISIBLE);
        holder.sunrise.setVisibility(View.VISIBLE);
        holder.sunset.setVisibility(View.VISIBLE);

        // The day label counts from the current date by the prediction's day offset, then is
        // formatted in the location's time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daySunrisesetPrediction.getDaysFromToday());
        String day = format.format(calendar.getTime());
        holder.date.setText(day);

        // The score is rounded to a whole percent, so 42.6 becomes 43; only scores above zero are
        // treated as available.
        long rs = Math.round(daySunrisesetPrediction.getSunrisequalityPercent());
        String sunrise;
        if (rs > 0) {
            // A past prediction time shows "P", uses the background for -1.0, and a tap only shows
            // the time-elapsed toast.
            if (hasTimeElapsed(daySunrisesetPrediction.getValidAtSunrise())) {
                sunrise = "P";
                holder.sunrise.setOnClickListener(this::showElapsedToastFromClick);
                holder.sunrise.setBackgroundResource(daySunrisesetPrediction.getBackgroundDrawable(-1.0));
            } else {
                sunrise = rs+"%";
                String title = context.getString(R.string.sunrise)+" "+day;
                // The summary array is read as score at index 0, emoticon drawable at index 1 and
                // summary string at index 2; it may be null, in which case a tap does nothing and
                // the widget gets an empty summary.
                int[] prediction = PredictionHelper.getScoreSummary((int) rs);
                holder.sunrise.setOnClickListener(v -> showDetailsFromClick(prediction, title, v));
                holder.sunrise.setBackgroundResource(daySunrisesetPrediction.getBackgroundDrawable((double)rs));
                if (!mUpdateWidget) {
                    mUpdateWidget = true;
                    String summary = prediction == null ? "" : context.getResources().getString(prediction[2]);
                    updateWidget(daySunrisesetPrediction.getLocation().getId(), daySunrisesetPrediction.getLocation().getName(), (int)rs, summary);
                }
            }
        } else {
            sunrise = "N/A";
            // The listener is cleared because holders are reused, and a listener from an earlier
            // bind would otherwise stay active.
            holder.sunrise.setOnClickListener(null);
            holder.sunrise.setBackgroundResource(daySunrisesetPrediction.getBackgroundDrawable((double)rs));
        }
        holder.sunrise.setText(sunrise);

        // Sunset repeats the sunrise steps with its own score and time; because the widget flag is
        // shared, whichever future positive score is bound first is the one sent.
        rs = Math.round(daySunrisesetPrediction.getSunsetqualityPercent());
        String sunset;
        if (rs > 0) {
            if (hasTimeElapsed(daySunrisesetPrediction.getValidAtSunset())) {
                sunset = "P";
                holder.sunset.setOnClickListener(this::showElapsedToastFromClick);
                holder.sunset.setBackgroundResource(daySunrisesetPrediction.getBackgroundDrawable(-1.0));
            } else {
                sunset = rs+"%";
                String title = context.getString(R.string.sunset)+" "+day;
                int[] prediction = PredictionHelper.getScoreSummary((int) rs);
                holder.sunset.setOnClickListener(v -> showDetailsFromClick(prediction, title, v));
                holder.sunset.setBackgroundResource(daySunrisesetPrediction.getBackgroundDrawable((double)rs));
                if (!mUpdateWidget) {
                    mUpdateWidget = true;
                    String summary = prediction == null ? "" : context.getResources().getString(prediction[2]);
                    updateWidget(daySunrisesetPrediction.getLocation().getId(), daySunrisesetPrediction.getLocation().getName(), (int)rs, summary);
                }
            }
        } else {
            sunset = "N/A";
            holder.sunset.setOnClickListener(null);
            holder.sunset.setBackgroundResource(daySunrisesetPrediction.getBackgroundDrawable((double)rs));
        }
        holder.sunset.setText(sunset);

        // The spinner is hidden only after both slots are filled.
        holder.loading.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_sunrise_sunset_prediction_t, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView date;
        private final TextView sunrise;
        private final TextView sunset;
        private final ProgressBar loading;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            sunrise = itemView.findViewById(R.id.tv_sunrise);
            sunset = itemView.findViewById(R.id.tv_sunset);
            loading = itemView.findViewById(R.id.pb_loading);
        }
    }

    /**
     * Returns true only when the text parses and the parsed instant is before now; null text or a
     * parse failure counts as not elapsed, and the failure is logged.
     */
    private boolean hasTimeElapsed(String validAt) {
        if (validAt == null)
            return false;
        try {
            Date date = sdf.parse(validAt);
            Calendar predictionTime = Calendar.getInstance();
            predictionTime.setTimeZone(timeZone);
            if (date != null)
                predictionTime.setTime(date);
            long predictionTimeMillis = predictionTime.getTimeInMillis();
            Calendar currentTime = Calendar.getInstance();
            currentTime.setTimeZone(timeZone);
            return predictionTimeMillis < currentTime.getTimeInMillis();
        } catch (ParseException e) {
            LogUtil.writeLogError(TAG, "onBindViewHolder", "ParseException: "+e.getLocalizedMessage());
        }
        return false;
    }

    private void showElapsedToastFromClick(View v) {
        Toast.makeText(context, context.getResources().getString(R.string.time_elapsed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Goes on to the dialog only when a summary exists for the score.
     */
    private void showDetailsFromClick(int[] prediction, String title, View v) {
        if (prediction != null)
            showDetails(title, location.getName(), prediction);
    }

    /**
     * Builds a single sentence from the title, location name, score percentage and summary text,
     * and offers it as plain text through the system share chooser.
     */
    private void sharePrediction(String title, String locationName, int[] prediction, View v) {
        String text = title+", "+locationName +" "+ context.getString(R.string.text_for_future_sunrise_sunset)+" "
                + prediction[0] + "% " + context.getString(prediction[2]) + " "
                + context.getString(R.string.text_at_the_end_of_share_prediction_text);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share)));
    }

    private static void cancelDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Swaps which of the two buttons is visible and reveals the two extra result texts;
     * hideMoreInfo below reverses each step.
     */
    private static void showMoreInfo(Button moreInfo, Button moreInfoOK, TextView resultInfo, TextView apiOrCache, View v) {
        moreInfo.setVisibility(View.GONE);
        moreInfoOK.setVisibility(View.VISIBLE);
        resultInfo.setVisibility(View.VISIBLE);
        apiOrCache.setVisibility(View.VISIBLE);
    }

    private static void hideMoreInfo(Button moreInfo, Button moreInfoOK, TextView resultInfo, TextView apiOrCache, View v) {
        moreInfo.setVisibility(View.VISIBLE);
        moreInfoOK.setVisibility(View.GONE);
        resultInfo.setVisibility(View.GONE);
        apiOrCache.setVisibility(View.GONE);
    }

    /**
     * Fills a custom dialog with the location name, score, summary and emoticon, and wires the
     * share, close and more-info buttons. Score and summary text are colored by score: above 50
     * dark green, 31 to 50 gray, 30 or below red, so 42 shows gray.
     */
    @SuppressLint("SetTextI18n")
    private void showDetails (String title, String name, int[] prediction) {
        final UtilityWithContext utility = new UtilityWithContext();
        View promptsView = View.inflate(context, R.layout.dialog_get_prediction_and_results_t, null);
        final AlertDialog dialog = utility.createCustomDialog(context, promptsView);

        View progressBar = promptsView.findViewById(R.id.prediction_progressbar);
        TextView locationName = promptsView.findViewById(R.id.locationName);

        locationName.setText(name);
        ImageView share = promptsView.findViewById(R.id.share_prediction);

        share.setOnClickListener(v -> sharePrediction(title, name, prediction, v));
        ImageButton closeDialog = promptsView.findViewById(R.id.close_dialog);
        closeDialog.setOnClickListener(v -> cancelDialog(dialog, v));

        TextView prediction_results_score = promptsView.findViewById(R.id.prediction_results_score);
        TextView prediction_results_summary = promptsView.findViewById(R.id.prediction_results_summary);
        String score = prediction[0] + "% " +context.getResources().getString(R.string.chance_for_beauty_sky);
        prediction_results_summary.setText(context.getString(prediction[2]));
        prediction_results_score.setText(score);
        if (prediction[0]>50) {
            prediction_results_score.setTextColor(ContextCompat.getColor(context, R.color.DarkGreen));
            prediction_results_summary.setTextColor(ContextCompat.getColor(context, R.color.DarkGreen));
        } else if (prediction[0]>30) {
            prediction_results_score.setTextColor(ContextCompat.getColor(context, R.color.gray));
            prediction_results_summary.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            prediction_results_score.setTextColor(ContextCompat.getColor(context, R.color.color_red));
            prediction_results_summary.setTextColor(ContextCompat.getColor(context, R.color.color_red));
        }

        TextView predict_title = promptsView.findViewById(R.id.predict_title);

        ImageView results_emoticon = promptsView.findViewById(R.id.results_emoticon);
        results_emoticon.setImageResource(prediction[1]);
        predict_title.setText(title+" "+ context.getString(R.string.prediction_title));
        progressBar.setVisibility(View.GONE);
        // The more-info button and its OK button toggle each other and the two extra text views,
        // which start with the visibility set by the layout.
        Button moreInfo = promptsView.findViewById(R.id.moreInfo);
        Button moreInfoOK = promptsView.findViewById(R.id.moreInfoOK);
        TextView resultInfo = promptsView.findViewById(R.id.resultInfo);
        TextView apiOrCache = promptsView.findViewById(R.id.apiOrCache);
        moreInfo.setOnClickListener(v -> showMoreInfo(moreInfo, moreInfoOK, resultInfo, apiOrCache, v));
        moreInfoOK.setOnClickListener(v -> hideMoreInfo(moreInfo, moreInfoOK, resultInfo, apiOrCache, v));
    }

    /**
     * With the SCORE_LOCATION preference off, any location's score updates the widget; with it on,
     * only the location whose id is 1 does. The widget also receives the stored toolbar title.
     */
    private void updateWidget(long selectedLocationId, String locationName, int rs, String description) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean score_location = pref.getBoolean("SCORE_LOCATION", false);
        if (!score_location) {
            PrefDataHelper prefDataHelper = new PrefDataHelper(context);
            String toolbarTitle = prefDataHelper.getToolbarTitle();
            new WidgetHelper(context).homeScreenPremiumWidget(toolbarTitle, locationName, rs, description);
        } else {
            if (selectedLocationId == 1) {
                PrefDataHelper prefDataHelper = new PrefDataHelper(context);
                String toolbarTitle = prefDataHelper.getToolbarTitle();
                new WidgetHelper(context).homeScreenPremiumWidget(toolbarTitle, locationName, rs, description);
            }
        }
    }
}
