/*
 * Shows a Google map of community-shared places for the area around the user's last known location
 * or a searched place, and lets the user open, add or share places. Once the map is ready,
 * coordinates give a TimeZoneLookup key that picks a Firebase node. Records whose ti is at least
 * the key's stored sync time are fetched once and written to SQLite through DbHelper, then the
 * rows DbHelper returns for that key are read into the shared locations list and drawn as green
 * markers. Each marker's snippet is its index in that list, which marker clicks, the info dialog
 * and the edit screen use to find its record, and a child listener then appends records added
 * later. A search or the add button can switch the key, which saves the old key's sync time,
 * detaches the child listener, clears the map and fetches the new area.
 */
package com.pa.skycandy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pa.skycandy.R;
import com.pa.skycandy.model.CommunityLocationT;
import com.robertsimoes.shareable.Shareable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import app.adapter.SavedLocationsAdapter;
import app.database.DbHelper;
import app.database.DialogUtils;
import app.database.TimeZoneLookup;
import app.location2.LocationHelper;
import app.model.SunTimeStrings;
import api.LocationSearcher;

public class CommunityLocationActivityT extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, SavedLocationsAdapter.OnLocationActionListener {

    /**
     * lat and lng hold the last marker coordinates parsed; userLat and userLng hold the latest
     * known location or, after a single search result, the searched place, and stay 0.0 until one
     * of those sets them.
     */
    public double lat, lng, userLat = 0.0, userLng = 0.0;
    /**
     * Lower bound for the ti-ordered fetch, loaded per key from DbHelper and replaced with the
     * current time by saveSearchKey.
     */
    public long timeMillis;
    /**
     * Null until onMapReady; loadMarkersFromDatabase returns early while it is null.
     */
    public GoogleMap map;
    /**
     * communityRef is reassigned to the COMMUNITY_LOCATION child for the current key on every
     * fetch, so listener removal targets whichever key is current at that moment.
     */
    public DatabaseReference rootRef, communityRef;
    public FloatingActionButton addLocationButton;
    public TextView shareHintView;

    /**
     * Records for the current key in marker order: a marker's snippet is its index here, so
     * entries are only appended while markers exist, and the list is cleared only when a fetch
     * snapshot arrives.
     */
    public final ArrayList<SunTimeStrings> locations = new ArrayList<>();

    /**
     * valueListener does the one-time fetch and is removed once markers load; childListener then
     * receives records added later.
     */
    public ValueEventListener valueListener;
    public ChildEventListener childListener;

    /**
     * The orange search or address marker; it is removed before a new search, on a long-press save
     * and when adding from the current position.
     */
    public Marker selectedMarker;
    /**
     * Coordinates whose key getMarkerDataFromFirebase fetches; they are boxed, so each caller sets
     * them before that call.
     */
    public Double markerLat, markerLng;
    public DialogUtils networkHelper;

    /**
     * Key whose records fill locations and the map; changeSearchKey compares against it so the
     * same area is not fetched twice.
     */
    public String currentKey = "";

    /**
     * Chooses setUpMyLocation's branch: false loads the area around the known location, true only
     * drops a My Location marker there. Both callers in this class set it to false first.
     */
    public boolean useMyLocation = false;

