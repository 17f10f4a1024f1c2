/*
 * Lets the user pick a map location, either by searching an address or by long-pressing the map,
 * and returns its coordinates and a user-confirmed name to the caller as the activity result.
 * Search runs through SearchTask, whose callback hands the address list to the UI thread, where
 * zero results give a toast, one result is marked and zoomed to, and several are listed in a
 * dialog whose picks come back through OnAddressClick. A long press clears the map, drops a green
 * marker and opens a name dialog whose OK button leads to confirmLocationName, which sets the
 * result and leaves. The map field is filled in onMapReady and is used by every later map step,
 * and the static entry points let the separate listener and runnable classes reach this activity's
 * private methods.
 */
package com.pa.skycandy.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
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
import com.google.android.material.snackbar.Snackbar;
import com.pa.skycandy.R;
import com.pa.skycandy.adapters.AddressesAdapterT;
import com.pa.skycandy.helpers.UtilityWithContext;
import com.pa.skycandy.mylocation.MyLocationHelperT;
import com.pa.skycandy.network.SearchTask;

import java.util.List;
import java.util.Objects;

import app.listeners.PickLocationCancelListener;
import app.listeners.PickLocationDialogClickListener;
import app.listeners.PickLocationEditTextListener;
import app.listeners.PickLocationListRunnable;
import app.listeners.PickLocationLongClickListener;
import app.listeners.PickLocationRunnable;
import app.listeners.PickLocationRunnable2;
import app.listeners.PickLocationSnackbarRunnable;

public class PickLocationActivity extends BaseActivity implements OnMapReadyCallback, AddressesAdapterT.onAddressSelectListener {

	/**
	 * Zoom used when the camera jumps to a single picked or found point; OnAddressClick moves the
	 * camera without changing zoom.
	 */
	private static final int ZOOM_LEVEL = 15;
	/**
	 * Null until onMapReady runs, so map-touching methods depend on the map having loaded first.
	 */
	private GoogleMap mMap;
	/**
	 * Holds only the latest orange search-result marker, so the next search can remove it before
	 * adding another.
	 */
	private Marker searchMarker;
	private SharedPreferences pref;
	private UtilityWithContext utilityWithContext;

	/**
	 * Removing the previous search marker first keeps at most one search result marker on screen;
	 * the callback routes results through onSearchFinished, which posts them to the UI thread.
	 */
	private void startSearch(String searchText) {
		if (searchMarker != null)
			searchMarker.remove();

		SearchTask task = new SearchTask(this, searchText, addressList -> onSearchFinished(this, addressList));
		// doInBackground is called directly here, so it runs on whatever thread called
		// startSearch, which is the UI thread when reached from onQueryTextSubmit.
		task.doInBackground();
	}

	/**
	 * Created lazily on first use and then reused for every online and GPS check.
	 */
	private UtilityWithContext getUtilityWithContext() {
		if (utilityWithContext == null) {
			utilityWithContext = new UtilityWithContext();
		}
		return utilityWithContext;
	}

	// Entry points used by the listener and runnable classes of this activity
	public static void showTapAndHoldHint(PickLocationActivity activity) {
		activity.showToastMsgTapAndHold();
	}

	public static void showProbableLocationHint(PickLocationActivity activity) {
		activity.showToastMsgProbableLocation();
	}

	public static void deliverSearchResults(PickLocationActivity activity, List<Address> addressList) {
		activity.handleSearchResults(addressList);
	}

	public static void onLocationDialogCancelled(DialogInterface dialogInterface) {
		onMapDialogDismissed(dialogInterface);
	}

	public static void onMapLongClicked(PickLocationActivity activity, LatLng latLng) {
		activity.handleMapLongClick(latLng);
	}

	public static void watchGpsAndDismissSnackbar(PickLocationActivity activity, Snackbar snackbar) {
		activity.waitForGpsThenDismissSnackbar(snackbar);
	}

	public static void onAddressDialogCancel(AlertDialog dialog, View view) {
		dismissDialog(dialog, view);
	}

	/**
	 * Called from the search callback, which may not be on the UI thread, so it only posts the
	 * work rather than touching views.
	 */
	public static void onSearchFinished(PickLocationActivity activity, List<Address> addressList) {
		activity.postAddressSelection(addressList);
	}

