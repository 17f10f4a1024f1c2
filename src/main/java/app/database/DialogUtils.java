/*
 * Helpers for an Android app's dialogs, date and time text, image files and device state. Instance
 * methods build and show dialogs, format instants with the device's date and time patterns, turn
 * image URIs into JPEG bytes, cached copies or files, and query location and network state. The
 * static methods form a two-step chain used by the click listener classes: a listener calls a
 * dispatch method, which forwards to an invoke method that runs one entry of a Utilities.Action
 * array and then may dismiss or cancel the dialog. showEditDialog and showImageOptionsDialog bind
 * those listeners to their buttons, which fixes the action index each button runs.
 */
package app.database;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pa.skycandy.R;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.util.GenericFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Declares no fields, so the instance methods share no state and any instance serves; the static
 * dispatch and invoke methods need no instance at all.
 */
public class DialogUtils {

    // formats the date
    public String formatDate(Context context, Calendar cm,
                      TimeZone tz) {
        // The pattern is the device's medium date pattern, and the zone set here overrides the
        // Calendar's own, so one instant can show a different day in two zones.
        SimpleDateFormat formatter1 = new SimpleDateFormat(getDateFormatPattern(context), Locale.getDefault());
        formatter1.setTimeZone(tz);
        return formatter1.format(cm.getTime());
    }

    // formats the time
    public String formatTime(Context context, Calendar cm,
                      TimeZone tz) {
        // Same steps as formatDate but with the device time pattern, which
        // DateFormat.getTimeFormat takes from the 12- or 24-hour setting.
        SimpleDateFormat formatter2 = new SimpleDateFormat(getTimeFormatPattern(context), Locale.getDefault());
        formatter2.setTimeZone(tz);
        return formatter2.format(cm.getTime());
    }

