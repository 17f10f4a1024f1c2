/*
 * Lists saved predictions and lets the user rate, share, select and delete them. Each onResume
 * starts HistoryLoader on a new thread. onCreate wires the exit, select-all and delete buttons to
 * listener classes. Rating and sharing each open LocationDatabase and read one row by prediction
 * id. They then close the cursor and database and show a rating dialog or a share chooser.
 * HistoryAdapter binds parallel lists of ids, titles, scores and dates to rows and tracks selected
 * ids, and showDeleteConfirmation passes such ids on to DeleteConfirmClickListener.
 */
package com.pa.skycandy.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.n;
import androidx.appcompat.app.o;

import b.g.a.a_2;

import com.pa.skycandy.R;
import com.pa.skycandy.util.LocationDatabase;
import com.pa.skycandy.util.ScoreRating;
import com.pa.skycandy.util.LocationHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class HistoryActivity extends o {

    TextView header;
    ListView historyList;
    HistoryAdapter adapter;

    void loadHistory() {
        // Called from onResume, so HistoryLoader is started again each time the activity returns
        // to the foreground, off the main thread.
        new Thread(new HistoryLoader(this)).start();
    }

    void showRateDialog(final int predictionId) {
        // The offline case stops here with a short toast, before the database is opened.
        if (!LocationHelper.isOnline(this)) {
            Toast.makeText(this, getString(R.string.offline_message), Toast.LENGTH_SHORT).show();
            return;
        }
        LocationDatabase database = new LocationDatabase(this);
        Cursor cursor = database.getPrediction(predictionId);
        // No row for this id: close both and return without showing a dialog.
        if (!cursor.moveToFirst()) {
            cursor.close();
            database.close();
            return;
        }
        // getColumnIndex returns -1 for an unknown column name, so these names must match the
        // prediction table's columns.
        final int predictionScore = cursor.getInt(cursor.getColumnIndex("prediction_score"));
        final String predictionDetails = cursor.getString(cursor.getColumnIndex("prediction_details"));
        final int sunburstScore = cursor.getInt(cursor.getColumnIndex("sunburst_score"));
        // Values are copied into finals before closing, since a closed cursor cannot be read and
        // RateClickListener runs later.
        cursor.close();
        database.close();

        final EditText edit = new EditText(this);
        edit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        edit.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        edit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // For example, a stored score of 72 is put into the NAL_rate_hint format string's
        // placeholder.
        String hint = String.format(getString(R.string.NAL_rate_hint), predictionScore);

        n.a_2 builder = new n.a_2(this, R.style.DialogStyle);
        builder.a(true);
        builder.a(hint);
        builder.b(edit);
        // The rate listener gets the input field plus sunburst_score and prediction_details;
        // prediction_score only feeds the hint.
        builder.c(getString(R.string.rate),
                new RateClickListener(this, edit, sunburstScore, predictionDetails));

        builder.a().show();
    }

    void shareHistoryItem(int predictionId) {
        LocationDatabase database = new LocationDatabase(this);
        Cursor cursor = database.getPrediction(predictionId);
        if (!cursor.moveToFirst()) {
            cursor.close();
            database.close();
            return;
        }
        // event_date is parsed as a long and compared with the current time in milliseconds. A
        // later value picks the future-tense text; an equal or earlier one picks the past-tense
        // text.
        int index = Calendar.getInstance().getTimeInMillis() <
                Long.valueOf(cursor.getString(cursor.getColumnIndex("event_date")))
                ? R.string.text_for_future_sunrise_sunset : R.string.text_for_past_sunrise_sunset;
        String predictionText = getString(index);
        int predictionScore = cursor.getInt(cursor.getColumnIndex("prediction_score"));
        String locationTitle = cursor.getString(cursor.getColumnIndex("prediction_title"));
        // For title "Lake" and score 72 the text reads "Lake <time text> 72% <rating text>
        // <closing text>", where index 2 of getRatingResources supplies the rating text.
        String shareString = locationTitle + " " + predictionText + " " + predictionScore + "% "
                + getString(ScoreRating.getRatingResources(predictionScore)[2]) + " " + getString(R.string.text_at_the_end_of_share_prediction_text);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // All cursor reads are done, so cursor and database are closed before the chooser starts.
        cursor.close();
        database.close();
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareString);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    void showDeleteConfirmation(final ArrayList<Integer> selectedIds) {
        n.a_2 builder = new n.a_2(this);
        builder.a(getString(R.string.confirm_deletion));
        builder.a(true);
        builder.a(android.R.string.cancel, new DeleteCancelClickListener(this));
        // selectedIds is handed to DeleteConfirmClickListener as given; cancel goes to
        // DeleteCancelClickListener.
        builder.b(R.string.confirm, new DeleteConfirmClickListener(this, selectedIds));
        builder.a().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.history_activity_title));
        findViewById(R.id.exit).setOnClickListener(new ExitClickListener(this));

        header = (TextView) findViewById(R.id.history_header);
        historyList = (ListView) findViewById(R.id.history_list);

        // Select all
        findViewById(R.id.select_all_predictions).setOnClickListener(new SelectAllClickListener(this));

        // Delete selected
        findViewById(R.id.delete_predictions).setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        loadHistory();
    }

    /**
     * Reads four lists by position, so predictionIds, titles, scores and dates must have equal
     * length and matching order; selectedIds stores prediction ids, not positions.
     */
    class HistoryAdapter extends BaseAdapter {
        ArrayList<Integer> predictionIds = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        private ArrayList<Integer> scores = new ArrayList<>();
        private ArrayList<String> dates = new ArrayList<>();
        ArrayList<Integer> selectedIds = new ArrayList<>();
        boolean allSelected;

        HistoryAdapter(ArrayList<Integer> predictionIds, ArrayList<String> titles,
                       ArrayList<Integer> scores, ArrayList<String> dates) {
            // Lists are stored as given, not copied, so later changes by the caller show up in the
            // adapter.
            this.predictionIds = predictionIds;
            this.titles = titles;
            this.scores = scores;
            this.dates = dates;
            this.allSelected = false;
        }

        ArrayList<Integer> getSelectedIds() {
            return selectedIds;
        }

        void toggleSelectAll() {
            // Select all
            if (selectedIds.size() < predictionIds.size()) {
                selectedIds.clear();
                selectedIds.addAll(predictionIds);
                // Show delete button
                findViewById(R.id.delete_predictions).
                        setVisibility(View.VISIBLE);
                allSelected = true;

                // Deselect all
            } else {
                selectedIds.clear();
                allSelected = false;
                // Hide delete button
                findViewById(R.id.delete_predictions).setVisibility(View.INVISIBLE);
            }
            // Redraws rows so their check marks follow the new selection.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return predictionIds.size();
        }

        @Override
        public String getItem(int i) {
            // Returns the prediction id as text, while getItemId returns only the position.
            return String.valueOf(predictionIds.get(i));
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View v, ViewGroup vg) {
            View view = v;
            HistoryViewHolder holder;
            // Reuses a recycled row and its holder when one is given, so the child lookups run
            // once per inflated row.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.history_list_item, vg, false);
                holder = new HistoryViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (HistoryViewHolder) view.getTag();
            }

            holder.titleView.setText(titles.get(i));

            int score = scores.get(i);
            // Above 50 shows green, 31 to 50 dark gray, 30 or below red; for example, 50 shows
            // gray and 30 shows red.
            if (score > 50) {
                holder.scoreView.setTextColor(a_2.a(HistoryActivity.this, R.color.Green));
            } else if (score > 30) {
                holder.scoreView.setTextColor(a_2.a(HistoryActivity.this, R.color.DarkGray));
            } else {
                holder.scoreView.setTextColor(a_2.a(HistoryActivity.this, R.color.color_red));
            }
            holder.scoreView.setText(score + "%");

            holder.dateView.setText(dates.get(i));

            // Some items may be selected so display the check mark on their row
            if (selectedIds.contains(predictionIds.get(i))) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.INVISIBLE);
            }

            // New listeners are made on every bind so each holds the current position i and
            // holder, which change when a row is recycled.
            view.setOnClickListener(new HistoryItemClickListener(this, i, holder));

            view.setOnLongClickListener(new HistoryItemLongClickListener(this, i, holder));

            return view;
        }
    }

    /**
     * Caches the four child views of a history_list_item row; getView stores it as the row's tag.
     */
    static class HistoryViewHolder {
        TextView titleView;
        TextView scoreView;
        TextView dateView;
        ImageView checkImage;

        HistoryViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
            scoreView = (TextView) view.findViewById(R.id.score);
            dateView = (TextView) view.findViewById(R.id.date);
            checkImage = (ImageView) view.findViewById(R.id.checkImage);
        }
    }
}