	public static void onLocationNameConfirmed(PickLocationActivity activity, EditText editText, LatLng latLng, DialogInterface dialogInterface, int which) {
		activity.confirmLocationName(editText, latLng, dialogInterface, which);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pick_location);
		Toolbar toolbar = findViewById(R.id.map_toolbar);
		toolbar.setTitle(getString(R.string.select_location));
		setSupportActionBar(toolbar);

		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// getMapAsync later calls onMapReady on this activity, which is when mMap becomes usable.
		Objects.requireNonNull(mapFragment).getMapAsync(this);
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		//show hint
		boolean hintDismissed = pref.getBoolean(getString(R.string.pref_dont_show_again_two), false);

		// The hint appears on every launch until the user ticks the checkbox and presses done.
		if (!hintDismissed) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			LayoutInflater inflater = LayoutInflater.from(this);
			View dialogview = inflater.inflate(R.layout.dialog_location_info_two, null);
			builder.setView(dialogview);

			TextView done = dialogview.findViewById(R.id.done);
			CheckBox dontshow = dialogview.findViewById(R.id.stop);

			int hintcount = pref.getInt(getString(R.string.pref_hint_count), 0);
			// The opt-out checkbox is made visible here only once the stored hint count reaches 2;
			// a count of 0 or 1 leaves it in whatever state the layout gives it.
			if (hintcount >= 2) {
				dontshow.setVisibility(View.VISIBLE);
			}

			final AlertDialog dialog = builder.create();
			done.setOnClickListener(b ->
					saveHintDismissedPreference(dontshow, dialog, b)
			);

