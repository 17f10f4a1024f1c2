/*
 * Manages a two-page screen of stored photos, a map page and a list page, along with the flows
 * that add and edit those photos. A camera shot or a picked image is saved through DbHelper with a
 * thumbnail bitmap. It then gets a location: the device position for camera shots, or a picker
 * seeded with the image's EXIF position for picked ones. A comment dialog follows. Each change
 * reloads every row on a worker thread and hands six parallel lists to both fragments on the UI
 * thread. The field newImage carries the file from launch to result, and locId carries the photo
 * id to the location listener.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pa.skycandy.R;
import com.pa.skycandy.adapters.GpsPhotoToolViewPagerAdapterT;
import com.pa.skycandy.fragments.GpsPhotoToolListFragment;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;
import com.pa.skycandy.helpers.DbHelper;
import app.database.Utilities;
import com.pa.skycandy.helpers.UtilityWithContext;
import com.pa.skycandy.mylocation.MyLocationHelperT;
import com.pa.skycandy.mylocation.MyLocationT;
import com.pa.skycandy.mypermission.MyPermissionHelper;
import com.pa.skycandy.util.GenericFileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Besides the views, the state kept here is newImage (saved across recreation under
 * NEW_IMAGE_KEY), locId, the lazily created helpers, and the six photo lists, which only the UI
 * thread reassigns.
 */
public class GpsPhotoToolActivityFc extends FragmentActivity {
    private final String TAG = "GpsPPTAFc123";

    //store the images as bitmap
    private ArrayList<Bitmap> thumbnails = new ArrayList<>();
    //hold the image uri
    private ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * The lists ids, thumbnails, imageUris, locations, locationsNames and dates are parallel:
     * index i in each describes the same database row, in cursor order. Each load replaces them as
     * a whole rather than appending to them.
     */
    private ArrayList<Integer> ids = new ArrayList<>();
    //array of location and names of image
    private ArrayList<LatLng> locations = new ArrayList<>();
    /**
     * Entries can be null wherever the row's location_name column is null, because values are
     * copied from the cursor as they are.
     */
    private ArrayList<String> locationsNames = new ArrayList<>();
    //array of dates of images
    private ArrayList<String> dates = new ArrayList<>();

    /**
     * Launchers must be registered before the activity reaches STARTED, which is why onCreate
     * registers all four before anything can launch them. The permission launcher takes the names
     * from MyPermissionHelper and returns a map of permission to granted flag.
     */
    private ActivityResultLauncher<String[]> cameraStoragePermissionLauncher;
    /**
     * This launcher serves both a first pick and an edit. Its handler takes photoID from the
     * returned intent, so the picker's result must carry that extra.
     */
    private ActivityResultLauncher<Intent> pickLocationIntent;
    private ActivityResultLauncher<Intent> selectImageIntent;
    /**
     * The capture result carries no image. The camera writes to the URI given in EXTRA_OUTPUT, and
     * the handler finds the file through newImage.
     */
    private ActivityResultLauncher<Intent> takePhotoIntent;

    //keep track of the last updated photoId, for use in location changes
    private long locId = -1;

    //object for handling the view pager adapter
    private GpsPhotoToolViewPagerAdapterT adapter;

    //keep track of new photo
    private File newImage;

    //Keys
    private final static String NEW_IMAGE_KEY = "new_image_file_path";

    //location tracker
    private MyLocationT myLocationT;

    //utility for interacting with this context
    private UtilityWithContext utilityWithContext;

    /**
     * Called after every insert, delete or location change. Each call starts its own thread, and
     * overlapping loads run one at a time.
     */
    @SuppressLint("Range")
    public void getPhotos() {
        Log.e(TAG, "getPhotos");
        new Thread(() -> loadPhotosInBackground(this)).start();
    }

