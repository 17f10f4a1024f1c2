/*
 * Android helper routines that need a Context: they copy picked images into app storage, resolve
 * content URIs to file paths, build and size dialogs, check location and network state, format
 * dates, and pick a Google calendar. Dialog menus receive an array of Utilities.Action callbacks,
 * and each button is wired to a fixed index through public static wrappers that delegate to
 * private static do* methods. The calendar flow has two steps: getGoogleCalendarID lists Google
 * account names, and the tapped index is passed to selectGoogleCalendar, which stores the matching
 * calendar id in default shared preferences. Instance methods keep no state between calls; TAG is
 * the class's only field.
 */
package com.pa.skycandy.helpers;

import app.database.Utilities;
import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.pa.skycandy.R;
import com.pa.skycandy.billing.SplashActivity;
import com.pa.skycandy.billing.UpgradeActivityT;
import com.pa.skycandy.services.OnBootBroadcastReceiver;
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

public class UtilityWithContext {

	private static final String TAG = "UtilityWithCon1";

	/**
	 * Makes the window background transparent so the inflated layout's own background shows at its
	 * edges; requireNonNull throws NullPointerException if the dialog has no window.
	 */
	private void setDialogBgD(AlertDialog dialog) {
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	/**
	 * Streams the content behind srcUri into <mFileStorage>/Sky Candy/Images/SC <timestamp>.JPEG
	 * and returns that absolute path. The name has one-second resolution, so two copies made
	 * within the same second share a name and the second overwrites the first.
	 */
	public String copyImageFromUri(Activity activity, Uri srcUri, File mFileStorage) throws IOException {

		FileOutputStream destOutStream;
		InputStream srcInStream = activity.getContentResolver().openInputStream(srcUri);

		// SimpleDateFormat without an explicit locale or zone uses the device defaults for both,
		// so the file name follows local time.
		String mImageName = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());

		// Checking for default application directory
		mFileStorage = new File(mFileStorage, "Sky Candy");
		// The boolean result of mkdirs is ignored; if the folders cannot be made, the
		// FileOutputStream constructor below throws FileNotFoundException, which is an IOException
		// and reaches the caller.
		mFileStorage.mkdirs();
		// Checking if photos directory exists
		mFileStorage = new File(mFileStorage, "Images");
		mFileStorage.mkdirs();

		String mImagePath = new File(mFileStorage, "SC "+ mImageName + ".JPEG").getAbsolutePath();

		destOutStream = new FileOutputStream(mImagePath);
		try {
			// Copies in 1024-byte chunks; read returns the count actually filled, or -1 at end of
			// stream, and only that count is written so a short last chunk is not padded.
			byte[] buff = new byte[1024];
			int offset = -1;
			while ((offset = srcInStream.read(buff)) != -1) {
				destOutStream.write(buff, 0, offset);
			}
			destOutStream.flush();
		} finally {
			// The nested finally closes the destination even when closing the source throws.
			try {
				srcInStream.close();
			} finally {
				destOutStream.close();
			}
		}
		return mImagePath;
	}

	/**
	 * Shows a cancelable dialog wrapping the given view, then sizes its window against the screen.
	 * The bounds leave two margins vertically and four horizontally. Example: a 1080x2340 px
	 * screen with a 16 px views_spacing gives a width bound of 1080 - 64 = 1016 and a height bound
	 * of 2340 - 32 = 2308.
	 */
	public AlertDialog createCustomDialog(Context context, View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		AlertDialog alertDialog;
		builder.setView(view).setCancelable(true);
		alertDialog = builder.create();
		alertDialog.show();

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay(); // getOrientation()
		Point size = new Point();
		display.getSize(size);

		// getDimension already returns pixels, and applyDimension with COMPLEX_UNIT_PX returns its
		// input unchanged; the int cast truncates, so 16.7 px becomes 16.
		int views_margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
				context.getResources().getDimension(R.dimen.views_spacing), context.getResources().getDisplayMetrics());

