/*
 * Runs the app's start screen. It chooses the free or premium fragment from
 * SplashActivity.isPremium, wires the drawer, shows whether the device is online and starts the
 * device-location check. A location fix arrives through MainActivityLocationListener and the run*
 * bridges. updateLocationInfo stores it as location 1, then refreshMainScreen pushes the selected
 * location into the drawer header and the fragment. Each listener object is built with the
 * activity, a dialog or a view, and the static handlers take the same objects and reach private
 * fields directly. Saved locations are changed through dialogs backed by LocationRepository,
 * DbHelper and SunTimesHelper2, and most of these handlers end by refreshing the screen.
 */
package com.pa.skycandy.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.firebase.SignInActivity;
import com.pa.skycandy.fragments.MainFragmentFree;
import com.pa.skycandy.fragments.MainFragmentPremium;
import com.pa.skycandy.helpers.ShareHelper;
import com.pa.skycandy.helpers.UtilityWithContext;
import com.pa.skycandy.mylocation.MyLocationHelperT;
import com.pa.skycandy.mylocation.MyLocationT;

import java.util.ArrayList;
import java.util.Map;

import app.adapter.LocationAdapter;
import app.database.DbHelper;
import app.database.LocationRepository;
import app.database.RatingDialog;
import app.database.SunTimesHelper2;
import app.listeners.MainActivityAddLocationClickListener;
import app.listeners.MainActivityAppUpdateListener;
import app.listeners.MainActivityCommunityClickListener;
import app.listeners.MainActivityDialogDismissListener;
import app.listeners.MainActivityErrorListener;
import app.listeners.MainActivityHelpClickListener;
import app.listeners.MainActivityLocationsClickListener;
import app.listeners.MainActivityMenuClickListener;
import app.listeners.MainActivityRefreshListener;
import app.listeners.MainActivityResultListener;
import app.listeners.MainActivityRetryClickListener;
import app.listeners.MainActivitySettingsClickListener;
import app.listeners.MainActivityShareClickListener;
import app.listeners.MainActivitySunPositionClickListener;
import app.listeners.MainActivityTextViewClickListener;
import app.listeners.MainAlertClickListener;
import app.listeners.MainAlertDialogClickListener;
import app.listeners.MainCheckBoxDialogListener;
import app.listeners.MainCheckBoxDialogListener2;
import app.listeners.MainClickListener;
import app.listeners.MainClickListener2;
import app.listeners.MainClickListener3;
import app.listeners.MainClickListener4;
import app.listeners.MainDialogActionListener;
import app.listeners.MainDialogClickListener;
import app.listeners.MainDialogClickListener3;
import app.listeners.MainDialogClickListener4;
import app.listeners.MainDialogClickListener7;
import app.listeners.MainDialogConfirmListener;
import app.listeners.MainDialogDismissListener;
import app.listeners.MainDialogFirstClickListener;
import app.listeners.MainDialogListener;
import app.listeners.MainDialogOptionListener;
import app.listeners.MainDialogOptionListener2;
import app.listeners.MainDialogSecondClickListener;
import app.listeners.MainDialogThirdClickListener;
import app.listeners.MainFailureListener;
import app.listeners.MainFifthClickListener;
import app.listeners.MainFilterDialogClickListener;
import app.listeners.MainFourthClickListener;
import app.listeners.MainIndexedDialogClickListener;
import app.listeners.MainListDialogClickListener;
import app.listeners.MainLocationDialogClickListener;
import app.listeners.MainOtherClickListener;
import app.listeners.MainPermissionResultListener;
import app.listeners.MainResultListener;
import app.listeners.MainRunnable;
import app.listeners.MainSixthClickListener;
import app.listeners.MainThirdClickListener;
import app.model.WeatherDetails;
import app.permission.PermissionHelper;

/**
 * The main screen: hosts MainFragmentPremium for a subscriber and MainFragmentFree otherwise,
 * finds the device location, keeps the saved locations and opens the other screens from the
 * drawer. The handlers are static bridges that the classes in app/listeners call.
 */
