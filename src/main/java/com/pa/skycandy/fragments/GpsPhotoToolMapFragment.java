/*
 * Shows the user's photos on a Google map, grouping nearby ones into clusters, and lists photos
 * without coordinates in a horizontal strip below it. onCreateView requests the map
 * asynchronously, and onMapReady then starts a location flow that runs from the settings check
 * through the permission check to a camera move. Photo data arrives through renderMap, which waits
 * on a background thread if the map is not ready yet. Typing in the search field and pressing
 * search geocodes the address with LocationSearcher. The result comes back through
 * postAddressResults and onAddressesFound, which either drop a marker or open a chooser dialog.
 */
package com.pa.skycandy.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.pa.skycandy.R;
import com.pa.skycandy.activity.GpsPhotoToolActivityFc;
import api.LocationSearcher;
import app.adapter.ImageListAdapter;
import app.adapter.SavedLocationsAdapter;
import app.database.DialogUtils;
import app.database.LocationRepository;
import app.fragments.listeners.GpsClusterClickListener;
import app.fragments.listeners.GpsClusterItemClickListener;
import app.fragments.listeners.GpsClusterLoadTask;
import app.fragments.listeners.GpsClusterResultListener;
import app.fragments.listeners.GpsDialogClickListener;
import app.fragments.listeners.GpsEditorActionListener;
import app.fragments.listeners.GpsSnackbarClickListener;
import app.fragments.listeners.GpsToolMapClickListener;
import app.location2.MyLocationManager;
import app.model.WeatherDetails;
import app.permission.PermissionHelper;
import photomap.GpsPhotoAdapter;
import photomap.PhotoClusterItem;
import photomap.PhotoClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class GpsPhotoToolMapFragment extends Fragment implements OnMapReadyCallback, SavedLocationsAdapter.OnLocationActionListener {
    public MapView mapView;
    /**
     * Marked volatile because onMapReady sets it on the UI thread while waitForMapAndPopulate
     * polls it from a background thread, and the poller must see the write.
     */
    public volatile GoogleMap map;
    public EditText searchField;
    public ClusterManager clusterManager;
    public DialogUtils dialogUtils;
    public LinearLayout noLocationContainer;
    public RecyclerView photosRecyclerView;
    /**
     * Holds the blue marker from the latest address search, so that the next search can remove it
     * before placing a new one.
     */
    public Marker marker;
    /**
     * Created lazily by the first requestLocation call and reused by every later call, so the
     * callbacks below are registered only once.
     */
    public MyLocationManager locationManager;
    /**
     * Image indexes passed to the latest renderMap, in map order, so that position k here matches
     * position k in that call's dates list; showClusterImages relies on this to look up dates.
     */
    private ArrayList<Integer> mapImageIndexes;


    private void searchLocation(String addressText) {
        // The old marker is removed before the isAdded check, so it disappears even if the search
        // is then abandoned.
        if (marker != null) marker.remove();
        if(!isAdded()){
            return;
        }
        // The lookup runs asynchronously, and GpsClusterResultListener receives its result for
        // this fragment.
        LocationSearcher locationSearcher = new LocationSearcher(requireContext(), addressText, new GpsClusterResultListener(this));
        locationSearcher.start2();
    }


    /**
     * The argument selects the step: 0 checks location settings, 1 asks for the last known
     * location, and 2 or more asks for a fresh fix. Negative values only create the manager.
     * checkLocationPermissions passes its permission check result here, so 1 and higher values map
     * onto the two fetch modes.
     */
    private void requestLocation(int val) {

        if (locationManager == null) {
            if(!isAdded()){
                return;
            }
            // 10 * 60 * 1000 is 600,000 ms, which is ten minutes, and it is handed to
            // MyLocationManager as given.
            locationManager = new MyLocationManager(requireContext(), 10 * 60 * 1000, new MyLocationManager.LocationResultListener() {
                @Override
                public void onReady() {
                    Log.i("GpsPTMF123", "onLocationCheckMet: ");
                    // Settings are satisfied, so the flow continues to the permission check, which
                    // calls back into requestLocation with a nonzero value.
                    checkLocationPermissions();
                }

                @Override
                public void onError(Exception e) {
                    Log.i("GpsPTMF123", "onLocationSettingNotMet: " + e.getLocalizedMessage());
                    // true selects the enable-GPS message, and the camera then falls back to the
                    // saved selected location.
                    showLocationSnackbar(true);
                    moveToSelectedLocation();
                }

                @Override
                public void onStatus(String status) {
                    Log.i("GpsPTMF123", "onLocationError: " + status);
                }

                @Override
                public void onLocation(Location location) {
                    // Zoom 12 is used both here and in moveToSelectedLocation, so the
                    // live-location view and the fallback view match.
                    int zoom = 12;
                    Log.i("GpsPTMF123", "onLocationResult:" + location);
                    if (location != null) {

                        CameraUpdate camera = CameraUpdateFactory.newLatLngZoom
                                (new LatLng(location.getLatitude(), location.getLongitude()), zoom);
                        map.animateCamera(camera);
                    }
                }

                @Override
                public void onUnavailable(String permissions) {
                    Log.i("GpsPTMF123", "onLocationPermissionIssue: " + permissions);
                    // false selects the permission-not-granted message; the fallback move is the
                    // same as in onError.
                    showLocationSnackbar(false);
                    moveToSelectedLocation();
                }
            });
        }

        if(val == 0){
            locationManager.checkLocationSettings2();
        }else if(val > 1){
            locationManager.getCurrentLocation();
        }else if(val == 1){
            locationManager.getLastKnownLocation();
        }
    }

    /**
     * Fallback camera target. The repository's selected location keeps latitude in getCity and
     * longitude in getState as strings, for example "48.85" and "2.35" become LatLng(48.85, 2.35).
     * If either string does not parse, or the call fails, the exception is swallowed and the
     * camera stays where it is.
     */
    private void moveToSelectedLocation() {
        WeatherDetails weatherDetail = new LocationRepository(requireActivity()).getSelectedLocation();
        if (weatherDetail != null) {
            try{
                int zoom = 12;
                CameraUpdate camera = CameraUpdateFactory.newLatLngZoom
                        (new LatLng(Double.parseDouble(weatherDetail.getCity()), Double.parseDouble(weatherDetail.getState())), zoom);
                map.animateCamera(camera);
            }catch (Exception ignored){}
        }
    }


    /**
     * Created on first use so that one DialogUtils instance serves every network check in
     * onSearchAction.
     */
    private DialogUtils getDialogUtils() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    /**
     * Static forwarders: each takes the target object explicitly, and the View argument is
     * accepted but not used.
     */
    public static void dismissSnackbarClick(Snackbar bar, View v) {
        dismissSnackbar(bar, v);
    }

    public static void dismissSnackbar(Snackbar bar, View v) {
        bar.dismiss();
    }

    public static void cancelDialogClick(AlertDialog dialog, View v) {
        cancelDialog(dialog, v);
    }

    public static void cancelDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

    public static void dismissDialogClick(AlertDialog dialog, View v) {
        dismissDialog(dialog, v);
    }

    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Without a transparent window background, the dialog frame would show around the inflated
     * layout. requireNonNull throws if the dialog has no window.
     */
    private void setTransparentBackground(AlertDialog dialog) {
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showAddressResults(List<Address> addressList) {
        if(requireActivity() == null){
            return;
        }
        // Three cases: an empty list shows a toast; a single address moves the camera there and
        // drops a marker; several addresses open a chooser dialog.
        if (addressList.isEmpty()) {
            showToast(getString(R.string.search_no_location_found));
            return;
        }
        if (addressList.size() == 1) {
            Address address = addressList.get(0);
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            // The marker is stored in the field so that searchLocation can remove it on the next
            // search.
            marker = map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            View view = getLayoutInflater().inflate(R.layout.dialog_select_address, null, false);
            builder.setView(view);
            TextView cancel = view.findViewById(R.id.cancel);
            RecyclerView addrRV = view.findViewById(R.id.rvAddress);
            AlertDialog epcDialog = builder.create();
            // The adapter gets this fragment as its OnLocationActionListener and gets the dialog
            // itself, so a tapped row comes back through onAddressSelected.
            SavedLocationsAdapter adapter = new SavedLocationsAdapter(addressList, this, epcDialog);
            addrRV.setLayoutManager(new LinearLayoutManager(requireActivity()));
            addrRV.setAdapter(adapter);
            cancel.setOnClickListener(new GpsDialogClickListener(epcDialog));
            setTransparentBackground(epcDialog);
            epcDialog.show();
        }
    }

    private void showToast(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gps_photo_tool_map, container, false);
        mapView = view.findViewById(R.id.gps_photo_tool_map);
        // The map view is created with null instead of savedInstanceState, so it starts fresh each
        // time rather than restoring camera state.
        mapView.onCreate(null);
        // onMapReady runs later, after the map is available, and until then the map field stays
        // null.
        mapView.getMapAsync(this);
        searchField = view.findViewById(R.id.search);
        searchField.setOnEditorActionListener(new GpsEditorActionListener(this));
        noLocationContainer = view.findViewById(R.id.no_location_photos_container);
        photosRecyclerView = view.findViewById(R.id.no_location_photos_list);
        // A horizontal row layout for the photos that have no location, which renderMap fills.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        photosRecyclerView.setLayoutManager(layoutManager);
        return view;
    }

    /**
     * Called from the chooser dialog opened by showAddressResults. It does the same camera move
     * and marker placement as the single-result case.
     */
    @Override
    public void onAddressSelected(Address address) {
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        marker = map.addMarker(new MarkerOptions()
                .position(latLng)
                .title("")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // MapView needs the host to forward lifecycle events. The map is destroyed together with
        // the view, not in onDestroy, because onCreateView builds a new one.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (requireActivity() == null) {
            return;
        }
        if (googleMap == null) {
            return;
        }
        Log.d("GpsPTMF123", "checkLocationPermissions:Main");

        this.map = googleMap;
        // Turns off the map's own toolbar.
        this.map.getUiSettings().setMapToolbarEnabled(false);
        // Converting with COMPLEX_UNIT_PX returns the pixel value unchanged, so topPadding is just
        // views_spacing in pixels. For example, 16 px of spacing and a 48 px search field give 64
        // px of top padding, which keeps map controls below the search field.
        int topPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.views_spacing), getResources().getDisplayMetrics());
        this.map.setPadding(0, topPadding + searchField.getHeight(), 0, 0);
        // Starts the location flow at the settings check (mode 0), and the listener's onReady then
        // continues it.
        requestLocation(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        // The map view resumes before the fragment's super call, which is the reverse of the order
        // used in onPause.
        mapView.onResume();
        super.onResume();
    }

    private void checkLocationPermissions() {
        Log.d("GpsPTMF123", "checkLocationPermissions:Main");
        if(!isAdded()){
            return;
        }
        // A result of 0 is treated as no permission; any other value is passed to requestLocation
        // as the fetch mode.
        int check = new PermissionHelper().checkLocationPermission(requireActivity());
        if (check != 0) {
            if (map != null) {
                // The my-location layer is switched on only when the map exists, because this can
                // run before onMapReady.
                map.setMyLocationEnabled(true);
            }
            requestLocation(check);
            Log.i("GpsPTMF123", "onCreateView:checkLocationPermissionFine");
        } else {
            if (map != null) {
                map.setMyLocationEnabled(false);
            }
            showLocationSnackbar(false);
            moveToSelectedLocation();
        }
    }

    public final void postAddressResults(List<Address> addressList) {
        // Callers on background threads can use this, because the result is handed to
        // GpsClusterLoadTask on the UI thread.
        requireActivity().runOnUiThread(new GpsClusterLoadTask(this, addressList));
    }

    public final void onAddressesFound(List<Address> addressList) {
        // null and an empty list both end in the same no-location toast, null here and empty
        // inside showAddressResults.
        if (addressList != null) {
            showAddressResults(addressList);
        } else {
            showToast(getString(R.string.search_no_location_found));
        }
    }

    /**
     * Only the IME search action is handled. When offline it shows a snackbar and returns false;
     * otherwise it starts the search and returns true so the keyboard action counts as consumed.
     */
    public final boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!getDialogUtils().isNetworkConnected(requireActivity())) {
                View contentView = requireActivity().findViewById(android.R.id.content);
                Snackbar.make(contentView, getString(R.string.offline_message), Snackbar.LENGTH_LONG)
                        .setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.colorSecondary)).show();
            } else {
                searchLocation(searchField.getText().toString());
                handled = true;
            }
        }
        return handled;
    }

    public static boolean onEditorAction(GpsPhotoToolMapFragment fragment, TextView v, int actionId, KeyEvent event) {
        return fragment.onSearchAction(v, actionId, event);
    }

    public static void handleAddresses(GpsPhotoToolMapFragment fragment, List<Address> addressList) {
        fragment.onAddressesFound(addressList);
    }

    public static void postAddressesFrom(GpsPhotoToolMapFragment fragment, List<Address> addressList) {
        fragment.postAddressResults(addressList);
    }

    public static void handleCheckPermissions(GpsPhotoToolMapFragment fragment) {
        fragment.checkLocationPermissions();
    }


    public static void populateMapFrom(GpsPhotoToolMapFragment fragment,
                                       ArrayList<Integer> imageIndexes,
                                       ArrayList<Bitmap> bitmaps,
                                       ArrayList<LatLng> locations,
                                       ArrayList<String> dates) {
        fragment.populateMap(imageIndexes, bitmaps, locations, dates);
    }


    /**
     * Entry point for photo data. The four lists are parallel by position: imageIndexes[k] and
     * bitmaps[k] describe the same photo, locations[k] may be null for a photo without
     * coordinates, and dates[k] is kept for cluster dialogs.
     */
    public final void populateMap(ArrayList<Integer> imageIndexes, ArrayList<Bitmap> bitmaps,
                             ArrayList<LatLng> locations, ArrayList<String> dates) {
        renderMap(imageIndexes, bitmaps, locations, dates);
    }

    public static void waitAndPopulateFrom(GpsPhotoToolMapFragment fragment,
                                           ArrayList<Integer> imageIndexes,
                                           ArrayList<Bitmap> bitmaps,
                                           ArrayList<LatLng> locations,
                                           ArrayList<String> dates) {
        fragment.waitForMapAndPopulate(imageIndexes, bitmaps, locations, dates);
    }

    // Polls for up to ten seconds until the map is ready, then populates it on the UI thread.
    public final void waitForMapAndPopulate(ArrayList<Integer> imageIndexes, ArrayList<Bitmap> bitmaps,
                                       ArrayList<LatLng> locations, ArrayList<String> dates) {
        int counter = 0;
        // 20 polls with a 500 ms sleep each give the ten seconds. If the map is still null after
        // that, the data is dropped without any message.
        while (map == null && counter < 20) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            counter++;
        }
        if (map != null) {
            try {
                // Drawing on the map must happen on the UI thread. Failures such as the fragment
                // no longer having an activity are swallowed, so a late call does nothing.
                requireActivity().runOnUiThread(() -> populateMapFrom(this, imageIndexes, bitmaps, locations, dates));
            } catch (Exception ignored) {
            }
        }
    }


    public static boolean showClusterImagesFrom(GpsPhotoToolMapFragment fragment, ArrayList<String> photoDates, Cluster<PhotoClusterItem> clusterItemCluster) {
        return fragment.showClusterImages(photoDates, clusterItemCluster);
    }

    public final boolean showClusterImages(ArrayList<String> photoDates, Cluster<PhotoClusterItem> clusterItemCluster) {
        // indexes, bitmaps and dates are filled in step from the cluster items, so position k in
        // each refers to the same photo; photoDates holds the dates of all photos in map order.
        Collection<PhotoClusterItem> items = clusterItemCluster.getItems();
        ArrayList<Integer> indexes = new ArrayList<>();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<String> clusterDates = new ArrayList<>();
        for (PhotoClusterItem clusterItem : items) {
            indexes.add(clusterItem.photoIndex);
            bitmaps.add(clusterItem.bitmap);
            // The photo's position in mapImageIndexes picks its date. For example, if
            // mapImageIndexes is [4, 7, 9] and photoIndex is 7, indexOf gives 1 and the date is
            // photoDates.get(1). Every photoIndex must be present in mapImageIndexes, otherwise
            // indexOf gives -1 and get throws.
            clusterDates.add(photoDates.get(mapImageIndexes.indexOf(clusterItem.photoIndex)));
        }
        if(!isAdded()){
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_show_loc_images, null, false);
        builder.setView(view);
        TextView cancel = view.findViewById(R.id.cancel);
        RecyclerView recyclerView = view.findViewById(R.id.locImagesRv);
        // The grid has three columns, and the adapter gets the three parallel lists built above.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ImageListAdapter(requireActivity(), indexes, bitmaps, clusterDates));
        androidx.appcompat.app.AlertDialog epcDialog = builder.create();
        cancel.setOnClickListener(new GpsToolMapClickListener(epcDialog));
        setTransparentBackground(epcDialog);
        epcDialog.show();
        // Returns false on every path, including the early return.
        return false;
    }


    public static boolean openPhotoFrom(GpsPhotoToolMapFragment fragment, PhotoClusterItem photoClusterItem) {
        return fragment.openPhotoFromItem(photoClusterItem);
    }

    public static GoogleMap getMap(GpsPhotoToolMapFragment fragment) {
        return fragment.map;
    }

    public static void moveToSelectedFrom(GpsPhotoToolMapFragment fragment) {
        fragment.moveToSelectedLocation();
    }

    public static void showSnackbarFor(GpsPhotoToolMapFragment fragment, boolean enableGPS) {
        fragment.showLocationSnackbar(enableGPS);
    }


    public final boolean openPhotoFromItem(PhotoClusterItem photoClusterItem) {
        // The cast assumes the host activity is GpsPhotoToolActivityFc and throws
        // ClassCastException for any other host. It returns false after asking the activity to
        // show the photo menu.
        GpsPhotoToolActivityFc activity = (GpsPhotoToolActivityFc) requireActivity();
        activity.showPhotoMenu(photoClusterItem.photoIndex);
        return false;
    }

    public void renderMap(ArrayList<Integer> imageIndexes, ArrayList<Bitmap> bitmaps,
                          ArrayList<LatLng> locations, ArrayList<String> dates) {

        // If the map is not ready yet, a background thread waits and later calls back into
        // populateMap on the UI thread, which reaches this method again.
        if (map == null) {
            new Thread(() -> waitAndPopulateFrom(this, imageIndexes, bitmaps, locations, dates)).start();
            return;
        }
        // map.clear also removes the search marker. The old cluster manager is emptied and
        // reclustered before a new one replaces it, so no stale markers remain.
        map.clear();
        if (clusterManager != null) {
            clusterManager.clearItems();
            clusterManager.cluster();
        }
        if(!isAdded()){
            return;
        }
        clusterManager = new ClusterManager<>(requireActivity(), map);
        clusterManager.setRenderer(new PhotoClusterRenderer(requireActivity(), map, clusterManager));
        clusterManager.setAnimation(false);
        // Saved so that showClusterImages can turn a photo index into its position in this call's
        // dates list.
        mapImageIndexes = imageIndexes;
        clusterManager.setOnClusterClickListener(new GpsClusterClickListener(this, dates));


        clusterManager.setOnClusterItemClickListener(new GpsClusterItemClickListener(this));

        // The cluster manager receives camera idle events so it can recluster after zoom or pan,
        // and marker clicks so its cluster and item listeners are called.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);

        // Photos without a location are shown in a separate list below the map.
        ArrayList<Integer> orphanImageIndexes = new ArrayList<>();
        ArrayList<Bitmap> orphanBitmaps = new ArrayList<>();
        Log.e("GpsPTMF123", "populateMap:locations.size():" + locations.size());
        // The lists are parallel by position: imageIndexes and bitmaps must be at least as long as
        // locations, or get(i) throws.
        for (int i = 0; i < locations.size(); i++) {
            LatLng latLng = locations.get(i);
            Log.e("GpsPTMF123", "populateMap:locations:" + latLng);
            if (latLng != null) {
                PhotoClusterItem photoClusterItem = new PhotoClusterItem(imageIndexes.get(i), bitmaps.get(i),
                        latLng.latitude, latLng.longitude);
                clusterManager.addItem(photoClusterItem);
            } else {
                orphanImageIndexes.add(imageIndexes.get(i));
                orphanBitmaps.add(bitmaps.get(i));
            }
        }
        // One cluster pass after adding all items, rather than once per item.
        clusterManager.cluster();
        if (!orphanImageIndexes.isEmpty()) {
            noLocationContainer.setVisibility(View.VISIBLE);
            GpsPhotoAdapter adapter = new GpsPhotoAdapter(requireActivity(), orphanImageIndexes, orphanBitmaps);
            photosRecyclerView.setAdapter(adapter);
        } else {
            // The strip is hidden when every photo has a location, so a strip from an earlier
            // render does not remain on screen.
            noLocationContainer.setVisibility(View.GONE);
        }
    }


    /**
     * The snackbar stays until dismissed. true gives the enable-GPS message and false the
     * permission message.
     */
    public final void showLocationSnackbar(boolean enableGps) {
        View contentView = requireActivity().findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(contentView, "", Snackbar.LENGTH_INDEFINITE);
        TextView snackbarAction = snackbar.getView().findViewById(R.id.snackbar_text);
        // The default line limit would cut off the longer messages, so up to ten lines are
        // allowed.
        snackbarAction.setMaxLines(10);
        GpsSnackbarClickListener listener = new GpsSnackbarClickListener(snackbar);
        snackbar.setAction(getString(R.string.dismiss), listener)
                .setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
        if (enableGps) {
            snackbar.setText(getString(R.string.enable_gps_message));
        } else {
            snackbar.setText(getString(R.string.loc_permission_not_granted_2));
        }
        snackbar.show();
    }


    @Override
    public void onAddressSelectedWithLabel(Address address, String label) {

    }
}
