/*
 * Runs as a background work job that checks whether location is on and permitted, gets a device
 * position and reverse-geocodes it into a place name and country code, all returned in the output
 * Data. It prefers the cached last fix and asks for a fresh fix only when none is cached. Each
 * failure ends with a distinct LOCATION_ISSUE code: -101 when location is off, -103 when neither
 * fine nor coarse is granted, -102 when background access is missing on Q and later, and -104 when
 * no fix comes back. The init block creates the location client, which doWork relies on.
 */
package com.pa.skycandy.services.kt

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.pa.skycandy.R
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.database.DialogUtils

/**
 * The context is kept as a property because doWork uses it for permission checks, the Geocoder and
 * the fallback name resource.
 */
class MyLocationWorker2(private val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private var notificationManager: NotificationManager
    /**
     * Declared nullable but always assigned in init before doWork can run, which is what the !!
     * calls below depend on.
     */
    private var locationClient: FusedLocationProviderClient?

    override suspend fun doWork(): Result {

        Log.e("MyLocWorker2", "doWork:")
        // The location-enabled check runs before the permission checks, so -101 is reported even
        // when permissions are also missing.
        if (!DialogUtils().isAnyLocationEnabled(context)) {
            Log.e("MyLocWorker2", "Gps:Not:Enabled")

            return Result.failure(Data.Builder().putInt("LOCATION_ISSUE", -101).build())
        }

        // Fails only when both fine and coarse are denied; either one alone is enough to continue.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            Log.e("MyLocWorker2", "doWork:Permission:Issue")

            return Result.failure(Data.Builder().putInt("LOCATION_ISSUE", -103).build())
        }

        // Background location is a separate permission only from Android Q (API 29), so older
        // versions skip this check.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            if ( (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                Log.e("MyLocWorker2", "doWork:Bg_Permission:Issue")

                return Result.failure(Data.Builder().putInt("LOCATION_ISSUE", -102).build())
            }
        }


        Log.e("MyLocWorker2", "doWork:Permission:OK")


        // Location lookups run off the main thread; fall back to a fresh fix when no last location is cached
        return withContext(Dispatchers.IO) {

            // await suspends until the task completes; the result is null when no fix is cached,
            // and a failed task throws out of doWork.
            val lastFix = locationClient!!.lastLocation.await()
            if(lastFix!=null) {

                        val currentLocationInfo = "lastLocation location is \n" +
                                "lat : ${lastFix.latitude}\n" +
                                "long : ${lastFix.longitude}\n" +
                                "fetched at ${System.currentTimeMillis()}"
                        Log.e("MyLocWorker2","MyLocation: ${currentLocationInfo}")

                        val geo = Geocoder(context, Locale.getDefault())
                        val info: MutableList<Address>? = try {
                            // Asks for at most one address; only the first entry is read below.
                            geo.getFromLocation(lastFix.latitude, lastFix.longitude, 1)
                        } catch (e: IOException) {
                            Log.e("MyLocWorker2", "Geocoder:unavailable", e)
                            null
                        }
                        // Name and country code start empty, so a missing or empty geocoder result
                        // still ends in success with empty strings.
                        var name: String? = ""
                        var countryCode=""
                        if (info != null && info.isNotEmpty()) {
                            Log.e("MyLocWorker2","Address:"+info[0])
                            name = info[0].subLocality
                            // Each candidate shorter than two characters is rejected, e.g. an
                            // empty subLocality and a locality "Springfield" give "Springfield";
                            // if every field fails, the localized not-available string is used.
                            if ((name == null) || (name.length < 2))
                                name = info[0].locality
                            if ((name == null) || (name.length < 2))
                                name = info[0].subAdminArea
                            if ((name == null) || (name.length < 2))
                                name = info[0].countryName
                            if ((name == null) || (name.length < 2))
                                name = context.getString(R.string.not_available_name_for_location)
                            countryCode = info[0].countryCode ?: ""
                            Log.e("MyLocWorker2","getCountryCode:$countryCode")
                        }

                        Log.e("MyLocWorker2", "MyLocation:name " + name)
                Log.e("MyLocWorker2", "MyLocation:country " + countryCode)
                // Success does not depend on geocoding; coordinates are always present in this
                // branch.
                Result.success(
                    Data.Builder()
                        .putDouble("LOCATION_LATITUDE", lastFix.latitude)
                        .putDouble("LOCATION_LONGITUDE", lastFix.longitude)
                        .putString("LOCATION_NAME", name)
                        .putString("LOCATION_COUNTRY_CODE", countryCode)
                        .build()
                )
            }else{
                // A fresh fix is requested only when no cached one exists; the token comes from a
                // new source that is never cancelled, so the request runs until the provider
                // finishes.
                val task = locationClient!!.getCurrentLocation(
                    LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                    CancellationTokenSource().token,
                ).await()

                // The current-location call can also yield null, which leads to the -104 failure
                // below.
                if(task!=null){
                    val currentLocationInfo = "currentLocationInfo location is \n" +
                            "lat : ${task.latitude}\n" +
                            "long : ${task.longitude}\n" +
                            "fetched at ${System.currentTimeMillis()}"
                    Log.e("MyLocWorker2","MyLocation: ${currentLocationInfo}")

                    // Same naming and country logic as the cached branch; a change to one should
                    // be mirrored in the other to keep outputs consistent.
                    val geo = Geocoder(context, Locale.getDefault())
                    val info: MutableList<Address>? = try {
                        geo.getFromLocation(task.latitude, task.longitude, 1)
                    } catch (e: IOException) {
                        Log.e("MyLocWorker2", "Geocoder:unavailable", e)
                        null
                    }
                    var name: String? = ""
                    var countryCode=""
                    if (info != null && info.isNotEmpty()) {
                        Log.e("MyLocWorker2","Address:"+info[0])
                        name = info[0].subLocality
                        if ((name == null) || (name.length < 2))
                            name = info[0].locality
                        if ((name == null) || (name.length < 2))
                            name = info[0].subAdminArea
                        if ((name == null) || (name.length < 2))
                            name = info[0].countryName
                        if ((name == null) || (name.length < 2))
                            name = context.getString(R.string.not_available_name_for_location)
                        countryCode = info[0].countryCode ?: ""
                        Log.e("MyLocWorker2","getCountryCode:$countryCode")
                    }

                    Log.e("MyLocWorker2", "MyLocation:name " + name)
                    Log.e("MyLocWorker2", "MyLocation:country " + countryCode)

                    Result.success(
                        Data.Builder()
                            .putDouble("LOCATION_LATITUDE", task.latitude)
                            .putDouble("LOCATION_LONGITUDE", task.longitude)
                            .putString("LOCATION_NAME", name)
                            .putString("LOCATION_COUNTRY_CODE", countryCode)
                            .build()
                    )
                }
                else {
                    Log.e("MyLocWorker2", "doWork:nolocation:null")
                    Result.failure(Data.Builder().putInt("LOCATION_ISSUE", -104).build())
                }
            }


        }

    }



    /**
     * Both properties are declared without initializers, so Kotlin requires this block to assign
     * them before the object is used.
     */
    init{
        Log.e("MyLocWorker2","Init:")
        notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager
        locationClient = LocationServices.getFusedLocationProviderClient(context)
    }

    companion object
}