			setDialogBgD(dialog);
			dialog.show();
		}
	}

	/**
	 * The preference is written only when the box is ticked; the dialog is dismissed either way,
	 * and apply() saves in the background without blocking the click.
	 */
	private void saveHintDismissedPreference(CheckBox dontshow, AlertDialog dialog, View b) {
		if (dontshow.isChecked()) {
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean(getString(R.string.pref_dont_show_again_two), true);
			edit.apply();
		}
		dialog.dismiss();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_search, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);

		final MenuItem myActionMenuItem = searchItem;
		final SearchView searchView = (SearchView) myActionMenuItem.getActionView();
		if (searchView != null) {

			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextChange(String s) {

					return false;
				}

				@Override
				public boolean onQueryTextSubmit(String s) {
					// Collapsing the search view before searching returns the toolbar to its
					// normal state whether or not the search goes ahead.
					if (!searchView.isIconified()) {
						searchView.setIconified(true);
					}
					myActionMenuItem.collapseActionView();

					// Offline submits stop here with a snackbar, so no search starts and the old
					// search marker stays on the map.
					if (!getUtilityWithContext().isOnLine(PickLocationActivity.this)) {
						Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG)
								.setActionTextColor(ContextCompat.getColor(PickLocationActivity.this, R.color.colorSecondary));
						snackbar.show();
						return false;
					}

					startSearch(s);
					return false;
				}

			});
		}

		return true;
	}


	@Override
	public void onMapReady(@NonNull GoogleMap googlemap) {
		if (googlemap == null) return;

		// Assigned before mapReady and the long-press listener, both of which use mMap.
		mMap = googlemap;

		mapReady();

		// Check gps
		if (!getUtilityWithContext().isGpsEnabled(this)) {
			// Indefinite length keeps the snackbar up until the worker thread below sees GPS turn
			// on and dismisses it.
			Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.enable_gps_message), Snackbar.LENGTH_INDEFINITE)
					.setActionTextColor(ContextCompat.getColor(this, R.color.colorSecondary));
			snackbar.show();


			//	Snackbar will be dismissed if user enables gps
			Thread thread = new Thread(new PickLocationSnackbarRunnable(this, snackbar));
			thread.start();
		}

		// Long presses are accepted only after the map is ready, since handleMapLongClick draws on
		// mMap.
		mMap.setOnMapLongClickListener(new PickLocationLongClickListener(this));
	}

	@SuppressLint("MissingPermission")
	private void mapReady() {
		Intent intent = getIntent();

		// Go to location, if exists
		double lat = intent.getDoubleExtra("latitude", 1000);
		double lon = intent.getDoubleExtra("longitude", 1000);
		if (lon < 1000 && lat < 1000) {

			final LatLng pickedLatlng = new LatLng(lat, lon);
			String marker_text = getString(R.string.map_marker_text);
			mMap.addMarker(new MarkerOptions().position(pickedLatlng).title(marker_text)
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(pickedLatlng, ZOOM_LEVEL);
			mMap.animateCamera(update);
		}


	}

	//d - dialog
	private void setDialogBgD(AlertDialog dialog) {
		Window window = dialog.getWindow();
		// A transparent window background lets the inflated dialog layout's own background and
		// shape show; requireNonNull throws if the dialog has no window.
		Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}


	@Override
	public void OnAddressClick(Address obj) {


		// 'obj' contains data about the selected address
		final LatLng pickedLatlng = new LatLng(obj.getLatitude(), obj.getLongitude());

		// Only the centre moves here, so the zoom the user already had is kept.
		mMap.animateCamera(CameraUpdateFactory.newLatLng(pickedLatlng));
		searchMarker = mMap.addMarker(new MarkerOptions()
				.position(pickedLatlng).title("")
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));


		// Two delayed runnables run on this thread's looper, 2 and 6 seconds after an address is
		// picked from the list.
		new Handler().postDelayed(new PickLocationRunnable(this), 2000);

		new Handler().postDelayed(new PickLocationRunnable2(this), 6000);
	}

	@Override
	public void OnAddressClick(Address ob, String place_name) {
	}

	// On search button pressed. Show list of addresses
	private void showAddressSelection(List<Address> addressList) {

		// An empty list is a finished search with no match; a null list is handled before this in
		// handleSearchResults.
		if (addressList.isEmpty()) {
			showToastMsg(getString(R.string.search_no_location_found), Toast.LENGTH_SHORT);
			return;
		}

		// A single result is shown straight away with no list dialog, zoomed in at ZOOM_LEVEL.
		if (addressList.size() == 1) {

			//directly show location on map since there is only 1 search result
			Address myaddress = addressList.get(0);
			final LatLng pickedLatlng = new LatLng(myaddress.getLatitude(), myaddress.getLongitude());


			// Stored so the next startSearch can remove it.
			searchMarker = mMap.addMarker(new MarkerOptions()
					.position(pickedLatlng).title("")
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(pickedLatlng, ZOOM_LEVEL);
			mMap.animateCamera(update);

			//show hint
			boolean hintDismissed = pref.getBoolean(getString(R.string.pref_dont_show_again), false);

			if (!hintDismissed) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				LayoutInflater inflater = LayoutInflater.from(this);
				View dialogview = inflater.inflate(R.layout.dialog_location_info, null);
				builder.setView(dialogview);

				TextView done = dialogview.findViewById(R.id.done);
				CheckBox dontshow = dialogview.findViewById(R.id.stop);

				int hintcount = pref.getInt(getString(R.string.pref_hint_count), 0);
				if (hintcount >= 2) {
					dontshow.setVisibility(View.VISIBLE);
				}

				final AlertDialog dialog = builder.create();
				done.setOnClickListener(b ->
						saveAddressHintDismissedPreference(dontshow, dialog, b)
				);

				setDialogBgD(dialog);
				dialog.show();
			}


		} else {
			//show a list of addresses, if there are multiple search results
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			LayoutInflater inflater = getLayoutInflater();
			View dialogLayout = inflater.inflate(R.layout.dialog_select_address, null, false);
			builder.setView(dialogLayout);

			TextView cancel = dialogLayout.findViewById(R.id.cancel);
			RecyclerView rvAddress = dialogLayout.findViewById(R.id.rvAddress);

			final AlertDialog dialog = builder.create();

			// The adapter receives the dialog, and this activity serves as its selection listener,
			// so a tapped row reaches OnAddressClick.
			AddressesAdapterT adapterO = new AddressesAdapterT(addressList, this, dialog);
			rvAddress.setLayoutManager(new LinearLayoutManager(this));
			rvAddress.setAdapter(adapterO);

			cancel.setOnClickListener(new PickLocationDialogClickListener(dialog)); // cancel

			setDialogBgD(dialog);
			dialog.show();
		}

	}
	//show toast message
	private void showToastMsg(String message, int mlength) {
		Toast.makeText(this, message, mlength).show();
	}

	private void postAddressSelection(List<Address> addressList) {
		// runOnUiThread runs the runnable at once when already on the UI thread, or queues it
		// otherwise, so the dialogs and markers are built on the UI thread.
		runOnUiThread(new PickLocationListRunnable(this, addressList));
	}

	//Waits until gps is enabled, then dismisses the snackbar
	private void waitForGpsThenDismissSnackbar(Snackbar snackbar) {

		// Polls once a second on the worker thread started in onMapReady until GPS is on; an
		// interrupt, or the activity finishing, ends the wait.
		while (!getUtilityWithContext().isGpsEnabled(this)) {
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

		try {
			// Snackbar dismissal is posted to the UI thread because this loop runs on the worker
			// thread.
			runOnUiThread(snackbar::dismiss);
		} catch (Exception e) {
		}

	}
	private void showToastMsgTapAndHold() {
		showToastMsg(getString(R.string.tapandhold), Toast.LENGTH_LONG);
	}

	private void showToastMsgProbableLocation() {
		showToastMsg(getString(R.string.probablelocation), Toast.LENGTH_LONG);
	}

	//Handle the query response
	private void handleSearchResults(List<Address> addressList) {

		// Null and empty results both end in the same "no location found" toast, the empty case
		// inside showAddressSelection.
		if (addressList != null) { // search result successfully found

			//Show location in a dialog or marker on map
			showAddressSelection(addressList);
		} else {
			showToastMsg(getString(R.string.search_no_location_found), Toast.LENGTH_SHORT);
		}

	}


	private static void onMapDialogDismissed(DialogInterface dialogInterface) {
		//do nothing
	}

	//When user presses ok button of the location name dialog
	private void confirmLocationName(EditText editText, LatLng latLng, DialogInterface dialogInterface, int id) {

		// If the text box was empty, show a toast
		if (editText.getText().toString().isEmpty()) {
			showToastMsg(getString(R.string.enter_a_location_name), Toast.LENGTH_SHORT);
		} else if (editText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.no_location)) || editText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_available_name_for_location))) {
			showToastMsg(getString(R.string.Enter_a_vaid_loc_name), Toast.LENGTH_SHORT);

		} else {
			//return latitude, longitude and location name to the parent activity
			Intent returnIntent = getIntent();
			Bundle pickedlocdata = new Bundle();
			pickedlocdata.putDouble("latitude", latLng.latitude);
			pickedlocdata.putDouble("longitude", latLng.longitude);
			pickedlocdata.putString("location_name", editText.getText().toString());
			returnIntent.putExtras(pickedlocdata);
			setResult(Activity.RESULT_OK, returnIntent);
			// The name dialog is cancelled before leaving, so the cancel listener runs, and the
			// back press then closes the activity with RESULT_OK; for example, typing a name at a
			// long-pressed point returns its latitude, longitude and that name.
			dialogInterface.cancel();
			getOnBackPressedDispatcher().onBackPressed();
		}

	}

	//When user long tap and hold the map
	private void handleMapLongClick(LatLng latLng) {

		// Check if online
		if (!getUtilityWithContext().isOnLine(PickLocationActivity.this)) {
			Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.offline_message), Snackbar.LENGTH_LONG)
					.setActionTextColor(ContextCompat.getColor(this, R.color.colorSecondary));
			snackbar.show();
			return;
		}



		MyLocationHelperT locationHelper = new MyLocationHelperT();
		// The looked-up name becomes the suggested text in the dialog, which the user can then
		// edit.
		String locationName = locationHelper.getLocationName(PickLocationActivity.this, latLng);
		// clear removes every marker, including any search marker, so only the new green marker
		// remains.
		mMap.clear();

		String marker_text = getString(R.string.map_marker_text);
		mMap.addMarker(new MarkerOptions().position(latLng).title(marker_text)
				.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL);
		mMap.animateCamera(update);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText editText = new EditText(this);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		editText.setLayoutParams(lp);
		editText.setGravity(Gravity.CENTER);
		editText.setText(locationName);

		builder.setView(editText)
				.setOnCancelListener(new PickLocationCancelListener())
				.setPositiveButton(getString(android.R.string.ok)
						, new PickLocationEditTextListener(this, editText, latLng));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	//onClickListeners
	//When user pressed the cancel button of the address selection dialog
	private static void dismissDialog(AlertDialog dialog, View view) {
		// The clicked view is not used; the cancel button just closes the address list.
		dialog.dismiss();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the up arrow is handled; every item still returns true, marking it as consumed.
		switch (item.getItemId()) {
			case android.R.id.home:
				//this simulates the same effect as pressing the back button on the bottom of the screen
				getOnBackPressedDispatcher().onBackPressed();
				break;
		}
		return true;
	}

	/**
	 * Same flow as the onCreate hint, but it saves the single-result hint's own key.
	 */
	private void saveAddressHintDismissedPreference(CheckBox dontshow, AlertDialog dialog, View b) {
		if (dontshow.isChecked()) {
			SharedPreferences.Editor edit = pref.edit();
			edit.putBoolean(getString(R.string.pref_dont_show_again), true);
			edit.apply();
		}

		dialog.dismiss();
	}


}
