/*
 * Keeps one chosen moment, selectedDate, in the selected place's time zone; the -/+ buttons, the
 * date picker, the time slider and the place search each adjust or replace it and then refresh the
 * labels and call drawSunPosition. drawSunPosition computes the day's sun times and azimuths and
 * fills the legend panel. Once onMapReady has stored the map, it also replaces the marker and
 * lines. Listener and runnable objects call back into the static entry points, which take the
 * activity as their first argument. The rotation sensor feeds onSensorChanged only while compass
 * mode is on and the activity is resumed, turning the map's bearing with the device.
 */
package com.pa.skycandy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.fragments.SelectDateFragment;
import com.pa.skycandy.helpers.AzimuthHelper;
import com.pa.skycandy.helpers.MyLocationHelper;
import com.pa.skycandy.model.MyLocation;
import com.pa.skycandy.sun_position.Compatibility;
import com.pa.skycandy.sun_position.SunCalc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import api.LocationSearcher;
import app.database.SunTimesPanel;
import app.database.TimeZoneLookup;
import app.listeners.SunPositionButtonClickListener;
import app.listeners.SunPositionClickListener;
import app.listeners.SunPositionDateSetListener;
import app.listeners.SunPositionDialogClickListener;
import app.listeners.SunPositionDialogSecondClickListener;
import app.listeners.SunPositionInfoClickListener;
import app.listeners.SunPositionListResultListener;
import app.listeners.SunPositionListRunnable;
import app.listeners.SunPositionMarkerClickListener;
import app.listeners.SunPositionMenuButtonClickListener;
import app.listeners.SunPositionNextClickListener;
import app.listeners.SunPositionPopupMenuListener;
import app.listeners.SunPositionPreviousClickListener;

/**
 * Sun position on a map: from the selected location, lines towards the sun at sunrise, sunset,
 * solar noon and the chosen time of the chosen day, with the times and the azimuth in the legend.
 * The day is changed by -/+ and the date picker, the time by the slider; a place search moves the
 * point. Free users may look at most FREE_USER_DAYS days away from today.
 */