public class MainActivity extends BaseActivity implements LocationAdapter.LocationCallback2,
        NavigationView.OnNavigationItemSelectedListener, RatingDialog.RatingListener {

    /**
     * Log tag shared by the activity's handlers and by ErrorHandler.
     */
    private static final String TAG = "MainActivity123";
    /**
     * Request code of the location-settings resolution started by MainActivityLocationListener.
     */
    private static final int LOCATION_SETTINGS_REQUEST = 123;
    /**
     * Preference key; when true, onDelayedRun no longer shows the premium reminder.
     * storeReminderChoice writes it from the reminder's checkbox.
     */
    private static final String PREF_PREMIUM_REMINDER_OFF = "premium_feature_dont_show_again";

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private TextView locationIssueView;
    private TextView permissionIssueView;
    private TextView noInternetView;
    private TextView headerLocation;
    private Fragment mainFragment;
    private MyLocationT myLocation;
    private AlertDialog locationsDialog;
    /**
     * Raw list of WeatherDetails, replaced each time the saved-locations dialog opens.
     * onLocationDeleted indexes it by adapter position, so it must stay the same list object that
     * was handed to the adapter.
     */
    private ArrayList savedLocations = new ArrayList();
    /**
     * Maps each drawer menu item id to its click listener. attachDrawer fills it once and
     * onNavigationItemSelected reads it.
     */
    private final SparseArray<View.OnClickListener> drawerListeners = new SparseArray<>();

    /**
     * Starts PickLocationActivity; the result goes to the MainActivityResultListener registered in
     * onCreate.
     */
    private ActivityResultLauncher<Intent> pickLocationLauncher;
    /**
     * Starts the settings screen, so a result comes back when the user returns from it.
     */
    private ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Requests several permissions in one prompt and reports a map of permission to grant.
     */
    private ActivityResultLauncher<String[]> locationPermissionLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below, or they return null.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(new DrawerArrowDrawable(this));
        toolbar.setNavigationOnClickListener(new MainActivityMenuClickListener(this));

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        progressBar = findViewById(R.id.progress_bar);
        locationIssueView = findViewById(R.id.location_issue);
        permissionIssueView = findViewById(R.id.permission_issue);
        noInternetView = findViewById(R.id.no_internet);

        // Launchers must be registered before the activity is started.
        pickLocationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultListener(this));
        // The settings result goes to MainResultListener and the permission answer goes to
        // MainPermissionResultListener.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultListener(this));
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MainPermissionResultListener(this));

        // The fragment follows the subscription answer that the splash received.
        mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // A fragment that is already in the container is kept, for example after the activity is
        // recreated. Only a first start creates one, and the choice uses isPremium as it stands at
        // that moment.
        if (mainFragment == null) {
            mainFragment = SplashActivity.isPremium ? new MainFragmentPremium() : new MainFragmentFree();
            // commit is asynchronous, so the fragment's view does not yet exist while onCreate
            // goes on. This is why refreshMainScreen and the other fragment calls check getView
            // first.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, mainFragment).commit();
        }

        // attachDrawer needs navigationView, which is assigned above.
        attachDrawer();
        swipeRefreshLayout.setOnRefreshListener(new MainActivityRefreshListener(this));
        noInternetView.setOnClickListener(new MainActivityRetryClickListener(this));
        showConnectionState();

        // myLocation must exist before startLocationCheck, which calls it straight away.
        myLocation = new MyLocationT(this, new MainActivityLocationListener(this));
        startLocationCheck();

        AppUpdateManagerFactory.create(this).getAppUpdateInfo()
                .addOnSuccessListener(new MainActivityAppUpdateListener(this))
                .addOnFailureListener(new MainFailureListener());

        // The fragment view exists only once the activity has started, so its countdown is
        // started from the message queue.
        swipeRefreshLayout.post(new MainRunnable(this));
    }

    /**
     * Binds the drawer items and the header views to their listeners.
     */
    private void attachDrawer() {
        // Each listener holds this activity. An item id that is not put here makes
        // onNavigationItemSelected return false, so the menu item is not shown as selected.
        drawerListeners.put(R.id.nav_predictions, new MainClickListener(this));
        drawerListeners.put(R.id.nav_sun_times, new MainClickListener2(this));
        drawerListeners.put(R.id.nav_sun_position, new MainActivitySunPositionClickListener(this));
        drawerListeners.put(R.id.nav_calendar, new MainClickListener3(this));
        drawerListeners.put(R.id.nav_gps_photo_tool, new MainClickListener4(this));
        drawerListeners.put(R.id.nav_community, new MainActivityCommunityClickListener(this));
        drawerListeners.put(R.id.nav_gallery, new MainThirdClickListener(this));
        drawerListeners.put(R.id.nav_alarm_timing, new MainFifthClickListener(this));
        drawerListeners.put(R.id.nav_settings, new MainActivitySettingsClickListener(this));
        drawerListeners.put(R.id.nav_share, new MainActivityShareClickListener(this));
        drawerListeners.put(R.id.nav_rate, new MainOtherClickListener(this));
        drawerListeners.put(R.id.nav_more_apps, new MainFourthClickListener(this));
        drawerListeners.put(R.id.nav_help, new MainActivityHelpClickListener(this));
        navigationView.setNavigationItemSelectedListener(this);

        // Header child 0 holds the location name that refreshMainScreen fills in, plus the add and
        // switch targets.
        View header = navigationView.getHeaderView(0);
        headerLocation = header.findViewById(R.id.nav_header_location);
        header.findViewById(R.id.addLocationHint).setOnClickListener(new MainActivityAddLocationClickListener(this));
        header.findViewById(R.id.nav_header_location_container).setOnClickListener(new MainActivityLocationsClickListener(this));
        View upgradeBanner = header.findViewById(R.id.upgrade_banner);
        upgradeBanner.setOnClickListener(new MainSixthClickListener(this));
        // Visibility is read once, when the drawer is attached. The sun-position and predictions
        // handlers instead read isPremium at click time.
        upgradeBanner.setVisibility(SplashActivity.isPremium ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes before the lookup, so it also closes for an item that has no listener.
        drawerLayout.closeDrawer(GravityCompat.START);
        // SparseArray.get returns null for any id that attachDrawer did not put.
        View.OnClickListener listener = drawerListeners.get(item.getItemId());
        if (listener == null) {
            return false;
        }
        // The navigation view is passed as the clicked view, because the listeners expect a View
        // and not a MenuItem.
        listener.onClick(navigationView);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user answered the location-settings prompt; check the settings again.
        if (requestCode == LOCATION_SETTINGS_REQUEST && resultCode == RESULT_OK) {
            startLocationCheck();
        }
    }

    private void startLocationCheck() {
        // The progress bar stays visible until runHideProgressBar or showPermissionIssue hides it.
        progressBar.setVisibility(View.VISIBLE);
        myLocation.checkLocationSettingsAreMet();
    }

    /**
     * Returns true when online. The no-internet banner is visible only when offline, and
     * onRetryClick uses the result to decide whether to refresh.
     */
    private boolean showConnectionState() {
        boolean online = new UtilityWithContext().isOnLine(this);
        noInternetView.setVisibility(online ? View.GONE : View.VISIBLE);
        return online;
    }

    /**
     * Every dialog in this class is built here: it uses the custom view, can be cancelled with the
     * back key and is returned without being shown.
     */
    private AlertDialog buildDialog(View dialogView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        return builder.create();
    }

    /**
     * Shows the selected location in the drawer header and restarts the fragment's countdown and
     * location text (premium: also its prediction list).
     */
    private void refreshMainScreen() {
        // The selected location is looked up again on each call, so a change made by any handler
        // shows on the next refresh.
        WeatherDetails selected = new LocationRepository(this).getSelectedLocation();
        // Throughout this class, the value of getCountry serves as the location's display name.
        String locationName = selected == null ? "" : selected.getCountry();
        headerLocation.setText(selected == null ? getString(R.string.no_location) : locationName);
        // Until the fragment has a view, only the header is updated. This is the case during
        // onCreate, before onDelayedRun runs.
        if (mainFragment.getView() == null) {
            return;
        }
        // mainFragment is one of the two types created in onCreate, so the else branch casts
        // without a check.
        if (mainFragment instanceof MainFragmentPremium) {
            MainFragmentPremium fragment = (MainFragmentPremium) mainFragment;
            if (selected == null) {
                fragment.showNoLocation(false);
                return;
            }
            // The premium fragment searches by the name first and then restarts its countdown. The
            // free fragment checks the name before restarting its own.
            fragment.startLocationSearch(locationName);
            fragment.startCountdown();
        } else {
            MainFragmentFree fragment = (MainFragmentFree) mainFragment;
            if (selected == null) {
                fragment.showNoLocation(false);
                return;
            }
            fragment.checkLocation(locationName, false);
            fragment.startCountdown();
        }
    }

    /**
     * Called by PredictionCountdownTimer five minutes after the free screen's event.
     */
    public void updateForLocation(String locationName) {
        // Does nothing when the premium fragment is shown or the free fragment's view is gone, for
        // example when the timer fires after the screen was torn down.
        if (mainFragment instanceof MainFragmentFree && mainFragment.getView() != null) {
            ((MainFragmentFree) mainFragment).startCountdown();
            ((MainFragmentFree) mainFragment).showCrossingMessage(locationName);
        }
    }

    /**
     * Called by SunsetCountdown five minutes after the premium screen's event.
     */
    public void refreshLocation(String locationName) {
        // The premium counterpart of updateForLocation: it runs the location search, then restarts
        // the countdown, and only while the premium view exists.
        if (mainFragment instanceof MainFragmentPremium && mainFragment.getView() != null) {
            ((MainFragmentPremium) mainFragment).startLocationSearch(locationName);
            ((MainFragmentPremium) mainFragment).startCountdown();
        }
    }

    /**
     * Saves a device fix as location 1. It becomes the selected location when location 1 was
     * selected or nothing was.
     */
    private void updateLocationInfo(Location location) {
        try {
            // An exception from naming, reading or saving is caught below and shown as a snackbar
            // whose Retry reruns the location check.
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            String locationName = new MyLocationHelperT().getLocationName(this, location);
            WeatherDetails selected = new LocationRepository(this).getSelectedLocation();
            // getRating is used as the location number, and number 1 is the device slot. For
            // example, with location 3 selected, select is false: slot 1 gets the new fix while
            // location 3 stays selected. With nothing selected, select is true.
            boolean select = selected == null || selected.getRating() == 1;
            new SunTimesHelper2(this).saveLocationSafely(1, latLng, locationName, select, true, true);
            refreshMainScreen();
        } catch (Exception e) {
            new ErrorHandler(this).showError(e);
        }
    }

    private void showPermissionIssue() {
        // The spinner is hidden because no location request will follow.
        progressBar.setVisibility(View.GONE);
        permissionIssueView.setVisibility(View.VISIBLE);
        showNoLocation(false);
    }

    /**
     * Tells the fragment that there is no location, when none is selected.
     */
    private void showNoLocation(boolean gpsDisabled) {
        // A saved selection still gives the fragment something to show. The no-location state is
        // used only when nothing is selected and the fragment view exists.
        if (mainFragment.getView() == null || new LocationRepository(this).getSelectedLocation() != null) {
            return;
        }
        if (mainFragment instanceof MainFragmentPremium) {
            ((MainFragmentPremium) mainFragment).showNoLocation(gpsDisabled);
        } else {
            ((MainFragmentFree) mainFragment).showNoLocation(gpsDisabled);
        }
    }

    private void checkLocationPermissions() {
        int permission = new PermissionHelper().checkLocationPermission(this);
        // The result is treated as a level. 0 launches the permission request, 1 asks MyLocationT
        // for the last known location and anything above 1 asks for a current one.
        // handlePermissionResult applies the same split to the answer of the request.
        if (permission == 0) {
            locationPermissionLauncher.launch(new PermissionHelper().getLocationPermissions());
        } else {
            // Clears a permission issue shown by an earlier refusal before the location request
            // starts.
            permissionIssueView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            if (permission > 1) {
                myLocation.getCurrentLocation();
            } else {
                myLocation.getLastKnownLocation();
            }
        }
    }

    /**
     * Shown when no location permission was granted. It offers a second permission request or a
     * place picked by hand.
     */
    private void showGpsOrManualDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_gpsormanual_info, null, false);
        AlertDialog dialog = buildDialog(dialogView);
        dialogView.findViewById(R.id.locationGps).setOnClickListener(new MainDialogOptionListener(this, dialog));
        dialogView.findViewById(R.id.locationManual).setOnClickListener(new MainDialogOptionListener2(this, dialog));
        dialog.show();
    }

    private void openPickLocation() {
        // The saved-locations dialog also has an add button, so it is closed here to keep it from
        // staying open behind the picker.
        if (locationsDialog != null && locationsDialog.isShowing()) {
            locationsDialog.dismiss();
        }
        pickLocationLauncher.launch(new Intent(this, PickLocationActivity.class));
    }

    /**
     * The offering dialog is dismissed before leaving, so it is gone when the user comes back.
     */
    private void openUpgrade(AlertDialog dialog) {
        dialog.dismiss();
        startActivity(new Intent(this, UpgradeActivityT.class));
    }

    // ---- saved locations dialog (LocationAdapter) ----

    private void showLocationsDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_pick_location_item, null, false);
        AlertDialog dialog = buildDialog(dialogView);
        // Kept so that openPickLocation can close this dialog.
        locationsDialog = dialog;
        LocationRepository repository = new LocationRepository(this);
        // savedLocations is replaced rather than cleared. The adapter, the save listener and
        // onLocationDeleted all share this new list.
        savedLocations = repository.getAllLocations();
        WeatherDetails selected = repository.getSelectedLocation();

        RecyclerView recyclerView = dialogView.findViewById(R.id.rvAddedLocations);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the dialog, so its callbacks such as onLocationsChanged can reach
        // the dialog's views.
        recyclerView.setAdapter(new LocationAdapter(dialog, savedLocations, selected == null ? "" : selected.getCountry(), this));
        // An empty list shows the warning text in place of rows.
        dialogView.findViewById(R.id.locationWarningText).setVisibility(savedLocations.isEmpty() ? View.VISIBLE : View.GONE);

        View saveChanges = dialogView.findViewById(R.id.saveLocationChanges);
        // Save starts hidden and stays so until onLocationsChanged reports a change.
        saveChanges.setVisibility(View.GONE);
        // The listener gets the same list object the adapter holds, so it stores the list as the
        // dialog shows it.
        saveChanges.setOnClickListener(new MainListDialogClickListener(this, savedLocations, dialog));
        dialogView.findViewById(R.id.addNewLocation).setOnClickListener(new MainActivityAddLocationClickListener(this));
        dialogView.findViewById(R.id.cancelDialog).setOnClickListener(new MainDialogClickListener4(dialog));
        dialog.show();
    }

    @Override
    public void onLocationsChanged(AlertDialog dialog, ArrayList locations) {
        // The dialog's view lookup can return null, so the button is shown only when it is found.
        View saveChanges = dialog.findViewById(R.id.saveLocationChanges);
        if (saveChanges != null) {
            saveChanges.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLocationDeleted(int position) {
        // The entry is taken from the list now, so the confirm listener deletes this location
        // whatever later happens to the list. The position must be in range for savedLocations.
        WeatherDetails location = (WeatherDetails) savedLocations.get(position);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete_location, null, false);
        AlertDialog dialog = buildDialog(dialogView);
        dialogView.findViewById(R.id.confirm).setOnClickListener(new MainFilterDialogClickListener(this, dialog, location));
        dialogView.findViewById(R.id.cancel).setOnClickListener(new MainDialogClickListener7(dialog));
        dialog.show();
    }

    @Override
    public void onLocationEdited(int locationId, String name, boolean selected) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_location, null, false);
        AlertDialog dialog = buildDialog(dialogView);
        ((TextView) dialogView.findViewById(R.id.oldLocationValue)).setText(name);
        // Only the update button is wired here; onIndexedDialogClick reads the typed name from the
        // dialog itself.
        dialogView.findViewById(R.id.updateLocationValue).setOnClickListener(new MainIndexedDialogClickListener(this, locationId, dialog));
        dialog.show();
    }

    @Override
    public void onLocationSelected(int locationId) {
        DbHelper dbHelper = new DbHelper(this);
        // Each handler opens its own DbHelper and closes it straight after use.
        dbHelper.selectLocation(locationId);
        dbHelper.close();
        // Called with the same arguments after each selection change and each deletion, before the
        // screen refreshes.
        new SunTimesHelper2(this).updateDatePreferences(0, -1);
        refreshMainScreen();
    }

    /**
     * Four stars or more open the store page of the app.
     */
    @Override
    public void onRatingSelected(int rating) {
        if (rating < 4) {
            return;
        }
        try {
            // The market: scheme needs a store app. Without one, ActivityNotFoundException is
            // thrown and the store's web page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    // ---- handlers called by app/listeners ----

    public static void onMenuClick(MainActivity activity, View view) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }

    public static void onAddLocationClick(MainActivity activity, View view) {
        activity.openPickLocation();
    }

    public static void onLocationsClick(MainActivity activity, View view) {
        activity.showLocationsDialog();
    }

    /**
     * The sun-position map is a premium screen.
     */
    public static void onSunPositionClick(MainActivity activity, View view) {
        // isPremium is read at click time, so the check follows the current value of the flag.
        if (SplashActivity.isPremium) {
            activity.startActivity(new Intent(activity, SunPositionActivity.class));
            return;
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_sunposition_free_user, null, false);
        AlertDialog dialog = activity.buildDialog(dialogView);
        dialogView.findViewById(R.id.tvUpgrade).setOnClickListener(new MainDialogActionListener(activity, dialog));
        dialog.show();
    }

    /**
     * Community opens the sign-in screen for every user, without a premium check.
     */
    public static void onCommunityClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, SignInActivity.class));
    }

    public static void onSettingsClick(MainActivity activity, View view) {
        // Started through settingsLauncher, so returning from the settings delivers a result to
        // MainResultListener.
        activity.settingsLauncher.launch(new Intent(activity, NewSettingsActivity.class));
    }

    /**
     * Offers the three Shareable channels of ShareHelper.
     */
    public static void onShareClick(MainActivity activity, View view) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_facebook, null, false);
        AlertDialog dialog = activity.buildDialog(dialogView);
        // Each share button dismisses the dialog before it starts its share.
        dialogView.findViewById(R.id.btn_accept_fb).setOnClickListener(new MainDialogFirstClickListener(activity, dialog));
        dialogView.findViewById(R.id.btn_accept_fb2).setOnClickListener(new MainDialogSecondClickListener(activity, dialog));
        dialogView.findViewById(R.id.btn_accept_fb3).setOnClickListener(new MainDialogThirdClickListener(activity, dialog));
        dialogView.findViewById(R.id.btn_cancel_fb).setOnClickListener(new MainAlertDialogClickListener(dialog));
        dialog.show();
    }

    public static void onHelpClick(MainActivity activity, View view) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.about_layout, null, false);
        AlertDialog dialog = activity.buildDialog(dialogView);
        TextView licensesText = dialogView.findViewById(R.id.licenses_text);
        // The licences text starts hidden, and the licences row toggles it through its listener.
        licensesText.setVisibility(View.GONE);
        dialogView.findViewById(R.id.licenses).setOnClickListener(new MainActivityTextViewClickListener(licensesText));
        dialogView.findViewById(R.id.howItWorksButton).setOnClickListener(new MainDialogListener(activity, dialog));
        dialogView.findViewById(R.id.close_dialog).setOnClickListener(new MainActivityDialogDismissListener(dialog));
        // The two links open their pages as the consent screen's do.
        dialogView.findViewById(R.id.privacy_policy).setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GDPRActivity.PP_LINK))));
        dialogView.findViewById(R.id.terms_of_service).setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GDPRActivity.TOU_LINK))));
        dialog.show();
    }

    public static void onRetryClick(MainActivity activity, View view) {
        // Refreshes only when the device is back online. Otherwise the banner stays visible and a
        // toast shows the offline message.
        if (activity.showConnectionState()) {
            activity.refreshMainScreen();
        } else {
            Toast.makeText(activity, activity.getString(R.string.offline_message), Toast.LENGTH_SHORT).show();
        }
    }

    public static void onSwipeRefresh(MainActivity activity) {
        // The swipe spinner stops at once and the progress bar takes over during the location
        // check. refreshMainScreen redraws with the current selection without waiting for a new
        // fix.
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.showConnectionState();
        activity.startLocationCheck();
        activity.refreshMainScreen();
    }

    /**
     * Shows or hides the licences text of the help dialog.
     */
    public static void onTextViewClick(TextView textView, View view) {
        textView.setVisibility(textView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Sun predictions (up to 3 locations, 5 days) are a premium screen.
     */
    public static void onPrimaryClick(MainActivity activity, View view) {
        if (SplashActivity.isPremium) {
            activity.startActivity(new Intent(activity, SunPredictionsActivity.class));
            return;
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_upgrade_feature, null, false);
        AlertDialog dialog = activity.buildDialog(dialogView);
        dialogView.findViewById(R.id.goUpgrade).setOnClickListener(new MainDialogConfirmListener(activity, dialog));
        dialogView.findViewById(R.id.noUpgrade).setOnClickListener(new MainDialogDismissListener(activity, dialog));
        dialog.show();
    }

    public static void onSecondaryClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, NewSunsetTimesActivity.class));
    }

    public static void onTertiaryClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, CalendarActivity.class));
    }

    public static void onMainClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, GpsPhotoToolActivityFc.class));
    }

    public static void onThirdClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, CommunityGalleryActivity.class));
    }

    public static void onFourthClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, MoreAppsActivity.class));
    }

    public static void onFifthClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, AlarmTimingInfo.class));
    }

    public static void onSixthClick(MainActivity activity, View view) {
        activity.startActivity(new Intent(activity, UpgradeActivityT.class));
    }

    public static void onOtherClick(MainActivity activity, View view) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null, false);
        AlertDialog dialog = activity.buildDialog(dialogView);
        dialogView.findViewById(R.id.btn_accept_rating).setOnClickListener(new MainDialogClickListener(activity, dialog));
        dialogView.findViewById(R.id.btn_cancel_rating).setOnClickListener(new MainAlertClickListener(dialog));
        dialog.show();
    }

    // Close buttons of the dialogs above.
    public static void onDialogDismissClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onAlertClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onAlertDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onCloseDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * cancel rather than dismiss, so any cancel listener set on the dialog also runs.
     */
    public static void onCancelDialogClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    public static void onOkDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onNeutralDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDismissDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Accepting the rate prompt opens the star rating dialog.
     */
    public static void onDialogClick(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        // The activity is passed as the RatingListener, so the chosen star count comes back to
        // onRatingSelected.
        new RatingDialog(activity, "Rate this app", "Submit", "Cancel", "Maybe later",
                ContextCompat.getDrawable(activity, R.drawable.ic_launcher_large),
                ContextCompat.getDrawable(activity, android.R.drawable.btn_star_big_on),
                ContextCompat.getDrawable(activity, android.R.drawable.btn_star_big_off),
                activity).showRatingDialog();
    }

    public static void onDialogAction(MainActivity activity, AlertDialog dialog, View view) {
        activity.openUpgrade(dialog);
    }

    public static void onDialogConfirm(MainActivity activity, AlertDialog dialog, View view) {
        activity.openUpgrade(dialog);
    }

    public static void onDialogDismiss(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onDialogButton(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        // Dismissed first, so the help dialog is gone when the guide screen closes.
        activity.startActivity(new Intent(activity, HowItWorksActivityT.class));
    }

    /**
     * Device location chosen: ask for the location permission again.
     */
    public static void onDialogOption(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        // Asks again even after a refusal. If the system no longer shows the prompt, the result
        // reports no grants, and handlePermissionResult shows this choice once more.
        activity.locationPermissionLauncher.launch(new PermissionHelper().getLocationPermissions());
    }

    /**
     * Manual location chosen: pick a place on the map.
     */
    public static void onDialogAlternateOption(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        // openPickLocation also closes the saved-locations dialog if it is showing.
        activity.openPickLocation();
    }

    public static void onDialogFirstClick(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        new ShareHelper(activity).shareOnFacebook();
    }

    public static void onDialogSecondClick(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        new ShareHelper(activity).shareOntwitter();
    }

    public static void onDialogThirdClick(MainActivity activity, AlertDialog dialog, View view) {
        dialog.dismiss();
        new ShareHelper(activity).shareOntumblr();
    }

    private static void storeReminderChoice(MainActivity activity, CheckBox checkBox) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // Both reminder buttons store the checkbox as it stands. Closing the reminder with the
        // back key stores nothing, so it can appear again.
        editor.putBoolean(PREF_PREMIUM_REMINDER_OFF, checkBox.isChecked());
        editor.apply();
    }

    /**
     * Upgrade button of the premium reminder.
     */
    public static void onCheckBoxDialogClick(MainActivity activity, AlertDialog dialog, CheckBox checkBox, View view) {
        storeReminderChoice(activity, checkBox);
        activity.openUpgrade(dialog);
    }

    /**
     * "No thanks" button of the premium reminder.
     */
    public static void onCheckBoxDialogConfirm(MainActivity activity, CheckBox checkBox, AlertDialog dialog, View view) {
        storeReminderChoice(activity, checkBox);
        dialog.dismiss();
    }

    /**
     * Confirms deleting one saved location.
     */
    public static void onFilterDialogClick(MainActivity activity, AlertDialog dialog, WeatherDetails location, View view) {
        dialog.dismiss();
        // getRating is the location number passed as the key. The deleted entry may have been the
        // selected one, so the date preferences are reset and the screen is refreshed.
        new LocationRepository(activity).deleteLocation(location.getRating());
        new SunTimesHelper2(activity).updateDatePreferences(0, -1);
        activity.refreshMainScreen();
    }

    /**
     * Confirms a place picked on the map; it is saved and selected.
     */
    public static void onLocationDialogClick(MainActivity activity, AlertDialog dialog, String address, LatLng latLng, View view) {
        dialog.dismiss();
        // Number 0 is passed here, whereas a device fix always uses number 1.
        new SunTimesHelper2(activity).saveLocation(0, latLng, address, false);
        activity.refreshMainScreen();
    }

    /**
     * Stores the order of the saved locations as moved in the dialog.
     */
    public static void onListDialogClick(MainActivity activity, ArrayList items, AlertDialog dialog, View view) {
        // Writes the list in its current order and closes the dialog; no screen refresh follows.
        DbHelper dbHelper = new DbHelper(activity);
        dbHelper.updateLocationOrder(items);
        dbHelper.close();
        dialog.dismiss();
    }

    /**
     * Renames saved location number locationId with the name typed in the edit dialog.
     */
    public static void onIndexedDialogClick(MainActivity activity, int locationId, AlertDialog dialog, View view) {
        // The view is found only inside the dialog's own content, and a missing field counts as an
        // empty name.
        EditText newName = dialog.findViewById(R.id.newLocationValue);
        String name = newName == null ? "" : newName.getText().toString().trim();
        // A blank name or one of only spaces shows a toast and leaves the dialog open, so the user
        // can type again.
        if (name.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.enter_a_location_name), Toast.LENGTH_SHORT).show();
            return;
        }
        DbHelper dbHelper = new DbHelper(activity);
        dbHelper.updateLocationName(locationId, name, false);
        dbHelper.close();
        dialog.dismiss();
        WeatherDetails selected = new LocationRepository(activity).getSelectedLocation();
        // When the renamed entry is the selected location on the premium screen, the header and
        // fragment get the new name directly. Every other case falls back to a full refresh.
        if (selected != null && selected.getRating() == locationId && activity.mainFragment instanceof MainFragmentPremium) {
            activity.headerLocation.setText(name);
            ((MainFragmentPremium) activity.mainFragment).onLocationNameChanged(locationId, name);
        } else {
            activity.refreshMainScreen();
        }
    }

    /**
     * Result of PickLocationActivity: asks to confirm the picked place.
     */
    public static void handleActivityResult(MainActivity activity, ActivityResult result) {
        Intent data = result.getData();
        // A cancelled picker, or a result without data, returns without showing a dialog.
        if (result.getResultCode() != RESULT_OK || data == null) {
            return;
        }
        String locationName = data.getStringExtra("location_name");
        // Coordinates that are missing default to 0, 0.
        LatLng latLng = new LatLng(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0));
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_change_location, null, false);
        AlertDialog dialog = activity.buildDialog(dialogView);
        ((TextView) dialogView.findViewById(R.id.message)).setText(locationName);
        // The name and coordinates are held by the confirm listener, and nothing is saved until it
        // is pressed.
        dialogView.findViewById(R.id.continue1).setOnClickListener(new MainLocationDialogClickListener(activity, dialog, locationName, latLng));
        dialogView.findViewById(R.id.cancel).setOnClickListener(new MainDialogClickListener3(dialog));
        dialog.show();
    }

    /**
     * Back from the settings: tips, animation and theme may have changed.
     */
    public static void handleResult(MainActivity activity, ActivityResult result) {
        activity.refreshMainScreen();
    }

    public static void handlePermissionResult(MainActivity activity, Map result) {
        // The count decides the path. For example, one permission granted gives 1, which asks for
        // the last known location, while 2 or more asks for a current one.
        int granted = new PermissionHelper().countGrantedLocationPermissions(result);
        if (granted == 0) {
            // No grant leaves the permission issue visible and offers the choice between device
            // and manual location.
            activity.showPermissionIssue();
            activity.showGpsOrManualDialog();
            return;
        }
        // Clears any earlier permission issue and shows progress before MyLocationT is asked for a
        // fix.
        activity.permissionIssueView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        if (granted >= 2) {
            activity.myLocation.getCurrentLocation();
        } else {
            activity.myLocation.getLastKnownLocation();
        }
    }

    public static void onAppUpdateInfo(MainActivity activity, AppUpdateInfo appUpdateInfo) {
        Log.i(TAG, "onAppUpdateInfo: " + appUpdateInfo);
    }

    public static void onTaskFailure(Exception exception) {
        Log.e(TAG, "onTaskFailure: " + exception.getLocalizedMessage());
    }

    /**
     * Runs once the fragment view exists: starts the countdown, then offers the premium reminder
     * to a free user who has not turned it off.
     */
    public static void onDelayedRun(MainActivity activity) {
        // The refresh runs first, so subscribers and users who turned the reminder off still get
        // their countdown started.
        activity.refreshMainScreen();
        // No dialog is shown on an activity that is already finishing.
        if (SplashActivity.isPremium || activity.isFinishing()
                || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(PREF_PREMIUM_REMINDER_OFF, false)) {
            return;
        }
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_premium_feature, null, false);
        AlertDialog dialog = activity.buildDialog(dialogView);
        CheckBox dontShowAgain = dialogView.findViewById(R.id.dontShowAgain);
        dialogView.findViewById(R.id.goUpgrade).setOnClickListener(new MainCheckBoxDialogListener(activity, dialog, dontShowAgain));
        dialogView.findViewById(R.id.noUpgrade).setOnClickListener(new MainCheckBoxDialogListener2(activity, dontShowAgain, dialog));
        dialog.show();
    }

    // ---- called by MainActivityLocationListener ----

    public static void runHideProgressBar(MainActivity activity) {
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * With nothing selected, the fragment also switches to its no-location state with gpsDisabled
     * set to true.
     */
    public static void runShowLocationIssueView(MainActivity activity) {
        activity.locationIssueView.setVisibility(View.VISIBLE);
        activity.showNoLocation(true);
    }

    public static void runHideLocationIssueView(MainActivity activity) {
        activity.locationIssueView.setVisibility(View.GONE);
    }

    public static void runShowLocationPermissionIssue(MainActivity activity) {
        // Hides the spinner and, when nothing is selected, puts the fragment in its no-location
        // state.
        activity.showPermissionIssue();
    }

    public static void runCheckLocationPermissions(MainActivity activity) {
        activity.checkLocationPermissions();
    }

    public static TextView getLocationIssueView(MainActivity activity) {
        return activity.locationIssueView;
    }

    public static void runUpdateLocationInfo(MainActivity activity, Location location) {
        // Routes a fix into updateLocationInfo, which catches its own exceptions and shows them.
        activity.updateLocationInfo(location);
    }

    /**
     * Shows an error with a retry action that checks the device location again.
     */
    public static class ErrorHandler {
        /**
         * Public so the static onErrorActionClick can reach the activity through the handler.
         */
        public final MainActivity activity;

        public ErrorHandler(MainActivity activity) {
            this.activity = activity;
        }

        public void showError(Exception e) {
            Log.e(TAG, "showError: " + e.getLocalizedMessage());
            // android.R.id.content is the activity's root content view. LENGTH_INDEFINITE keeps
            // the snackbar up until Retry is pressed or another snackbar replaces it.
            // String.valueOf shows a null message as the text null instead of throwing.
            Snackbar.make(activity.findViewById(android.R.id.content), String.valueOf(e.getLocalizedMessage()), Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new MainActivityErrorListener(this, e))
                    .show();
        }

        public static void onErrorActionClick(ErrorHandler errorHandler, Exception exception, View view) {
            // Retry reruns the whole location check, starting from the settings check.
            errorHandler.activity.startLocationCheck();
        }
    }
}