    public byte[] uriToJpegBytes(Context context, Uri uri) {
        // Stays null when getBitmap throws IOException; that error is only printed, and an empty
        // byte array is returned instead.
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bmp != null) {
            // Quality 15 on the 0 to 100 JPEG scale trades detail for small output.
            bmp.compress(Bitmap.CompressFormat.JPEG, 15, baos);
        }
        return baos.toByteArray();
    }

    /**
     * Decodes the asset with the platform default charset; an IOException from opening or reading
     * the asset reaches the caller.
     */
    public String readAssetText(Context context, String assetName) throws IOException {
        AssetManager am = context.getAssets();
        InputStream is = am.open(assetName);
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
        return new String(buffer);
    }

    // makes the dialog window background transparent
    public final void setTransparentBackground(AlertDialog dialog) {
        // requireNonNull throws NullPointerException when the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Not cancelable, so back presses and outside taps leave it up; the caller must keep the
     * returned dialog and dismiss it when the work ends.
     */
    public ProgressDialog showProgressDialog(Context context, String message) {
        // prepare the dialog box
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("");
        dialog.setMessage(message);
        dialog.setCancelable(false);
        // display dialog box
        dialog.show();
        return dialog;
    }

    /**
     * The message goes into the title slot and no buttons are added, so with cancelable false the
     * dialog closes only through the returned object.
     */
    public AlertDialog showAlertDialog(Context context, String message, Boolean cancelable) {
        // prepare the dialog box
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message);
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Copies the image behind imageUri into a timestamped JPEG inside two folders under cacheDir,
     * creating them as needed, and returns the copy's absolute path.
     */
    public String saveImageFromUri(Activity activity, Uri imageUri, File cacheDir) throws IOException {
        InputStream inputStream = activity.getContentResolver().openInputStream(imageUri);
        // Names go down to the second, so two copies made in the same second share a path and the
        // later FileOutputStream overwrites the earlier file.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());
        File outputDir = new File(cacheDir, "Sky Candy");
        outputDir.mkdirs();
        File imagesDir = new File(outputDir, "Images");
        imagesDir.mkdirs();
        String path_name = new File(imagesDir, "SC " + timeStamp + ".JPEG").getAbsolutePath();
        OutputStream outputStream = new FileOutputStream(path_name);
        // Reads 1 KB at a time until read returns -1 at end of stream, writing only the length
        // bytes each read filled.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.flush();
        outputStream.close();
        return path_name;
    }

    // shows a dialog with the given view, limited to the screen size
    public AlertDialog showViewDialog(final Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view).setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // With COMPLEX_UNIT_PX applyDimension returns its value unchanged, so padding is the
        // views_spacing dimension in pixels, truncated to an int.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                (context.getResources().getDimension(R.dimen.views_spacing)),
                context.getResources().getDisplayMetrics());
        // get the dialog window size
        width = width - padding * 2;
        height = height - padding * 2;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Each side is set to its cap only when the stored attribute is larger; smaller values are
        // kept as they are.
        if (lp.height > height) {
            lp.height = height;
        }
        if (lp.width > width) {
            lp.width = width;
        }
        dialog.getWindow().setAttributes(lp);
        setTransparentBackground(dialog);
        return dialog;
    }

    /**
     * Queries only the MediaStore DATA column and returns the first row's value, or null when the
     * query gives no cursor or no rows.
     */
    public String getDataColumn(Context context, Uri uri, String selection,
                                 String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent;
                // the finally block still closes the cursor.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // Runs on each exit, including the early return, so returning a value does not leave
            // the cursor open.
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

    /**
     * Without write permission the image is first copied into the cache and the copy is used; with
     * it, the path of the original is looked up.
     */
    public File resolveFile(Activity activity, Uri imageUri, File cacheDir, boolean hasWritePermission) throws IOException {
        String path;
        if (!hasWritePermission) {
            path = saveImageFromUri(activity, imageUri, cacheDir);
        } else {
            // content URIs are resolved through the content resolver
            if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                path = getDataColumn(activity, imageUri, null, null);
            } else {
                path = imageUri.getPath();
            }
        }
        return new File(path);
    }

    /**
     * Resolves the path as resolveFile does but returns null rather than a File when no path is
     * found, e.g. a content URI whose query yields no row.
     */
    public File resolveFileNullable(Activity activity, Uri imageUri, File cacheDir, boolean hasWritePermission) throws IOException {
        String path = null;
        if (!hasWritePermission) {
            path = saveImageFromUri(activity, imageUri, cacheDir);
        } else {
            // content URIs are resolved through the content resolver
            if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                path = getDataColumn(activity, imageUri, null, null);
            } else {
                path = imageUri.getPath();
            }
        }
        File imageFile = null;
        if (path != null) {
            imageFile = new File(path);
        }
        return imageFile;
    }

    /**
     * Runs actions[4] then dismisses; with no try block, an exception from the action propagates
     * and the dialog stays open.
     */
    public static void invokeActionFourDismiss(Utilities.Action[] actions, AlertDialog dialog, @SuppressWarnings("unused") View v) {
        actions[4].execute();
        dialog.dismiss();
    }

    /**
     * The try block means a failing action is only printed, and since cancel comes after execute,
     * the dialog then stays open; cancel also fires any OnCancelListener, which dismiss does not.
     */
    public static void invokeActionZeroCancel(Utilities.Action[] actions, AlertDialog dialog, @SuppressWarnings("unused") View v) {
        try {
            actions[0].execute();
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as invokeActionZeroCancel but for actions[1]; ActionOneCancelListener reaches it
     * through dispatchOptionOneCancel.
     */
    public static void invokeActionOneCancel(Utilities.Action[] actions, AlertDialog dialog, @SuppressWarnings("unused") View v) {
        try {
            actions[1].execute();
            dialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts UpgradeActivityT with an explicit intent; the dialog and the button index are not
     * used.
     */
    public static void openUpgradeScreen(Context context, DialogInterface dialog, @SuppressWarnings("unused") int which) {
        Intent upgrade = new Intent(context, UpgradeActivityT.class);
        context.startActivity(upgrade);
    }

    /**
     * Inflates dialog_image_options and binds its buttons: cancel goes to DialogButtonListener,
     * option1 to ActionButtonListener, and option2 runs actions[1] and then cancels.
     */
    public void showImageOptionsDialog(Context context, String title, CharSequence[] options, Utilities.Action[] actions) {
        // custom dialog
        LayoutInflater mInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogview = mInflater.inflate(R.layout.dialog_image_options, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogview);
        // Created before the listeners so each can hold this dialog, and shown only after its
        // background is made transparent.
        final AlertDialog dialog = builder.create();
        TextView titleText = (TextView) dialogview.findViewById(R.id.title);
        TextView cancelButton = (TextView) dialogview.findViewById(R.id.cancel);
        TextView edit = (TextView) dialogview.findViewById(R.id.option1);
        TextView delete = (TextView) dialogview.findViewById(R.id.option2);
        titleText.setText(title);
        cancelButton.setOnClickListener(new DialogButtonListener(dialog));
        edit.setOnClickListener(new ActionButtonListener(actions, dialog));
        delete.setOnClickListener(new ActionOneCancelListener(actions, dialog));
        setTransparentBackground(dialog);
        dialog.show();
    }

    /**
     * Builds the detail dialog for the photo row photoId and binds buttons to actions by index:
     * preview 0, editLocation 1, delete 2, shareLocation 3, editComment 4, so actions needs at
     * least five entries.
     */
    public void showEditDialog(Context context, String title, final CharSequence[] options, final Utilities.Action[] actions, long photoId) {
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View dialogview = mInflater.inflate(R.layout.custom_editdialog, null);
        builder.setView(dialogview);
        builder.setTitle(title);
        ImageView photoImage = (ImageView) dialogview.findViewById(R.id.thumbnail);
        TextView locationName = (TextView) dialogview.findViewById(R.id.locationValue);
        TextView date = (TextView) dialogview.findViewById(R.id.date);
        TextView latitude = (TextView) dialogview.findViewById(R.id.latitideValue);
        TextView longitude = (TextView) dialogview.findViewById(R.id.logitudeValue);
        ImageView shareLocation = (ImageView) dialogview.findViewById(R.id.shareLocation);
        TextView comment = (TextView) dialogview.findViewById(R.id.commentsValue);
        ProgressBar progressBar = (ProgressBar) dialogview.findViewById(R.id.progressBar);
        TextView preview = (TextView) dialogview.findViewById(R.id.preview);
        TextView editLocation = (TextView) dialogview.findViewById(R.id.editLocation);
        TextView delete = (TextView) dialogview.findViewById(R.id.delete);
        progressBar.setVisibility(View.GONE);
        TextView cancel = (TextView) dialogview.findViewById(R.id.cancelDialog);
        ImageView editComment = (ImageView) dialogview.findViewById(R.id.editComment);
        // Created before the listeners below, which keep this reference: buttons 1, 2 and 4
        // dismiss it after their action, while 0 and 3 leave it open.
        final AlertDialog dialog = builder.create();
        preview.setOnClickListener(new ActionZeroListener(actions));
        editLocation.setOnClickListener(new ActionOneDismissListener(actions, dialog));
        delete.setOnClickListener(new ActionTwoDismissListener(actions, dialog));
        shareLocation.setOnClickListener(new ActionThreeListener(actions));
        editComment.setOnClickListener(new ActionFourDismissListener(actions, dialog));
        cancel.setOnClickListener(new DismissDialogListener(dialog));
        // The helper and cursor serve only to fill the views and are both closed before the dialog
        // is shown.
        com.pa.skycandy.helpers.DbHelper myDb = new com.pa.skycandy.helpers.DbHelper(context);
        Cursor cursor1 = myDb.getGpsToolPhoto(photoId);
        cursor1.moveToFirst();
        // The photo_uri column is used as a file path and turned into a provider URI for the
        // ImageView.
        Uri photoUri = GenericFileProvider.uriForFile(context, new File(cursor1.getString(cursor1.getColumnIndex("photo_uri"))));
        latitude.setText(cursor1.getString(cursor1.getColumnIndex("latitude")));
        longitude.setText(cursor1.getString(cursor1.getColumnIndex("longitude")));
        comment.setText(cursor1.getString(cursor1.getColumnIndex("comments_text")));
        Calendar calendar = Calendar.getInstance();
        // The timestamp column is parsed as epoch milliseconds; text that is not a whole number
        // throws NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(cursor1.getString(cursor1.getColumnIndex("timestamp"))));
        // Time and date stand on separate lines and both use the device zone.
        date.setText(formatTime(context, calendar, TimeZone.getDefault()) + "\n" + formatDate(context, calendar, TimeZone.getDefault()));
        locationName.setText(cursor1.getString(cursor1.getColumnIndex("location_name")));
        photoImage.setImageURI(photoUri);
        cursor1.close();
        myDb.close();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                (context.getResources().getDimension(R.dimen.views_spacing)),
                context.getResources().getDisplayMetrics());
        // get the dialog window size
        width = width - padding * 3;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        setTransparentBackground(dialog);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * The title argument is placed into the premium_feature string by String.format, so that
     * string needs a matching format specifier; the positive button goes to DialogClickListener.
     */
    public void showPremiumFeatureDialog(final Context context, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true)
                .setTitle(context.getString(R.string.premium_feature_dialog_title))
                .setMessage(String.format(Locale.getDefault(), context.getString(R.string.premium_feature), title))
                .setPositiveButton(context.getString(R.string.premium_feature_dialog_button), new DialogClickListener(context));
        AlertDialog alert = builder.create();
        alert.show();
    }

    // formats the date
    public String getDateFormatPattern(Context context) {
        // The result of getMediumDateFormat is cast to SimpleDateFormat to read its pattern
        // string, which formatDate then uses.
        SimpleDateFormat pattern = (SimpleDateFormat) DateFormat.getMediumDateFormat(context);
        return pattern.toLocalizedPattern();
    }

    // formats the time
    public String getTimeFormatPattern(Context context) {
        // Same steps as getDateFormatPattern, using the device time format instead.
        SimpleDateFormat pattern = (SimpleDateFormat) DateFormat.getTimeFormat(context);
        return pattern.toLocalizedPattern();
    }

    //checks if any of location providers are enabled
    public boolean isAnyLocationEnabled(Context context) {
        // True when either provider is on, e.g. GPS off and network on still gives true.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps_enabled || network_enabled;
    }

    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    //checks if the device has internet connection
    public boolean isNetworkConnected(Context context) {
        // False when there is no active network or when the active one is not connected.
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The dispatch methods only forward to their handlers, so the listener classes call these
     * names while the handlers below carry the behavior.
     */
    public static void dispatchDismiss(AlertDialog dialog, View v) {
        dismissDialog(dialog, v);
    }

    /**
     * Takes a Context plus the dialog and button index of a dialog click callback and forwards
     * them to openUpgradeScreen.
     */
    public static void dispatchUpgrade(Context context, DialogInterface dialog, int which) {
        openUpgradeScreen(context, dialog, which);
    }

    /**
     * Pairs index 0 with cancel; dispatchOptionOneCancel does the same for index 1.
     */
    public static void dispatchOptionZeroCancel(Utilities.Action[] actions, AlertDialog dialog, View v) {
        invokeActionZeroCancel(actions, dialog, v);
    }

    public static void dispatchOptionZero(Utilities.Action[] actions, View v) {
        invokeActionZero(actions, v);
    }

    public static void dispatchOptionOneCancel(Utilities.Action[] actions, AlertDialog dialog, View v) {
        invokeActionOneCancel(actions, dialog, v);
    }

    public static void dispatchOptionThree(Utilities.Action[] actions, View v) {
        invokeActionThreeNoDismiss(actions, v);
    }

    public static void dispatchOptionFour(Utilities.Action[] actions, AlertDialog dialog, View v) {
        invokeActionFourDismiss(actions, dialog, v);
    }

    public static void dispatchOptionTwo(Utilities.Action[] actions, AlertDialog dialog, View v) {
        invokeActionTwoDismiss(actions, dialog, v);
    }

    public static void dispatchOptionOne(Utilities.Action[] actions, AlertDialog dialog, View v) {
        invokeActionOneDismiss(actions, dialog, v);
    }

    public static void dispatchCancel(AlertDialog dialog, View v) {
        cancelDialog(dialog, v);
    }

    /**
     * Dismiss closes the dialog without firing its cancel listener; cancelDialog below fires it
     * first.
     */
    public static void dismissDialog(AlertDialog dialog, @SuppressWarnings("unused") View v) {
        dialog.dismiss();
    }

    public static void cancelDialog(AlertDialog dialog, @SuppressWarnings("unused") View v) {
        dialog.cancel();
    }

    /**
     * Indexes without a bounds check, so an empty array throws ArrayIndexOutOfBoundsException and
     * a null entry throws NullPointerException.
     */
    public static void invokeActionZero(Utilities.Action[] actions, @SuppressWarnings("unused") View v) {
        actions[0].execute();
    }

    /**
     * Executes before dismissing, so an action that throws leaves the dialog open.
     */
    public static void invokeActionOneDismiss(Utilities.Action[] actions, AlertDialog dialog, @SuppressWarnings("unused") View v) {
        actions[1].execute();
        dialog.dismiss();
    }

    public static void invokeActionTwoDismiss(Utilities.Action[] actions, AlertDialog dialog, @SuppressWarnings("unused") View v) {
        actions[2].execute();
        dialog.dismiss();
    }

    /**
     * Leaves the dialog open, as ActionThreeListener holds no dialog reference.
     */
    public static void invokeActionThreeNoDismiss(Utilities.Action[] actions, @SuppressWarnings("unused") View v) {
        actions[3].execute();
    }

}
