/*
 * Looks up addresses for a typed place name with the platform Geocoder and hands up to 10 matches
 * to a SearchTaskResult callback. Building the task shows a progress dialog at once; the lookup
 * then runs on the caller's thread through startGeocodeLookup or on a new thread through
 * doInBackground, and onPostExecute cancels the dialog before delivering the list.
 */
package com.pa.skycandy.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.pa.skycandy.R;
import com.pa.skycandy.helpers.UtilityWithContext;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SearchTask {

    private final Context context;
    private ProgressDialog progressDialog;
    private final String mSearchStr;

    private final SearchTaskResult searchTaskResult;

    public SearchTask(Context context, String searchStr, SearchTaskResult searchTaskResult) {
        this.context = context;
        mSearchStr = searchStr;
        this.searchTaskResult = searchTaskResult;
        // The dialog is created during construction, so the task has to be built where a dialog
        // can be shown.
        onPreExecute();
    }

    public static void startGeocodeLookup(SearchTask geocoderTask) {
        geocoderTask.geocode();
    }

    private void geocode() {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Getting a maximum of 10 Address that matches the input text
            onPostExecute(geocoder.getFromLocationName(mSearchStr, 10));
        } catch (IOException e) {
            // On an I/O failure the callback receives null instead of a list, so receivers must
            // handle null as well as an empty result.
            onPostExecute(null);
            e.printStackTrace();
        }
    }

    public void doInBackground() {

        new Thread(this::geocode).start();
    }

    public void onPostExecute(List<Address> listAddresses) {
        if (progressDialog != null) progressDialog.cancel();

        searchTaskResult.searchResult(listAddresses);
    }

    public void onPreExecute() {
        progressDialog = new UtilityWithContext().showProgressDialog(context,
                context.getResources().getString(R.string.searching_message));
    }

    public interface SearchTaskResult {
        void searchResult(List<Address> listAddresses);
    }
}