		int height = size.y - (views_margins * 2);
		int width = size.x - (views_margins * 4);

		alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		WindowManager.LayoutParams layoutParamsHeight = alertDialog.getWindow().getAttributes();
		if (layoutParamsHeight.height > height)
			layoutParamsHeight.height = height;

		WindowManager.LayoutParams layoutParamsWidth = alertDialog.getWindow().getAttributes();
		if (layoutParamsWidth.width > width)
			layoutParamsWidth.width = width;

		// Writes the adjusted parameters back; changes to the attributes only reach the window
		// through setAttributes.
		alertDialog.getWindow().setAttributes(layoutParamsWidth);

		setDialogBgD(alertDialog);
		return alertDialog;
	}

	/**
	 * Reads the "_data" column of the first row the provider returns for uri. It returns null when
	 * the query yields no cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException
	 * if the provider does not expose that column. The finally block closes the cursor on every
	 * path, including the early return.
	 */
	public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * When calendar read/write and account permissions are all granted, shows a non-cancelable
	 * list of Google account names. Otherwise it requests those three permissions with request
	 * code 1, but only if the context is an Activity; any other context does nothing. Nothing is
	 * returned here: the calendar id is stored later by selectGoogleCalendar when an item is
	 * tapped. With zero accounts the list is empty, the title switches to the no-accounts message,
	 * and only Cancel remains.
	 */
	public void getGoogleCalendarID(Context context) {
		// MAKE SURE PERMISSION ARE GRANTED !!!
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
				PackageManager.PERMISSION_GRANTED
				&&
				ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
						PackageManager.PERMISSION_GRANTED
				&&
				ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) ==
						PackageManager.PERMISSION_GRANTED) {
			AccountManager accountManager = AccountManager.get(context);
			// The "com.google" account type limits the list to Google accounts, whose names are
			// later compared with calendar owner accounts.
			Account[] accounts = accountManager.getAccountsByType("com.google");
			CharSequence[] accountsStr = new CharSequence[accounts.length];
			for (int i = 0; i < accounts.length; i++) {
				accountsStr[i] = accounts[i].name;
			}
			String title;
			if (accounts.length > 0)
				title = context.getString(R.string.select_google_account_for_event);
			else
				title = context.getString(R.string.no_accounts_found_message);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setNegativeButton(context.getString(android.R.string.cancel), UtilityWithContext::cancelDialogInterface);
			// Back presses and outside touches are ignored, so the dialog closes only through
			// Cancel or an item tap.
			builder.setCancelable(false);
			builder.setTitle(title);
			// The picked position indexes accountsStr, and selectGoogleCalendar receives that same
			// array.
			builder.setItems(accountsStr, (d, which) -> selectGoogleCalendar(context, accountsStr, d, which));
			AlertDialog dialog = builder.create();
			dialog.show();
		} else {
			if (context instanceof Activity) {
				ActivityCompat.requestPermissions((Activity) context, new String[]
						{Manifest.permission.READ_CALENDAR,
								Manifest.permission.WRITE_CALENDAR,
								Manifest.permission.GET_ACCOUNTS},
						1);
			}
		}
	}

	public File getImageFileFromURi(Activity activity, Uri mSelectedImageUri, File mFileStorage, boolean isDownloaded)
			throws IOException {

		String mSelectedImagePath;

		if (!isDownloaded) {

			mSelectedImagePath = copyImageFromUri(activity, mSelectedImageUri, mFileStorage);

		} else {

			if ("content".equalsIgnoreCase(mSelectedImageUri.getScheme())) {
				mSelectedImagePath = getDataColumn(activity, mSelectedImageUri, null, null);
			} else {
				mSelectedImagePath = mSelectedImageUri.getPath();
			}

		}

		return new File(mSelectedImagePath);

	}

	/**
	 * Same resolution as getImageFileFromURi, but a missing path yields null instead of an
	 * exception, so callers must check the result.
	 */
	public File getImageFileFromUri(Activity activity, Uri mSelectedImageUri, File mFileStorage, boolean isDownloaded)
			throws IOException {

		String mSelectedImagePath;

		if (!isDownloaded) {

			mSelectedImagePath = copyImageFromUri(activity, mSelectedImageUri, mFileStorage);

		} else {

			if ("content".equalsIgnoreCase(mSelectedImageUri.getScheme())) {
				mSelectedImagePath = getDataColumn(activity, mSelectedImageUri, null, null);
			} else {
				mSelectedImagePath = mSelectedImageUri.getPath();
			}

		}
		if (mSelectedImagePath != null)
			return new File(mSelectedImagePath);
		else
			return null;

	}

	/**
	 * Returns the pattern string of the device's medium date format rather than a formatter. The
	 * cast assumes Android hands back a SimpleDateFormat and throws ClassCastException otherwise.
	 */
	public String getMidDateFormat(Context context) {
		SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getMediumDateFormat(context);
		return simpleDateFormat.toLocalizedPattern();
	}

	/**
	 * Same as getMidDateFormat, but for the device's time format, which follows the user's
	 * 12/24-hour setting.
	 */
	public String getTimeFormat(Context context) {
		SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getTimeFormat(context);
		return simpleDateFormat.toLocalizedPattern();
	}

	public void hideKeyboard(Context context, RelativeLayout relativeLayout) {
		// Hide soft keyboard
		InputMethodManager inputManager =
				(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the layout's window token to identify which window's keyboard to hide; flag 0 hides
		// it unconditionally.
		Objects.requireNonNull(inputManager).hideSoftInputFromWindow(relativeLayout.getWindowToken(), 0);
	}

	/**
	 * Returns true when either the GPS or the network location provider is on, so network-only
	 * location also counts as enabled.
	 */
	public boolean isGpsEnabled(Context context) {
		boolean networkEnabled;
		boolean gpsEnabled;

		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		assert manager != null;
		gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gpsEnabled || networkEnabled;
	}

	/**
	 * Checks the GPS provider alone, unlike isGpsEnabled.
	 */
	public boolean isGpsEnabledT(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		assert manager != null;
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Checks the network location provider alone.
	 */
	public boolean isNetworkEnabledT(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		assert manager != null;
		return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public boolean isOnLine(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check if we are connected
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Sizes the buffer from available() and fills it with a single read. The bytes are decoded
	 * with the platform default charset, which is UTF-8 on Android.
	 */
	public String loadTextFromFileInAssets(Context context, String fileLocation) throws IOException {
		InputStream is = context.getAssets().open(fileLocation);
		int size = is.available();
		byte[] buffer = new byte[size];
		is.read(buffer);
		is.close();
		return new String(buffer);
	}

	// this function loads custom dialog menu with passed arguments
	@SuppressLint("Range")
	public void newMenuCustomDialog(Context context, @SuppressWarnings("SameParameterValue") String title, CharSequence[] str, Utilities.Action[] callerFunctions, long id) {
		// Loads one stored photo record by id, fills the detail views, and binds callbacks by
		// index. Preview runs action 0 and share runs action 3, and both leave the dialog open.
		// Edit location runs 1, delete runs 2, and edit comment runs 4, each then dismissing the
		// dialog. callerFunctions therefore needs at least five entries, or a click throws
		// ArrayIndexOutOfBoundsException.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View customDialogLayout = inflater.inflate(R.layout.custom_editdialog, null);
		builder.setView(customDialogLayout);
		builder.setTitle(title);
		final AlertDialog dialog = builder.create();

		// getting reference to views
		ImageView thumbnail = customDialogLayout.findViewById(R.id.thumbnail);
		TextView locationName = customDialogLayout.findViewById(R.id.locationValue);
		TextView dateAndTime = customDialogLayout.findViewById(R.id.date);
		TextView latitude = customDialogLayout.findViewById(R.id.latitideValue);
		TextView longitude = customDialogLayout.findViewById(R.id.logitudeValue);
		ImageView shareLocation = customDialogLayout.findViewById(R.id.shareLocation);
		TextView commentDialog = customDialogLayout.findViewById(R.id.commentsValue);
		ProgressBar progressBar = customDialogLayout.findViewById(R.id.progressBar);
		TextView preview = customDialogLayout.findViewById(R.id.preview);
		TextView editLocation = customDialogLayout.findViewById(R.id.editLocation);
		TextView delete = customDialogLayout.findViewById(R.id.delete);
		progressBar.setVisibility(View.GONE);
		TextView cancel = customDialogLayout.findViewById(R.id.cancelDialog);
		ImageView editComment = customDialogLayout.findViewById(R.id.editComment);

		// Setting onclick listeners
		preview.setOnClickListener(v -> invokeCustomMethod0(callerFunctions, v));
		editLocation.setOnClickListener(v -> invokeCustomMethod1AndDismiss(callerFunctions, dialog, v));
		delete.setOnClickListener(v -> invokeCustomMethod2AndDismiss(callerFunctions, dialog, v));
		shareLocation.setOnClickListener(v -> invokeCustomMethod3(callerFunctions, v));
		editComment.setOnClickListener(v -> invokeCustomMethod4AndDismiss(callerFunctions, dialog, v));
		cancel.setOnClickListener(
				v -> dismissDialog(dialog, v));

		// Open database
		DbHelper xDbHelper = new DbHelper(context);
		// getting Location from database with specified id in bundle (passed from calling
		// activity/fragment)
		Cursor cursor = xDbHelper.getGpsToolPhoto(id);
		// The result of moveToFirst is ignored; if no row has this id, the first getString throws
		// CursorIndexOutOfBoundsException.
		cursor.moveToFirst();
		// getColumnIndex returns -1 for a missing column, which the Range lint would flag; the
		// method-level suppression silences that check.
		String photoPath = cursor.getString(cursor.getColumnIndex("photo_uri"));
		Uri photo = GenericFileProvider.getUriFromFile(context, new File(photoPath));

		// getting various details about location
		String lat = cursor.getString(cursor.getColumnIndex("latitude"));
		String lon = cursor.getString(cursor.getColumnIndex("longitude"));
		String comment = cursor.getString(cursor.getColumnIndex("comments_text"));
		String name = cursor.getString(cursor.getColumnIndex("location_name"));
		String date = cursor.getString(cursor.getColumnIndex("timestamp"));
		Calendar calendar = Calendar.getInstance();
		// The timestamp column must hold epoch milliseconds as a decimal string; a null or
		// non-numeric value throws NumberFormatException.
		calendar.setTimeInMillis(Long.parseLong(date));
		// Time, then the medium date, on separate lines, both in the device default zone.
		date = printTime(context, calendar, TimeZone.getDefault()) + "\n" + printMidtDate(context, calendar, TimeZone.getDefault());

		latitude.setText(lat);
		longitude.setText(lon);
		commentDialog.setText(comment);
		dateAndTime.setText(date);
		locationName.setText(name);
		thumbnail.setImageURI(photo);

		// The cursor and helper are closed only after every value has been copied into the views,
		// and before the dialog is shown.
		cursor.close();
		xDbHelper.close();

		// Setting width of dialog to fit screen
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay(); // getOrientation()
		Point size = new Point();
		display.getSize(size);
		int views_margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
				context.getResources().getDimension(R.dimen.views_spacing), context.getResources().getDisplayMetrics());
		// Unlike createCustomDialog, the width is set outright rather than capped, leaving three
		// margins; a 1080 px screen with 16 px spacing gives 1032 px, while the height stays
		// wrap-content.
		int width = size.x - (views_margins * 3);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = width;
		setDialogBgD(dialog);
		dialog.getWindow().setAttributes(layoutParams);
		// Shown last, after the layout, background and width are all applied.
		dialog.show();

	}

	// this function loads custom dialog menu with passed arguments
	public void newMenuDialog2(Context context, @SuppressWarnings("SameParameterValue") String title, CharSequence[] str, Utilities.Action[] callerFunctions) {
		LayoutInflater mActivity;
		AlertDialog.Builder alertDialogBuilder;
		mActivity = LayoutInflater.from(context);
		View customDialogLayout = mActivity.inflate(R.layout.dialog_image_options, null, false);
		alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(customDialogLayout);
		AlertDialog alertDialog = alertDialogBuilder.create();
		TextView header = customDialogLayout.findViewById(R.id.title);
		TextView cancel = customDialogLayout.findViewById(R.id.cancel);
		TextView option1 = customDialogLayout.findViewById(R.id.option1);
		TextView option2 = customDialogLayout.findViewById(R.id.option2);
		header.setText(title);
		cancel.setOnClickListener(
				v -> dismissDialog(alertDialog, v));
		option1.setOnClickListener(v -> invokeCustomMethod0AndCancel(callerFunctions, alertDialog, v));
		option2.setOnClickListener(v -> invokeCustomMethod1AndCancel(callerFunctions, alertDialog, v));
		setDialogBgD(alertDialog);
		alertDialog.show();
	}

	/**
	 * Non-Activity contexts do nothing; the intent carries no new-task flag, which starting an
	 * activity from outside an Activity would need.
	 */
	public void openLocationSettings(Context context) {
		if (context instanceof Activity) {
			context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		}
	}

	/**
	 * The premium_feature resource is a format string into which premiumFeatureMessage is
	 * substituted using the default locale; the positive button opens the upgrade screen through
	 * openUpgradeActivity.
	 */
	public void premiumFeatureDialog(Context context, String premiumFeatureMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true)
				.setTitle(context.getString(R.string.premium_feature_dialog_title))
				.setMessage(String.format(Locale.getDefault(), context.getString(R.string.premium_feature), premiumFeatureMessage))
				.setPositiveButton(
						context.getString(R.string.premium_feature_dialog_button),
						(d, which) -> openUpgradeActivity(context, d, which));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public String printMidtDate(Context context, long date, TimeZone timezone) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(getMidDateFormat(context), Locale.getDefault());
		dateFormat.setTimeZone(timezone);
		// SimpleDateFormat.format accepts a Number as epoch milliseconds, so the boxed long is
		// formatted directly.
		return dateFormat.format(date);
	}

	public String printMidtDate(Context context, Calendar calendar, TimeZone timezone) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(getMidDateFormat(context), Locale.getDefault());
		dateFormat.setTimeZone(timezone);
		return dateFormat.format(calendar.getTime());
	}

	/**
	 * Formats with the device's time pattern in the given zone, so the same instant can print
	 * differently for different zones.
	 */
	public String printTime(Context context, Calendar calendar, TimeZone timeZone) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(getTimeFormat(context), Locale.getDefault());
		dateFormat.setTimeZone(timeZone);
		return dateFormat.format(calendar.getTime());
	}

	/**
	 * Decodes the image at full size and re-encodes it as JPEG at quality 15 out of 100; pixel
	 * dimensions stay unchanged. If decoding throws IOException, the bitmap stays null and a
	 * zero-length array is returned.
	 */
	public byte[] reduceImgaeSize(Context context, Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
					uri);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		if (bitmap != null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 15, stream);
		}
		return stream.toByteArray();
	}

	/**
	 * Shows a non-cancelable spinner dialog and returns it; the caller must dismiss it, since the
	 * user cannot.
	 */
	public ProgressDialog showProgressDialog(Context context, @SuppressWarnings("SameParameterValue") String message) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("");
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * Despite the name, this shows a plain AlertDialog with the message as its title. A null
	 * cancelable throws NullPointerException when it is unboxed.
	 */
	public AlertDialog showProgressDialog(Context context, String message, Boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(message);
		builder.setCancelable(cancelable);
		AlertDialog progressDialog = builder.create();
		progressDialog.show();
		return progressDialog;
	}

	@SuppressLint("NonConstantResourceId")
	private static void doInvokeCustomMethod1AndDismiss(Utilities.Action methodToCall[], AlertDialog alert, View view) {
		// The action runs before the dismiss; if it throws, nothing catches it here and the dialog
		// stays open.
		methodToCall[1].execute();
		alert.dismiss();
	}

	/**
	 * Public entry point used from a click lambda; the View parameter only matches the listener's
	 * shape and is passed along to the private worker.
	 */
	@SuppressLint("NonConstantResourceId")
	public static void invokeCustomMethod1AndDismiss(
			Utilities.Action callerFunctions[],
			AlertDialog alertDialog, View view) {
		UtilityWithContext.doInvokeCustomMethod1AndDismiss(callerFunctions, alertDialog, view);
	}
	@SuppressLint("NonConstantResourceId")
	private static void doDismissDialog(AlertDialog alert, View view) {
		// dismiss closes the dialog without firing any cancel listener.
		alert.dismiss();
	}

	@SuppressLint("NonConstantResourceId")
	public static void dismissDialog(AlertDialog alert, View view) {
		UtilityWithContext.doDismissDialog(alert, view);
	}

	@SuppressLint("NonConstantResourceId")
	private static void doInvokeCustomMethod2AndDismiss(Utilities.Action methodToCall[], AlertDialog alert, View view) {
		// Index 2 is the delete action in newMenuCustomDialog.
		methodToCall[2].execute();
		alert.dismiss();
	}

	@SuppressLint("NonConstantResourceId")
	public static void invokeCustomMethod2AndDismiss(
			Utilities.Action callerFunctions[],
			AlertDialog alertDialog, View view) {
		UtilityWithContext.doInvokeCustomMethod2AndDismiss(callerFunctions, alertDialog, view);
	}
	@SuppressLint("NonConstantResourceId")
	private static void doCancelDialog(AlertDialog alert, View view) {
		// cancel fires the dialog's cancel listener, if one is set, and then dismisses it.
		alert.cancel();
	}
	@SuppressLint("NonConstantResourceId")
	public static void cancelDialog(AlertDialog alert, View view) {
		UtilityWithContext.doCancelDialog(alert, view);
	}

	public static void invokeCustomMethod0AndCancel(Utilities.Action methodToCall[], AlertDialog alert, View view) {
		UtilityWithContext.doInvokeCustomMethod0AndCancel(methodToCall, alert, view);
	}

	public static void invokeCustomMethod0(Utilities.Action methodToCall[], View view) {
		UtilityWithContext.doInvokeCustomMethod0(methodToCall, view);
	}

	@SuppressLint("NonConstantResourceId")
	private static void doInvokeCustomMethod4AndDismiss(Utilities.Action methodToCall[], AlertDialog alert, View view) {
		// Index 4 is the edit-comment action.
		methodToCall[4].execute();
		alert.dismiss();
	}

	@SuppressLint("NonConstantResourceId")
	public static void invokeCustomMethod4AndDismiss(Utilities.Action[] callerFunctions, AlertDialog alertDialog, View view) {
		UtilityWithContext.doInvokeCustomMethod4AndDismiss(callerFunctions, alertDialog, view);
	}
	@SuppressLint("NonConstantResourceId")
	private static void doInvokeCustomMethod1AndCancel(Utilities.Action methodToCall[], AlertDialog alert, View view) {
		// Unlike the dismiss variants, an exception from the action is printed and swallowed, and
		// the dialog then stays open because cancel is skipped.
		try {
			methodToCall[1].execute();
			alert.cancel();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@SuppressLint("NonConstantResourceId")
	public static void invokeCustomMethod1AndCancel(Utilities.Action[] callerFunctions, AlertDialog alertDialog, View view) {
		UtilityWithContext.doInvokeCustomMethod1AndCancel(callerFunctions, alertDialog, view);
	}
	@SuppressLint("NonConstantResourceId")
	private static void doInvokeCustomMethod3(Utilities.Action methodToCall[], View view) {
		// Index 3 is the share-location action; the dialog is left open afterwards.
		methodToCall[3].execute();
	}

	@SuppressLint("NonConstantResourceId")
	public static void invokeCustomMethod3(Utilities.Action[] callerFunctions, View view) {
		UtilityWithContext.doInvokeCustomMethod3(callerFunctions, view);
	}
	@SuppressLint("NonConstantResourceId")
	private static void doCancelDialogInterface(DialogInterface dialogInterface, int i) {
		// Used as the Cancel button handler of the account picker; the int is the button id from
		// the dialog callback.
		dialogInterface.cancel();
	}

	@SuppressLint("NonConstantResourceId")
	public static void cancelDialogInterface(DialogInterface dialogInterface, int i) {
		UtilityWithContext.doCancelDialogInterface(dialogInterface, i);
	}

	public static void openUpgradeActivity(Context context, DialogInterface dialog, int which) {
		UtilityWithContext.doOpenUpgradeActivity(context, dialog, which);
	}

	private static void doOpenUpgradeActivity(Context context, DialogInterface dialog, int which) {
		// Starts the upgrade screen with the given context. The dialog and button id are not
		// needed for this.
		context.startActivity(
				new Intent(context, UpgradeActivityT.class));
	}

	@SuppressLint("NonConstantResourceId")
	private static void doSelectGoogleCalendar(Context context, CharSequence[] accountsStr, DialogInterface dialog, int which) {
		assert context != null;

		String[] EVENT_PROJECTION = new String[] {
				CalendarContract.Calendars._ID,                           // 0
				CalendarContract.Calendars.OWNER_ACCOUNT,                 // 1
		};
		Uri uri = CalendarContract.Calendars.CONTENT_URI;
		boolean isCalendarIdSet = false;

		// Requesting Permissions
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) !=
				PackageManager.PERMISSION_GRANTED) {
			return;
		}
		Cursor cursor = context.getContentResolver().query(uri, EVENT_PROJECTION, null,
				null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow EVENT_PROJECTION: 0 is _ID and 1 is OWNER_ACCOUNT.
				String account = cursor.getString(1);
				if (accountsStr[which].toString().equals(account)) {
					SharedPreferences preferences;
					preferences = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString(context.getString(R.string.
									NAL_NAL_pref_calendar_id_key),
							cursor.getString(0));
					// apply writes asynchronously, and the loop stops at the first match, so later
					// calendars with the same owner are ignored.
					editor.apply();
					isCalendarIdSet = true;
					break;
				}
			}
			cursor.close();
		}
		if (!isCalendarIdSet) {
			Toast.makeText(context, context.getString(R.string.calendar_not_found),
					Toast.LENGTH_LONG).show();
			SharedPreferences preferences =
					PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(context.getString(R.string.NAL_pref_auto_backup_calendar_key), false);
			editor.putString(context.getString(R.string.NAL_NAL_pref_calendar_id_key), "");
			editor.apply();
		}
		ActivityManager activityManager =
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Affects only processes of this package that are currently in the background, and
		// requires the kill-background-processes permission.
		activityManager.killBackgroundProcesses("com.pa.skycandy");
		// SplashActivity.isPremium is read as a static flag; alarms are rescheduled with the
		// application context so they do not hold this dialog's context.
		if (SplashActivity.isPremium) {
			OnBootBroadcastReceiver.setAlarms(context.getApplicationContext(), false);
		}
	}

	@SuppressLint("NonConstantResourceId")
	public static void selectGoogleCalendar(Context context, CharSequence[] accountsStr, DialogInterface dialog, int which) {
		UtilityWithContext.doSelectGoogleCalendar(context, accountsStr, dialog, which);
	}

	@SuppressLint("NonConstantResourceId")
	private static void doInvokeCustomMethod0AndCancel(Utilities.Action methodToCall[], AlertDialog alert, View view) {
		try {
			methodToCall[0].execute();
			alert.cancel();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@SuppressLint("NonConstantResourceId")
	private static void doInvokeCustomMethod0(Utilities.Action methodToCall[], View view) {
		// Index 0 is the preview action; this runs without closing the dialog.
		methodToCall[0].execute();
	}
}
