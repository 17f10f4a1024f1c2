/*
 * Lets the user choose a location on a Google map and hands it back to the host activity as result
 * extras ("latitude", "longitude", "location_name"). onCreateView shows a spinner and starts a
 * refresh task on a new thread; once a SupportMapFragment is attached, onMapReady reads optional
 * saved coordinates from the arguments and initMapSettings checks location permission and network,
 * then asks MyLocationManager for a fix. Location callbacks feed updateLocationChoices, which
 * shows a radio dialog of saved and current locations; its OK button resolves to a selection, the
 * system location settings or a new permission request. Search results, long-press points and
 * marker taps all write the shared selectedLatLng/selectedName pair, which returnSelectedLocation
 * sends back. Polling waits run on plain threads and post back to the UI thread, and the static
 * invoke methods at the end forward to the instance members.
 */
package com.pa.skycandy.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.adapter.SavedLocationsAdapter;
import app.database.DialogUtils;
import database.LocationChoice;
import app.database.LocationRepository;
import app.database.ThemeColors;
import app.fragments.listeners.PhotoSpotsDialogClickListener;
import app.fragments.listeners.PhotoSpotsDismissRunnable;
import app.fragments.listeners.PhotoSpotsLocationCallback;
import app.fragments.listeners.PhotoSpotsPickRunnable;
import app.fragments.listeners.PickLocationDialogClickListener;
import app.fragments.listeners.PickLocationLoadTask;
import app.fragments.listeners.PickLocationLongPressListener;
import app.fragments.listeners.PickLocationMapReadyTask;
import app.fragments.listeners.PickLocationMarkerClickListener;
import listeners.PickLocationNetworkTask;
import app.fragments.listeners.PickLocationRadioClickListener;
import app.fragments.listeners.PickLocationRadioListener;
import app.fragments.listeners.PickLocationRadioSelectListener;
import app.fragments.listeners.PickLocationRefreshTask;
import app.fragments.listeners.PickLocationResultListener;
import listeners.PickLocationResultsTask;
import app.fragments.listeners.PickLocationSaveTask;
import app.fragments.listeners.PickLocationSnackbarTask;
import app.fragments.listeners.PickLocationTapClickListener;
import listeners.PickLocationChoiceListener;
import app.location2.LocationHelper;
import app.location2.MyLocationManager;
import app.model.WeatherDetails;
import app.permission.PermissionHelper;
import api.LocationSearcher;

/**
 * Besides being the map-ready callback, the fragment is the address listener for
 * SavedLocationsAdapter and handles the map's my-location button.
 */
