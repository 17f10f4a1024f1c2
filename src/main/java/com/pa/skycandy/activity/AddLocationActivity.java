package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.helpers.TimezoneMapper;
import app.database.Utilities;
import com.pa.skycandy.helpers.UtilityWithContext;
import com.pa.skycandy.model.CommunityLocationT;
import com.pa.skycandy.mylocation.MyLocationHelperT;
import com.pa.skycandy.mypermission.MyPermissionHelper;
import com.pa.skycandy.util.GenericFileProvider;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public class AddLocationActivity extends AppCompatActivity {

    private static final String TAG = "AddLocationAct1";

    /**
     * editLocationName is an image used as a button that opens the place search; editPhoto
     * re-opens the photo chooser once a photo is set.
     */
    private ImageView imageViewLocationPhoto, editPhoto, editLocationName;
    private TextView textViewLocationName, textViewLatitude, textViewLongitude, textViewSelect;
    private EditText editTextDescription, editTextCopyRight, editTextUrl;
    /**
     * Stays null until a camera or gallery result arrives; buildDialog uses it to choose between
     * uploading an image and saving with an empty image URL.
     */
    private Uri selectedImage;

    /**
     * Filled from selectedImage just before uploadImage runs, so it always holds the reduced bytes
     * of the current selection.
     */
    private byte[] selectedImageArray;
    /**
     * Set from the extras or from a place pick and mirrored into the text views;
     * saveDataOnFirebase reads the text views, not these fields.
     */
    private double latitude, longitude;
    private Button textViewUpload;
    /**
     * Target file for the camera, read back by handleCameraResult; a gallery pick replaces it with
     * the copy made by getImageFileFromURi.
     */
    private File newImage;
    private CardView cardViewCopyRight, cardViewUrl, cardViewDescription, cardViewPhoto;


    //Firebase
    private DatabaseReference rootRef;
    private StorageReference storageRef;
    private ProgressBar uploadProgressBar;
    private UtilityWithContext utilityWithContext;

    //initializing different intent launchers for different results.
    private ActivityResultLauncher<String[]> cameraStoragePermissionLauncher;
    private ActivityResultLauncher<Intent> autoCompIntent;
    private ActivityResultLauncher<Intent> selectImageIntent;
    private ActivityResultLauncher<Intent> takePhotoIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        findView();
        Intent intent = getIntent();
        // Launchers must be registered before the activity reaches STARTED, so this has to run
        // inside onCreate and before any launch.
        initIntentForResults();
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("detail")) {
                // Detail mode hides every editing control and makes the text fields unfocusable,
                // so the screen is read-only.
                editLocationName.setVisibility(View.GONE);
                textViewUpload.setVisibility(View.GONE);
                textViewSelect.setVisibility(View.GONE);
                editTextDescription.setFocusable(false);
                editTextCopyRight.setFocusable(false);
                editTextUrl.setFocusable(false);

                // In detail mode the coordinates arrive as strings under "lati" and "longi" and
                // are shown unchanged.
                textViewLocationName.setText(intent.getExtras().getString("name"));
                textViewLongitude.setText(intent.getExtras().getString("longi"));
                textViewLatitude.setText(intent.getExtras().getString("lati"));
                // A non-empty photo URL shows the photo card; a null extra leaves the card as the
                // layout defines it.
                if (intent.getExtras().getString("photo") != null) {
                    Log.e(TAG, "photo:" + intent.getExtras().getString("photo"));
                    if (!intent.getExtras().getString("photo").isEmpty()) {
                        cardViewPhoto.setVisibility(View.VISIBLE);
                        Picasso.get().load(intent.getExtras().getString("photo")).resize(800, 600).into(imageViewLocationPhoto);
                    } else {
                        cardViewPhoto.setVisibility(View.GONE);
                    }

                }
                if (intent.getExtras().getString("desc") != null) {
                    if (!intent.getExtras().getString("desc").isEmpty()) {
                        cardViewDescription.setVisibility(View.VISIBLE);
                        editTextDescription.setText(intent.getExtras().getString("desc"));

                    } else {
                        cardViewDescription.setVisibility(View.GONE);
                    }

                }
                if (intent.getExtras().getString("copyR") != null) {
                    if (!intent.getExtras().getString("copyR").isEmpty()) {
                        cardViewCopyRight.setVisibility(View.VISIBLE);
                        editTextCopyRight.setText(intent.getExtras().getString("copyR"));
                    }
                }
                if (intent.getExtras().getString("companyUrl") != null) {
                    if (!intent.getExtras().getString("companyUrl").isEmpty()) {
                        cardViewUrl.setVisibility(View.VISIBLE);
                        editTextUrl.setText(intent.getExtras().getString("companyUrl"));
                    }
                }


            } else {
                // getDouble returns 0.0 when the key is missing, which would place the location at
                // 0,0.
                latitude = intent.getExtras().getDouble("latitude");
                longitude = intent.getExtras().getDouble("longitude");

                if (intent.getExtras().getString("locationName") != null) {
                    textViewLocationName.setText(intent.getExtras().getString("locationName"));
                } else {
                    // With no name in the extras, the name is looked up from the coordinates.
                    MyLocationHelperT myLocationHelper = new MyLocationHelperT();
                    textViewLocationName.setText(myLocationHelper.getLocationName(AddLocationActivity.this, new LatLng(latitude, longitude)));

                }
                textViewLatitude.setText(String.valueOf(latitude));
                textViewLongitude.setText(String.valueOf(longitude));

            }


        }

        initilizeStorage();
        // initListener checks whether the URL field has text, so it must run after the detail
        // extras are copied in; in add mode the field is still empty here and gets no click
        // handler.
        initListener();
    }


    private void findView() {
        imageViewLocationPhoto = findViewById(R.id.imageView);
        textViewLocationName = findViewById(R.id.textViewLocationName);
        textViewLatitude = findViewById(R.id.textViewLatitude);
        textViewLongitude = findViewById(R.id.textViewLongitude);
        editTextDescription = findViewById(R.id.editTextDescription);
        editTextCopyRight = findViewById(R.id.editTextCopyRight);
        editTextUrl = findViewById(R.id.editTextUrl);
        textViewUpload = findViewById(R.id.textViewUpload);
        textViewSelect = findViewById(R.id.textViewSelect);
        editPhoto = findViewById(R.id.editPhoto);
        editLocationName = findViewById(R.id.editLocationName);
        cardViewCopyRight = findViewById(R.id.cardViewCopyRight);
        cardViewUrl = findViewById(R.id.cardViewUrl);
        cardViewPhoto = findViewById(R.id.cardViewPhoto);
        cardViewDescription = findViewById(R.id.cardViewDescription);
        uploadProgressBar = findViewById(R.id.uploadProgressBar);
    }


    /*
        returns true when the file behind the given uri is smaller than one megabyte
     */
    private boolean getSize(Uri uri) {
        // A camera photo comes as a file:// URI, which the content resolver cannot query.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath()).length() / (1024 * 1024) == 0;
        // Asks the media store for the file path; providers that expose no such path fall back to
        // the SIZE column below.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = AddLocationActivity.this.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            String filePath;
            try {
                int column_index = cursor.getColumnIndex(proj[0]);
                // The path stays null when the cursor has no row or no DATA column.
                filePath = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : null;
            } finally {
                cursor.close();
            }
            long length = filePath != null ? new File(filePath).length() : getSizeFromProvider(uri);

            // Truncates to whole megabytes, so any length from 0 to 1048575 bytes gives 0.
            int file_size = Integer.parseInt(String.valueOf(length / (1024 * 1024)));
            Log.e(TAG, "getSize:" + length);
            Log.e(TAG, "getSize:" + file_size);
            // An unknown size (-1 from the provider) also divides to 0, so the length >= 0 check
            // is what rejects it.
            return length >= 0 && file_size == 0;
        }

        // A null cursor means the size cannot be known, and the image counts as too large.
        return false;
    }

    private long getSizeFromProvider(Uri uri) {
        // try-with-resources closes the cursor on every return path.
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            // Returns -1 when there is no row or the provider leaves SIZE empty.
            if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getLong(0);
        }
        return -1;
    }


    //initializing multiple intent launcher for multiple reult and for multiple permissions also
    private void initIntentForResults() {
        // initializing permission launcher
        cameraStoragePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::handleCameraPermissionResult);

        //initializing autocomplete activity intent
        autoCompIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleAutocompleteResult);

        //initializing Image selective activity intent
        selectImageIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleGalleryResult);

        //initializing Take photo activity intent
        takePhotoIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleCameraResult);
    }


    private void initListener() {

        // Only a URL already present (detail mode) becomes a tappable link.
        if (!editTextUrl.getText().toString().isEmpty()) {
            editTextUrl.setClickable(true);
            editTextUrl.setOnClickListener(this::openUrlFromField);
        }

        textViewUpload.setOnClickListener(this::onAgreementInfoClicked);

        //listener on location search bar
        editLocationName.setOnClickListener(this::onPlaceSearchClicked);
        // Re-runs the same premium and permission flow as the select control.
        editPhoto.setOnClickListener(this::onEditPhotoClicked);
        textViewSelect.setOnClickListener(this::onCameraClicked);

    }

    /**
     * Created lazily and reused by the photo menu, the gallery copy and the image reduction.
     */
    private UtilityWithContext initUtilityWithContext() {
        if (utilityWithContext == null) utilityWithContext = new UtilityWithContext();
        return utilityWithContext;
    }

    private void initilizeStorage() {
        rootRef = FirebaseDatabase.getInstance().getReference();
        storageRef = FirebaseStorage.getInstance().getReference();

    }


    @SuppressLint("IntentReset")
    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        selectImageIntent.launch(intent);
    }

    public void takePicture() {

        // create Intent to take a picture and return control to the calling application
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Seconds in the file name keep two photos taken in different seconds from colliding.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.getDefault()).format(new Date());

        // App-specific external storage, created on demand; mkdirs does nothing when the folders
        // already exist.
        File storageDir = new File(getExternalFilesDir(null), "Sky Candy");
        storageDir.mkdirs();
        File dir = new File(storageDir, "Images");
        dir.mkdirs();

        newImage = new File(dir, "SC " + timeStamp + ".JPEG");

        // The camera app gets a content URI from the file provider, because a raw file path cannot
        // be shared with another app.
        Uri file = GenericFileProvider.getUriFromFile(this, newImage);
        //granting uri permission
        @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Each activity that can handle the capture intent gets read and write access to the
        // target URI.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            this.grantUriPermission(packageName, file, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT the full-size photo is written to newImage, and the result intent's
        // data goes unused.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, file);

        // start the image capture Intent
        takePhotoIntent.launch(intent);

    }

    public void uploadImage() {

        // requireNonNull throws if the URI has no path, which stops the upload before the progress
        // bar appears.
        String path = selectedImage.getPath();
        Objects.requireNonNull(path);
        // The object name is the last path segment of the selected URI, stored under
        // location_images.
        String imageFileName = path.substring(selectedImage.getPath().lastIndexOf("/") + 1);
        final StorageReference imageRef = storageRef.child("location_images" + "/" + imageFileName);

        uploadProgressBar.setVisibility(View.VISIBLE);

        // Uploads the reduced bytes prepared in buildDialog, not the original file.
        StorageTask<UploadTask.TaskSnapshot> uploadTask = imageRef.putBytes(selectedImageArray);
        uploadTask.addOnProgressListener(this::updateUploadProgress);
        uploadTask.addOnFailureListener(this::onUploadFailed).addOnSuccessListener(this::onUploadSucceeded);
    }

    // region ==== Listeners ====

    /*
        following method is used to show the agreement dialog before uploading
     */
    private void onAgreementInfoClicked(View v) {
        buildDialog();
    }

    /*
         following method is used to open website url written in given field
     */
    private void openUrlFromField(View v) {
        String url = editTextUrl.getText().toString();
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }
        Uri webpage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // resolveActivity is null when no installed app can open the link, and a toast is shown
        // instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToastMsg(getString(R.string.not_a_valid_link), 1);
        }
    }

    /*
        following method contain code to find place using google place autocompleteActivity
     */
    private void onPlaceSearchClicked(View v) {

        // Places is initialized once per process, the first time the search is opened.
        if (!Places.isInitialized()) {
            Places.initialize(AddLocationActivity.this, getString(R.string.GOOGLE_MAPS_KEY));
        }
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
        // Start the autocomplete intent.
        Intent intent = new Autocomplete
                .IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .build(AddLocationActivity.this);
        autoCompIntent.launch(intent);
    }

    /*
        following method forwards the edit photo click to the select image view
     */
    private void onEditPhotoClicked(View v) {
        // Clicks the select control even while it is hidden, which runs onCameraClicked.
        textViewSelect.performClick();
    }

    /*
        following method asks for camera and storage permissions, or opens the upgrade screen for non premium users
     */
    private void onCameraClicked(View v) {
        // Only premium users reach the permission request; everyone else is sent to the upgrade
        // screen.
        if (SplashActivity.isPremium) {
            MyPermissionHelper myPermissionHelper = new MyPermissionHelper();
            String[] permissions = myPermissionHelper.getCameraStoragePermission();
            cameraStoragePermissionLauncher.launch(permissions);
        } else {
            startActivity(new Intent(this, UpgradeActivityT.class));
        }


    }

    /*
        it is user callback which is called on receiving result from permission.
     */
    private void handleCameraPermissionResult(Map<String, Boolean> result) {

        MyLocationHelperT myLocationHelper = new MyLocationHelperT();
        // Whether every required permission was granted is decided by the helper from the result
        // map.
        boolean isPermissionGranted = myLocationHelper.isCameraStoragePermissionGranted(result);
        if (isPermissionGranted) {
            Log.i(TAG, "requestLocPermissionLauncherPermissionGranted: ");
            //if permission granted let the user take a picture or select an image

            CharSequence[] strings = {getResources().getString(R.string.take_picture), getResources().getString(R.string.select_image)};
            // The actions line up with the labels by index: the first item takes a picture, the
            // second picks an image.
            Utilities.Action[] functions = {(Utilities.Action) () -> takePicture(), (Utilities.Action) () -> pickImage()};
            initUtilityWithContext().newMenuDialog2(AddLocationActivity.this, getString(R.string.add_photo), strings, functions);
        } else
            showToastMsg(getString(R.string.external_storage_and_camera_permissions_required), 1);

    }


    /*
        it is user callback which is called on receiving result from place autocomplete activity
     */
    private void handleAutocompleteResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // A missing result intent leaves the current name and coordinates untouched.
            if (result.getData() == null) return;
            Place place = Autocomplete.getPlaceFromIntent(result.getData());

            if (place.getName() != null) {
                textViewLocationName.setText(place.getName());
            } else textViewLocationName.setText("");
            // A place without coordinates blanks both fields; saving would then fail when
            // saveDataOnFirebase parses them as doubles.
            if (place.getLatLng() != null) {

                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;

                textViewLongitude.setText(String.valueOf(longitude));
                textViewLatitude.setText(String.valueOf(latitude));


            } else {
                textViewLongitude.setText("");
                textViewLatitude.setText("");
            }

        } else if (result.getResultCode() == AutocompleteActivity.RESULT_ERROR) {
            if (result.getData() == null) return;
            Status status = Autocomplete.getStatusFromIntent(result.getData());
            // Falls back to the status's toString when it has no message.
            showToastMsg(status.getStatusMessage() != null ? status.getStatusMessage() : status.toString(), 1);
        } else if (result.getResultCode() == RESULT_CANCELED) {
            Log.e(TAG, "user cancelled the operation");
        }

    }

    /*
        it is user callback which is called on receiving result from galley intent
     */
    private void handleGalleryResult(ActivityResult result) {
        // A cancelled pick changes nothing.
        if (result.getResultCode() == RESULT_OK) {
            Intent data1 = result.getData();
            if (data1 == null) {
                showToastMsg(getResources().getString(R.string.loading_image_error), 0);
                return;
            }
            try {
                textViewSelect.setVisibility(View.GONE);
                editPhoto.setVisibility(View.VISIBLE);
                // Copies the chosen image into app storage; a failure here is caught below and
                // shown as a loading error.
                newImage = initUtilityWithContext().getImageFileFromURi(AddLocationActivity.this, data1.getData(), this.getExternalFilesDir(null), false);
                boolean fileSize = getSize(data1.getData());
                // Only an image under one megabyte is previewed; the selection at 465 is kept
                // either way.
                if (fileSize) {
                    imageViewLocationPhoto.setImageURI(data1.getData());
                } else {
                    showToastMsg(getResources().getString(R.string.image_size_too_big), 0);
                }

                selectedImage = data1.getData();
                cardViewCopyRight.setVisibility(View.VISIBLE);
                cardViewUrl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                showToastMsg(getResources().getString(R.string.loading_image_error), 0);
            }
        }

    }

    /*
        it is user callback which is called on receiving result from camera intent
    */
    private void handleCameraResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {

            try {
                textViewSelect.setVisibility(View.GONE);
                editPhoto.setVisibility(View.VISIBLE);
                // A file URI sends getSize down its direct file-length branch.
                Uri takenPhotoUri = Uri.fromFile(newImage);

                boolean fileSize = getSize(takenPhotoUri);
                // An oversized photo is neither previewed nor reported, but it is still selected.
                if (fileSize) imageViewLocationPhoto.setImageURI(takenPhotoUri);

                selectedImage = takenPhotoUri;

                cardViewCopyRight.setVisibility(View.VISIBLE);
                cardViewUrl.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                showToastMsg(getResources().getString(R.string.taking_picture_error), 0);
            }
        }
    }

    // endregion


    // region ==== Upload Image Listeners ====

    /*
     *  Following method will execute when downloadable link of the uploaded file into firebase will be ready.
     *
     */
    private void onDownloadUrlReceived(Uri uri) {
        // The public download URL becomes the location's image field.
        saveDataOnFirebase(uri.toString());
    }

    /*
    *  Following method will execute when task of uploading image into firebase is success.
     *
     */
    private void onUploadSucceeded(UploadTask.TaskSnapshot taskSnapshot) {
        // The bar is hidden before the download URL is requested, so the wait for it shows no
        // progress.
        uploadProgressBar.setVisibility(View.GONE);
        if (taskSnapshot.getMetadata() != null && taskSnapshot.getMetadata().getReference() != null) {
            // A failure to get the URL is reported the same way as a failed upload.
            taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(this::onDownloadUrlReceived).addOnFailureListener(this::onUploadFailed);
        } else onUploadFailed(null);
    }

    /*
        following method will be called repeatedly until the image is properly uploaded into firebase
     */
    private void updateUploadProgress(UploadTask.TaskSnapshot taskSnapshot) {
        Log.d(TAG, "UploadProgress:" + taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
        // Percent of bytes sent; for example 256 of 1024 bytes gives 25.0, and the cast at 530
        // drops any fraction.
        double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
        Log.d(TAG, "UploadProgress:" + progress);
        uploadProgressBar.setProgress((int) progress);

    }

    /*
        following method will trigger when there is some error uploading image to firebase.
     */
    private void onUploadFailed(Exception e) {
        // The argument is not read, so passing null from onUploadSucceeded is fine.
        showToastMsg(getString(R.string.error_uploading), 0);
        uploadProgressBar.setVisibility(View.GONE);
    }
    // endregion


    /*
        following method is used to save data on firebase
     */
    private void saveDataOnFirebase(String downloadedUrl) {

        // The coordinates come from the text views and are grouped by the time zone id they fall
        // in; empty or non-numeric text throws NumberFormatException here.
        String utcType = TimezoneMapper.latLngToTimezoneString(Double.parseDouble(textViewLatitude.getText().toString()), Double.parseDouble(textViewLongitude.getText().toString()));

        DatabaseReference userRef = rootRef.child("COMMUNITY_LOCATION").child(utcType);
        Calendar calendar = Calendar.getInstance();
        // The zone does not change getTimeInMillis, which is always epoch milliseconds.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        calendar.setTimeZone(timeZone);
        long creationTime = calendar.getTimeInMillis();

        // The success toast appears before the write is made and does not wait for it.
        showToastMsg(getString(R.string.location_add_success), 0);
        CommunityLocationT communityLocationT = new CommunityLocationT();
        communityLocationT.setIm(downloadedUrl);
        communityLocationT.setLn(textViewLocationName.getText().toString());
        communityLocationT.setLt(textViewLatitude.getText().toString());
        communityLocationT.setLg(textViewLongitude.getText().toString());
        communityLocationT.setDe(editTextDescription.getText().toString());
        communityLocationT.setCr(editTextCopyRight.getText().toString());
        communityLocationT.setCu(editTextUrl.getText().toString());
        communityLocationT.setUt(utcType);
        communityLocationT.setTi(creationTime);

        // push creates a fresh child key, so each save adds a new entry; the screen closes without
        // waiting for the write to finish.
        userRef.push().setValue(communityLocationT);
        finish();
    }

    /*
        following method makes the dialog window background transparent
     */
    private void setDialogBgD(AlertDialog alertDialog) {
        // Throws if the dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    // region ==== Build Dialog ====//

    /*
        Below method is used to build dialog
     */
    private void buildDialog() {
        //alert dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //inflating view
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_agreement_info, null);

        builder.setView(view);

        TextView agreementPositive = (TextView) view.findViewById(R.id.agreementPositive);
        TextView agreementNegative = (TextView) view.findViewById(R.id.agreementNegative);

        // Created before the listeners so the lambdas can dismiss it.
        AlertDialog alertDialog = builder.create();
        //action listeners

        agreementPositive.setOnClickListener(v -> {
            alertDialog.dismiss();
            if (selectedImage != null) {
                // The image is shrunk to bytes only after the user agrees, and just before the
                // upload starts.
                selectedImageArray = initUtilityWithContext().reduceImgaeSize(AddLocationActivity.this, selectedImage);
                uploadImage();
            } else saveDataOnFirebase("");
        });


        agreementNegative.setOnClickListener(v -> alertDialog.dismiss());
        // Set after create and before show, so the transparent background is in place when the
        // dialog first appears.
        setDialogBgD(alertDialog);
        alertDialog.show();

    }

    /*
        general method to print toast msg anywhere on screen
     */
    private void showToastMsg(String msg, int type) {
        // type is passed as the Toast duration: 0 is LENGTH_SHORT and 1 is LENGTH_LONG.
        Toast.makeText(this, msg, type).show();
    }


    // endregion




}
