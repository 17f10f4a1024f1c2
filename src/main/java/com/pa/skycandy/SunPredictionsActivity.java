/*
 * Shows sunrise and sunset quality predictions for up to three locations chosen from the local
 * location database. loadLocations reads the rows and picks the selected ones. showPredictions
 * then installs a fresh adapter, and refreshIfNeeded either rebuilds the display from the
 * prediction cache or calls subscribeToData. fetchPredictions queues one HTTP request per location
 * and day for five days. rebuildPredictions merges cached predictions with any newer score kept in
 * the database and hands separate sunrise and sunset lists to the adapter. The location lists, the
 * prediction cache and the scores list are state shared by all these steps.
 */
package com.pa.skycandy;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.pa.skycandy.adapters.ManageLocationsAdapter;
import com.pa.skycandy.adapters.PredictionsAdapter;
import com.pa.skycandy.database.LocationDatabase;
import com.pa.skycandy.model.Location;
import com.pa.skycandy.model.Prediction;
import com.pa.skycandy.network.LocationService;
import com.pa.skycandy.network.PredictionService;
import com.pa.skycandy.network.VolleySingleton;
import com.pa.skycandy.util.DateUtils;
import com.pa.skycandy.util.PredictionCache;
import com.pa.skycandy.util.ServiceFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SunPredictionsActivity extends AppCompatActivity {

    /**
     * Filled by the view binding class from the layout; these fields are null until
     * ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;
    RecyclerView predictionsRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds every database location whose name lacks "GPS DISABLED", in cursor order; the manage
     * dialog lists these.
     */
    private List<Location> locations;
    /**
     * Holds at most three flagged locations, in cursor order; it decides which cache entries are
     * read and what the adapter shows.
     */
    List<Location> selectedLocations;
    PredictionCache predictionCache;
    /**
     * A scratch list reused by rebuildPredictions, which clears and refills it for each location.
     */
    private List<Prediction> scores;

    Boolean isRefreshing = false;

    private PredictionsAdapter adapter;

    private LocationService locationService;

    private PredictionService predictionService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_predictions);

        // This must run before the toolbar or the two views are touched, since it assigns those
        // fields.
        ButterKnife.bind(this);

        // The cache is created before loadLocations because the refresh path reads it.
        predictionCache = new PredictionCache(this);

        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // Pull-to-refresh is switched off, so the listener attached below cannot fire from a
        // swipe.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Both services must exist before loadLocations runs, because refreshIfNeeded may call
        // subscribeToData on the prediction service.
        locationService = ServiceFactory.getInstance()
                .create(LocationService.class);

        predictionService = ServiceFactory.getPredictionInstance()
                .create(PredictionService.class);

        loadLocations();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_manage_locations, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mi_manage_locations:
                showManageLocationsDialog();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadLocations() {
        scores = new ArrayList<>();
        locations = new ArrayList<>();

        selectedLocations = new ArrayList<>();

        LocationDatabase db = new LocationDatabase(this);

        Cursor cursor = db.getAllLocations();

        cursor.moveToFirst();

        while(!cursor.isAfterLast()) {
            // Rows whose name contains GPS DISABLED, in any letter case, are left out of both
            // lists.
            String gpsDisabled = cursor.getString(cursor.getColumnIndex("location_name"));

            if(!gpsDisabled.toUpperCase().contains("GPS DISABLED")) {
                Location location = new Location();
                String name = cursor.getString(cursor.getColumnIndex("location_name"));

                location.setId(cursor.getInt(cursor.getColumnIndex("location_id")));
                location.setName(cursor.getString(cursor.getColumnIndex("location_name")));
                // Coordinates are stored as text, so a non-numeric value throws
                // NumberFormatException here.
                location.setLatitude(Double.valueOf(cursor.getString(cursor.getColumnIndex("latitude"))));
                location.setLongitude(Double.valueOf(cursor.getString(cursor.getColumnIndex("longitude"))));

                // Only the first three rows flagged with preds_selected = 1 are kept. A fourth
                // flagged row stays in locations but is not shown.
                if (cursor.getInt(cursor.getColumnIndex("preds_selected")) == 1) {
                    if(selectedLocations.size() < 3) {
                        selectedLocations.add(location);
                    }
                }

                locations.add(location);
            }

            cursor.moveToNext();
        }

        // The cursor and database are closed before showPredictions, which may open the database
        // again.
        cursor.close();
        db.close();

        showPredictions();
    }

    /**
     * Passing true calls subscribe() and passing false calls unsubscribe() on the service, and a
     * PredictionSubscriber for this activity is added to whichever result comes back;
     * refreshIfNeeded passes false.
     */
    final void subscribeToData(Boolean allLocations) {
        (allLocations ? predictionService.subscribe() : predictionService.unsubscribe())
                .addSubscriber(new PredictionSubscriber(this));
    }

    /**
     * Builds a four-query JSON array for one location and one day: sunrise, sunset, and the next
     * sunrise and sunset after set times on the target date. It then queues the array as one
     * request.
     */
    private void requestPredictions(String apiKey, Location l, int dayOffset) {
        final String[] tempBody = {"[{\"type\": \"sunrise\",\"coords\":[SLONGITUDE,SLATITUDE]},"};

        final String dateformat = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);

        Calendar cal = Calendar.getInstance();

        // A dayOffset of 0 means today; for example, 2 moves the calendar two days ahead, and both
        // the date and the zone offset below come from that shifted time.
        cal.add(Calendar.DATE, dayOffset);

        // ZZZZZ formats only the zone offset of the shifted time, which is appended to the
        // after-times below.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("ZZZZZ", Locale.getDefault());

        final String formattedTime = dateFormat.format(cal.getTime());

        String d = sdf.format(cal.getTimeInMillis());

        tempBody[0] += "{\"type\": \"sunset\",\"coords\": [SLONGITUDE,SLATITUDE]},";
        tempBody[0] += "{\"type\":\"sunrise\",\"coords\":[SLONGITUDE,SLATITUDE],\"after\":\"SUNRISEPREDICTDATE\"},{\"type\":\"sunset\",\"coords\": [SLONGITUDE,SLATITUDE],\"after\":\"SUNSETPREDICTDATE\"}]";

        String request = tempBody[0];

        // Each after-time joins the shifted date, a fixed clock time and the zone offset into one
        // timestamp string.
        final String sunriseDate = d + "T00:45:00" + formattedTime;
        final String sunsetDate = d + "T10:10:00" + formattedTime;

        // Substitute coordinates and predict dates into the request body
        request = request
                .replace("SLONGITUDE", String.valueOf(l.getLongitude()))
                .replace("SLATITUDE", String.valueOf(l.getLatitude()))
                .replace("SUNRISEPREDICTDATE", sunriseDate)
                .replace("SUNSETPREDICTDATE", sunsetDate);

        try {
            JSONObject tempObj = new JSONObject();

            // Parsing checks the substituted text. Any failure here or in the request setup lands
            // in the catch, which only logs the body, so no request is queued.
            final JSONArray jsonArray = new JSONArray(request);

            tempObj.put("arrayName", jsonArray);

            // Both listeners carry the location and dayOffset, so each reply can be matched to the
            // day it answers.
            PredictionResponseListener predictionResponseListener = new PredictionResponseListener(this, l, dayOffset);
            PredictionErrorListener predictionErrorListener = new PredictionErrorListener(this, l, dayOffset);

            // The method code 1 and the API key are passed on to SunPredictionRequest; the
            // skycandy.api.sunburst system property can override the base address.
            SunPredictionRequest mySunPredictionRequest = new SunPredictionRequest(
                    this,
                    1,
                    System.getProperty("skycandy.api.sunburst", "https://sunburst.sunsetwx.com") + "/v1/quality",
                    jsonArray,
                    predictionResponseListener,
                    predictionErrorListener,
                    apiKey
            );

            // The request completes asynchronously on the shared Volley queue, so this method
            // returns before any reply arrives.
            VolleySingleton.getInstance(this).addToRequestQueue(mySunPredictionRequest);
        }
        catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + request + "\"");
        }
    }

    // Selected locations whose cached predictions are missing or belong to a location of another name
    private List<Location> getLocationsNeedingUpdate() {
        List<Location> partialRebuild = new ArrayList<>();

        for (Location location : selectedLocations) {
            // A stale entry is always rebuilt. A null cache skips every location, so the result is
            // empty and no request is sent.
            if (predictionCache == null || !predictionCache.isStale(location.getId())) {
                // A fresh location is skipped only when its cached list is non-empty and belongs
                // to a location of the same name.
                if (predictionCache == null || (!predictionCache.getPredictions(location.getId()).isEmpty() && predictionCache.getPredictions(location.getId()).get(0).getLocation().getName().equalsIgnoreCase(location.getName()))) {
                    continue;
                }
            }

            partialRebuild.add(location);
        }

        return partialRebuild;
    }

    // Requests five days of predictions for every location that needs an update
    final void fetchPredictions(String apiKey) {
        // Each location needs five requests; for example, three locations give 15 requests of four
        // queries each.
        for (Location location : getLocationsNeedingUpdate())
            for (int i = 0; i < 5; i++)
                requestPredictions(apiKey, location, i);
    }

    private void showManageLocationsDialog() {
        LayoutInflater inflater = getLayoutInflater();

        // It is inflated with a null root because the dialog, not a parent view, hosts it.
        View view = inflater.inflate(R.layout.dialog_manage_locations, null);

        RecyclerView rvLocations = view.findViewById(R.id.rv_locations);

        rvLocations.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets the full list and the current selection, and the save listener reads
        // its result back from this same adapter.
        ManageLocationsAdapter adapter = new ManageLocationsAdapter(this, locations, selectedLocations);

        rvLocations.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.choose_3_prediction_locations);
        builder.setView(view);
        builder.setPositiveButton(R.string.save, new SaveLocationsClickListener(this, adapter));

        builder.show();
    }

    private void refreshIfNeeded() {
        // Counts the selected locations whose cache passes the checks below. A rebuild happens
        // only when every selected location counts.
        int hits = 0;

        // Rebuild from the cache when every selected location has today's predictions, otherwise refetch
        if (predictionCache != null) {
            final Date startOfDay = DateUtils.startOfDay(new Date());

            if(selectedLocations.size() > 0) {
                for (Location l : selectedLocations) {
                    // Copies the cached list so the checks below work on a local list.
                    List<Prediction> ps = new ArrayList<>(predictionCache.getPredictions(l.getId()));

                    if(ps.size() > 0) {
                        // TODO: Handle more cleanly...
                        if (!ps.get(0).getLocation().getName().equalsIgnoreCase(l.getName())) {
                            continue;
                        }

                        Prediction p0 = ps.get(0);

                        if (p0.getDate() != null) {
                            // Cached data from another day empties the whole cache and calls
                            // subscribeToData. The break stops the checks, so hits stays below the
                            // size.
                            if (!DateUtils.startOfDay(p0.getDate()).equals(startOfDay)) {
                                predictionCache.clear();

                                subscribeToData(false);
                                break;
                            }
                        }

                        ++hits;
                    }
                    else {
                        // An empty cache entry also calls subscribeToData and stops the loop, so
                        // no rebuild follows.
                        subscribeToData(false);
                        break;
                    }
                }
            }
        }

        // With no selected locations, hits is 0 and equals the size, so rebuildPredictions still
        // runs. For example, three locations with today's data give hits of 3 and a rebuild.
        if(hits == selectedLocations.size()) {
            rebuildPredictions();
        }
    }

    final void showPredictions() {
        // Resets the refreshing flag and installs a new adapter with no data, before
        // refreshIfNeeded may fill it.
        isRefreshing = false;

        adapter = new PredictionsAdapter(this, false, selectedLocations);

        predictionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        predictionsRecyclerView.setAdapter(adapter);

        refreshIfNeeded();
    }

    /**
     * Fills the adapter only when the cache holds at least ten predictions per selected location,
     * which is five days with one sunrise and one sunset each.
     */
    final void rebuildPredictions() {
        List<Prediction> sunrisePredictions = new ArrayList<>();
        List<Prediction> sunsetPredictions = new ArrayList<>();

        if (predictionCache != null) {
            scores.clear();

            for (Location l : selectedLocations)
                scores.addAll(predictionCache.getPredictions(l.getId()));

            // For example, two locations need at least 20 cached predictions in total; with fewer,
            // nothing is shown.
            if (scores.size() >= selectedLocations.size() * 10) {
                LocationDatabase db = new LocationDatabase(this);

                boolean recache = false;

                for (Location l : selectedLocations) {
                    scores.clear();

                    scores.addAll(predictionCache.getPredictions(l.getId()));

                    int storedScore = -1;
                    int dayOffset = -1;
                    String timeStored = "";
                    String timeType = "";
                    boolean isStored = false;
                    String name = "";

                    // Only the first stored-score row for this location name is read. Its day,
                    // type and time decide which prediction it may override.
                    Cursor res = db.getScoresForLocation(l.getName());

                    if(res.moveToFirst()) {
                        isStored = true;

                        name = res.getString(res.getColumnIndex("score_location"));
                        storedScore = res.getInt(res.getColumnIndex("score_value"));
                        timeStored = res.getString(res.getColumnIndex("score_time"));
                        timeType = res.getString(res.getColumnIndex("score_sunriseset"));
                        dayOffset = res.getInt(res.getColumnIndex("score_today"));
                    }

                    res.close();

                    // A location with fewer than ten predictions ends the whole loop, so any later
                    // location adds nothing.
                    if (scores.size() < 10)
                        break;

                    // Predictions are added day by day from 0 to 4, so within a location each list
                    // stays ordered by dayOffset.
                    for (int i = 0; i < 5; i++) {
                        for (Prediction p : scores) {
                            if (p.getLocation().getId() == l.getId() && p.getDayOffset() == i) {
                                // Set when the stored score is newer than the api prediction
                                boolean hasStore = false;

                                // Type 0 is treated as sunrise and any other type as sunset.
                                if (p.getType() == 0) {
                                    if (isStored && (p.getDayOffset() == dayOffset) && timeType.equalsIgnoreCase("sunrise")) {
                                        // score_time holds epoch milliseconds as text and is
                                        // compared with the prediction's time; non-numeric text
                                        // throws NumberFormatException.
                                        long dbTime = Long.parseLong(timeStored);

                                        // api prediction is at least as recent, so the stored score is dropped
                                        if(dbTime <= p.getDate().getTime()) {
                                            db.clearStoredScore(l.getName());
                                            isStored = false;
                                            sunrisePredictions.add(p);
                                        }
                                        else
                                            hasStore = true;
                                    }
                                    else {
                                        sunrisePredictions.add(p);
                                    }
                                }
                                else {
                                    if (isStored && (p.getDayOffset() == dayOffset) && timeType.equalsIgnoreCase("sunset")) {
                                        long dbTime = Long.parseLong(timeStored);

                                        // api prediction is at least as recent, so the stored score is dropped
                                        if(dbTime <= p.getDate().getTime()) {
                                            db.clearStoredScore(l.getName());
                                            isStored = false;
                                            sunsetPredictions.add(p);
                                        }
                                        else
                                            hasStore = true;
                                    }
                                    else {
                                        sunsetPredictions.add(p);
                                    }
                                }

                                // Stored score has preference: move it into the cached prediction
                                if(hasStore) {
                                    // Writes the stored score into the cached prediction and
                                    // caches the whole list again. The break leaves this day's
                                    // loop, and this prediction is added to neither list in this
                                    // pass.
                                    db.clearStoredScore(l.getName());
                                    p.setScore(storedScore);

                                    predictionCache.replacePredictions(scores, l.getId());

                                    recache = true;
                                    isStored = false;

                                    break;
                                }
                            }
                        }
                    }
                }

                db.close();

                // The recursive call repeats the whole pass over the updated cache, including the
                // adapter update below.
                if (recache)
                    rebuildPredictions();

                // Each location adds five sunrise and five sunset entries, so three locations need
                // exactly 15 of each, two need exactly 10, and one needs at least 5. Any other
                // size, such as none, leaves the adapter unchanged.
                switch (selectedLocations.size()) {
                    case 3:
                        if ((sunrisePredictions.size() == 15) && (sunsetPredictions.size() == 15)) {
                            adapter.updateData(selectedLocations, sunrisePredictions, sunsetPredictions);
                        }

                        break;
                    case 2:
                        if ((sunrisePredictions.size() == 10) && (sunsetPredictions.size() == 10)) {
                            adapter.updateData(selectedLocations, sunrisePredictions, sunsetPredictions);
                        }

                        break;
                    case 1:
                        if ((sunrisePredictions.size() >= 5) && (sunsetPredictions.size() >= 5)) {
                            adapter.updateData(selectedLocations, sunrisePredictions, sunsetPredictions);
                        }

                        break;
                }
            }
        }
    }
}