public class SunPositionActivity extends BaseActivity implements OnMapReadyCallback,
        SeekBar.OnSeekBarChangeListener, SensorEventListener {

    /**
     * Camera zoom used whenever the camera is centred on the location: when the map becomes ready
     * and after a place search.
     */
    private static final float ZOOM_LEVEL = 15;
    /** Length of the lines drawn from the location, in km. */
    private static final double LINE_LENGTH_KM = 1.0;
    /** How many days before or after today a free user may look at. */
    private static final int FREE_USER_DAYS = 3;
    /**
     * Milliseconds in one day, the divisor dayNumber uses to turn a local timestamp into a whole
     * day count; the L suffix keeps the product and later arithmetic in long.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * Null until onMapReady; each map use either checks it or runs after such a check, so the
     * legend can update before the map exists.
     */
    private GoogleMap mMap;
    /**
     * Null when no stored location exists or its coordinates fail to parse; drawSunPosition then
     * returns at once. A place search sets it again.
     */
    private LatLng location;
    private String locationName;
    /**
     * Zone id used for selectedDate and for every Calendar built from sun times, so dates and
     * times are shown as local to the place, not the device.
     */
    private String timeZone;
    /** The chosen day and time of day, in the location's time zone. */
    private Calendar selectedDate;

    private Button dateButton;
    private TextView selectedTime;
    private SeekBar seekTime;
    private TextView someIssue;
    /**
     * Fills the legend rows and also supplies timeFormat, which showTime uses so the slider label
     * matches the legend times.
     */
    private SunTimesPanel sunTimesPanel;
    /**
     * Kept so showFreeUserDialog can dismiss an earlier dialog before building a new one.
     */
    private AlertDialog freeUserDialog;

    private SensorManager sensorManager;
    private Sensor rotationSensor;
    /**
     * Compass mode as chosen by the user; onResume and onPause read it to restore or drop the
     * sensor listener across pauses without changing the mode itself.
     */
    private boolean compassOn;

    // Entry points used by the listener and runnable classes of this activity

    public static void onPreviousClick(SunPositionActivity activity, View view) {
        // Goes through changeDate and setDate, so the free-user day limit applies to the -/+
        // buttons too.
        activity.changeDate(-1);
    }

    public static void onNextClick(SunPositionActivity activity, View view) {
        activity.changeDate(1);
    }

    public static void onButtonClick(SunPositionActivity activity, View view) {
        activity.showDatePicker();
    }

    public static void onDateSet(SunPositionActivity activity, DatePicker view, int year, int month, int dayOfMonth) {
        // Cloning keeps the hour, minute and time zone of the current choice; only year, month and
        // day change, with month 0-based as DatePicker reports it, and setDate may still refuse
        // the result.
        Calendar calendar = (Calendar) activity.selectedDate.clone();
        calendar.set(year, month, dayOfMonth);
        activity.setDate(calendar);
    }

    /**
     * One listener serves both the compass and north buttons; the clicked view id picks the
     * action.
     */
    public static void onSunPositionClick(SunPositionActivity activity, View view) {
        if (view.getId() == R.id.compass) {
            activity.setCompass(!activity.compassOn);
        } else if (view.getId() == R.id.north_dir) {
            // Compass mode is switched off first, so the next sensor event cannot turn the map
            // away from north again.
            activity.setCompass(false);
            activity.turnMap(0);
        }
    }

    public static void onMenuButtonClick(SunPositionActivity activity, View view) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_sun_position, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SunPositionPopupMenuListener(activity));
        popupMenu.show();
    }

    /**
     * Returns false, leaving the click unhandled, while the map is not ready or for an unknown
     * item; true otherwise.
     */
    public static boolean onPopupMenuItemClick(SunPositionActivity activity, MenuItem menuItem) {
        if (activity.mMap == null) return false;
        int id = menuItem.getItemId();
        if (id == R.id.sun_position_map_normal) {
            activity.mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (id == R.id.sun_position_map_satellite) {
            activity.mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (id == R.id.sun_position_map_terrain) {
            activity.mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else if (id == R.id.sun_position_map_hybrid) {
            activity.mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else {
            return false;
        }
        return true;
    }

    public static void onInfoClick(SunPositionActivity activity, View view) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.sun_position_title)
                .setMessage(R.string.sun_position_info)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        // The listener is set after show(), because the dialog's button is available only once the
        // dialog has been shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SunPositionDialogClickListener(dialog));
    }

    public static void onDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    // The upgrade button of the free-user dialog
    public static void onSecondDialogClick(SunPositionActivity activity, AlertDialog dialog, View view) {
        // Opens the upgrade screen, then closes the free-user dialog behind it.
        activity.startActivity(new Intent(activity, UpgradeActivityT.class));
        dialog.dismiss();
    }

    // Search results arrive on the geocoding thread
    public static void onListResult(SunPositionActivity activity, List list) {
        // Views and the map may be touched only on the main thread, so the list is handed to
        // SunPositionListRunnable there, which passes it on to applyItems.
        activity.runOnUiThread(new SunPositionListRunnable(activity, list));
    }

    public static void applyItems(SunPositionActivity activity, List items) {
        activity.showSearchResult(items);
    }

    public static boolean onMarkerClick(SunPositionActivity activity, Marker marker) {
        // Shows the place name without moving the camera away from the drawn lines.
        marker.showInfoWindow();
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Toolbar toolbar = findViewById(R.id.map_toolbar);
        toolbar.setTitle(getString(R.string.sun_position_title));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        dateButton = findViewById(R.id.set_date_btn);
        selectedTime = findViewById(R.id.selected_time);
        seekTime = findViewById(R.id.seek_time);
        someIssue = findViewById(R.id.someIssue);
        LinearLayout legend = findViewById(R.id.legend);
        sunTimesPanel = new SunTimesPanel(this, legend, findViewById(R.id.legend_up),
                findViewById(R.id.legend_down), findViewById(R.id.legend_current),
                findViewById(R.id.legend_azimuth), findViewById(R.id.legend_noon));

        findViewById(R.id.decrementDateByOne).setOnClickListener(new SunPositionPreviousClickListener(this));
        findViewById(R.id.incrementDateByOne).setOnClickListener(new SunPositionNextClickListener(this));
        dateButton.setOnClickListener(new SunPositionButtonClickListener(this));
        findViewById(R.id.map_type).setOnClickListener(new SunPositionMenuButtonClickListener(this));
        Button compass = findViewById(R.id.compass);
        SunPositionClickListener clickListener = new SunPositionClickListener(this);
        compass.setOnClickListener(clickListener);
        findViewById(R.id.north_dir).setOnClickListener(clickListener);
        legend.setOnClickListener(new SunPositionInfoClickListener(this));

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Null when the device has no rotation vector sensor; the compass button is then disabled
        // and setCompass does nothing.
        rotationSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        compass.setEnabled(rotationSensor != null);

        // Must run before selectedDate is created, because it sets the time zone that calendar
        // uses.
        loadSelectedLocation();
        if (location == null) {
            // With no location the message stays up, and drawSunPosition returns early, leaving
            // both the legend and the lines empty.
            someIssue.setText(getString(R.string.no_location));
            someIssue.setVisibility(View.VISIBLE);
        }
        // Starts at the present instant, with hour fields read in the place's zone.
        selectedDate = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        showDate();
        // The slider starts at the present time of day and calls onProgressChanged, which shows it.
        seekTime.setOnSeekBarChangeListener(this);
        // Minutes since local midnight, for example 14:35 gives 14*60+35 = 875.
        seekTime.setProgress(selectedDate.get(Calendar.HOUR_OF_DAY) * 60 + selectedDate.get(Calendar.MINUTE));
        // Needed because setProgress fires no callback when the value is unchanged, as at 00:00,
        // where the progress stays 0.
        showTime();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady; the draws triggered in onCreate fill only the
        // legend.
        Objects.requireNonNull(mapFragment).getMapAsync(this);
    }

    private void loadSelectedLocation() {
        MyLocation myLocation = new MyLocationHelper(this).getSelectedLocation();
        if (myLocation != null) {
            try {
                // If a coordinate is missing or not a number, the exception fires before the name
                // and zone are read, so location is reset to null and the zone falls to the device
                // default below.
                location = new LatLng(Double.parseDouble(myLocation.getmLatitude()),
                        Double.parseDouble(myLocation.getmLongitude()));
                locationName = myLocation.getmLocationName();
                timeZone = myLocation.getmTimeZone();
            } catch (NumberFormatException | NullPointerException e) {
                location = null;
            }
        }
        // An absent or empty stored zone is replaced by a lookup from the coordinates when they
        // parsed, or else by the device's default zone.
        if (timeZone == null || timeZone.isEmpty()) {
            timeZone = location != null ? TimeZoneLookup.getTimeZoneId(location.latitude, location.longitude)
                    : TimeZone.getDefault().getID();
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(new SunPositionMarkerClickListener(this));
        if (location != null) {
            // The camera is centred only when a location exists; otherwise the map keeps its
            // default view.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM_LEVEL));
        }
        // First draw of the marker and lines, since earlier calls found mMap null.
        drawSunPosition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchItem.collapseActionView();
                    // Starts the geocoding search; its results come back through
                    // SunPositionListResultListener to onListResult.
                    new LocationSearcher(SunPositionActivity.this, query,
                            new SunPositionListResultListener(SunPositionActivity.this)).start2();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the listener only if compass mode was on before the pause; turning it on
        // while resumed is handled by setCompass.
        if (compassOn) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops rotation updates while the activity is not in front; compassOn is left as it is so
        // onResume can restore them.
        if (compassOn) {
            sensorManager.unregisterListener(this);
        }
    }

    // Time slider: minutes of the day, 0 to 1439
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 875 gives hour 875/60 = 14 and minute 875%60 = 35.
        selectedDate.set(Calendar.HOUR_OF_DAY, progress / 60);
        selectedDate.set(Calendar.MINUTE, progress % 60);
        // Seconds are zeroed so the shown time and the computed azimuth use whole minutes.
        selectedDate.set(Calendar.SECOND, 0);
        showTime();
        drawSunPosition();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Compass: turns the map with the device
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are ignored before the map is ready or when they come from another sensor.
        if (mMap == null || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) return;
        float[] rotation = new float[9];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        float[] remapped = new float[9];
        // The rotation matrix is in the device's natural axes, so it is remapped to the current
        // display rotation; at ROTATION_0 it is used as is.
        switch (Compatibility.getRotation(this)) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remapped);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remapped);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remapped);
                break;
            default:
                remapped = rotation;
                break;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(remapped, orientation);
        // orientation[0] is the heading in radians from -π to π; in degrees it becomes the camera
        // bearing, so a device facing west gives -90 and the map shows west at the top.
        turnMap((float) Math.toDegrees(orientation[0]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void setCompass(boolean on) {
        // Does nothing without a sensor or when the mode would not change, which avoids
        // registering the listener twice.
        if (rotationSensor == null || on == compassOn) return;
        compassOn = on;
        if (on) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.unregisterListener(this);
        }
    }

    private void turnMap(float bearing) {
        if (mMap == null) return;
        CameraPosition position = mMap.getCameraPosition();
        // Keeps the target, zoom and tilt and replaces only the bearing; moveCamera applies it
        // immediately, without animation, for every sensor event.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(position.target, position.zoom, position.tilt, bearing)));
    }

    // Date

    private void changeDate(int days) {
        // Works on a clone, so a refused change leaves selectedDate untouched; add rolls over
        // months and years, for example Jan 31 plus 1 gives Feb 1.
        Calendar calendar = (Calendar) selectedDate.clone();
        calendar.add(Calendar.DATE, days);
        setDate(calendar);
    }

    private void showDatePicker() {
        SunPositionDateSetListener listener = new SunPositionDateSetListener(this);
        // The picker opens at the current selection; the chosen date comes back through
        // SunPositionDateSetListener to onDateSet.
        new SelectDateFragment(listener::onDateSet, selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
                .show(getSupportFragmentManager(), "datePicker");
    }

    // A free user gets the upgrade dialog instead of a day further than FREE_USER_DAYS from today.
    private void setDate(Calendar calendar) {
        // Today is taken in the calendar's own zone, so both day numbers count the same local
        // days. Example: picking today plus 4 gives 4 > 3 and shows the dialog, while today plus 3
        // is allowed.
        if (!SplashActivity.isPremium
                && Math.abs(dayNumber(calendar) - dayNumber(Calendar.getInstance(calendar.getTimeZone()))) > FREE_USER_DAYS) {
            showFreeUserDialog();
            return;
        }
        selectedDate = calendar;
        showDate();
        drawSunPosition();
    }

    private static long dayNumber(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        // Adds the zone offset at that instant to the UTC millis, then integer division drops the
        // time of day. Example: at +2h, 23:30 local is 21:30 UTC, and adding 2h brings it back to
        // 23:30 on the same day.
        return (time + calendar.getTimeZone().getOffset(time)) / DAY_MS;
    }

    private void showFreeUserDialog() {
        // Dismissing the earlier dialog first stops repeated refusals from stacking dialogs.
        if (freeUserDialog != null) freeUserDialog.dismiss();
        View view = getLayoutInflater().inflate(R.layout.dialog_sunposition_free_user, null, false);
        freeUserDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        view.findViewById(R.id.tvUpgrade).setOnClickListener(new SunPositionDialogSecondClickListener(this, freeUserDialog));
        Window window = freeUserDialog.getWindow();
        // A transparent window background leaves only the inflated view's own drawing visible.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        freeUserDialog.show();
    }

    private void showDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault());
        // Formatting in selectedDate's zone shows the date at the place, not on the device.
        format.setTimeZone(selectedDate.getTimeZone());
        dateButton.setText(format.format(selectedDate.getTime()));
    }

    private void showTime() {
        SimpleDateFormat format = new SimpleDateFormat(sunTimesPanel.timeFormat, Locale.getDefault());
        format.setTimeZone(selectedDate.getTimeZone());
        selectedTime.setText(format.format(selectedDate.getTime()));
    }

    // Place search: the first address found becomes the location, keeping the day and time of day.
    private void showSearchResult(List items) {
        // Null or no results shows a short message and leaves the location, date and map
        // unchanged.
        if (items == null || items.isEmpty()) {
            Toast.makeText(this, getString(R.string.search_no_location_found), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first address found is used.
        Address address = (Address) items.get(0);
        location = new LatLng(address.getLatitude(), address.getLongitude());
        locationName = address.getFeatureName();
        // The new place's zone is looked up from its coordinates, not kept from the previous
        // place.
        timeZone = TimeZoneLookup.getTimeZoneId(location.latitude, location.longitude);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        // The day and time of day carry over as local clock values, so 09:00 at the old place
        // becomes 09:00 at the new one, which is a different instant.
        calendar.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY),
                selectedDate.get(Calendar.MINUTE), 0);
        selectedDate = calendar;
        // Hides the no-location message that onCreate may have shown.
        someIssue.setVisibility(View.GONE);
        showDate();
        showTime();
        // Before the map is ready, the camera is not moved here; onMapReady later centres it on
        // the new location.
        if (mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, ZOOM_LEVEL));
        }
        drawSunPosition();
    }

    // Map and legend: sunrise, sunset, noon and chosen-time lines from the location
    private void drawSunPosition() {
        if (location == null) return;

        Calendar noonOfDay = (Calendar) selectedDate.clone();
        // Sun times are requested for noon of the chosen day, so moving the time slider alone does
        // not change the instant passed to SunCalc.
        noonOfDay.set(Calendar.HOUR_OF_DAY, 12);
        noonOfDay.set(Calendar.MINUTE, 0);
        SunCalc.SunRiseSet times = new SunCalc().sunRiseAndSet(noonOfDay.getTimeInMillis(),
                location.latitude, location.longitude);
        // 0 means no sunrise or sunset that day (polar day or night).
        Calendar sunrise = times.rise != 0 ? calendarAt(times.rise) : null;
        Calendar sunset = times.set != 0 ? calendarAt(times.set) : null;
        // Noon is converted without a zero check, unlike sunrise and sunset.
        Calendar noon = calendarAt(times.noon);

        AzimuthHelper azimuthHelper = new AzimuthHelper();
        double azimuth = azimuthHelper.getAzimuth(location, selectedDate);
        // The legend is updated before the map check, so it shows values even while the map is not
        // ready.
        sunTimesPanel.showSunTimes(sunrise, sunset, selectedDate, noon, timeZone, azimuth);

        if (mMap == null) return;
        // Clearing removes the previous marker and lines, so each call replaces the whole drawing
        // instead of adding to it.
        mMap.clear();
        // The marker's title is the place name that onMarkerClick shows in its info window.
        mMap.addMarker(new MarkerOptions().position(location).title(locationName));
        drawLine(azimuthHelper, sunrise, R.color.azimuth_sunrise);
        drawLine(azimuthHelper, sunset, R.color.azimuth_sunset);
        drawLine(azimuthHelper, noon, R.color.azimuth_solarnoon);
        drawLine(azimuthHelper, selectedDate, R.color.azimuth_now);
    }

    private void drawLine(AzimuthHelper azimuthHelper, Calendar time, int colorRes) {
        // A null time, meaning no sunrise or sunset that day, draws no line.
        if (time == null) return;
        // The end point lies LINE_LENGTH_KM from the location, in the direction of the sun's
        // azimuth at that time.
        LatLng end = AzimuthHelper.getDistanceLocation(location, azimuthHelper.getAzimuth(location, time), LINE_LENGTH_KM);
        mMap.addPolyline(new PolylineOptions().add(location, end)
                .color(ContextCompat.getColor(this, colorRes)).width(8));
    }

    private Calendar calendarAt(long millis) {
        // Turns epoch millis from SunCalc into a Calendar in the place's zone, so the legend reads
        // local times at the place.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