    /**
     * Each callback passes this activity to a static forwarder, which calls the matching private
     * Body method on it.
     */
    private void initIntentForResults() {
        pickLocationIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handlePickLocationResult(this, result)
        );
        selectImageIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleSelectImageResult(this, result)
        );
        takePhotoIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleTakePhotoResult(this, result)
        );
    }

    /**
     * Creates the helper on first use and reuses it afterwards. The wait loops call this from
     * worker threads as well as from the UI thread.
     */
    private UtilityWithContext initUtilityWithContext() {
        if (utilityWithContext == null) {
            utilityWithContext = new UtilityWithContext();
        }
        return utilityWithContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_photo_tool_fc);

        // Restores the pending image path so that a camera result arriving after the activity was
        // recreated can still find its file. Without it, newImage would be null in
        // handleTakePhotoBody.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(NEW_IMAGE_KEY)) {
                final String newImageFilePath = savedInstanceState.getString(NEW_IMAGE_KEY);
                if (newImageFilePath != null) {
                    newImage = new File(newImageFilePath);
                }
            }
        }

        // Registration runs on every create, recreations included, so results delivered after a
        // restart reach the new launchers.
        registerPermission();

        initIntentForResults();

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.gps_photo_tool_label));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow goes through the OnBackPressedDispatcher, so registered back callbacks
        // run before the activity finishes.
        mToolbar.setNavigationOnClickListener(v -> onBackNavigationClick(this, v));

        ViewPager2 mViewPager2 = findViewById(R.id.view_pager);
        // The adapter must report at least two pages. The offscreen limit below is the count minus
        // one, ViewPager2 rejects a limit of 0, and populateFragmentsBody reads pages 0 and 1.
        adapter = new GpsPhotoToolViewPagerAdapterT(this);
        //Set the offscreen limit to the number of items in the adapter - 1.
        mViewPager2.setOffscreenPageLimit(adapter.getItemCount() - 1);
        mViewPager2.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                // Swiping is off while page 0, the map page, is selected and on for the other
                // page, so horizontal drags on the map are not taken as page turns. Tabs still
                // switch pages either way.
                mViewPager2.setUserInputEnabled(tab.getPosition() != 0);
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // The mediator asks configureTabIcon for each position. Position 0 gets the map icon and
        // any other position gets the gallery icon.
        new TabLayoutMediator(tabLayout, mViewPager2,
                (tab, position) -> configureTabIcon(this, tab, position))
                .attach();

        FloatingActionButton newPhotoFAB = findViewById(R.id.new_photo);
        // The button does not open the add menu directly. It first requests camera and storage
        // permissions, and the menu appears from handlePermissionBody only if they are granted.
        newPhotoFAB.setOnClickListener(v -> onPhotoFabClick(this, v));

        // A Handler created with no looper binds to the current thread's looper, here the main
        // thread. getPhotos therefore runs on the UI thread 3000 ms after onCreate, then moves the
        // load onto its own thread.
        Handler handler = new Handler();
        handler.postDelayed(this::getPhotos /* Method to call */,3000 /* Milliseconds */);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the path is saved. With no pending image the key is absent, and onCreate leaves
        // newImage null.
        if (newImage != null) {
            outState.putString(NEW_IMAGE_KEY, newImage.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    public void pickImage() {
        Log.e(TAG, "pickImage");
        Intent pickImageIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickImageIntent.setType("image/*");
        selectImageIntent.launch(pickImageIntent);
    }

    /**
     * imageSourceTAG 4 comes from handleTakePhotoBody and 3 from handleSelectImageBody. Any other
     * value saves the row and shows the comment dialog but attaches no location. newImage must be
     * non-null on entry, since its path is stored with the row.
     */
    @SuppressLint("LongLogTag")
    public void saveNewPhoto(int imageSourceTAG, Bitmap roundedBitmap) {
        DbHelper dbHelper = new DbHelper(this);
        // photoId is the new row's id, used by every later step. The reload below starts before
        // any location step, and a second reload follows once a location is saved.
        long photoId = dbHelper.saveGpsToolPhoto(roundedBitmap, newImage.getAbsolutePath());
        dbHelper.close();
        getPhotos();
        // Camera shot: locate the device and store the position on this row, possibly after
        // waiting for network and GPS.
        if (imageSourceTAG == 4) {
            getCurrentLocationForPhoto(photoId);

        } else if (imageSourceTAG == 3) {
            // Picked image: lat and lng stay 0 when the file has no EXIF position or cannot be
            // read, and the picker then opens at 0,0.
            double lat = 0;
            double lng = 0;
            try {
                // The EXIF data is read from a stream opened on the provider URI, not from the
                // file path.
                Uri uri = GenericFileProvider.getUriFromFile(this, newImage);
                InputStream inputStream = getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    ExifInterface exifInterface = new ExifInterface(inputStream);
                    double[] latLng = exifInterface.getLatLong();
                    if (latLng != null) {
                        lat = latLng[0];
                        lng = latLng[1];
                    } else {
                        Log.d(TAG, "null");
                    }
                    inputStream.close();
                } else {
                    Log.d(TAG, "null");
                }
            } catch (IOException exc) {
                Log.e(TAG, "Error when getting location from image", exc);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            // editLocation false marks this as the first location for a new photo, while
            // showLocationPickerBody sends true for edits.
            Intent pickLocationIntent = new Intent(this, PhotoSpotsPickLocationActivity.class);
            pickLocationIntent.putExtra("editLocation", false);
            pickLocationIntent.putExtra("photoID", photoId);
            pickLocationIntent.putExtra("latitude", lat);
            pickLocationIntent.putExtra("longitude", lng);
            showToastMsg(getResources().getString(R.string.select_location_for_photo_hint), Toast.LENGTH_SHORT);
            this.pickLocationIntent.launch(pickLocationIntent);
        }
        // Cleared only after both branches have read it, so the next take or pick starts fresh and
        // onSaveInstanceState has nothing to store.
        newImage = null;
        // The comment dialog opens at once, on top of whatever the location step started. With
        // false, Save closes it without reopening the photo menu, while Cancel still reopens the
        // menu through cancelCommentDialogBody.
        addOrUpdateCommentDialog(photoId, false);
    }

    public void showPhotoMenu(long photoID) {
        CharSequence[] menuItems = new CharSequence[]{
                getString(R.string.preview),
                getString(R.string.edit_location),
                getString(R.string.delete)
        };

        // Actions pair with labels by position: preview, edit location and delete come first,
        // followed by share location and add comment past the three labels. Each lambda captures
        // photoID, so the menu acts on the photo it was opened for.
        Utilities.Action[] menuClicks = {
                () -> previewFromMenu(this, photoID),
                () -> showLocationPicker(this, photoID),
                () -> showDeleteDialogFromMenu(this, photoID),
                () -> shareLocationFromMenu(this, photoID),
                () -> addCommentFromMenu(this, photoID)
        };

        UtilityWithContext myUtility = initUtilityWithContext();
        myUtility.newMenuCustomDialog(this, "", menuItems, menuClicks, photoID);
    }

    public void takePicture() {
        Log.e(TAG, "takePicture");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Local time to the second, in the pattern yyyy-MM-dd_HHmmss, names the file. Two shots
        // within the same second therefore get the same name.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(new Date());
        // The results of mkdirs are ignored, and directories that already exist are left as they
        // are.
        File photosDir = new File(getExternalFilesDir(null), "Sky Candy");
        photosDir.mkdirs();
        File imgDir = new File(photosDir, "Images");
        imgDir.mkdirs();
        File imageFile = new File(imgDir, "SC " + timeStamp + ".JPEG");

        // Stored before launch because the camera result carries no path. handleTakePhotoBody and
        // saveNewPhoto read it later.
        newImage = imageFile;
        Uri photoUri = GenericFileProvider.getUriFromFile(this, newImage);

        // Each activity that can handle the capture intent is granted read and write access to the
        // provider URI, so the camera app can write the image there.
        List<ResolveInfo> resolvedIntentActivities = this.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
            String packageName = resolvedIntentInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // With EXTRA_OUTPUT set, the camera writes the full image to photoUri instead of returning
        // a small bitmap in the result.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        takePhotoIntent.launch(takePictureIntent);
    }

    /**
     * Shows the photo and its current comment for editing. addDeleteButton true, as used from the
     * photo menu, reopens the menu after Save, and Cancel reopens it in every case.
     */
    private void addOrUpdateCommentDialog(long photoId, boolean addDeleteButton) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LayoutInflater layoutInflater = getLayoutInflater();
        final View dialogView = layoutInflater.inflate(R.layout.custom_add_comment_dialog, null);
        builder.setView(dialogView);
        TextView saveButton = dialogView.findViewById(R.id.save);
        TextView cancelButton = dialogView.findViewById(R.id.cancel);

        final DbHelper dbHelper = new DbHelper(this);
        final Cursor cursorToProcess = dbHelper.getGpsToolPhoto(photoId);
        // A null cursor ends the method before any dialog is built.
        if (cursorToProcess == null) {
            return;
        }
        // Only the first row is read. Its photo_uri column holds a file path, which is turned into
        // a provider URI for the preview image.
        cursorToProcess.moveToFirst();
        final Uri uri = GenericFileProvider.getUriFromFile(
                this,
                new File(cursorToProcess.getString(cursorToProcess.getColumnIndex("photo_uri")))
        );
        ((ImageView) dialogView.findViewById(R.id.pictureTaken)).setImageURI(uri);

        // An existing comment is shown with the caret after its last character, and a null column
        // shows an empty field.
        final EditText comments = dialogView.findViewById(R.id.commentsValue);
        String currentComments = cursorToProcess.getString(cursorToProcess.getColumnIndex("comments_text"));
        if (currentComments != null) {
            comments.setText(currentComments);
            comments.setSelection(currentComments.length());
        } else {
            comments.setText("");
        }
        // The cursor and helper are closed before the dialog shows. Save opens its own DbHelper
        // when clicked.
        cursorToProcess.close();
        dbHelper.close();
        final AlertDialog dialog = builder.create();
        cancelButton.setOnClickListener(v -> cancelCommentDialogOnClick(photoId, v, dialog, this));
        // Save overwrites the stored comment with the field's text, so an empty field stores an
        // empty comment, then closes the dialog.
        saveButton.setOnClickListener((view) -> {
                    DbHelper dbHelper1 = new DbHelper(this);
                    dbHelper1.updateGpsToolPhotoComment(photoId, comments.getText().toString());
                    dbHelper1.close();
                    dialog.cancel();
                    if (addDeleteButton) {
                        showPhotoMenu(photoId);
                    }
                }
        );
        setDialogBgD(dialog);
        dialog.show();
    }

    private void registerPermission() {
        cameraStoragePermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                isGranted -> handlePermissionResult(this, isGranted)
        );
    }

    private void onPhotoFabClicked() {
        // The array names the camera and storage permissions, and the result map goes to
        // handlePermissionBody.
        MyPermissionHelper myPermissionHelper = new MyPermissionHelper();
        String[] permission = myPermissionHelper.getCameraStoragePermission();
        cameraStoragePermissionLauncher.launch(permission);
    }

    @SuppressLint("Range")
    private void preview(long photoID) {
        DbHelper dbHelper = new DbHelper(this);
        Cursor cursorToProcess = dbHelper.getGpsToolPhoto(photoID);
        if (cursorToProcess == null) {
            dbHelper.close();
            return;
        }
        if (cursorToProcess.moveToFirst()) {
            final Uri photoUri = GenericFileProvider.getUriFromFile(
                    this,
                    new File(cursorToProcess.getString(cursorToProcess.getColumnIndex("photo_uri")))
            );
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(photoUri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.preview)));
        }
        cursorToProcess.close();
        dbHelper.close();
    }

    /**
     * Confirm deletes the row and reloads both pages, while cancel only closes the dialog.
     */
    private void deleteDialog(final long photoID) {
        Log.e(TAG, "deleteDialog");
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_delete_location, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);

        TextView confirm = dialogView.findViewById(R.id.confirm);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        AlertDialog alertDialog = alertDialogBuilder.show();
        alertDialogBuilder.setCancelable(true);
        cancel.setOnClickListener(v -> dismissDialogOnClick(alertDialog, v));
        confirm.setOnClickListener(v -> confirmDeletePhoto(photoID, v, alertDialog, this));
        setDialogBgD(alertDialog);
        alertDialog.show();
    }

    /**
     * Makes the dialog window transparent, so only the inflated layout's own background is drawn.
     * Throws if the dialog has no window.
     */
    private void setDialogBgD(AlertDialog dialog) {
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT
        ));
    }

    /**
     * Reads the row's stored location. With none, a toast is shown and nothing is shared.
     * Otherwise the coordinates go out as plain text in a maps link whose saddr parameter is
     * latitude,longitude, for example 51.5,-0.12.
     */
    private void shareLocation(long photoID) {
        Log.e(TAG, "shareLocation");
        DbHelper dbHelper = new DbHelper(this);
        Location location = dbHelper.getPhotoLocation(photoID);
        dbHelper.close();
        if (location == null) {
            Toast.makeText(this, getString(R.string.no_location), Toast.LENGTH_SHORT).show();
            return;
        }
        String uri = "http://maps.google.com/maps?saddr=" + location.getLatitude() + "," + location.getLongitude();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
        shareIntent.putExtra(Intent.EXTRA_TEXT, uri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    /**
     * MyLocationT is built once with an interval of 10 × 60 × 1000 = 600000 ms, ten minutes, and
     * kept for later calls. Level 0 starts the settings check. When the listener reports
     * onLocationCheckMet, checkLocationPermissions calls back here with the level from
     * MyPermissionHelper.
     */
    private void getMyLocation(int permissionLevel) {
        if (myLocationT == null) {
            int interval = 10 * 60 * 1000;
            myLocationT = new MyLocationT(this, interval, new MyLocationT.MyLocationListener() {
                @Override
                public void onLocationCheckMet() {
                    Log.i(TAG, "onLocationCheckMet: ");
                    checkLocationPermissions();
                }

                @Override
                public void onLocationSettingNotMet(Exception e) {
                    Log.i(TAG, "onLocationSettingNotMet: " + e.getLocalizedMessage());
                }

                @Override
                public void onLocationPermissionIssue(String deniedPermissions) {
                    Log.i(TAG, "onLocationPermissionIssue: " + deniedPermissions);
                }

                @Override
                public void onLocationFound(Location location) {
                    // The position is written to whichever row locId names when it arrives, so a
                    // later getCurrentLocationForPhoto that changes locId redirects it. A null
                    // location is ignored.
                    if (location != null) {
                        LatLng currentLatLng = new LatLng(
                                location.getLatitude(),
                                location.getLongitude()
                        );
                        // The place name is looked up from the coordinates and stored together
                        // with them. The reload then refreshes both pages.
                        final String locationName = new MyLocationHelperT().getLocationName(GpsPhotoToolActivityFc.this, currentLatLng);
                        DbHelper dbHelper = new DbHelper(GpsPhotoToolActivityFc.this);
                        dbHelper.updateGpsToolPhotoLocation(locId, currentLatLng, locationName);
                        dbHelper.close();
                        getPhotos();
                    }
                }

                @Override
                public void onLocationError(String error) {
                    Log.i(TAG, "onLocationError: " + error);
                }
            });
        }
        // 0 checks the location settings first, above 1 asks for a fresh fix, 1 uses the last known location
        if (permissionLevel == 0) {
            myLocationT.checkLocationSettingsAreMet();
        } else if (permissionLevel > 1) {
            myLocationT.getCurrentLocation();
        } else if (permissionLevel == 1) {
            myLocationT.getLastKnownLocation();
        }
    }

    /**
     * A check result of 0 stops here without locating. Any non-zero value goes to getMyLocation as
     * the level, so 1 reads the last known location and values above 1 request a new one.
     */
    private void checkLocationPermissions() {
        Log.d(TAG, "checkLocationPermissions:Main");
        final int permissionCheck = new MyPermissionHelper().checkLocationPermission(GpsPhotoToolActivityFc.this);
        if (permissionCheck != 0) {
            getMyLocation(permissionCheck);
            Log.i(TAG, "onCreateView:checkLocationPermissionFine");
        }
    }

    private void showToastMsg(String msg, int toastLength) {
        Toast.makeText(this, msg, toastLength).show();
    }

    /**
     * Most public static helpers here take the activity explicitly and forward to one of its
     * private Body methods, and the lambdas and listeners call these helpers. Those that only
     * dismiss a dialog or snackbar take no activity.
     */
    public static void onBackNavigationClick(GpsPhotoToolActivityFc gpsPhotoToolActivity, View view) {
        gpsPhotoToolActivity.onBackNavigationBody(view);
    }

    /**
     * The first activity owns the Body method and the second is the Activity being polled; the
     * caller in getCurrentLocationForPhoto passes the same instance for both. This blocks the
     * calling thread.
     */
    public static void waitForGpsThenRetry(GpsPhotoToolActivityFc gpsPhotoToolActivity, GpsPhotoToolActivityFc gpsPhotoToolActivity1, Snackbar snackbar, long locId) {
        gpsPhotoToolActivity.waitForGpsThenRetryBody(gpsPhotoToolActivity1, snackbar, locId);
    }

    public static void configureTabIcon(GpsPhotoToolActivityFc gpsPhotoToolActivity, TabLayout.Tab tab, int position) {
        gpsPhotoToolActivity.configureTabIconBody(tab, position);
    }

    public static void showLocationPicker(GpsPhotoToolActivityFc gpsPhotoToolActivity, long photoID) {
        gpsPhotoToolActivity.showLocationPickerBody(photoID);
    }

    public static void previewFromMenu(GpsPhotoToolActivityFc gpsPhotoToolActivity, long photoID) {
        gpsPhotoToolActivity.previewFromMenuBody(photoID);
    }

    public static void dismissSnackbarAndRetryGps(GpsPhotoToolActivityFc gpsPhotoToolActivity, Snackbar snackbar, long locId) {
        gpsPhotoToolActivity.dismissSnackbarAndRetryGpsBody(snackbar, locId);
    }

    public static void dismissDialogOnClick(AlertDialog alertDialog, View view) {
        cancelDeleteDialogBody(alertDialog, view);
    }

    public static void dismissSnackbarListener(Snackbar snackbar, View view) {
        dismissSnackbarListenerBody(snackbar, view);
    }

    /**
     * isGranted maps each requested permission name to whether it was granted.
     */
    public static void handlePermissionResult(GpsPhotoToolActivityFc gpsPhotoToolActivity, Map<String, Boolean> isGranted) {
        gpsPhotoToolActivity.handlePermissionBody(isGranted);
    }

    /**
     * Must run on the UI thread because it hands lists to fragments; the loader calls it from
     * runOnUiThread.
     */
    public static void populateFragments(GpsPhotoToolActivityFc gpsPhotoToolActivity) {
        gpsPhotoToolActivity.populateFragmentsBody();
    }

    public static void onPhotoFabClick(GpsPhotoToolActivityFc gpsPhotoToolActivity, View view) {
        gpsPhotoToolActivity.onPhotoFabClickBody(view);
    }

    private void onPhotoFabClickBody(View view) {
        onPhotoFabClicked();
    }

    public static void addCommentFromMenu(GpsPhotoToolActivityFc gpsPhotoToolActivity, long photoID) {
        gpsPhotoToolActivity.addCommentFromMenuBody(photoID);
    }

    private void addCommentFromMenuBody(long photoID) {
        addOrUpdateCommentDialog(photoID, true);
    }

    public static void dismissSnackbarOnClick(Snackbar snackbar, View view) {
        dismissSnackbarOnClickBody(snackbar, view);
    }

    private void waitForGpsThenRetryBody(Activity activity, Snackbar snackbar, long locId) {
        // Polls once a second and blocks the calling thread until GPS is on, with no time limit.
        // The callers start it on a new Thread. An interrupt, or the activity finishing, ends the wait.
        while (!initUtilityWithContext().isGpsEnabled(activity)) {
            // Checked before each sleep, so a finished activity stops the loop within about a
            // second instead of polling forever.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared, so code further up this thread
                // can still see it.
                Thread.currentThread().interrupt();
                return;
            }
        }
        try {
            // The retry runs on the UI thread because it dismisses the snackbar and may show a new
            // one. It goes back through getCurrentLocationForPhoto, which checks connectivity
            // again before locating. Any exception from posting is dropped.
            activity.runOnUiThread(() -> dismissSnackbarAndRetryGps(this, snackbar, locId));
        } catch (Exception ignored) {
        }
    }

    private void onBackNavigationBody(View view) {
        // Takes the same path as a system back press, so the activity finishes unless a callback
        // intercepts it.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Only RESULT_OK does anything. A cancelled pick is silent, while OK with no data shows the
     * loading error followed by the word error.
     */
    private void handleSelectImageBody(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent resultIntent = activityResult.getData();
            if (resultIntent != null) {
                Uri imageUri = resultIntent.getData();
                try {
                    // getImageFileFromUri receives the app's external files directory. The File it
                    // returns becomes newImage, which saveNewPhoto stores, and a null return ends
                    // the pick with no message.
                    newImage = initUtilityWithContext().getImageFileFromUri(
                            this,
                            imageUri,
                            getExternalFilesDir(null),
                            false
                    );
                    if (newImage == null) {
                        return;
                    }
                    //save bitmap as thumbnail
                    Bitmap bitmap = Utilities.loadScaledBitmap(newImage, 100);
                    // A null decoded or rounded bitmap ends the flow silently, so no row is
                    // written.
                    if (bitmap != null) {
                        Bitmap roundedBitmap = Utilities.getRoundedBitmap(bitmap);
                        if (roundedBitmap != null) {
                            saveNewPhoto(3, roundedBitmap);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Any exception in the file lookup, decode or save shows the error text
                    // followed by the exception's message.
                    showToastMsg(
                            getResources().getString(R.string.loading_image_error) + exception.getLocalizedMessage(),
                            Toast.LENGTH_SHORT
                    );
                }
            } else {
                showToastMsg(
                        getResources().getString(R.string.loading_image_error) + "error",
                        Toast.LENGTH_SHORT
                );
            }
        }
    }

    /**
     * Checks run in order: connectivity, then GPS, then locating. When a check fails, an
     * indefinite snackbar explains it and a worker thread waits, then re-enters this method. A
     * photo taken offline with GPS off therefore shows the offline snackbar, then the GPS one,
     * then locates. Dismissing a snackbar does not stop its waiting thread.
     */
    public void getCurrentLocationForPhoto(long photoID) {
        if (!initUtilityWithContext().isOnLine(this)) {
            Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    getString(R.string.offline_message),
                    Snackbar.LENGTH_INDEFINITE
            );
            final TextView snackbarTextView =
                    snackbar.getView().findViewById(R.id.snackbar_text);
            // Allows up to ten lines, so a long message is not truncated.
            snackbarTextView.setMaxLines(10);
            View.OnClickListener snackbarActionListener = v -> dismissSnackbarOnClick(snackbar, v);
            snackbar.setAction(getString(R.string.dismiss), snackbarActionListener)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .show();
            new Thread(() -> waitForOnlineThenRetry(this, this, snackbar, photoID)).start();
        } else if (!initUtilityWithContext().isGpsEnabled(this)) {
            Snackbar snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    getString(R.string.enable_gps_message),
                    Snackbar.LENGTH_INDEFINITE
            );
            final TextView snackbarTextView =
                    snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarTextView.setMaxLines(10);
            View.OnClickListener snackbarActionListener = v -> dismissSnackbarListener(snackbar, v);
            snackbar.setAction(getString(R.string.dismiss), snackbarActionListener)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .show();
            new Thread(() -> waitForGpsThenRetry(this, this, snackbar, photoID)).start();
        } else {
            // locId is set just before locating, because onLocationFound writes to whatever id
            // locId holds when the position arrives.
            locId = photoID;
            getMyLocation(0);
        }
    }

    /**
     * Writes the picked coordinates and name to the row named by the returned photoID, which is -1
     * if absent. Missing data, a null name or exactly 0,0 leave the row unchanged: 0.0,0.0 is
     * dropped while 0.0,12.5 is saved. A cancelled picker is ignored.
     */
    private void handlePickLocationBody(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent resultIntent = activityResult.getData();
            if (resultIntent == null) {
                return;
            }
            String locationName = resultIntent.getStringExtra("location_name");

            long photoID = resultIntent.getLongExtra("photoID", -1);
            if (locationName == null) {
                return;
            }
            double lat = resultIntent.getDoubleExtra("latitude", 0);
            double lng = resultIntent.getDoubleExtra("longitude", 0);
            if (lat == 0 && lng == 0) {
                return;
            }
            LatLng latLng = new LatLng(lat, lng);
            DbHelper dbHelper = new DbHelper(this);
            dbHelper.updateGpsToolPhotoLocation(photoID, latLng, locationName);
            dbHelper.close();
            getPhotos();
        }
    }

    @SuppressLint("LongLogTag")
    private void showLocationPickerBody(long photoID) {
        double lat = 0;
        double lng = 0;
        DbHelper dbHelper = new DbHelper(this);
        Cursor cursorToProcess = null;
        try {
            cursorToProcess = dbHelper.getGpsToolPhoto(photoID);
            if (cursorToProcess.moveToFirst()) {
                File file = new File(cursorToProcess.getString(cursorToProcess.getColumnIndex("photo_uri")));
                String absolutePath = file.getAbsolutePath();
                // EXIF is read from the file path here, whereas saveNewPhoto reads it through the
                // provider stream.
                ExifInterface exifInterface = new ExifInterface(absolutePath);
                double[] latLng = exifInterface.getLatLong();
                if (latLng != null) {
                    lat = latLng[0];
                    lng = latLng[1];
                } else {
                    Log.e(TAG, "null11");
                    lat = Double.parseDouble(cursorToProcess.getString(cursorToProcess.getColumnIndex("latitude")));
                    lng = Double.parseDouble(cursorToProcess.getString(cursorToProcess.getColumnIndex("longitude")));
                }
            }
        } catch (IOException exc) {
            Log.e(TAG, "Error when getting location from image", exc);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            // The cursor and helper are closed on every path, exceptions included.
            if (cursorToProcess != null) {
                cursorToProcess.close();
            }
            dbHelper.close();
        }

        Intent pickLocationIntent = new Intent(this, PhotoSpotsPickLocationActivity.class);
        pickLocationIntent.putExtra("editLocation", true);
        pickLocationIntent.putExtra("photoID", photoID);
        pickLocationIntent.putExtra("latitude", lat);
        pickLocationIntent.putExtra("longitude", lng);
        showToastMsg(getResources().getString(R.string.select_location_for_photo_hint), Toast.LENGTH_SHORT);
        this.pickLocationIntent.launch(pickLocationIntent);
    }

    private void previewFromMenuBody(long photoID) {
        preview(photoID);
    }

    /**
     * Runs on the UI thread after the GPS wait. Calling getCurrentLocationForPhoto again repeats
     * every check rather than assuming the network is still up.
     */
    private void dismissSnackbarAndRetryGpsBody(Snackbar snackbar, long locId) {
        snackbar.dismiss();
        getCurrentLocationForPhoto(locId);
    }

    private static void cancelDeleteDialogBody(AlertDialog alertDialog, View view) {
        alertDialog.cancel();
    }

    /**
     * On RESULT_OK the photo is read from newImage, which takePicture set or onCreate restored. A
     * cancelled capture leaves newImage set until the next take or pick replaces it. Any exception
     * shows the picture error toast.
     */
    private void handleTakePhotoBody(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            try {
                //Save new bitmap as thumbnail
                Bitmap bitmap = Utilities.loadScaledBitmap(newImage, 100);
                // A null thumbnail or rounded bitmap stops silently without saving.
                if (bitmap != null) {
                    Bitmap roundedBitmap = Utilities.getRoundedBitmap(bitmap);
                    if (roundedBitmap != null) {
                        saveNewPhoto(4, roundedBitmap);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                showToastMsg(getResources().getString(R.string.taking_picture_error), Toast.LENGTH_SHORT);

            }
        }
    }

    private void configureTabIconBody(TabLayout.Tab tab, int position) {
        tab.setIcon(
                position == 0 ?
                        ContextCompat.getDrawable(this, R.drawable.ic_new_maps) :
                        ContextCompat.getDrawable(this, R.drawable.ic_new_image_gal)
        );
    }

    private void populateFragmentsBody() {
        // Page 1 must be the list fragment and page 0 the map fragment, or these casts throw
        // ClassCastException. Both fragments receive the field lists themselves, and since each
        // load builds new lists, a list already handed over is not changed by the next load.
        GpsPhotoToolListFragment listFragment = (GpsPhotoToolListFragment) adapter.getItem(1);
        listFragment.populateList(ids, locationsNames, dates, imageUris);
        //load map in viewpager
        GpsPhotoToolMapFragment mapFragment = (GpsPhotoToolMapFragment) adapter.getItem(0);
        mapFragment.populateMap(ids, thumbnails, locations, dates);
    }

    private static void dismissSnackbarOnClickBody(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    private static void dismissSnackbarListenerBody(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    /**
     * When granted, this opens a menu whose first action takes a picture and whose second picks an
     * image. Otherwise a long toast says both permissions are needed.
     */
    private void handlePermissionBody(Map<String, Boolean> isGranted) {
        MyLocationHelperT myLocationHelper = new MyLocationHelperT();
        if (myLocationHelper.isCameraStoragePermissionGranted(isGranted)) {
            Log.i(TAG, "requestLocPermissionLauncherPermissionGranted: ");
            final CharSequence[] menuItems = {
                    getResources().getString(R.string.take_picture),
                    getResources().getString(R.string.select_image)
            };
            final Utilities.Action[] menuActions = new Utilities.Action[]{
                    () -> takePicture(),
                    () -> pickImage()
            };
            initUtilityWithContext().newMenuDialog2(this, getString(R.string.add_photo), menuItems, menuActions);
        } else {
            showToastMsg(
                    getResources().getString(R.string.external_storage_and_camera_permissions_required),
                    Toast.LENGTH_LONG
            );
        }
    }

    /**
     * Blocks on the database, so it belongs on a worker thread. The lock is this activity, so the
     * last load to finish also posts its lists last.
     */
    private synchronized void loadPhotosInBackgroundBody() {
        // The lists are built as new local instances and handed to the fields on the UI thread, so
        // the fragments always get a complete set while this thread builds the next one.
        final ArrayList<Bitmap> thumbnails = new ArrayList<>();
        final ArrayList<Uri> imageUris = new ArrayList<>();
        final ArrayList<Integer> ids = new ArrayList<>();
        final ArrayList<LatLng> locations = new ArrayList<>();
        final ArrayList<String> locationsNames = new ArrayList<>();
        final ArrayList<String> dates = new ArrayList<>();
        DbHelper dbHelper = new DbHelper(this);
        Cursor cursor = dbHelper.getGpsToolPhotos();
        while (cursor.moveToNext()) {
            final Uri photoUri = GenericFileProvider.getUriFromFile(
                    this,
                    new File(cursor.getString(cursor.getColumnIndex("photo_uri")))
            );
            // A null provider URI is replaced with an android.resource URI built from the package,
            // type and entry names of ic_broken_image, so the list still has an image at this
            // index.
            if (photoUri != null) {
                imageUris.add(photoUri);
            } else {
                final Uri badImageUri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(getResources().getResourcePackageName(R.drawable.ic_broken_image))
                        .appendPath(getResources().getResourceTypeName(R.drawable.ic_broken_image))
                        .appendPath(getResources().getResourceEntryName(R.drawable.ic_broken_image))
                        .build();
                imageUris.add(badImageUri);
            }
            final byte[] thumbArray = cursor.getBlob(cursor.getColumnIndex("thumbnail"));
            // A missing or empty thumbnail blob falls back to the broken-image drawable, keeping
            // thumbnails aligned with ids.
            if (thumbArray == null || thumbArray.length == 0) {
                thumbnails.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_broken_image));
            } else {
                thumbnails.add(Utilities.decodeBitmap(thumbArray));
            }
            String latitude = cursor.getString(cursor.getColumnIndex("latitude"));
            String longitude = cursor.getString(cursor.getColumnIndex("longitude"));

            // A point is made only when both strings are present and non-empty. Otherwise a null
            // entry keeps the position, so index i still matches the other lists.
            if (latitude != null && longitude != null && !latitude.isEmpty() && !longitude.isEmpty()) {
                double lat = Double.parseDouble(latitude);
                double lng = Double.parseDouble(longitude);
                LatLng coordinates = new LatLng(lat, lng);
                locations.add(coordinates);
            } else {
                locations.add(null);
            }
            locationsNames.add(cursor.getString(cursor.getColumnIndex("location_name")));

            // photo_id is read as an int, so ids holds ints while the rest of the class passes
            // photo ids as long.
            ids.add(cursor.getInt(cursor.getColumnIndex("photo_id")));
            dates.add(cursor.getString(cursor.getColumnIndex("timestamp")));
        }


        cursor.close();
        dbHelper.close();
        try {
            // The fields are replaced and the fragments filled in one UI-thread step, so the UI
            // thread never sees a mix of old and new lists.
            runOnUiThread(
                    () -> {
                        this.thumbnails = thumbnails;
                        this.imageUris = imageUris;
                        this.ids = ids;
                        this.locations = locations;
                        this.locationsNames = locationsNames;
                        this.dates = dates;
                        populateFragments(this);
                    }
            );
        } catch (Exception e) {
            Log.e(TAG, "getPhotos:e:" + e.getLocalizedMessage());
        }
    }

    /**
     * Deletes first, then closes the dialog and reloads so both pages drop the photo.
     */
    private void confirmDeletePhotoBody(long photoID, AlertDialog alertDialog, View view) {
        final DbHelper dbHelper = new DbHelper(this);
        dbHelper.deleteGpsToolPhoto(photoID);
        dbHelper.close();
        alertDialog.cancel();
        getPhotos();
    }

    private void showDeleteDialogBody(long photoID) {
        deleteDialog(photoID);
    }

    private void shareLocationFromMenuBody(long photoID) {
        shareLocation(photoID);
    }

    private void waitForOnlineThenRetryBody(Activity activity, Snackbar snackbar, long locId) {
        // Same polling as waitForGpsThenRetryBody, but waits for connectivity. It has no time
        // limit; an interrupt, or the activity finishing, ends the wait.
        while (!initUtilityWithContext().isOnLine(activity)) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        try {
            // Retries through dismissSnackbarAndRetryLocation on the UI thread. The next pass may
            // then show the GPS snackbar if GPS is off.
            activity.runOnUiThread(() -> dismissSnackbarAndRetryLocation(this, snackbar, locId));
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismisses the offline snackbar, then reruns every check from the start, as the GPS variant
     * does.
     */
    private void dismissSnackbarAndRetryLocationBody(Snackbar snackbar, long locId) {
        snackbar.dismiss();
        getCurrentLocationForPhoto(locId);
    }

    /**
     * Does the same as the Save listener in addOrUpdateCommentDialog: writes the field's text,
     * closes the dialog, and reopens the photo menu only when addDeleteButton is true.
     */
    private void saveCommentBody(long photoId, EditText comments, AlertDialog dialog, boolean addDeleteButton, View view) {
        DbHelper dbHelper = new DbHelper(this);
        dbHelper.updateGpsToolPhotoComment(photoId, comments.getText().toString());
        dbHelper.close();
        dialog.cancel();
        if (addDeleteButton) {
            showPhotoMenu(photoId);
        }
    }

    /**
     * Closes the comment dialog and always reopens the photo menu, whichever flow opened the
     * dialog.
     */
    private void cancelCommentDialogBody(AlertDialog alertDialog, long photoId, View view) {
        alertDialog.cancel();
        showPhotoMenu(photoId);
    }

    public static void shareLocationFromMenu(GpsPhotoToolActivityFc gpsPhotoToolActivity, long photoID) {
        gpsPhotoToolActivity.shareLocationFromMenuBody(photoID);
    }

    public static void checkLocationPermissionsAndLocate(GpsPhotoToolActivityFc gpsPhotoToolActivity) {
        gpsPhotoToolActivity.checkLocationPermissions();
    }

    /**
     * Returns the id of the row the next location update will be written to, -1 until
     * getCurrentLocationForPhoto first sets it.
     */
    public static long getLocId(GpsPhotoToolActivityFc gpsPhotoToolActivity) {
        return gpsPhotoToolActivity.locId;
    }

    /**
     * Runs the load on the caller's thread; getPhotos is the path that moves it off the UI thread.
     */
    public static void loadPhotosInBackground(GpsPhotoToolActivityFc gpsPhotoToolActivity) {
        gpsPhotoToolActivity.loadPhotosInBackgroundBody();
    }

    public static void handleSelectImageResult(GpsPhotoToolActivityFc gpsPhotoToolActivity, ActivityResult activityResult) {
        gpsPhotoToolActivity.handleSelectImageBody(activityResult);
    }

    /**
     * The parameter order differs from the Body method: the view comes before the dialog here and
     * after it there.
     */
    public static void confirmDeletePhoto(long photoID, View view, AlertDialog alertDialog, GpsPhotoToolActivityFc gpsPhotoToolActivity) {
        gpsPhotoToolActivity.confirmDeletePhotoBody(photoID, alertDialog, view);
    }

    public static void showDeleteDialogFromMenu(GpsPhotoToolActivityFc gpsPhotoToolActivity, long photoID) {
        gpsPhotoToolActivity.showDeleteDialogBody(photoID);
    }

    public static void handlePickLocationResult(GpsPhotoToolActivityFc gpsPhotoToolActivity, ActivityResult activityResult) {
        gpsPhotoToolActivity.handlePickLocationBody(activityResult);
    }

    public static void handleTakePhotoResult(GpsPhotoToolActivityFc gpsPhotoToolActivity, ActivityResult activityResult) {
        gpsPhotoToolActivity.handleTakePhotoBody(activityResult);
    }

    public static void cancelCommentDialogOnClick(long photoId, View view, AlertDialog dialog, GpsPhotoToolActivityFc gpsPhotoToolActivity) {
        gpsPhotoToolActivity.cancelCommentDialogBody(dialog, photoId, view);
    }

    /**
     * As with waitForGpsThenRetry, the first activity owns the Body method and the second is
     * polled. This blocks until the device is online or the activity finishes.
     */
    public static void waitForOnlineThenRetry(GpsPhotoToolActivityFc gpsPhotoToolActivity, GpsPhotoToolActivityFc gpsPhotoToolActivity1, Snackbar snackbar, long locId) {
        gpsPhotoToolActivity.waitForOnlineThenRetryBody(gpsPhotoToolActivity1, snackbar, locId);
    }

    public static void dismissSnackbarAndRetryLocation(GpsPhotoToolActivityFc gpsPhotoToolActivity, Snackbar snackbar, long locId) {
        gpsPhotoToolActivity.dismissSnackbarAndRetryLocationBody(snackbar, locId);
    }

    /**
     * Forwards to saveCommentBody with the same arguments, in the same order.
     */
    public static void saveCommentOnClick(GpsPhotoToolActivityFc gpsPhotoToolActivity, long photoId, EditText comments, AlertDialog dialog, boolean addDeleteButton, View view) {
        gpsPhotoToolActivity.saveCommentBody(photoId, comments, dialog, addDeleteButton, view);
    }
}
