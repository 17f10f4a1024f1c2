/*
 * Shows sun forecast predictions for up to three saved locations the user has picked, in a
 * swipe-to-refresh list. fetchLocations rebuilds the location lists from storage, then
 * populateViewWithPredictions draws the list and finds the picked locations that still need
 * predictions. Fetching needs a token: getToken leads to fetchPredictions, which requests one
 * location at a time. Its success callback goes back to populateViewWithPredictions, so the cycle
 * repeats until nothing is missing and updateRVPredictions shows the sorted results. The
 * manage-locations dialog replaces the picked set, saves it, and starts the same cycle.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.skycandy.R;
import com.pa.skycandy.adapters.ManageLocationsAdapter;
import com.pa.skycandy.adapters.SunPredictionLocationsAdapterTT1;
import com.pa.skycandy.databinding.ActivitySunPredictionsBinding;
import com.pa.skycandy.helpers.DbHelper;
import com.pa.skycandy.helpers.MyLocationHelper;
import com.pa.skycandy.helpers.SunForecastHelper2;
import com.pa.skycandy.helpers.SunburstTokenHelper2;
import com.pa.skycandy.model.MyLocation;
import com.pa.skycandy.model.PredictionT;
import com.pa.skycandy.model.UserLocation;
import com.pa.skycandy.util.PredictionsUtilT;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SunPredictionsActivity extends BaseActivity {
    private ActivitySunPredictionsBinding binding;
    private SunPredictionLocationsAdapterTT1 sunPredictionsAdapter;
    private PredictionsUtilT predictionsUtil;
    private final String TAG="SunPredAct1";
    /**
     * Locations still lacking predictions, recomputed by populateViewWithPredictions;
     * fetchPredictions reads only its first entry.
     */
    private List<UserLocation> locationsToFetchPredictions;
    /**
     * Every usable saved location, offered as choices in the manage-locations dialog.
     */
    private List<UserLocation> locations;
    /**
     * The picked locations, at most three when loaded from storage; both adapters and the
     * prediction lookups read this list.
     */
    private List<UserLocation> selectedLocations;
    private TextView emptyMessage;

    /**
     * Starts from new empty lists on each call, so a swipe refresh never keeps entries from an
     * earlier load.
     */
    private void fetchLocations() {
        initSetUp();

        ArrayList<MyLocation> myLocations = new MyLocationHelper(this).getAllLocations();
        DbHelper dbHelper = new DbHelper(this);

        for (MyLocation ml : myLocations) {
            try {
                // A location with a stored actual name is filtered by that name; otherwise its
                // display name is written back through updateLocationName first and then filtered
                // the same way.
                if (ml.getmActualName() != null) {
                    // Skips placeholder entries whose name marks GPS as disabled or the location
                    // as not available, so they never appear as choices.
                    if (!ml.getmActualName().contains("GPS DISABLED") &&
                            !ml.getmActualName().contains(getResources().getString(R.string.not_available_name_for_location))) {
                        UserLocation location = new UserLocation();
                        location.setId(ml.getmLocationId());
                        location.setName(ml.getmLocationName());
                        location.setLat(Double.parseDouble(ml.getmLatitude()));
                        location.setLng(Double.parseDouble(ml.getmLongitude()));
                        location.setTimeZone(ml.getmTimeZone());
                        // Only the first three locations flagged as selected are kept; with five
                        // flagged, the fourth and fifth still go into locations but not into
                        // selectedLocations.
                        if (ml.getmIsPredictionsSelected() == 1 && selectedLocations.size() < 3) {
                            selectedLocations.add(location);
                        }
                            locations.add(location);
                    }
                } else if (ml.getmLocationName() != null) {
                    dbHelper.updateLocationName(ml.getmLocationId(), ml.getmLocationName(), true);
                    if (!ml.getmLocationName().contains("GPS DISABLED") &&
                            !ml.getmLocationName().contains(getResources().getString(R.string.not_available_name_for_location))) {
                        UserLocation location = new UserLocation();
                        location.setId(ml.getmLocationId());
                        location.setName(ml.getmLocationName());
                        location.setLat(Double.parseDouble(ml.getmLatitude()));
                        location.setLng(Double.parseDouble(ml.getmLongitude()));
                        location.setTimeZone(ml.getmTimeZone());
                        if (ml.getmIsPredictionsSelected() == 1 && selectedLocations.size() < 3) {
                            selectedLocations.add(location);
                        }
                            locations.add(location);
                    }
                }
            } catch (NullPointerException ignored) {
            }
        }
        dbHelper.close();
        populateViewWithPredictions();
    }

    /**
     * Fetches just the first missing location; a successful result re-enters
     * populateViewWithPredictions, which rebuilds the missing list. Each location is therefore
     * fetched in turn as long as a stored result removes it from that list. A null list does
     * nothing, and an empty one only refreshes the rows.
     */
    private void fetchPredictions(String sunburstTokenKey) {
        if (locationsToFetchPredictions == null) return;
        if (locationsToFetchPredictions.isEmpty()) {
            updateRVPredictions();
        } else {
            UserLocation location = locationsToFetchPredictions.get(0);
            SunForecastHelper2 sunForecastHelper2 = new SunForecastHelper2(this, new SunForecastHelper2.SunForecastHelperCallback() {
                @Override
                public void onSunForecastHelperApiStatus(@NonNull String message) {
                }

                @Override
                public void onSunForecastHelperPremiumUser(@NonNull List<UserLocation> locations, @NonNull List<PredictionT> results) {
                    populateViewWithPredictions();
                }

                @Override
                public void onSunForecastError(int type) {
                    updateRVPredictions();
                }

                @Override
                public void onSunForecastLocations(@NonNull ArrayList<UserLocation> locationsAreaList) {
                }
            });

            sunForecastHelper2.setCurrentLocation(location, sunburstTokenKey);
        }
    }

    private List<UserLocation> getLocationsMissingPredictions() {
        return new MyLocationHelper(this).checkPredictionValidity(selectedLocations);
    }

    /**
     * forceRefresh is passed straight to the token helper; this class always passes false.
     */
    private void getToken(Boolean forceRefresh) {
        new SunburstTokenHelper2(new SunburstTokenHelper2.TokenCallback() {
            @Override
            public void onToken(@NonNull String sunburstTokenKey) {
                fetchPredictions(sunburstTokenKey);
            }

            @Override
            public void onTokenError(int type, @NonNull String message) {
                updateRVPredictions();
                if (message != null && message.contains("Unable to resolve host")) {
                    showToastMsg(getString(R.string.please_check_your_internet_connection));
                }
            }
        }).getSunburstToken(forceRefresh);
    }

    /**
     * Creates the prediction utility once and reuses it on later refreshes.
     */
    private void initPredictionUtil() {
        if (predictionsUtil == null) {
            predictionsUtil = new PredictionsUtilT(this);
        }
    }

    private void initSetUp() {
        initPredictionUtil();
        locations = new ArrayList<>();
        selectedLocations = new ArrayList<>();
    }

    private void initViews() {
        setSupportActionBar(binding.tbToolbar);
        binding.tbToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        binding.tbToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        emptyMessage = findViewById(R.id.emptyMessage);
        // Pulling to refresh reloads everything through fetchLocations, which ends by turning the
        // spinner off in populateViewWithPredictions.
        binding.swipeRefreshLayout.setEnabled(true);

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
                    fetchLocations();
                });
    }

    private void onNavigationClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Replaces the picked set with the dialog's choice and saves its ids before redrawing, so the
     * next fetchLocations loads the same selection.
     */
    private void onManageLocationsSave(ManageLocationsAdapter adapter, AlertDialog dialog, View v) {
        DbHelper dbHelper = new DbHelper(this);

        selectedLocations = adapter.getSelectedLocations();
        ArrayList<Long> selectedIds = new ArrayList<>();
        for (UserLocation location : selectedLocations) {

            selectedIds.add(location.getId());
        }
        dbHelper.setPredictionsLocations(selectedIds);
        dbHelper.close();
        populateViewWithPredictions();
        dialog.dismiss();
    }

    private void openManageLocationsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_manage_locations, null);
        dialogBuilder.setView(dialogView);

        RecyclerView rvLocations = dialogView.findViewById(R.id.rv_locations);
        TextView titleText = dialogView.findViewById(R.id.title);
        TextView saveButton = dialogView.findViewById(R.id.saveButton);

        rvLocations.setLayoutManager(new LinearLayoutManager(this));
        ManageLocationsAdapter manageLocationsAdapter =
                new ManageLocationsAdapter(this,locations,selectedLocations);
        rvLocations.setAdapter(manageLocationsAdapter);

       AlertDialog dialog= dialogBuilder.create();
        titleText.setText(R.string.choose_3_prediction_locations);
        saveButton.setOnClickListener(v ->
                onManageLocationsSave(manageLocationsAdapter,dialog,v)
        );

        setDialogBgD(dialog);
        dialog.show();
    }

    /**
     * Always stops the refresh spinner first. With no picks it shows the empty message and clears
     * any existing adapter. Otherwise it builds a new adapter for the picks and either starts a
     * token fetch or shows stored predictions right away.
     */
    private void populateViewWithPredictions() {
        binding.swipeRefreshLayout.setRefreshing(false);
        if (selectedLocations.isEmpty()) {

            emptyMessage.setVisibility(View.VISIBLE);
            selectedLocations.clear();
            if (sunPredictionsAdapter != null) {
                sunPredictionsAdapter.updateItems(selectedLocations, new ArrayList<>());
            }
        } else {
            emptyMessage.setVisibility(View.GONE);
            sunPredictionsAdapter = new SunPredictionLocationsAdapterTT1(this, false, selectedLocations);
            binding.rvPredictions.setLayoutManager(new LinearLayoutManager(this));
            binding.rvPredictions.setAdapter(sunPredictionsAdapter);
            locationsToFetchPredictions = getLocationsMissingPredictions();

            // A null result from the validity check leaves the new adapter without sorted
            // predictions and starts no fetch.
            if (locationsToFetchPredictions == null) return;

            if (!locationsToFetchPredictions.isEmpty()) {
                getToken(false);
            } else {
                updateRVPredictions();
            }
        }
    }

    private void setDialogBgD(AlertDialog dialog) {
        // Throws if the dialog has no window; the transparent background lets the inflated
        // layout's own shape show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showToastMsg(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Sorts stored predictions for the picked locations and hands them to the adapter. Any
     * exception from updateItems, including one raised when no adapter has been created yet, is
     * logged instead of thrown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateRVPredictions() {

        initPredictionUtil();
        List<PredictionT> sortedSunrisesetPredictions =
                predictionsUtil.getSortedPredictions(selectedLocations);
        Log.e(TAG, "updateRVPredictions:sortedSunrisesetPredictions.size" + sortedSunrisesetPredictions.size());
        try {
            sunPredictionsAdapter.updateItems(selectedLocations, sortedSunrisesetPredictions);
        } catch (Exception e) {
            Log.e(TAG, "updateRVPredictions:Developer_logic_issue??");
            Log.e(TAG, "updateRVPredictions:" + e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySunPredictionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views must be bound before fetchLocations, because populateViewWithPredictions uses the
        // binding and emptyMessage.
        initViews();
        fetchLocations();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_manage_locations, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mi_manage_locations) {
            openManageLocationsDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