public class PhotoSpotsPickLocationFragment extends Fragment implements
        OnMapReadyCallback,
        SavedLocationsAdapter.OnLocationActionListener
        , GoogleMap.OnMyLocationButtonClickListener
{
    public final String TAG = "PSPLFragment123";
    /**
     * Holds the reason the current-location row cannot show a fix (permission missing, fix not
     * found or GPS off). An empty string means a real fix may be shown, and handleLocationChoice
     * compares this text against resource strings to pick between opening settings and asking for
     * permission again.
     */
    public String statusMessage = "";
    /**
     * True when the location request came from initMapSettings, so a fix rebuilds the choices
     * dialog; false when it came from the my-location button, so a fix only drops a green marker.
     */
    public boolean locationEnabled;

    /**
     * Stay null when the fragment has no arguments; the 1000.0 default read in onMapReady is out
     * of coordinate range, and updateLocationChoices only accepts values below 1000, so either
     * case means no saved point.
     */
    public Double savedLatitude;
    public Double savedLongitude;
    public FloatingActionButton doneButton;
    public ProgressBar progressBar;
    public GoogleMap map;

    public DialogUtils dialogHelper;

    /**
     * Together with selectedName this is the pair that returnSelectedLocation sends back, and it
     * puts extras only when both are non-null.
     */
    public LatLng selectedLatLng;
    public String selectedName;

    /**
     * Set by showLocationNameDialog just before the name dialog opens and read by
     * confirmSelectedLocation, so it must not be used before that dialog has been built.
     */
    public EditText nameInput;

    public Marker searchMarker; //is a Marker that gets added to the map when the user searches for a location
    /**
     * Tracks whether the fragment is between onResume and onPause; the hint and search-result
     * methods return early while it is false, so no toasts or dialogs appear while paused.
     */
    public boolean resumed;

    /**
     * Created lazily, once, by requestLocation, so the single anonymous listener built there
     * serves every later request.
     */
    public MyLocationManager locationHelper;
    /**
     * Must be registered from onCreate, because AndroidX only allows registerForActivityResult
     * before the fragment is created.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, before any path that can call permissionLauncher.launch.
        registerPermissionLauncher();
    }

    @Override
    public @Nullable View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // The layout must hold R.id.mapContainer, which attachMapFragment later replaces with the
        // map fragment.
        View rootView = inflater.inflate(R.layout.fragment_pick_location, container, false);

        doneButton = rootView.findViewById(R.id.done);
        doneButton.setOnClickListener(new PickLocationTapClickListener(this));

        progressBar = rootView.findViewById(R.id.map_progress);
        // The spinner stays visible until attachMapFragment hides it; showLocationNameDialog and
        // waitForProgressThenDismiss use this visibility as the "map still loading" signal.
        progressBar.setVisibility(View.VISIBLE);

        // PickLocationRefreshTask runs on its own thread so onCreateView can return without
        // waiting for it.
        new Thread(new PickLocationRefreshTask(this)).start();

        progressBar.getIndeterminateDrawable().setColorFilter(
                ThemeColors.getAccentColor(requireActivity()),
                PorterDuff.Mode.SRC_ATOP
        );

        doneButton.setBackgroundTintList(ColorStateList.valueOf(
                        ThemeColors.getAccentColor(requireActivity())
        ));

        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // getMapAsync should always deliver a map, but handlePermissionResult also calls this
        // method with the map field, so the null guard covers a grant that arrives before any map
        // exists.
        if (googleMap == null) return;
        this.map = googleMap;
        // Arguments are read here rather than in onCreate, so each call, including the repeat from
        // handlePermissionResult, re-reads the saved coordinates.
        Bundle args = getArguments();
        if (args != null) {
            savedLatitude = args.getDouble("latitude", 1000.0);
            savedLongitude = args.getDouble("longitude", 1000.0);
        }
        initMapSettings();
    }

    @Override
    public boolean onMyLocationButtonClick() {

        progressBar.setVisibility(View.VISIBLE);

        locationEnabled = false;
        // Level 0 starts with the settings check, which leads through onReady to
        // checkLocationPermissions and then to the real request.
        requestLocation(0);

        // Returning false lets the map keep its default behaviour of moving the camera to the
        // user's location.
        return false;
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Any earlier search marker is removed first, so at most one orange search marker is on the
     * map; results come back through PhotoSpotsLocationCallback.
     */
    public void searchLocation(String query) {
        if (searchMarker != null) searchMarker.remove();
        new LocationSearcher(requireContext(), query, new PhotoSpotsLocationCallback(this, query)).start2();
    }

    @Override
    public void onAddressSelected(Address address) {
    }

    /**
     * Uses the same steps as the single-result branch of showAddressResults: it adopts the address
     * as the selection, zooms to level 13 and adds an orange marker that handleMarkerClick
     * recognises by id.
     */
    @Override
    public void onAddressSelectedWithLabel(Address address, String locationName) {
        selectedName = locationName;
        selectedLatLng = new LatLng(address.getLatitude(), address.getLongitude());
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 13));
        searchMarker = map.addMarker(new MarkerOptions()
                .position(selectedLatLng)
                .title(locationName)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
        // Schedules the two delayed main-thread tasks that follow a search selection.
        postDelayedCameraRefresh();
    }

    /**
     * Only creates the map fragment here; the actual attaching is handed to
     * PickLocationMapReadyTask on the UI thread, because fragment transactions and view changes
     * belong there. requireActivity throws IllegalStateException once detached, which the catch
     * absorbs.
     */
    public final void addMapFragment() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        try {
            requireActivity().runOnUiThread(new PickLocationMapReadyTask(this, mapFragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Commits the map container swap and asks for the map asynchronously, so onMapReady runs after
     * this method returns.
     */
    public final void attachMapFragment(SupportMapFragment mapFragment) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.mapContainer, mapFragment);
        transaction.commit();

        mapFragment.getMapAsync(this);

        // Hiding the spinner here is what ends the loading state that showLocationNameDialog and
        // waitForProgressThenDismiss wait on.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Opened by the done button; lets the user edit the chosen name before returning it.
     */
    public void showLocationNameDialog() {
        AlertDialog progDialog = null;
        // While the map is still loading, a loading dialog shows and a background thread waits for
        // the spinner to hide. This call then returns, and the name dialog opens once loading ends.
        if (progressBar.getVisibility() == View.VISIBLE) {

            progDialog = getDialogHelper().showAlertDialog(requireActivity(), getResources().getString(R.string.loading), Boolean.TRUE);

            Thread getDataThread = new Thread(new PhotoSpotsPickRunnable(this, progDialog));
            getDataThread.start();
            return;
        }

        // With nothing selected the activity finishes without calling setResult, so no location
        // extras are returned.
        if (selectedLatLng == null || selectedName == null) {
            requireActivity().finish();
            return;
        }

        // Set up the input
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final EditText input = new EditText(requireActivity());
        input.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        input.setGravity(Gravity.CENTER);
        // The field starts with the current name (from search, reverse geocoding or a marker
        // title), so pressing OK unchanged keeps it.
        input.setText(selectedName);
        nameInput = input;
        builder.setView(input);

        // The OK listener leads to confirmSelectedLocation, which reads nameInput and returns the
        // result.
        builder.setPositiveButton(getResources().getString(android.R.string.ok), new PhotoSpotsDialogClickListener(this));

        builder.create().show();
    }

    /**
     * Either shows a no-GPS choices dialog (when permission is missing) or starts a location
     * request, then either attaches the map listeners or, when offline, defers them until a
     * network wait finishes.
     */
    public final void initMapSettings() {
        if (requireContext() == null) return;

        // Permission counts as missing only when neither fine nor coarse location is granted;
        // either one alone takes the else branch.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            setLocationPermissionMessage();
            // Passing null makes updateLocationChoices add the "GPS is not enabled" placeholder,
            // whose row will show the permission message just set.
            updateLocationChoices(null);

            LocationRepository locationRepository = new LocationRepository(requireContext());
            WeatherDetails location = locationRepository.getSelectedLocation();
            if (location != null) {
                try {
                    // The stored location's getCity() and getState() are parsed as latitude and
                    // longitude; if either is not a number, the exception is swallowed and the
                    // camera stays where it is.
                    LatLng latLng = new LatLng(Double.parseDouble(location.getCity()), Double.parseDouble(location.getState()));
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13);
                    map.animateCamera(cameraUpdate);
                } catch (Exception ignored) {

                }
            }
        } else {
            // Turning on the my-location layer also shows the button whose clicks reach
            // onMyLocationButtonClick.
            map.setMyLocationEnabled(true);
            locationEnabled = true;
            requestLocation(0);
        }

        // The offline check runs after the permission branch, so the choices dialog or location
        // request has already started when the snackbar appears.
        if (!getDialogHelper().isNetworkConnected(requireContext())) {
            FragmentActivity activity = requireActivity();
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                    activity.getString(R.string.offline_message), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(activity, R.color.textColorLight));
            snackbar.show();

            // PickLocationNetworkTask runs on its own thread so polling for a network never blocks
            // the UI thread.
            Thread waitThread = new Thread(new PickLocationNetworkTask(this, activity, snackbar));
            waitThread.start();
            // Returning here skips the three listener registrations below, so long-press, marker
            // taps and the my-location handler are not attached while offline.
            return;
        }

        map.setOnMapLongClickListener(new PickLocationLongPressListener(this));
        map.setOnMyLocationButtonClickListener(this);
        map.setOnMarkerClickListener(new PickLocationMarkerClickListener(this));
    }

    /**
     * Blocks the calling thread, checking connectivity once per second until it is back, so it
     * must not run on the UI thread.
     */
    public final void waitForNetworkThenShowSnackbar(Activity activity, Snackbar snackbar) {
        while (!getDialogHelper().isNetworkConnected(activity)) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Posts the snackbar task back to the UI thread; runOnUiThread can throw if the activity
        // is gone, and that failure is ignored.
        try {
            activity.runOnUiThread(new PickLocationSnackbarTask(this, snackbar));
        } catch (Exception e) {
        }
    }

    /**
     * Makes a tapped map point the selection; offline it only shows a snackbar and leaves the
     * previous selection as it was.
     */
    public final void setCustomLocation(LatLng latLng) {
        Activity activity = requireActivity();
        if (!getDialogHelper().isNetworkConnected(activity)) {
            Snackbar.make(activity.findViewById(android.R.id.content),
                    getString(R.string.offline_message), Snackbar.LENGTH_LONG)
                    .setActionTextColor(ContextCompat.getColor(activity, R.color.textColorLight))
                    .show();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        selectedLatLng = latLng;

        // This local LocationHelper hides the locationHelper field (a MyLocationManager); it is
        // used only to reverse-geocode the point into selectedName.
        LocationHelper locationHelper = new LocationHelper();
        selectedName = locationHelper.getLocationNameFromLatLng(activity, selectedLatLng);

        try {
            // Clearing the map removes every earlier marker, search markers included, so only the
            // new green marker remains.
            map.clear();
            map.addMarker(new MarkerOptions()
                    .position(selectedLatLng)
                    .title(getResources().getString(R.string.map_marker_text))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e(TAG, "setOnMapLongClickListener:e:" + e.getLocalizedMessage());
        }
    }

    /**
     * Tapping the orange search marker turns it into the selection; tapping any other titled
     * marker only shows its title.
     */
    public final boolean handleMarkerClick(Marker marker) {
        // Markers are matched by id, because the map hands out its own Marker objects.
        if (searchMarker != null && marker.getId().equals(searchMarker.getId())) {
            selectedLatLng = marker.getPosition();
            selectedName = marker.getTitle();

            // After clear() the searchMarker field still points at the removed marker, and
            // searchLocation's remove() on it is then a no-op.
            map.clear();
            map.addMarker(new MarkerOptions()
                    .position(selectedLatLng)
                    .title(getResources().getString(R.string.map_marker_text))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        } else if (marker.getTitle() != null) {
            showToast(marker.getTitle(), Toast.LENGTH_LONG);
        }
        // Always returning true consumes the tap, so the map never runs its default behaviour of
        // centring and opening an info window.
        return true;
    }

    /**
     * Builds the choices for showLocationDialog: an optional type-1 saved point, then always one
     * type-0 entry, either a real fix or the placeholder. Example: saved (48.1, 11.5) with a fix
     * at (48.2, 11.6) gives [type 1, type 0], and the red marker and camera go to the saved point.
     */
    public final void updateLocationChoices(LatLng fromClickPoint) {
        ArrayList<LocationChoice> choices = new ArrayList<>();

        // This local hides the selectedLatLng field, so the method moves the marker and camera but
        // never changes the selection that is returned.
        LatLng selectedLatLng = null;

        // Both saved values must be present and below 1000; onMapReady's 1000.0 default fails this
        // test when the arguments lack a key.
        if (savedLongitude != null && savedLatitude != null && savedLongitude < 1000 && savedLatitude < 1000) {
            selectedLatLng = new LatLng(savedLatitude, savedLongitude);
            choices.add(new LocationChoice(1, "", savedLatitude, savedLongitude));
        }

        if (fromClickPoint == null) {
            // The label is a marker string that showLocationDialog and handleLocationChoice
            // compare case-insensitively, so all three must keep the same text.
            choices.add(new LocationChoice(0, "GPS is not enabled", 0.0, 0.0));
        } else {
            // A saved point takes priority; the fix is used for the marker only when nothing was
            // saved.
            if (selectedLatLng == null) selectedLatLng = fromClickPoint;
            choices.add(new LocationChoice(0, "", fromClickPoint.latitude, fromClickPoint.longitude));
        }

        // If there is neither a saved point nor a fix, no marker is added and the camera does not
        // move.
        if (selectedLatLng != null) {
            map.addMarker(new MarkerOptions()
                    .position(selectedLatLng)
                    .title(getResources().getString(R.string.map_marker_image_location))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

            CameraUpdate cameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(selectedLatLng, 13);
            map.animateCamera(cameraUpdate);
        }

        showLocationDialog(choices);
    }

    /**
     * A true type returns the first type-0 (current location) entry and false the first type-1
     * (saved) entry; the result is null when no entry matches.
     */
    public final LocationChoice findChoice(ArrayList<LocationChoice> choicesStr, boolean type) {
        for (LocationChoice choiceStr : choicesStr) {
            if (choiceStr.getType() == 0 && type) return choiceStr;
            if (choiceStr.getType() == 1 && !type) return choiceStr;
        }

        return null;
    }

    /**
     * Fills the custom dialog from the choices and leaves the OK handling to
     * PickLocationChoiceListener, which receives the index of the current-location entry.
     */
    public final void showLocationDialog(ArrayList<LocationChoice> choices) {
        if (requireContext() == null) return;
        // Create a new AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        // Inflate the layout
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View dialogView = inflater.inflate(R.layout.customdialog_location_edit, null);
        builder.setView(dialogView);

        // Get references to the views
        RadioButton locationFromImageRadio = dialogView.findViewById(R.id.locationFromImage);
        RadioButton userCurrentLocationRadio = dialogView.findViewById(R.id.userCurrentLocation);
        RadioButton customLocationRadio = dialogView.findViewById(R.id.customLocation);

        TextView locationValueFromImage = dialogView.findViewById(R.id.locationValueFromImage);
        TextView latitudeValueFromImage = dialogView.findViewById(R.id.latitudeValueFromImage);
        TextView longitudeValueFromImage = dialogView.findViewById(R.id.longitudeValueFromImage);

        TextView userCurrentLocationValue = dialogView.findViewById(R.id.userCurrentLocationValue);
        TextView latitudeValueUserLocation = dialogView.findViewById(R.id.latitudeValueUserLocation);
        TextView longitudeValueUserLocation = dialogView.findViewById(R.id.longitudeValueUserLocation);

        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);

        AlertDialog alertDialog = builder.create();

        // Set data
        int locationChoice = 0;
        // Each pass overwrites the radio states, so the last entry decides the default. From
        // updateLocationChoices the type-0 entry always comes last, so "current location" is
        // preselected there; an empty list falls through to "custom".
        if (!choices.isEmpty()) {
            for (int i = 0; i < choices.size(); i++) {
                LocationChoice locationStr = choices.get(i);
                if (locationStr.getType() == 0) {
                    String locationId = locationStr.getLabel();
                    // For the placeholder, statusMessage takes priority over the placeholder text
                    // when it is set, so the row explains why no fix exists.
                    if (locationId.equalsIgnoreCase("GPS is not enabled")) {
                        if (statusMessage.isEmpty()) {
                            userCurrentLocationValue.setText(locationId);
                        } else {
                            userCurrentLocationValue.setText(statusMessage);
                        }
                    } else {
                        // A real fix is reverse-geocoded only when no status is pending; otherwise
                        // the status text is shown and the coordinate rows stay blank.
                        if (statusMessage.isEmpty()) {
                            double latitude = locationStr.getLatitude();
                            double longitude = locationStr.getLongitude();
                            String locationName = new LocationHelper().getLocationNameFromLatLng(requireContext(), new LatLng(latitude, longitude));
                            String latitudeStr = "Lat : " + latitude;
                            String longitudeStr = "Long : " + longitude;
                            userCurrentLocationValue.setText(locationName);
                            latitudeValueUserLocation.setText(latitudeStr);
                            longitudeValueUserLocation.setText(longitudeStr);
                        } else {
                            userCurrentLocationValue.setText(statusMessage);

                        }
                    }
                    // Remembers the index of the last type-0 entry; handleLocationChoice reads its
                    // label to tell the placeholder from a real fix.
                    locationChoice = i;
                }

                if (locationStr.getType() == 1) {
                    String locationIdFromImage = locationStr.getLabel();
                    double latitude = locationStr.getLatitude();
                    double longitude = locationStr.getLongitude();
                    // An empty label (as added by updateLocationChoices) is replaced by a
                    // reverse-geocoded name, which is also the text handleLocationChoice later
                    // returns as the name.
                    if (locationIdFromImage.isEmpty()) {
                        locationIdFromImage = new LocationHelper().getLocationNameFromLatLng(requireContext(), new LatLng(latitude, longitude));
                    }
                    String latitudeStr = "Lat : " + latitude;
                    String longitudeStr = "Long : " + longitude;
                    locationValueFromImage.setText(locationIdFromImage);
                    latitudeValueFromImage.setText(latitudeStr);
                    longitudeValueFromImage.setText(longitudeStr);
                }

                // Set default selection if any
                if (locationStr.getType() == 1) {
                    locationFromImageRadio.setChecked(true);
                    userCurrentLocationRadio.setChecked(false);
                    customLocationRadio.setChecked(false);
                } else if (locationStr.getType() == 0) {
                    locationFromImageRadio.setChecked(false);
                    userCurrentLocationRadio.setChecked(true);
                    customLocationRadio.setChecked(false);

                } else {
                    locationFromImageRadio.setChecked(false);
                    userCurrentLocationRadio.setChecked(false);
                    customLocationRadio.setChecked(true);
                }
            }
        } else {
            locationFromImageRadio.setChecked(false);
            userCurrentLocationRadio.setChecked(false);
            customLocationRadio.setChecked(true);
        }

        // Each radio gets its own listener that receives all three buttons, so the three can be
        // kept mutually exclusive when clicked.
        locationFromImageRadio.setOnClickListener(new PickLocationRadioClickListener(
                locationFromImageRadio, userCurrentLocationRadio, customLocationRadio));
        userCurrentLocationRadio.setOnClickListener(new PickLocationRadioListener(
                locationFromImageRadio, userCurrentLocationRadio, customLocationRadio));
        customLocationRadio.setOnClickListener(new PickLocationRadioSelectListener(
                locationFromImageRadio, userCurrentLocationRadio, customLocationRadio));

        // Copied into a final-looking local for the listener, since locationChoice is changed
        // inside the loop.
        int finalLocationChoice = locationChoice;
        buttonOk.setOnClickListener(new PickLocationChoiceListener(this, userCurrentLocationRadio, alertDialog, choices,
                finalLocationChoice, locationFromImageRadio, locationValueFromImage, customLocationRadio));

        // Make the dialog background transparent
        makeDialogTransparent(alertDialog);

        // Show the dialog
        alertDialog.show();
    }

    /**
     * Creates the DialogUtils on first use and reuses it after that.
     */
    private DialogUtils getDialogHelper() {
        if (dialogHelper == null) dialogHelper = new DialogUtils();

        return dialogHelper;
    }

    /**
     * Always sets RESULT_OK and finishes. The result intent is the activity's own launching
     * intent, and the coordinates and name are added to it only when both parts of the selection
     * are set.
     */
    public final void returnSelectedLocation() {
        if (requireActivity() == null) return;
        Intent resultIntent = requireActivity().getIntent();
        Bundle extras = new Bundle();

        if (selectedLatLng != null && selectedName != null) {
            extras.putDouble("latitude", selectedLatLng.latitude);
            extras.putDouble("longitude", selectedLatLng.longitude);
            Log.e(TAG, "selectedLocationName:0" + selectedLatLng.latitude);
            Log.e(TAG, "selectedLocationName:0" + selectedLatLng.longitude);

            Log.e(TAG, "selectedLocationName:0" + selectedName);
            extras.putString("location_name", selectedName);
            resultIntent.putExtras(extras);
        }

        requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        requireActivity().finish();
    }

    /**
     * Results go to PickLocationResultListener.
     */
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PickLocationResultListener(this));
    }

    /**
     * Reached from the settings check (onReady). isAdded guards against a callback arriving after
     * the fragment is detached, where requireActivity would throw.
     */
    private void checkLocationPermissions() {
        Log.d(TAG, "checkLocationPermissions:Main");
        if (!isAdded()) return;

        // Level 0 means nothing is granted, so permissions are requested; any other level goes
        // straight to requestLocation with that level.
        int locPermLevel = new PermissionHelper().checkLocationPermission(requireActivity());
        if (locPermLevel == 0) {
            Log.d(TAG, "checkLocationPermissions:requestPermissions2");
            permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION});
        } else {
            requestLocation(locPermLevel);
            Log.i(TAG, "onCreateView:checkLocationPermissionFine");
        }
    }

    /**
     * Routes by permission level: 0 runs the settings check, 1 asks for the last known location
     * and 2 or more for a current fix; a negative level does nothing.
     */
    private void requestLocation(int locPermLevel) {
        if (locationHelper == null) {
            locationHelper = new MyLocationManager(
                    requireContext(),
                    10 * 60000,
                    new MyLocationManager.LocationResultListener() {
                        @Override
                        public void onLocation(Location location) {
                            Log.d(TAG, "onLocationFound:" + location);
                            Log.d(TAG, "isMain:" + locationEnabled);
                            if (location != null) {
                                // With locationEnabled set, a fix clears any old status and
                                // rebuilds the choices dialog around it.
                                if (locationEnabled) {
                                    LatLng bottom = new LatLng(location.getLatitude(), location.getLongitude());

                                    statusMessage = "";
                                    updateLocationChoices(bottom);
                                } else {
                                    // The button path clears the map and shows only a green
                                    // current-location marker, replacing any selection markers.
                                    LatLng bottom = new LatLng(location.getLatitude(), location.getLongitude());
                                    try {
                                        map.clear();
                                        map.addMarker(new MarkerOptions()
                                                .position(bottom)
                                                .title(getResources().getString(R.string.map_marker_current_location))
                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

                                        progressBar.setVisibility(View.GONE);
                                    } catch (Exception ignored) {
                                        Log.d(TAG, "getMyLocation:Exception" + ignored.getLocalizedMessage());
                                    }

                                }
                            } else {
                                // A null fix is reported as "not found" in the dialog path; the
                                // button path only stops the spinner.
                                if (locationEnabled) {

                                    statusMessage = getResources().getString(R.string.location_not_found);
                                    updateLocationChoices(null);
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onStatus(String status) {
                            Log.i(TAG, "onLocationError: " + status);
                            if (locationEnabled) {
                                statusMessage = getResources().getString(R.string.location_not_found);
                                updateLocationChoices(null);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onError(Exception exception) {
                            Log.i(TAG, "onLocationSettingNotMet: " + exception.getLocalizedMessage());
                            if (locationEnabled) {
                                statusMessage = getResources().getString(R.string.gps_not_enabled);
                                updateLocationChoices(null);
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onReady() {
                            Log.i(TAG, "onLocationCheckMet: ");
                            checkLocationPermissions();
                        }

                        @Override
                        public void onUnavailable(String status) {
                            Log.i(TAG, "onLocationPermissionIssue: " + status);
                            setLocationPermissionMessage();
                        }
                    });
        }

        // Runs on every call, whether or not the manager was just created.
        if (locPermLevel == 0) locationHelper.checkLocationSettings2();
        else if (locPermLevel > 1) locationHelper.getCurrentLocation();
        else if (locPermLevel == 1) locationHelper.getLastKnownLocation();
    }

    /**
     * handleLocationChoice compares statusMessage to this same string to decide whether to launch
     * the permission request again.
     */
    private void setLocationPermissionMessage() {
        statusMessage = getResources().getString(R.string.loc_permission_not_granted_2);
    }

    /**
     * Runs when the permission request from checkLocationPermissions or handleLocationChoice
     * returns.
     */
    public final void handlePermissionResult(Map<String, Boolean> result) {
        int locPermLevel = new LocationHelper().getGrantedPermissionLevel(result);
        // Levels 1 and 2 count as granted; any other level only shows a toast.
        if (locPermLevel == 1 || locPermLevel == 2) {
            Log.i(TAG, "requestLocPermissionLauncherPermissionGranted: ");
            // Re-runs onMapReady so the arguments are read again and initMapSettings now takes the
            // granted branch.
            onMapReady(map);
        } else {
            showToast(getString(R.string.location_permission_denied), Toast.LENGTH_LONG);
        }
    }

    /**
     * Both hint methods return early while paused, so they can be called from posted or delayed
     * tasks without toasting over other screens.
     */
    public final void showProbableLocationHint() {
        if (!resumed) return;
        showToast(getResources().getString(R.string.probablelocation), Toast.LENGTH_SHORT);
    }

    public final void showTapSearchResultHint() {
        if (!resumed) return;
        showToast(getResources().getString(R.string.tap_search_result_marker), Toast.LENGTH_LONG);
    }

    /**
     * Both runnables are posted to the main looper, PickLocationLoadTask after 1500 ms and
     * PickLocationSaveTask after 3000 ms; they are not cancelled if the fragment goes away.
     */
    public void postDelayedCameraRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(
                new PickLocationLoadTask(this),
                1500
        );
        new Handler(Looper.getMainLooper()).postDelayed(
                new PickLocationSaveTask(this),
                3000
        );
    }

    /**
     * Nothing happens while paused. No results shows a toast, one result becomes the selection
     * directly, and several open a list dialog whose choice comes back through the adapter
     * listener methods.
     */
    public final void showAddressResults(List<Address> addresses, String locationName) {
        if (!resumed) return;
        if (addresses.isEmpty()) {
            showToast(getResources().getString(R.string.search_no_location_found), Toast.LENGTH_LONG);
        } else if (addresses.size() == 1) {
            Address address = addresses.get(0);
            selectedName = locationName;
            selectedLatLng = new LatLng(address.getLatitude(), address.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 13));
            searchMarker = map.addMarker(new MarkerOptions()
                    .position(selectedLatLng)
                    .title(locationName)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
            postDelayedCameraRefresh();
        } else {
            // Show address options
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

            View popupView = getLayoutInflater().inflate(R.layout.dialog_select_address, null, false);
            builder.setView(popupView);

            TextView cancel = popupView.findViewById(R.id.cancel);
            RecyclerView locationRV = popupView.findViewById(R.id.rvAddress);
            AlertDialog alertDialog = builder.create();
            // The adapter receives the dialog and the query label along with this fragment as its
            // action listener.
            SavedLocationsAdapter adapter = new SavedLocationsAdapter(addresses, this, alertDialog, locationName);
            locationRV.setLayoutManager(new LinearLayoutManager(requireActivity()));
            locationRV.setAdapter(adapter);
            cancel.setOnClickListener(new PickLocationDialogClickListener(alertDialog));
            makeDialogTransparent(alertDialog);
            alertDialog.show();
        }
    }

    /**
     * requireActivity throws IllegalStateException when detached, so this must only be called
     * while the fragment is attached.
     */
    private void showToast(String msg, int duration) {
        Toast.makeText(requireActivity(), msg, duration).show();
    }

    /**
     * Clears the window background so only the inflated dialog layout is drawn; requireNonNull
     * fails fast with a NullPointerException if the dialog has no window.
     */
    private void makeDialogTransparent(AlertDialog alertDialog) {
        Window window = alertDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * The view argument is unused; it only lets the signature match a click handler.
     */
    public static void dismissDialogOnClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * The three select methods each leave exactly one of the three radios checked; the View
     * argument is unused.
     */
    public static void selectCurrentLocationOption(RadioButton locationFromImageRadio, RadioButton userCurrentLocationRadio, RadioButton customLocationRadio, View v) {
        locationFromImageRadio.setChecked(false);
        userCurrentLocationRadio.setChecked(true);
        customLocationRadio.setChecked(false);
    }

    public static void selectImageOption(RadioButton locationFromImageRadio, RadioButton userCurrentLocationRadio, RadioButton customLocationRadio, View v) {
        locationFromImageRadio.setChecked(true);
        userCurrentLocationRadio.setChecked(false);
        customLocationRadio.setChecked(false);
    }

    public static void selectCustomOption(RadioButton locationFromImageRadio, RadioButton userCurrentLocationRadio, RadioButton customLocationRadio, View v) {
        locationFromImageRadio.setChecked(false);
        userCurrentLocationRadio.setChecked(false);
        customLocationRadio.setChecked(true);
    }

    /**
     * Acts on whichever radio is checked when OK is pressed. The current-location branch uses
     * finalLocationChoice to look at the type-0 entry, while the saved-image branch looks up the
     * type-1 entry with findChoice.
     */
    public final void handleLocationChoice(RadioButton userCurrentLocationRadio, AlertDialog alertDialog, ArrayList<LocationChoice> choices, int finalLocationChoice, RadioButton locationFromImageRadio, TextView locationValueFromImage, RadioButton customLocationRadio, View v) {// Handle OK button click
        if (userCurrentLocationRadio.isChecked()) {
            alertDialog.dismiss();
            LocationChoice locationChoice = choices.get(finalLocationChoice);
            String locationId = locationChoice.getLabel();
            // For the placeholder, only the GPS-off and permission messages lead to an action; the
            // not-found message just closes the dialog.
            if (locationId.equalsIgnoreCase("GPS is not enabled")) {
                if(statusMessage.equals(getResources().getString(R.string.gps_not_enabled))) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }else if(statusMessage.equals(getResources().getString(R.string.loc_permission_not_granted_2))){
                    permissionLauncher.launch(new PermissionHelper().getLocationPermissions());
                }
            } else {
                // For a real fix the coordinates come from the first type-0 entry and the name
                // from its label, then the result is returned right away.
                LocationChoice choice = findChoice(choices, true);
                if (choice != null) {
                    selectedLatLng = new LatLng(choice.getLatitude(), choice.getLongitude());
                    selectedName = locationId;

                    returnSelectedLocation();
                }
            }
        } else if (locationFromImageRadio.isChecked()) {
            // If no type-1 entry exists, nothing is returned and the dialog simply closes.
            LocationChoice choice = findChoice(choices, false);
            if (choice != null) {
                String locationName = locationValueFromImage.getText().toString();
                double latitude = choice.getLatitude();
                double longitude = choice.getLongitude();

                try {
                    // A (0, 0) point labelled with the not-available name counts as no location,
                    // so the activity returns RESULT_OK without coordinate extras.
                    if (latitude == 0 && longitude == 0
                            && locationName.equals(getString(R.string.not_available_name_for_location))) {
                        selectedLatLng = null;
                    } else {
                        selectedLatLng = new LatLng(latitude, longitude);
                        selectedName = locationName;
                    }
                } catch (Exception ignored) {
                    selectedLatLng = null;
                }

                returnSelectedLocation();
            }
            alertDialog.dismiss();
        } else if (customLocationRadio.isChecked()) {
            // Choosing custom only clears the selection and closes the dialog, leaving the user on
            // the map to pick a point.
            selectedLatLng = null;
            alertDialog.dismiss();
        }
    }

    public final void onDoneClicked(View v) {
        showLocationNameDialog();
    }

    /**
     * Takes the edited text as the final name, then finishes with the current selectedLatLng.
     */
    public final void confirmSelectedLocation(DialogInterface dialog, int which) {
        selectedName = nameInput.getText().toString();
        returnSelectedLocation();
    }

    /**
     * Acts only while the loading dialog is still showing; showLocationNameDialog is then called
     * again, and with the spinner hidden it goes on to the name dialog.
     */
    public final void cancelLoadingDialog(AlertDialog dialog) {
        if(dialog.isShowing()) {
            dialog.cancel();
            showLocationNameDialog();
        }
    }

    /**
     * Dismisses the offline snackbar and runs initMapSettings again, which re-checks permission
     * and network and attaches the map listeners once online.
     */
    public final void dismissSnackbarAndRetry(Snackbar snackbar) {
        snackbar.dismiss();
        initMapSettings();
    }

    /**
     * A null list, as opposed to an empty one, is reported here with a short toast; an empty list
     * reaches showAddressResults and gets its long toast.
     */
    public final void handleSearchResults(List<Address> addressList, String query) {
        if (addressList != null) {
            showAddressResults(addressList, query);
        } else {
            showToast(getString(R.string.search_no_location_found), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Search callbacks can arrive off the UI thread, so the results are handed to
     * PickLocationResultsTask on the UI thread.
     */
    public final void showSearchResults(String query, List<Address> addressList) {
        requireActivity().runOnUiThread(new PickLocationResultsTask(this, addressList, query));
    }
    /**
     * Blocks the calling thread, checking every 500 ms until the spinner is GONE or INVISIBLE,
     * then posts PhotoSpotsDismissRunnable to the UI thread.
     */
    public final void waitForProgressThenDismiss(AlertDialog progDialog) {
        while (progressBar.getVisibility() == View.VISIBLE) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // requireActivity throws IllegalStateException if the fragment detached during the wait,
        // and that failure is only printed.
        try {
            requireActivity().runOnUiThread(new PhotoSpotsDismissRunnable(this, progDialog));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The static invoke methods from here on each pass their arguments unchanged to the matching
     * instance or static method and add no logic of their own.
     */
    public static void invokeAddMapFragment(PhotoSpotsPickLocationFragment fragment) {
        fragment.addMapFragment();
    }

    public static void invokeAttachMapFragment(PhotoSpotsPickLocationFragment fragment, SupportMapFragment mapFragment) {
        fragment.attachMapFragment(mapFragment);
    }

    public static void invokeCancelLoadingDialog(PhotoSpotsPickLocationFragment fragment, AlertDialog dialog) {
        fragment.cancelLoadingDialog(dialog);
    }

    public static void invokeConfirmSelectedLocation(PhotoSpotsPickLocationFragment fragment, DialogInterface dialog, int which) {
        fragment.confirmSelectedLocation(dialog, which);
    }

    public static void invokeDismissDialogOnClick(AlertDialog alertDialog, View view) {
        dismissDialogOnClick(alertDialog, view);
    }

    public static void invokeDismissSnackbar(PhotoSpotsPickLocationFragment fragment, Snackbar snackbar) {
        fragment.dismissSnackbarAndRetry(snackbar);
    }

    /**
     * Passes through handleMarkerClick's result, which is always true.
     */
    public static boolean invokeHandleMarkerClick(PhotoSpotsPickLocationFragment fragment, Marker marker) {
        return fragment.handleMarkerClick(marker);
    }

    /**
     * Receives the permission map from the launcher result.
     */
    public static void invokeHandlePermissionResult(PhotoSpotsPickLocationFragment fragment, Map<String, Boolean> result) {
        fragment.handlePermissionResult(result);
    }

    public static void invokeOnDoneClicked(PhotoSpotsPickLocationFragment fragment, View v) {
        fragment.onDoneClicked(v);
    }

    public static void invokeSelectCurrentLocationOption(RadioButton locationFromImageRadio, RadioButton userCurrentLocationRadio, RadioButton customLocationRadio, View v) {
        selectCurrentLocationOption(locationFromImageRadio, userCurrentLocationRadio, customLocationRadio, v);
    }

    public static void invokeSelectImageOption(RadioButton locationFromImageRadio, RadioButton userCurrentLocationRadio, RadioButton customLocationRadio, View v) {
        selectImageOption(locationFromImageRadio, userCurrentLocationRadio, customLocationRadio, v);
    }

    public static void invokeSelectCustomOption(RadioButton locationFromImageRadio, RadioButton userCurrentLocationRadio, RadioButton customLocationRadio, View v) {
        selectCustomOption(locationFromImageRadio, userCurrentLocationRadio, customLocationRadio, v);
    }

    /**
     * The point reaches setCustomLocation unchanged, including its offline check.
     */
    public static void invokeSetCustomLocation(PhotoSpotsPickLocationFragment fragment, LatLng latLng) {
        fragment.setCustomLocation(latLng);
    }

    public static void invokeShowProbableLocationHint(PhotoSpotsPickLocationFragment fragment) {
        fragment.showProbableLocationHint();
    }

    public static void invokeShowSearchResults(PhotoSpotsPickLocationFragment fragment, String query, List<Address> addressList) {
        fragment.showSearchResults(query, addressList);
    }

    public static void invokeShowTapSearchResultHint(PhotoSpotsPickLocationFragment fragment) {
        fragment.showTapSearchResultHint();
    }

    /**
     * Blocks the calling thread through waitForProgressThenDismiss, so it must be called off the
     * UI thread.
     */
    public static void invokeWaitForProgressThenDismiss(PhotoSpotsPickLocationFragment fragment, AlertDialog dialog) {
        fragment.waitForProgressThenDismiss(dialog);
    }
}