    // ---------- Lifecycle ----------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_location);
        // Views are found before bindClickListeners sets their listeners, and rootRef exists
        // before any fetch the map can start.
        initToolbarAndViews();
        bindClickListeners();
        // Either shows the first-run dialog, whose OK button loads the map, or loads the map at
        // once.
        showOneTimeDialogOrMap();
        registerBackPressCallback();
    }

    @Override
    protected void onDestroy() {
        // The child listener would go on adding markers to this finished screen's map.
        if (childListener != null) {
            // communityRef is set here, because the child listener is only registered after a
            // fetch has assigned it.
            communityRef.removeEventListener(childListener);
        }
        super.onDestroy();
    }

    private void registerBackPressCallback() {
        // Registered with this activity as lifecycle owner; back always goes to MainActivity
        // instead of the previous screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                openMainActivity();
            }
        });
    }

    private void initToolbarAndViews() {
        Toolbar toolbar = findViewById(R.id.map_toolbar);
        toolbar.setTitle(getString(R.string.select_location));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here is handled in onOptionsItemSelected, which opens MainActivity.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Root of the Firebase database; getMarkerDataFromFirebase builds each area's reference
        // from it.
        rootRef = FirebaseDatabase.getInstance().getReference();
        addLocationButton = findViewById(R.id.floatingButtonAdd);
        shareHintView = findViewById(R.id.shareHint);
    }

    /**
     * The add button works from userLat/userLng, even before any location is known, and the hint
     * text opens the share dialog.
     */
    public final void bindClickListeners() {
        addLocationButton.setOnClickListener(view -> addLocationFromCurrent());
        shareHintView.setOnClickListener(view -> showShareDialog());
    }

    /**
     * Creates the DialogUtils on first use and reuses it for every network check, location-service
     * check and progress dialog in this class.
     */
    private DialogUtils getNetworkHelper() {
        if (networkHelper == null) {
            networkHelper = new DialogUtils();
        }
        return networkHelper;
    }

    @Override
    public void onAddressSelected(Address address) {
        // Reached through OnLocationActionListener; it marks the chosen place but, unlike a single
        // search result, neither changes the search key nor the stored user coordinates.
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());

        //animate to location
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        selectedMarker = map.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

        // Both Handlers post to the UI thread that created them, so the two hints appear 2 and 6
        // seconds after the selection.
        new Handler().postDelayed(() -> showToast(getString(R.string.probablelocation), Toast.LENGTH_LONG), 2000);
        new Handler().postDelayed(() -> showToast(getString(R.string.tapandhold), Toast.LENGTH_LONG), 6000);
    }

    private void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    @Override
    public void onAddressSelectedWithLabel(Address address, String title) {
    }

    // ---------- Menu & Options ----------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItemMenu = menu.findItem(R.id.action_search);
        // The action view is cast to the AndroidX SearchView.
        SearchView searchView = (SearchView) searchItemMenu.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Iconifying and collapsing the search view after submit returns the toolbar to
                // its normal state before results arrive.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                searchItemMenu.collapseActionView();

                // Offline queries are not sent; only a snackbar is shown.
                if (!getNetworkHelper().isNetworkConnected(CommunityLocationActivityT.this)) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG)
                            .setActionTextColor(ContextCompat.getColor(CommunityLocationActivityT.this, R.color.colorSecondary)).show();
                } else {
                    searchLocation(query);
                }
                // Returning false also lets SearchView run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        return true;
    }

    private void searchLocation(String query) {
        // The previous orange marker is dropped before a new search places its own.
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        // Results come back through onSearchResult; handleSearchResult treats a null list with the
        // same message as an empty one.
        new LocationSearcher(this, query, this::onSearchResult).start2();
    }

    // Search results arrive off the UI thread
    private void onSearchResult(List list) {
        runOnUiThread(() -> handleSearchResult(list));
    }

    private void handleSearchResult(List list) {
        if (list != null) {
            showSearchResults(list);
        } else {
            showToast(getString(R.string.search_no_location_found), Toast.LENGTH_SHORT);
        }
    }

    /**
     * An empty list shows the no-location message; exactly one address is centred on directly, and
     * more than one opens a picker dialog.
     */
    private void showSearchResults(List list) {
        if (list.isEmpty()) {
            showToast(getString(R.string.search_no_location_found), Toast.LENGTH_SHORT);
            return;
        }
        if (list.size() == 1) {
            Address address = (Address) list.get(0);
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            selectedMarker = map.addMarker(new MarkerOptions().position(latLng).title("")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

            // The found place replaces userLat/userLng, so the add button afterwards adds at the
            // searched place rather than at the known location.
            userLat = latLng.latitude;
            userLng = latLng.longitude;
            // Example: if the found place gives the same key as currentKey, nothing is refetched
            // and the existing markers stay; a different key clears the map and loads that area.
            if (changeSearchKey(TimeZoneLookup.getKey(userLat, userLng))) {
                markerLat = userLat;
                markerLng = userLng;
                getMarkerDataFromFirebase();
            }

            // The info dialog appears on every single-result search until the don't-show flag is
            // saved.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (!preferences.getBoolean(getString(R.string.pref_dont_show_again), false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_location_info, null);
                builder.setView(view);
                TextView doneButton = view.findViewById(R.id.done);
                CheckBox stopCheckBox = view.findViewById(R.id.stop);
                // The stop checkbox stays hidden unless the stored hint count is at least 2: a
                // count of 1 keeps it hidden, 2 shows it.
                if (preferences.getInt(getString(R.string.pref_hint_count), 0) >= 2) {
                    stopCheckBox.setVisibility(View.VISIBLE);
                }
                AlertDialog dialog = builder.create();
                doneButton.setOnClickListener(v -> {
                    // The flag is written only if the box is checked when done is pressed; closing
                    // the dialog another way saves nothing.
                    if (stopCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(getString(R.string.pref_dont_show_again), true);
                        editor.apply();
                    }
                    dialog.dismiss();
                });
                // Clears the dialog window's default background so only the inflated layout is
                // drawn.
                applyTransparentWindow(dialog);
                dialog.show();
            }
        } else {
            //let the user pick one of several addresses
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_select_address, null, false);
            builder.setView(view);
            TextView cancelButton = view.findViewById(R.id.cancel);
            RecyclerView addressList = view.findViewById(R.id.rvAddress);
            AlertDialog dialog = builder.create();
            // The adapter receives the address list, this activity as its
            // OnLocationActionListener, and the dialog.
            SavedLocationsAdapter adapter = new SavedLocationsAdapter(list, this, dialog);
            addressList.setLayoutManager(new LinearLayoutManager(this));
            addressList.setAdapter(adapter);
            cancelButton.setOnClickListener(v -> dialog.dismiss());
            applyTransparentWindow(dialog);
            dialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up arrow is acted on, yet true is returned for every item, marking each one as
        // handled.
        if (menuItem.getItemId() == android.R.id.home) {
            openMainActivity();
        }
        return true;
    }

    // ---------- Map setup ----------
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (googleMap == null) { return; }
        map = googleMap;
        // Reset so setUpMyLocation takes the branch that centres on the known location and fetches
        // community records.
        useMyLocation = false;
        setUpMyLocation();

        // Long press and marker clicks are wired even when setUpMyLocation returns early, so places
        // can be added, and community markers found by a search opened, without a current fix.
        map.setOnMapLongClickListener(this::onMapLongPress);
        map.setOnMarkerClickListener(this);
    }

    private void onMapLongPress(LatLng latLng) {
        // Offline, no name is looked up and no dialog opens.
        if (!getNetworkHelper().isNetworkConnected(CommunityLocationActivityT.this)) {
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG)
                    .setActionTextColor(ContextCompat.getColor(CommunityLocationActivityT.this, R.color.colorSecondary)).show();
        } else {
            if (latLng != null) {
                LocationHelper locationHelper = new LocationHelper();
                // A name for the pressed point from LocationHelper pre-fills the editable text;
                // the user may replace or clear it.
                String result = locationHelper.getLocationNameFromLatLng(this, latLng);

                //show edit box dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(CommunityLocationActivityT.this);
                EditText editText = new EditText(CommunityLocationActivityT.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                editText.setLayoutParams(params);
                editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                editText.setText(result);

                // The lambda captures the pressed latLng, so the add screen gets that point even
                // if the camera moves while the dialog is open.
                builder.setView(editText).setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
                    if (selectedMarker != null) {
                        selectedMarker.remove();
                    }
                    // An empty name blocks the add screen; otherwise coordinates and the typed
                    // name go as extras latitude, longitude and locationName.
                    if (!editText.getText().toString().isEmpty()) {
                        startActivity(new Intent(CommunityLocationActivityT.this, AddLocationActivity.class)
                                .putExtra("latitude", latLng.latitude)
                                .putExtra("longitude", latLng.longitude)
                                .putExtra("locationName", editText.getText().toString()));

                    } else {
                        showToast(getString(R.string.location_cannot_be_empty), Toast.LENGTH_LONG);
                    }
                });

                builder.create().show();
            }
        }
    }

    public final void setUpMyLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        // Checks run in order and each stops the method with its own snackbar type: no location
        // service enabled gives 0, neither permission granted gives 1.
        if (!getNetworkHelper().isAnyLocationEnabled(this)) {     ///Location service not found
            showSnackbarForError(0);
            Log.e("CLActivityT", "setUpMarkers1");
            return;
        } else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {  ///permission not granted to access location
            showSnackbarForError(1);
            Log.e("CLActivityT", "setUpMarkers2");
            return;
        }
        Log.e("CLActivityT", "setUpMarkers3");
        Log.e("CLActivityT", "setUpMarkers4");
        // getBestProvider with true names an enabled provider that the granted permissions allow,
        // and a null provider name throws here. A null last-known fix is reported as error type 2.
        @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(Objects.requireNonNull(locationManager.getBestProvider(criteria, true)));
        if (location == null) {  ///can't get current location
            showSnackbarForError(2);
            return;
        }
        // Example: after onMapReady useMyLocation is false, so a location at 51.5, -0.1 becomes
        // both user and marker coordinates, the camera zooms to level 10 there and that area's key
        // is fetched.
        if (!useMyLocation) {
            userLat = location.getLatitude();
            userLng = location.getLongitude();
            markerLat = userLat;
            markerLng = userLng;

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLat, userLng), 10.0F));
            // Enables the map's own location layer, which the permission checks above allow.
            map.setMyLocationEnabled(true);
            map.setOnMarkerClickListener(this);

            getMarkerDataFromFirebase();
        } else {

            // This branch only adds a titled marker with the location drawable; it sets no
            // coordinates and fetches nothing.
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.baseline_my_location_black_48);

            LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());
            MarkerOptions marker = new MarkerOptions();
            marker.position(myLocation);
            marker.title("My Location");
            marker.icon(icon);

            map.addMarker(marker);
        }
    }

    public final void loadMapFragment() {
        // getMapAsync calls onMapReady later; with no fragment the map never loads, yet the hint
        // toast still shows.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        showToast(getString(R.string.tap_hold_save_location), Toast.LENGTH_SHORT);
    }

    public final void showOneTimeDialogOrMap() {    //showing one time dialog
        // The flag is saved before the dialog is shown, so the explanation appears on the first
        // launch only; the map is loaded from its OK button or, on later launches, at once.
        SharedPreferences sP = PreferenceManager.getDefaultSharedPreferences(this);
        boolean oneTime = sP.getBoolean(getString(R.string.pref_one_time_dialog), false);
        if (!oneTime) {
            sP.edit().putBoolean(getString(R.string.pref_one_time_dialog), true).apply();

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(getString(R.string.one_time_dialog_msg));
            dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> loadMapFragment());
            dialog.create().show();
        } else {
            loadMapFragment();
        }
    }

    // ---------- Marker interactions ----------
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            Log.e("CLActivityT", "onMarkerClick");
            // Markers without a snippet, such as the orange search marker and the My Location
            // marker, get the map's default click behaviour.
            if (marker.getSnippet() == null) return false;

            // Moves the marker to the coordinates stored for its list entry: snippet 3 reads
            // locations.get(3) and parses its getSunset and getSolarNoon values as latitude and
            // longitude.
            marker.setPosition(new LatLng(Double.parseDouble(locations.get(Integer.parseInt(marker.getSnippet())).getSunset()),
                    Double.parseDouble(locations.get(Integer.parseInt(marker.getSnippet())).getSolarNoon())));

            showMarkerBubble(marker);
        } catch (NumberFormatException nfe) {
            // A snippet that is not an integer, or stored coordinates that are not numbers, are
            // logged and no dialog opens.
            Log.e("NumberFormatException", " marker.getSnippet():" + marker.getSnippet());
            Log.e("NumberFormatException", "NumberFormatException:" + nfe.getMessage());
        }
        // False keeps the map's default handling, which centres on the marker and opens its info
        // window.
        return false;
    }

    /**
     * Static, so a pending Picasso request holds only the marker and not the activity.
     */
    public static class MarkerPhotoCallback implements Callback {
        public final Marker marker;
        public MarkerPhotoCallback(Marker marker) { this.marker = marker; }
        @Override public void onSuccess() {
            // When the photo finishes loading while the marker's info window is open, hiding and
            // showing it again redraws that window.
            if (marker != null && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
                marker.showInfoWindow();
            }
        }
        @Override public void onError(Exception e) {
            Log.e(getClass().getSimpleName(), "Error loading thumbnail!");
        }
    }

    public final void showMarkerBubble(Marker marker) {
        Log.e("CLActivityT", "showBubble");
        try {
            // Only markers created from locations carry a snippet, so other markers show no
            // dialog.
            if (marker != null && marker.getSnippet() != null) {
                View view = getLayoutInflater().inflate(R.layout.map_custom_infowindow, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(CommunityLocationActivityT.this);
                builder.setView(view).setCancelable(true);

                // The entry's values fill the views as cached: getSunrise the name, getDawn the
                // description, getDate the photo, getDusk the cR view and getNauticalDawn the
                // companyUrl view.
                SunTimeStrings data = locations.get(Integer.parseInt(marker.getSnippet()));
                TextView name = view.findViewById(R.id.textViewLocationName);
                TextView description = view.findViewById(R.id.textViewLocationDes);
                TextView cR = view.findViewById(R.id.textViewCopyR);
                ImageView imageView = view.findViewById(R.id.imageViewLocPhoto);
                TextView companyUrl = view.findViewById(R.id.textViewCompanyUrl);

                // An empty photo value hides the image; otherwise Picasso loads it resized to 300
                // by 200 pixels.
                if (data.getDate().isEmpty()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);

                    try {
                        Picasso.get().load(data.getDate()).resize(300, 200).into(imageView, new MarkerPhotoCallback(marker));
                    } catch (Exception e) {
                        Log.e("CLActivityT", "showBubble:exception:" + e.getMessage());
                    }
                }

                // These two values are checked for null as well as empty, and each missing one
                // hides its view.
                if (data.getDusk() != null && !data.getDusk().isEmpty()) {
                    cR.setText(data.getDusk());
                } else {
                    cR.setVisibility(View.GONE);
                }

                if (data.getNauticalDawn() != null && !data.getNauticalDawn().isEmpty()) {
                    companyUrl.setText(data.getNauticalDawn());
                } else {
                    companyUrl.setVisibility(View.GONE);
                }

                // Name and description are only checked for empty; an exception here is caught
                // below and logged before any dialog is shown.
                if (!data.getSunrise().isEmpty()) {
                    name.setText(data.getSunrise());
                } else {
                    name.setVisibility(View.GONE);
                }

                if (!data.getDawn().isEmpty()) {
                    description.setText(data.getDawn());
                } else {
                    description.setVisibility(View.GONE);
                }

                // builder.show creates and shows the dialog, so the tap handler can dismiss that
                // instance before openEditLocation starts the add screen.
                final AlertDialog dialog = builder.show();
                view.setOnClickListener(view1 -> {
                    dialog.dismiss();
                    openEditLocation(marker);
                });
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The dialog sits at the top centre, pushed down by a tenth of the screen height:
                // on a display 2000 pixels high, y is 200.
                int height = displayMetrics.heightPixels;
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                wmlp.y = (int) ((height * 0.1));

                applyTransparentWindow(dialog);
                // Width is fixed at 600 raw pixels, with height wrapping the content.
                Objects.requireNonNull(dialog.getWindow()).setLayout(600, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.show();
            }
        } catch (Exception ex) {
            // Exceptions before builder.show leave no dialog; later ones leave it shown without
            // the layout changes that follow.
            Log.e("CLActivityT", "showBubble:error:" + ex.getMessage());
        }
    }

    private void applyTransparentWindow(AlertDialog dialog) {
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // ---------- Share dialog & Snackbar ----------
    public void showShareDialog() {
        // Not cancelable, so back or an outside tap does not close it; only the did-share button
        // dismisses it, and the share buttons leave it open.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share_skycandy, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CommunityLocationActivityT.this);
        dialogBuilder.setView(dialogView).setCancelable(false);

        // Shown before the buttons are looked up so the dismiss lambda can capture this instance;
        // the later show call targets the same dialog.
        AlertDialog dialog = dialogBuilder.show();

        TextView btnFacebook = dialogView.findViewById(R.id.btn_share_fb);
        TextView btnTwitter = dialogView.findViewById(R.id.btn_share_twitter);
        TextView btnTumblr = dialogView.findViewById(R.id.btn_share_tumblr);
        TextView btnEmail = dialogView.findViewById(R.id.btn_share_email);
        TextView btnDidShare = dialogView.findViewById(R.id.btn_did_share);

        btnFacebook.setOnClickListener(v -> shareChannelOne());
        btnTwitter.setOnClickListener(v -> shareChannelTwo());
        btnTumblr.setOnClickListener(v -> shareChannelThree());
        btnEmail.setOnClickListener(v -> shareDefault());
        btnDidShare.setOnClickListener(v -> dialog.dismiss());

        applyTransparentWindow(dialog);
        dialog.show();
    }

    public void shareDefault() {
        // Shares the stored message and URL with no social channel set.
        new Shareable.Builder(this).message(getString(R.string.share_message_shareable)).url(getString(R.string.NAL_share_url_shareable)).build().share();
    }

    public void shareChannelOne() {
        // Same message and URL, passed with channel 1; the next two helpers differ only in the
        // channel number.
        new Shareable.Builder(this).message(getString(R.string.share_message_shareable)).socialChannel(1).url(getString(R.string.NAL_share_url_shareable)).build().share();
    }

    public void shareChannelTwo() {
        new Shareable.Builder(this).message(getString(R.string.share_message_shareable)).socialChannel(2).url(getString(R.string.NAL_share_url_shareable)).build().share();
    }

    public void shareChannelThree() {
        new Shareable.Builder(this).message(getString(R.string.share_message_shareable)).socialChannel(3).url(getString(R.string.NAL_share_url_shareable)).build().share();
    }

    // errorType: 0 = location service off, 1 = permission missing, otherwise location not found
    public final void showSnackbarForError(int errorType) {
        // Indefinite, so it stays until its action is used; the text is set per type below and may
        // wrap to 10 lines.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
        snackbar.setTextMaxLines(10);

        View.OnClickListener positiveBtnListener;

        if (errorType == 0) {
            // Types 0 and 1 open system settings and then finish this activity, so the user comes
            // back through a new launch.
            positiveBtnListener = view -> openLocationSettings();
            snackbar.setAction(getString(R.string.location_enable), positiveBtnListener);
            snackbar.setText(getString(R.string.enable_gps_message));
        } else if (errorType == 1) {
            positiveBtnListener = view -> openAppDetailsSettings();
            snackbar.setAction(getString(R.string.location_permission), positiveBtnListener);
            snackbar.setText(getString(R.string.loc_permission_not_granted_2));
        } else {
            // Any other type, such as 2 from setUpMyLocation, only offers a dismiss action.
            positiveBtnListener = view -> snackbar.dismiss();
            snackbar.setAction(getString(R.string.dismiss), positiveBtnListener);
            snackbar.setText(getString(R.string.location_not_found));
        }

        snackbar.setActionTextColor(ContextCompat.getColor(CommunityLocationActivityT.this, R.color.colorPrimary));
        snackbar.show();
    }

    public final void openLocationSettings() {
        // This action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        finish();
    }

    public final void openAppDetailsSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page, where location permission can be
        // granted.
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
        finish();
    }

    // ---------- Firebase / markers / community ----------
    public final void getMarkerDataFromFirebase() {
        Log.e("Exception", "getMarkerDataFromFirebase:");

        // Both values are unboxed here, so markerLat and markerLng must be set first, as every
        // caller does.
        String key = TimeZoneLookup.getKey(markerLat, markerLng);
        communityRef = rootRef.child("COMMUNITY_LOCATION").child(key);

        // Example: with no stored timing row, loadTimeMillis gives 0 and every record with ti of
        // at least 0 is fetched; after a full save the current time is stored, and the next visit
        // only asks for records at or after it while older ones come from the local cache.
        timeMillis = loadTimeMillis(key);
        // currentKey is set even when offline, so a later changeSearchKey with the same key
        // returns false and does not refetch.
        currentKey = key;

        if (!getNetworkHelper().isNetworkConnected(CommunityLocationActivityT.this)) {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(CommunityLocationActivityT.this, R.color.colorSecondary));
            snackbar.show();

            // The wait runs on its own thread; when connectivity returns it reruns
            // setUpMyLocation, which fetches around the known location rather than a searched
            // place.
            new Thread(() -> waitForInternet(snackbar)).start();
        } else {
            // The progress dialog stays until onDataChange or onCancelled cancels it.
            final ProgressDialog progressDialog = getNetworkHelper().showProgressDialog(CommunityLocationActivityT.this, "Loading..");
            if (communityRef != null) {
                valueListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The list is rebuilt from this snapshot, so earlier snippet indices no
                        // longer refer to these entries.
                        locations.clear();
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            SunTimeStrings data = toSunTimeStrings(ds.getValue(CommunityLocationT.class));
                            locations.add(data);
                        }

                        DbHelper dbHelper = new DbHelper(CommunityLocationActivityT.this);
                        // The count of records stored is compared with the fetched count below.
                        int locSavedCount = dbHelper.saveCommunityLocations(locations);
                        dbHelper.close();

                        progressDialog.cancel();
                        // Only when every fetched record was stored is the list emptied and the
                        // sync time saved; otherwise the old time is kept, the fetched records
                        // stay in the list, and the cached rows are appended after them.
                        if (locSavedCount == locations.size()) {
                            locations.clear();
                            saveSearchKey(currentKey);
                            loadMarkersFromDatabase();
                        } else {
                            if (locations.isEmpty()) {
                                loadMarkersFromDatabase();
                            } else {
                                loadMarkersFromDatabase();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read only closes the progress dialog; no markers load and no
                        // child listener is added.
                        progressDialog.cancel();
                    }
                };

                // Ordering by ti with startAt fetches records whose ti is at least the stored sync
                // time; the listener stays attached until loadMarkersFromDatabase removes it.
                communityRef.orderByChild("ti").startAt(timeMillis).addValueEventListener(valueListener);
            }
        }
    }

    public final long loadTimeMillis(String key) {
        // Reads the key's stored sync time, 0 when there is no row; it also writes the field
        // timeMillis, which the caller then assigns the same value.
        DbHelper dbHelper = new DbHelper(CommunityLocationActivityT.this);
        Cursor cursor = dbHelper.getCommunityLastTiming(key);
        if (cursor.moveToFirst()) {
            timeMillis = cursor.getLong(cursor.getColumnIndex("com_loc_time"));
        } else {
            timeMillis = 0;
        }
        cursor.close();
        dbHelper.close();
        return timeMillis;
    }

    public final void registerChildListener() {  //listens for locations added on the server from now on
        // Removing the earlier listener first keeps repeated calls from stacking listeners on the
        // same reference.
        if (childListener != null) {
            communityRef.removeEventListener(childListener);
        }

        childListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                SunTimeStrings item = toSunTimeStrings(dataSnapshot.getValue(CommunityLocationT.class));
                // The item is stored locally, as the fetched ones are, because leaving the area
                // moves its sync time past it. It is appended before its marker is added, because
                // addMarkerFromRecord uses the last list index as the snippet.
                DbHelper dbHelper = new DbHelper(CommunityLocationActivityT.this);
                dbHelper.saveCommunityLocations(new ArrayList<>(Collections.singletonList(item)));
                dbHelper.close();
                locations.add(item);
                addMarkerFromRecord(item);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // Epoch milliseconds, unaffected by the zone set; this local timeMillis shadows the field,
        // which keeps the fetch bound.
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));
        long timeMillis = c.getTimeInMillis();

        // Records with ti before this moment are skipped here, since the fetch and the local cache
        // cover them.
        communityRef.orderByChild("ti").startAt(timeMillis).addChildEventListener(childListener);
    }

    /**
     * Records are written as CommunityLocationT; they are carried in SunTimeStrings in the order
     * DbHelper.saveCommunityLocations documents.
     */
    private static SunTimeStrings toSunTimeStrings(CommunityLocationT record) {
        // Copied field by field; getLt and getLg land in sunset and solar noon, which the marker
        // code parses as latitude and longitude.
        SunTimeStrings data = new SunTimeStrings();
        data.setDate(record.getIm());
        data.setSunrise(record.getLn());
        data.setSunset(record.getLt());
        data.setSolarNoon(record.getLg());
        data.setDawn(record.getDe());
        data.setDusk(record.getCr());
        data.setNauticalDawn(record.getCu());
        data.setNauticalDusk(record.getUt());
        data.setDayLength(record.getTi());
        return data;
    }

    public final void loadMarkersFromDatabase() {
        if (valueListener != null) {
            // Removing the one-time fetch listener first stops later server changes from rerunning
            // onDataChange, which would clear the list under existing markers.
            communityRef.removeEventListener(valueListener);
        }

        // Without a map nothing is read and no child listener is registered.
        if (map == null) return;

        DbHelper dbHelper = new DbHelper(CommunityLocationActivityT.this);
        // Rows for the current key are appended to locations, after whatever it already holds.
        Cursor cursor = dbHelper.getCommunityLocations(currentKey);

        while (cursor.moveToNext()) {
            SunTimeStrings data = new SunTimeStrings();

            data.setDate(cursor.getString(cursor.getColumnIndex("com_loc_id_image")));
            data.setSunrise(cursor.getString(cursor.getColumnIndex("com_loc_name")));
            data.setSunset(cursor.getString(cursor.getColumnIndex("com_loc_lat")));
            data.setSolarNoon(cursor.getString(cursor.getColumnIndex("com_loc_long")));
            data.setDawn(cursor.getString(cursor.getColumnIndex("com_loc_desc")));
            data.setDusk(cursor.getString(cursor.getColumnIndex("com_loc_cright")));
            data.setNauticalDawn(cursor.getString(cursor.getColumnIndex("com_loc_curl")));
            data.setNauticalDusk(cursor.getString(cursor.getColumnIndex("com_loc_timezone")));
            data.setDayLength(cursor.getLong(cursor.getColumnIndex("com_loc_time")));

            locations.add(data);
        }
        cursor.close();
        dbHelper.close();

        try {
            // A marker is added for every list entry with its index as snippet, so the third entry
            // gets "2"; a value that does not parse ends the loop there and skips
            // registerChildListener.
            for (int i = 0; i < locations.size(); i++) {
                lat = Double.parseDouble(locations.get(i).getSunset());
                lng = Double.parseDouble(locations.get(i).getSolarNoon());

                LatLng latLng = new LatLng(lat, lng);
                map.addMarker(new MarkerOptions().snippet("" + i).position(latLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            }

            // Registered only after the cached markers exist, so new records get indices after
            // theirs.
            registerChildListener();
        } catch (Exception ex) {
            Log.e("Exception", "setMarker:" + ex.getMessage());
        }
    }

    public final void addMarkerFromRecord(SunTimeStrings newLocationDetail) { //adds a marker for a location just appended to the list
        try {
            // A parse failure is logged and no marker is added, though the record stays in the
            // list.
            lat = Double.parseDouble(newLocationDetail.getSunset());
            lng = Double.parseDouble(newLocationDetail.getSolarNoon());

            LatLng latLng = new LatLng(lat, lng);
            // The record must already be the last entry: with 5 entries the new one is index 4,
            // gets snippet "4", and a click reads locations.get(4).
            int position = locations.size() - 1;
            map.addMarker((new MarkerOptions()).snippet("" + position).position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        } catch (Exception ex) {
            Log.e("Exception", "setMarker:" + ex.getMessage());
        }
    }

    public final void openEditLocation(Marker marker) {
        // Only list-backed markers have snippets; each extra is read from the entry at the snippet
        // index.
        if (marker != null && marker.getSnippet() != null) {
            Intent intent = new Intent(this, AddLocationActivity.class);
            intent.putExtra("detail", "");
            intent.putExtra("name", (locations.get(Integer.parseInt(marker.getSnippet())).getSunrise()));
            intent.putExtra("lati", (locations.get(Integer.parseInt(marker.getSnippet())).getSunset()));
            intent.putExtra("longi", (locations.get(Integer.parseInt(marker.getSnippet())).getSolarNoon()));
            intent.putExtra("photo", (locations.get(Integer.parseInt(marker.getSnippet())).getDate()));
            intent.putExtra("copyR", (locations.get(Integer.parseInt(marker.getSnippet())).getDusk()));
            intent.putExtra("companyUrl", (locations.get(Integer.parseInt(marker.getSnippet())).getNauticalDawn()));
            intent.putExtra("desc", (locations.get(Integer.parseInt(marker.getSnippet())).getDawn()));
            startActivity(intent);
        }
    }

    public final void saveSearchKey(String key) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("UTC"));

        DbHelper dbHelper = new DbHelper(CommunityLocationActivityT.this);
        // The current time becomes the key's sync time and the lower bound of its next fetch; the
        // zone set on the Calendar does not change getTimeInMillis.
        timeMillis = c.getTimeInMillis();
        dbHelper.saveCommunityTiming(key, timeMillis);
        dbHelper.close();
    }

    public final boolean changeSearchKey(String key) {
        // False means the area is unchanged and callers skip the refetch; true means the map was
        // emptied and the caller must fetch the new key.
        if (currentKey.equals(key)) { return false; }

        // The sync time is stored for the key being left, whose new records stop reaching this
        // map, and map.clear() then removes every marker on the map.
        saveSearchKey(currentKey);
        if (childListener != null) {
            communityRef.removeEventListener(childListener);
        }

        if (map != null) {
            map.clear();
        }
        return true;
    }

    // ---------- Snackbar / dialog callbacks ----------
    public final void waitForInternet(Snackbar snackbar) {
        //blocks until network connectivity is back
        while (!getNetworkHelper().isNetworkConnected(CommunityLocationActivityT.this)) {
            // This runs on a background thread and polls once a second with no limit; an
            // interrupt, or the activity finishing, ends the wait.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        // UI work is posted to the main thread, and any exception from posting is ignored so the
        // thread simply ends.
        try {
            runOnUiThread(() -> {
                snackbar.dismiss();
                useMyLocation = false;
                setUpMyLocation();
            });
        } catch (Exception ignored) { }
    }

    public final void addLocationFromCurrent() {
        // The orange marker is removed even when the key is unchanged and the map is not cleared.
        if (selectedMarker != null) {
            selectedMarker.remove();
        }

        // Example: after a search moved userLat/userLng to another area, the key differs, so that
        // area is fetched before the add screen opens.
        if (changeSearchKey(TimeZoneLookup.getKey(userLat, userLng))) {
            markerLat = userLat;
            markerLng = userLng;

            getMarkerDataFromFirebase();
        }

        // The add screen always opens, with 0.0, 0.0 when neither a known location nor a single
        // search result has set the coordinates.
        startActivity(new Intent(CommunityLocationActivityT.this, AddLocationActivity.class).putExtra("latitude", userLat).putExtra("longitude", userLng));
    }

    public final void openMainActivity() {
        // Finishing after starting MainActivity means back and up do not return to this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
