/*
 * Fetches sunrise and sunset data for one location and date from the sunrise-sunset.org JSON API
 * through a shared Volley queue and reports back through ApiCallBackListener. getApiData builds
 * the query URL, saves it in default shared preferences, then queues a GET whose success goes to
 * handleResponse and whose failure goes to handleError. Each path ends in one onComplete call: a
 * SunRiseSetResponse with status "OK", or null with a message or status code.
 */
package com.pa.skycandy.network;

import api.VolleySingleton;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pa.skycandy.R;
import com.pa.skycandy.model.SunRiseSetResponse;
import com.pa.skycandy.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SunRiseSetOrgApi {

  public static final String TAG = "SunrisesetorgApi123";
  /**
   * The base host can be replaced with the skycandy.api.sunrisesunset system property; "json?" is
   * appended so the query pairs follow directly.
   */
  public static final String SUN_RISE_SET_ORG_API_MAIN_URL = System.getProperty("skycandy.api.sunrisesunset", "https://api.sunrise-sunset.org/") + "json?";
  private final Context context;
  private final String locationName;
  private final Double latitude, longitude;
  private final String date;
  private final ApiCallBackListener apiCallBackListener;

  public SunRiseSetOrgApi(
      Context context,
      String locationName,
      Double latitude,
      Double longitude,
      String date,
      ApiCallBackListener apiCallBackListener) {

    this.context = context;
    this.locationName = locationName;
    this.latitude = latitude;
    this.longitude = longitude;
    this.date = date;
    this.apiCallBackListener = apiCallBackListener;
  }

  private String getApiUrl() {
    Double mLat = latitude;
    Double mLng = longitude;
    String mDate = date;
    // For lat 12.5 and lng 77.25 this produces the base followed by lat=12.5&lng=77.25&date= the
    // given date string &formatted=0.
    return SUN_RISE_SET_ORG_API_MAIN_URL + "lat=" + mLat + "&lng=" + mLng + "&date=" + mDate + "&formatted=0";
  }

  private void handleResponse(JSONObject jsonObject) {

    try {
      String status = jsonObject.getString("status");
      // This match ignores case, but the switch below compares exactly; any status it does not
      // list keeps the generic error text.
      if (status.equalsIgnoreCase("OK")) {
        // The whole response JSON is kept as a string together with the request's own date, name
        // and coordinates rather than values read from the reply.
        SunRiseSetResponse sunRiseSetResponse = new SunRiseSetResponse(
            date,
            locationName,
            latitude,
            longitude,
            jsonObject.toString()
        );
        apiCallBackListener.onComplete(sunRiseSetResponse, "OK");
      } else {
        String message = context.getResources().getString(R.string.sunrisetime_some_error);
        switch (status) {
          case "INVALID_REQUEST" -> message = context.getResources().getString(R.string.sunrisetime_invalid_request);
          case "INVALID_DATE" -> message = context.getResources().getString(R.string.sunrisetime_invalid_date);
          case "UNKNOWN_ERROR" -> message = context.getResources().getString(R.string.sunrisetime_unknown_error);
        }
        apiCallBackListener.onComplete(null, message);
      }
    } catch (JSONException e) {
      LogUtil.writeLogError(TAG, "JSONException: ", e.getLocalizedMessage());
      // A body without a status string yields a null result and the code "NA".
      apiCallBackListener.onComplete(null, "NA");
    }
  }

  private void handleError(VolleyError error) {
    NetworkResponse networkResponse = error.networkResponse;
    // An error body holding JSON passes its raw status field to the listener; an unparsable body
    // gives "NA1", and a failure with no response or no body gives "NA2".
    if ((networkResponse != null) && (networkResponse.data != null)) {
      try {
        String jsonError = new String(networkResponse.data);
        JSONObject errorObj = new JSONObject(jsonError);
        String status = errorObj.getString("status");
        apiCallBackListener.onComplete(null, status);
      } catch (JSONException e) {
        LogUtil.writeLogError(TAG, "JSONException1: ", error.getLocalizedMessage());
        apiCallBackListener.onComplete(null, "NA1");
      }
    } else {
      LogUtil.writeLogError(TAG, "VolleyError: ", error.getLocalizedMessage());
      apiCallBackListener.onComplete(null, "NA2");
    }
  }

  public void getApiData() {
    String getUrlApi = getApiUrl();
    Log.d(TAG, "getApiData:" + getUrlApi);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = prefs.edit();
    // The URL is stored under SUNTIME_API before the request is sent, so it holds the last
    // requested URL even when that request fails.
    editor.putString("SUNTIME_API", getUrlApi);
    editor.apply();

    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
        Request.Method.GET,
        getUrlApi, null, this::handleResponse, this::handleError);
    VolleySingleton.getInstance(context).addToQueue(jsonObjectRequest);
  }

  public interface ApiCallBackListener {
    void onComplete(SunRiseSetResponse sunRiseSetResponse, String status);
  }
}
