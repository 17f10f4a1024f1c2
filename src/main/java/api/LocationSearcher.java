package api;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.pa.skycandy.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import app.database.DialogUtils;

public class LocationSearcher {
    public final Context context;

    public final String address;

    public final ListCallback callback;

    public ProgressDialog progressDialog;

    public LocationSearcher(Context context, String address, ListCallback callback) {
        this.context = context;
        this.address = address;
        this.callback = callback;
        // The progress dialog is shown as soon as the object is built, so construct it where UI
        // can be shown. finish cancels the dialog.
        showProgress();
    }

    public interface ListCallback {
        /**
         * Invoked with the geocoded addresses, or null if geocoding failed
         *
         * @param locations list of locations
         */
        void onResult(List<Address> locations);
    }

    /**
     * Geocodes the address and passes up to 10 results to the callback
     *
     */
    public final void geocode() {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // At most 10 results are requested. An IOException passes null rather than an empty
            // list, so callers must handle both.
            finish(geocoder.getFromLocationName(address, 10));
        } catch (IOException e) {
            finish(null);
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the progress dialog and invokes the callback with the results
     *
     * @param locations list of locations
     */
    public void finish(List<Address> locations) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        // Runs on whichever thread called geocode; after start2, that is the background thread.
        callback.onResult(locations);
    }

    /**
     * Shows the searching progress dialog
     */
    public void showProgress() {
        DialogUtils dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.showProgressDialog(context, context.getResources().getString(R.string.searching_message));
    }

    /**
     * Starts geocoding on a background thread
     *
     */
    public void start2() {
        new Thread(new GeocodingRunnable(this)).start();
    }
}
