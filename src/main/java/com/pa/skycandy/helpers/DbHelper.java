/*
 * Keeps the app's local SQLite store in one SQLiteOpenHelper subclass. It creates twelve tables,
 * migrates older schema versions step by step, and offers read, upsert and delete helpers for
 * saved locations, predictions, calendar events, notification times, score values, community
 * locations, sunrise/sunset times and GPS tool photos. Most writers get the database through
 * getWritableDatabaseOrNull and return early when it is null, while many readers hand back a
 * Cursor that the caller must close. Several lookups treat two points as the same place when
 * Utilities.distanceBetween gives less than 15000.0. Beyond the database, savePrediction and
 * updateCalendarEvents also post a notification, refresh a home screen widget and mirror events
 * into a device calendar.
 */
package com.pa.skycandy.helpers;

import app.database.Utilities;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.R;
import com.pa.skycandy.model.AlertNotification;
import com.pa.skycandy.model.CommunityLocationT;
import com.pa.skycandy.model.MyLocation;
import com.pa.skycandy.model.NotificationTime;
import com.pa.skycandy.model.NotificationValue;
import com.pa.skycandy.model.SunRiseSetResponse;
import com.pa.skycandy.model.SunRiseSetTimes;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;
import com.pa.skycandy.services.kt.CalendarWorker;
import com.pa.skycandy.services.kt.ScoreWorker;
import com.pa.skycandy.util.LogUtil;
import com.pa.skycandy.util.PredictionsUtilT;
import com.pa.skycandy.widgets.WidgetHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The single access point for the "sky_candy" database. Column names are shared across tables
 * through the same constants, so a constant change renames that column in every table that uses
 * it.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String TAG = "DbHelper123";

    //Database Details
    private static final int DATABASE_VERSION = 10;
    /**
     * The file name handed to SQLiteOpenHelper. Together with DATABASE_VERSION it decides whether
     * onCreate or onUpgrade runs. Raising the version needs a matching new case at the end of
     * onUpgrade's switch.
     */
    private static final String DATABASE_NAME = "sky_candy";

    // Location table
    private static final String
            TABLE_LOCATIONS = "locations",
            TABLE_CURRENT_ALERT = "alert_current",
            TABLE_NOTIFICATION_TIMER = "notification_timer",
            TABLE_NOTIFICATION_TIMING = "notification_timing",
            TABLE_CALENDAR = "calendar";

    /**
     * Column names for the locations, alert, notification and score tables. Several constants
     * share one string: KEY_LOCS_TIMESTAMP and KEY_TIMESTAMP are both "timestamp", and each
     * NOTIFICATION/NOTIFICATIONT pair is the same. This is why onUpgrade can add KEY_TIMESTAMP to
     * the locations table and later code can read it as KEY_LOCS_TIMESTAMP.
     */
    public static final String
            KEY_LOCS_TIMESTAMP = "timestamp",
            KEY_TIMESTAMP = "timestamp",
            KEY_TIMEZONE = "timezone",
            KEY_LOCS_PREDS_SELECTED = "preds_selected",
            KEY_LOCS_NOTIS_SELECTED = "noti_selected",
            KEY_LOCS_ORDER = "locorder",
            KEY_SELECTED = "selected",
            KEY_LONGITUDE = "longitude",
            KEY_LATITUDE = "latitude",
            KEY_LOCATION_NAME = "location_name",
            KEY_ORG_LOCATION_NAME = "original_location",
            KEY_PRED_TIMESTAMP = "prediction_ts",


    KEY_NOTIFICATION_NAME = "alert_longitude",
            KEY_NOTIFICATION_TIME = "notification_time",
            KEY_NOTIFICATION_ID = "notification_timer_id",
            KEY_NOTIFICATIONT_NAME = "alert_longitude",
            KEY_NOTIFICATIONT_TIME = "notification_time",
            KEY_NOTIFICATIONT_ID = "notification_timer_id",
            KEY_ALERT_LOCATION_ID = "alert_location_id",
            KEY_ALERT_LATITUDE = "alert_latitude",
            KEY_ALERT_LONGITUDE = "alert_longitude",
            KEY_ALERT_LOCATION_NAME = "alert_location_name",
            KEY_ALERT_TIMEZONE = "alert_timezone",
            KEY_ALERT_SUNRISESET = "alert_sunriseset",
            KEY_ALERT_TODAY = "alert_today",
            KEY_ALERT_SUNRISESET_TIME = "alert_sunriseset_time",
            KEY_LOCATION_ID = "location_id";

    //Predictions Hirstory
    private static final String
            TABLE_PREDICTIONS_HISTORY = "predictions_hirstory";

    /**
     * Prediction history columns. KEY_PREDICTION_ID is also the primary key of the calendar table,
     * and KEY_PREDICTION_DATE, KEY_PREDICTION_SCORE and KEY_PREDICTION_TITLE are reused in the
     * predictions table.
     */
    public static final String
            KEY_COMMENTS_TEXT = "comments_text",
            KEY_PREDICTION_TITLE = "prediction_title",
            KEY_PREDICTION_FREE_USER = "prediction_free_user",
            KEY_PREDICTION_LOCATION = "prediction_location",
            KEY_PREDICTION_LAT = "prediction_lat",
            KEY_PREDICTION_LON = "prediction_lon",
            KEY_PREDICTION_TIMEZONE = "prediction_time_zone",
            KEY_PREDICTION_DETAILS = "prediction_details",
            KEY_PREDICTION_DATE = "prediction_date",
            KEY_PREDICTION_SCORE = "prediction_score",
            KEY_SUNBURST_SCORE = "sunburst_score",
            KEY_PREDICTION_ID = "prediction_id";

    //TABLE_CALENDAR
    public static final String
            KEY_EVENT_TITLE = "title",
            KEY_EVENT_DESCRIPTION = "description",
            KEY_EVENT_DATE = "event_date",
            KEY_EVENT_GOOGLE_ID = "google_id";

    //TABLE_PREDICTIONS
    private static final String
            TABLE_PREDICTIONS = "predictions";

    /**
     * The same column name holds different encodings. In the locations table it is an INTEGER
     * filled from Java booleans, which SQLite stores as 1 or 0. In the predictions table it is
     * TEXT holding "true" or "false", which isNotified reads back with Boolean.parseBoolean.
     */
    public static final String
            KEY_ALERTED = "alerted";

    //Gps Tool Photos
    private static final String
            TABLE_GPS_TOOL_PHOTOS = "gps_tool_photos";

    /**
     * GPS tool photo columns. The photo rows also reuse KEY_LATITUDE, KEY_LONGITUDE, KEY_TIMESTAMP
     * and KEY_LOCATION_NAME from the location constants.
     */
    public static final String
            KEY_PHOTO_ID = "photo_id",
            KEY_GPS_LOCATION = "gps_location",
            KEY_PATH = "photo_uri", //Gps Tool Photos Cached Path
            KEY_THUMBNAIL = "thumbnail";

    private static final String
            SCORE_VALUE_TABLE = "score_value_table";

    /**
     * Score table columns. saveScoreValue keys its upsert on SCORE_LOCATION, so there is at most
     * one row per location name as long as rows are written only through it.
     */
    public static final String
            SCORE_ID = "score_id",
            SCORE_VALUE = "score_value",
            SCORE_TODAY = "score_today",
            SCORE_SUNRISESET = "score_sunriseset",
            SCORE_LOCATION = "score_location",
            SCORE_TIME = "score_time";

    //Community Locations
    private final static String
            COMMUNITY_LOCATION_TABLE = "community_location_table",
            COMMUNITY_LAST_TIMING_TABLE = "community_last_timing_table";

    /**
     * Columns of both community tables. The KEY_LAST_* constants carry the same strings as
     * KEY_LOC_ID, KEY_LOC_TIMEZONE and KEY_LOC_TIME. That lets getLastTime and saveLastTime
     * address the last-timing table through the KEY_LOC_* names.
     */
    public final static String
            KEY_LOC_ID = "com_loc_id",
            KEY_LOC_IMAGE_PATH = "com_loc_id_image",
            KEY_LOC_NAME = "com_loc_name",
            KEY_LOC_LAT = "com_loc_lat",
            KEY_LOC_LONG = "com_loc_long",
            KEY_LOC_DESC = "com_loc_desc",
            KEY_LOC_COPYRIGHT = "com_loc_cright",
            KEY_LOC_COMPURL = "com_loc_curl",
            KEY_LOC_TIMEZONE = "com_loc_timezone",
    KEY_LOC_TIME = "com_loc_time",
            // Table of community's latest updates.
            KEY_LAST_ID = "com_loc_id",
            KEY_LAST_TIMEZONE = "com_loc_timezone",
            KEY_LAST_TIME = "com_loc_time";

    // Sunrise/Sunset
    private static final String
            SUN_TIMES_TABLE = "sun_times_table";

    /**
     * Sunrise/sunset cache columns. Latitude, longitude and the day/night minutes are REAL. Every
     * time of day is stored as TEXT, and SUN_TIMES_DATE is the text that deleteOldSunRiseSetTimes
     * parses as yyyy-MM-dd.
     */
    public static final String
            SUN_TIMES_LOCATION_NAME = "sun_times_location_name",
            SUN_TIMES_LATITUDE = "sun_times_latitude",
            SUN_TIMES_LONGITUDE = "sun_times_longitude",
            SUN_TIMES_DATE = "sun_times_date",
            SUN_RISE = "sun_times_rise",
            SUN_SET = "sun_times_set",
            SOLAR_NOON = "sun_times_noon",
            ASTRONOMICAL_TWILIGHT_BEGIN = "sun_times_atb",
            ASTRONOMICAL_TWILIGHT_END = "sun_times_ate",
            GOLDEN_HOUR_BEGIN = "sun_times_ghb",
            GOLDEN_HOUR_END = "sun_times_ghe",
            BLUE_HOUR_BEGIN = "sun_times_bhg",
            BLUE_HOUR_END = "sun_times_bhe",
            DAY_MINUTES = "sun_times_dm",
            NIGHT_MINUTES = "sun_times_nm",
            DIFFICULT_START = "difficult_start",
            DIFFICULT_END = "difficult_end",
            HINT_DEV = "hint_dev",
            SUN_TIMES_ID = "sun_times_id";

    /**
     * Used beyond opening the database: for default SharedPreferences, string resources, the
     * content resolver for device calendars, the alarm scheduled by saveAlertLocation and the
     * widget refresh in savePrediction.
     */
    private final Context context;

    /**
     * Nothing is opened here. The first getReadableDatabase or getWritableDatabase call opens the
     * file and runs onCreate on a fresh install or onUpgrade when the stored version is below 10.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds the full version 10 schema in one go, used only when no database file exists. Each
     * table created here must match what the fall-through chain in onUpgrade yields, or upgraded
     * and fresh installs diverge. The calendar table names its key column prediction_id
     * (KEY_PREDICTION_ID). The alert_current and notification_timer tables have no primary key, so
     * their rows carry only SQLite's implicit rowid.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        //Predictions History
        db.execSQL("CREATE TABLE " + TABLE_PREDICTIONS_HISTORY + "(" +
                KEY_PREDICTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                KEY_PREDICTION_TITLE + " TEXT," + // 1
                KEY_PREDICTION_DATE + " TEXT," + // 2
                KEY_PREDICTION_SCORE + " INT," + // 3
                KEY_SUNBURST_SCORE + " INT," + // 4
                KEY_EVENT_DATE + " TEXT," + // 5
                KEY_PREDICTION_DETAILS + " TEXT," + // 6
                KEY_PREDICTION_FREE_USER + " INT," +
                KEY_PREDICTION_LOCATION + " TEXT," +
                KEY_PREDICTION_LAT + " TEXT," +
                KEY_PREDICTION_LON + " TEXT," +
                KEY_PREDICTION_TIMEZONE + " TEXT" +
                ")"
        );

        //Calendar
        db.execSQL("CREATE TABLE " + TABLE_CALENDAR + "(" +
                KEY_PREDICTION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                KEY_EVENT_TITLE + " TEXT," + // 1
                KEY_EVENT_DESCRIPTION + " TEXT," + // 2
                KEY_EVENT_DATE + " TEXT," + // 3
                KEY_EVENT_GOOGLE_ID + " TEXT" + // 4
                ")"
        );

        //Predictions
        db.execSQL("CREATE TABLE " + TABLE_PREDICTIONS + "(" +
                KEY_LATITUDE + " TEXT," + // 0
                KEY_LONGITUDE + " TEXT," + // 1
                KEY_PREDICTION_DATE + " TEXT," + // 2
                KEY_PREDICTION_SCORE + " INT," + // 3
                KEY_EVENT_DATE + " TEXT," +
                KEY_PREDICTION_TITLE + " TEXT," +
                KEY_ALERTED + " TEXT" +
                ")"
        );

        // Gps Tool Photo
        db.execSQL("CREATE TABLE " + TABLE_GPS_TOOL_PHOTOS + "(" +
                KEY_PHOTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                KEY_LATITUDE + " TEXT," + // 1
                KEY_LONGITUDE + " TEXT," + // 2
                KEY_TIMESTAMP + " TEXT," + // 3
                KEY_PATH + " TEXT," + // 4
                KEY_LOCATION_NAME + " TEXT," +
                KEY_THUMBNAIL + " BLOB," +
                KEY_COMMENTS_TEXT + " TEXT" +
                ")"
        );

        // Locations
        db.execSQL("CREATE TABLE " + TABLE_LOCATIONS + "(" +
                KEY_LOCATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                KEY_LATITUDE + " TEXT," + // 1
                KEY_LONGITUDE + " TEXT," + // 2
                KEY_LOCATION_NAME + " TEXT," + // 3
                KEY_TIMEZONE + " TEXT," +
                KEY_SELECTED + " INTEGER," +
                KEY_ALERTED + " INTEGER," +
                KEY_LOCS_PREDS_SELECTED + " INTEGER," +
                KEY_LOCS_NOTIS_SELECTED + " INTEGER," +
                KEY_LOCS_ORDER + " INTEGER," +
                KEY_LOCS_TIMESTAMP + " INTEGER," +
                KEY_PRED_TIMESTAMP + " INTEGER," +
                KEY_ORG_LOCATION_NAME + " TEXT," +
                KEY_GPS_LOCATION + " INTEGER" +
                ")"
        );

        // Alert Current Location
        db.execSQL("CREATE TABLE " + TABLE_CURRENT_ALERT + "(" +
                KEY_ALERT_LOCATION_ID + " INTEGER," + // 0
                KEY_ALERT_LATITUDE + " TEXT," + // 1
                KEY_ALERT_LONGITUDE + " TEXT," + // 2
                KEY_ALERT_LOCATION_NAME + " TEXT," + // 3
                KEY_ALERT_TIMEZONE + " TEXT," + // 4
                KEY_ALERT_SUNRISESET + " TEXT," + // 5
                KEY_ALERT_TODAY + " INTEGER," + // 6
                KEY_ALERT_SUNRISESET_TIME + " TEXT" + // 7
                ")"
        );

        // Notification timer
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_TIMER + "(" +
                KEY_NOTIFICATIONT_ID + " INTEGER," + // 0
                KEY_NOTIFICATIONT_TIME + " TEXT," + // 1
                KEY_NOTIFICATIONT_NAME + " TEXT" +
                ")"
        );

        // Notification timings
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_TIMING + "(" +
                KEY_NOTIFICATIONT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                KEY_NOTIFICATIONT_TIME + " TEXT," + // 1
                KEY_NOTIFICATIONT_NAME + " TEXT" +
                ")"
        );

        // score
        db.execSQL("CREATE TABLE " + SCORE_VALUE_TABLE + "(" +
                SCORE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                SCORE_VALUE + " INTEGER," + // 1
                SCORE_TODAY + " INTEGER," +
                SCORE_SUNRISESET + " TEXT," +
                SCORE_LOCATION + " TEXT," +
                SCORE_TIME + " TEXT" +
                ")"
        );

        //Community Locations
        db.execSQL("CREATE TABLE " + COMMUNITY_LOCATION_TABLE + "("
                + KEY_LOC_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + KEY_LOC_IMAGE_PATH + " TEXT,"
                + KEY_LOC_NAME + " TEXT,"
                + KEY_LOC_LAT + " TEXT,"
                + KEY_LOC_LONG + " TEXT,"
                + KEY_LOC_DESC + " TEXT,"
                + KEY_LOC_COPYRIGHT + " TEXT,"
                + KEY_LOC_COMPURL + " TEXT,"
                + KEY_LOC_TIME + " REAL,"
                + KEY_LOC_TIMEZONE + " TEXT"
                + ")"
        );

        //Community Locations
        db.execSQL("CREATE TABLE " + COMMUNITY_LAST_TIMING_TABLE + "("
                + KEY_LAST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + KEY_LAST_TIME + " REAL,"
                + KEY_LAST_TIMEZONE + " TEXT"
                + ")"
        );

        //Sunrise/Sunset
        db.execSQL("CREATE TABLE " + SUN_TIMES_TABLE + "("
                + SUN_TIMES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                + SUN_TIMES_LOCATION_NAME + " TEXT,"
                + SUN_TIMES_LATITUDE + " REAL,"
                + SUN_TIMES_LONGITUDE + " REAL,"
                + SUN_TIMES_DATE + " TEXT,"
                + SUN_RISE + " TEXT,"
                + SUN_SET + " TEXT,"
                + SOLAR_NOON + " TEXT,"
                + ASTRONOMICAL_TWILIGHT_BEGIN + " TEXT,"
                + ASTRONOMICAL_TWILIGHT_END + " TEXT,"
                + GOLDEN_HOUR_BEGIN + " TEXT,"
                + GOLDEN_HOUR_END + " TEXT,"
                + BLUE_HOUR_BEGIN + " TEXT,"
                + BLUE_HOUR_END + " TEXT,"
                + DAY_MINUTES + " REAL,"
                + NIGHT_MINUTES + " REAL,"
                + DIFFICULT_START + " TEXT,"
                + DIFFICULT_END + " TEXT,"
                + HINT_DEV + " TEXT"
                + ")"
        );
    }

    /**
     * Brings an older schema up to version 10 by starting at the case for oldVersion and falling
     * through every later case to the break under case 9. Example: oldVersion 5 adds locorder in
     * case 5, then the location, history and free-user changes of case 6, then clears via
     * PredictionsUtilT in case 7, creates the sun times table in case 8 and adds the three history
     * columns in case 9. An oldVersion of 10 or more, or any value with no case, hits default and
     * changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(TAG, "onUpgrade : oldVersion :  " + oldVersion);
        Log.e(TAG, "onUpgrade : newVersion :  " + newVersion);
        // Each case falls through so every later migration step runs as well
        switch (oldVersion) {
            // Version 1 lacks the photo table, so it is created here without the comments column;
            // case 3's upgradeLocationsTable adds that column later in the chain.
            case 1:
                db.execSQL("CREATE TABLE " + TABLE_GPS_TOOL_PHOTOS + "(" +
                        KEY_PHOTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                        KEY_LATITUDE + " TEXT," + // 1
                        KEY_LONGITUDE + " TEXT," + // 2
                        KEY_TIMESTAMP + " TEXT," + // 3
                        KEY_PATH + " TEXT," + // 4
                        KEY_LOCATION_NAME + " TEXT," +
                        KEY_THUMBNAIL + " BLOB" +
                        ")"
                );
            // Version 2 had no locations table. It is created with its early column set, and later
            // cases add the rest.
            case 2: {
                //Locations
                db.execSQL("CREATE TABLE " + TABLE_LOCATIONS + "(" +
                        KEY_LOCATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                        KEY_LATITUDE + " TEXT," + // 1
                        KEY_LONGITUDE + " TEXT," + // 2
                        KEY_LOCATION_NAME + " TEXT," + // 3
                        KEY_TIMEZONE + " TEXT," +
                        KEY_SELECTED + " INTEGER," +
                        KEY_ALERTED + " INTEGER" +
                        ")"
                );

                // Carries a location stored in preferences before the table existed into the new
                // table. The row is inserted only when a latitude or a longitude string is
                // non-empty. A missing timezone falls back to the device's default zone id.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                String latitude = sharedPrefs.getString("latitude_key", "");
                String longitude = sharedPrefs.getString("longitude_key", "");
                if (!latitude.isEmpty() || !longitude.isEmpty()) {
                    String locationName = sharedPrefs.getString("location_name_key", "");
                    String timezone = sharedPrefs.getString("location_timezone_key", TimeZone.getDefault().getID());

                    ContentValues values = new ContentValues();
                    values.put(KEY_LATITUDE, latitude);
                    values.put(KEY_LONGITUDE, longitude);
                    values.put(KEY_TIMEZONE, timezone);
                    // The migrated location becomes both the selected and the alerted row.
                    // Booleans are stored as 1.
                    values.put(KEY_SELECTED, true);
                    values.put(KEY_LOCATION_NAME, locationName);
                    values.put(KEY_ALERTED, true);

                    // Inserting Row
                    db.insert(TABLE_LOCATIONS, null, values);
                }
            }
            // Needs the locations and photo tables from cases 1 and 2 (or an older install) to
            // exist, because upgradeLocationsTable alters both before the four new tables are
            // created.
            case 3:
                upgradeLocationsTable(db);

                // Alert Current Location
                db.execSQL("CREATE TABLE " + TABLE_CURRENT_ALERT + "(" +
                        KEY_ALERT_LOCATION_ID + " INTEGER," + // 0
                        KEY_ALERT_LATITUDE + " TEXT," + // 1
                        KEY_ALERT_LONGITUDE + " TEXT," + // 2
                        KEY_ALERT_LOCATION_NAME + " TEXT," + // 3
                        KEY_ALERT_TIMEZONE + " TEXT," + // 4
                        KEY_ALERT_SUNRISESET + " TEXT," + // 5
                        KEY_ALERT_TODAY + " INTEGER," + // 6
                        KEY_ALERT_SUNRISESET_TIME + " TEXT" + // 7
                        ")"
                );

                // Notification timer
                db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_TIMER + "(" +
                        KEY_NOTIFICATIONT_ID + " INTEGER," + // 0
                        KEY_NOTIFICATIONT_TIME + " TEXT," + // 1
                        KEY_NOTIFICATIONT_NAME + " TEXT" +
                        ")"
                );

                // Notification timings
                db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION_TIMING + "(" +
                        KEY_NOTIFICATIONT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                        KEY_NOTIFICATIONT_TIME + " TEXT," + // 1
                        KEY_NOTIFICATIONT_NAME + " TEXT" +
                        ")"
                );

                // score
                db.execSQL("CREATE TABLE " + SCORE_VALUE_TABLE + "(" +
                        SCORE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0
                        SCORE_VALUE + " INTEGER," + // 1
                        SCORE_TODAY + " INTEGER," +
                        SCORE_SUNRISESET + " TEXT," +
                        SCORE_LOCATION + " TEXT," +
                        SCORE_TIME + " TEXT" +
                        ")"
                );
            // Adds both community tables exactly as onCreate defines them.
            case 4:
                //Community Locations
                db.execSQL("CREATE TABLE " + COMMUNITY_LOCATION_TABLE + "("
                        + KEY_LOC_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                        + KEY_LOC_IMAGE_PATH + " TEXT,"
                        + KEY_LOC_NAME + " TEXT,"
                        + KEY_LOC_LAT + " TEXT,"
                        + KEY_LOC_LONG + " TEXT,"
                        + KEY_LOC_DESC + " TEXT,"
                        + KEY_LOC_COPYRIGHT + " TEXT,"
                        + KEY_LOC_COMPURL + " TEXT,"
                        + KEY_LOC_TIME + " REAL,"
                        + KEY_LOC_TIMEZONE + " TEXT"
                        + ")"
                );

                //Community Locations
                db.execSQL("CREATE TABLE " + COMMUNITY_LAST_TIMING_TABLE + "("
                        + KEY_LAST_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                        + KEY_LAST_TIME + " REAL,"
                        + KEY_LAST_TIMEZONE + " TEXT"
                        + ")"
                );
            // Only the display order column is new at version 5. getLocationsOrderWise sorts on
            // it, and rows migrated here keep NULL until updateLocationOrder runs. SQLite puts
            // NULLs first in an ascending sort.
            case 5:
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " + KEY_LOCS_ORDER + " INTEGER; ");
            // Adds the remaining location columns. KEY_TIMESTAMP is the same "timestamp" column
            // that saveLocation writes as KEY_LOCS_TIMESTAMP.
            case 6:
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " + KEY_TIMESTAMP + " INTEGER; ");
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " + KEY_PRED_TIMESTAMP + " INTEGER; ");
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " + KEY_ORG_LOCATION_NAME + " TEXT; ");
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " + KEY_GPS_LOCATION + " INTEGER; ");

                // The two history columns that getPredictionFromHistory2 and related code filter
                // on are created here for upgraded installs.
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " + KEY_PREDICTION_FREE_USER + " INT; ");
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " + KEY_PREDICTION_LOCATION + " TEXT; ");

                // Resets the stored free-user prediction counter to 0 in the same step that
                // introduces the free-user column.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                pref.edit().putLong("FREE_USER_PREDICTION", 0).apply();
            // Runs for any oldVersion from 1 to 7, after the schema steps above.
            case 7:
                new PredictionsUtilT(context).clear();
            // Uses IF NOT EXISTS, so this step does not fail if the sun times table is already
            // present when this case runs.
            case 8:
                // Sunrise/Sunset
                db.execSQL("CREATE TABLE IF NOT EXISTS " + SUN_TIMES_TABLE + "("
                        + SUN_TIMES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,"
                        + SUN_TIMES_LOCATION_NAME + " TEXT,"
                        + SUN_TIMES_LATITUDE + " REAL,"
                        + SUN_TIMES_LONGITUDE + " REAL,"
                        + SUN_TIMES_DATE + " TEXT,"
                        + SUN_RISE + " TEXT,"
                        + SUN_SET + " TEXT,"
                        + SOLAR_NOON + " TEXT,"
                        + ASTRONOMICAL_TWILIGHT_BEGIN + " TEXT,"
                        + ASTRONOMICAL_TWILIGHT_END + " TEXT,"
                        + GOLDEN_HOUR_BEGIN + " TEXT,"
                        + GOLDEN_HOUR_END + " TEXT,"
                        + BLUE_HOUR_BEGIN + " TEXT,"
                        + BLUE_HOUR_END + " TEXT,"
                        + DAY_MINUTES + " REAL,"
                        + NIGHT_MINUTES + " REAL,"
                        + DIFFICULT_START + " TEXT,"
                        + DIFFICULT_END + " TEXT,"
                        + HINT_DEV + " TEXT"
                        + ")"
                );
            // The final migration step. Its break is the only exit from the chain, so a future
            // case must be inserted before it or its statements will never run.
            case 9:
                //Predictions Hirstory
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " + KEY_PREDICTION_LAT + " TEXT; ");
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " + KEY_PREDICTION_LON + " TEXT; ");
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " + KEY_PREDICTION_TIMEZONE + " TEXT; ");
                break;
            default:
                break;
        }

    }

    /**
     * Adds the prediction-selection and notification-selection flags to locations and the comments
     * column to the photo table. Callers must run this before anything reads those columns on an
     * upgraded database.
     */
    private void upgradeLocationsTable(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " + KEY_LOCS_PREDS_SELECTED + " INTEGER; ");
        db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " + KEY_LOCS_NOTIS_SELECTED + " INTEGER; ");
        db.execSQL("ALTER TABLE " + TABLE_GPS_TOOL_PHOTOS + " ADD COLUMN " + KEY_COMMENTS_TEXT + " TEXT; ");
    }

    /**
     * Deletes predictions whose prediction_date is more than 24 hours before now. Example: at now
     * = 100,000,000 ms the cutoff is 100,000,000 - 86,400,000 = 13,600,000, so rows with a smaller
     * prediction_date go.
     */
    public void clearOldPredictions() {
        // Predictions
        long expiryDate = Calendar.getInstance().getTimeInMillis() - 24 * DateUtils.HOUR_IN_MILLIS;
        // The number is concatenated into the WHERE clause instead of bound as an argument, so
        // SQLite compares it as a number with the stored prediction_date text.
        String where = KEY_PREDICTION_DATE + "<" + expiryDate;
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;
        db.delete(TABLE_PREDICTIONS,
                where,
                null);
    }

    /**
     * Removes both the cached image file and the database row for one photo. The file is deleted
     * first, and the row is left alone when the id is not found.
     */
    public void deleteGpsToolPhoto(long photoId) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        Cursor cursor = db.rawQuery("select * from " + TABLE_GPS_TOOL_PHOTOS + " where " + KEY_PHOTO_ID + "=?",
                new String[]{String.valueOf(photoId)});

        // An unknown id closes the cursor and returns without touching any file or row.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        // The path comes from the photo_uri column. The row is deleted even if the file is already
        // gone.
        File file = new File(cursor.getString(cursor.getColumnIndex(KEY_PATH)));
        if (file.exists())
            file.delete();
        cursor.close();
        db.delete(TABLE_GPS_TOOL_PHOTOS,
                KEY_PHOTO_ID + "=?",
                new String[]{String.valueOf(photoId)});
    }

    /**
     * Deletes one saved location by its id. Notification, score and sun time rows keyed by its
     * name are not touched here.
     */
    public void deleteLocation(int locationID) {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        if (db == null)
            return;

        db.delete(TABLE_LOCATIONS,
                KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(locationID)});

    }

    /**
     * Empties the locations table and returns how many rows were deleted, or 0 when the database
     * cannot be opened.
     */
    public int deleteLocations() {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        if (db == null)
            return 0;

        return db.delete(TABLE_LOCATIONS,
                null,
                null);

    }

    /**
     * Removes every notification_timer row whose name column equals locationName.
     */
    public void deleteNotification(String locationName) {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        if (db == null)
            return;

        db.delete(TABLE_NOTIFICATION_TIMER,
                KEY_NOTIFICATIONT_NAME + "=?",
                new String[]{String.valueOf(locationName)});

    }

    /**
     * Prunes cached sun times whose date is ten or more days old. The expiry is now minus 10 days,
     * keeping the current time of day, while a parsed yyyy-MM-dd date is midnight. A row dated 10
     * days ago is before the expiry and is deleted; one dated 9 days ago is not.
     */
    public void deleteOldSunRiseSetTimes() {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -10);
        Date expiry = cal.getTime();
        if (db == null)
            return;

        // Reads the whole table and compares in Java, because dates are stored as text and each
        // row must be parsed before it can be compared.
        Cursor cursor = db.query(SUN_TIMES_TABLE, null, null, null, null, null, SUN_TIMES_DATE + " ASC", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String dateString = cursor.getString(cursor.getColumnIndex(SUN_TIMES_DATE));
                int id = cursor.getInt(cursor.getColumnIndex(SUN_TIMES_ID));
                try {
                    Date date = myFormat.parse(dateString);
                    // Rows are deleted one by one through the same database while the cursor is
                    // still open.
                    if (date != null && date.before(expiry)) {
                        db.delete(SUN_TIMES_TABLE, "sun_times_id=?", new String[]{String.valueOf(id)});
                    }
                } catch (ParseException e) {
                    // A date that fails to parse is logged and its row is kept.
                    LogUtil.writeLogError(TAG, "deleteOldSunRiseSetTimes", "ParseException:" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
    }

    /**
     * Deletes the score row or rows for a location name and returns the count, or -1 when there is
     * no database.
     */
    public long deleteScoreValue(String locationName) {
        SQLiteDatabase db = getReadableDatabase();

        if (db == null)
            return -1;

        return db.delete(SCORE_VALUE_TABLE,
                SCORE_LOCATION + "=?",
                new String[]{String.valueOf(locationName)});

    }

    /**
     * Drops every cached sun time row stored under that location name, whatever its date or
     * coordinates.
     */
    public void deleteSunRiseSetTimes(String selectedLocationName) {

        SQLiteDatabase db = getWritableDatabaseOrNull();

        if (db == null)
            return;

        db.delete(SUN_TIMES_TABLE,
                SUN_TIMES_LOCATION_NAME + "=?",
                new String[]{selectedLocationName});

    }

    /**
     * Returns all rows of the alert table, at most one when written through saveAlertLocation. The
     * caller closes the cursor.
     */
    public Cursor getAlertLocation() {
        return getWritableDatabaseOrNull().rawQuery("SELECT * FROM " + TABLE_CURRENT_ALERT, null);
    }

    /**
     * Locations chosen for notifications, i.e. rows whose noti_selected flag is 1 as set by
     * setAlertsLocations. Returns null when the database cannot be opened.
     */
    public Cursor getAlertsLocations() {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        if (db == null)
            return null;

        return db.rawQuery("SELECT * FROM " + TABLE_LOCATIONS + " WHERE " + KEY_LOCS_NOTIS_SELECTED + "=?",
                new String[]{String.valueOf(1)});
    }

    /**
     * Every stored score row. The caller owns and closes the cursor.
     */
    public Cursor getAllScore() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + SCORE_VALUE_TABLE, null);
    }

    /**
     * Community locations stored with the given timezone string.
     */
    public Cursor getCommunityLocations(String timezone) {
        return getReadableDatabase().rawQuery("select * from " + COMMUNITY_LOCATION_TABLE + " where " + KEY_LOC_TIMEZONE + "=?",
                new String[]{String.valueOf(timezone)});
    }

    /**
     * Returns calendar rows whose event time falls inside the day containing timeInMillis. Only
     * hour and minute are zeroed, so the start keeps the seconds and milliseconds of the input.
     */
    public Cursor getDaysEvents(long timeInMillis) {
        SQLiteDatabase db = getReadableDatabase();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        timeInMillis = calendar.getTimeInMillis();
        // Both bounds are exclusive, and the end is start + 86,340,000 ms, which is 23 h 59 min.
        return db.rawQuery("select * from " + TABLE_CALENDAR + " where " +
                KEY_EVENT_DATE + "<" + (timeInMillis + 86340000) + " AND " +
                KEY_EVENT_DATE + ">" + timeInMillis, null);
    }

    /**
     * Collects the event time of every calendar row, parsed from its stored text as a long.
     */
    public ArrayList<Long> getEventsDays() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + KEY_EVENT_DATE + " from " + TABLE_CALENDAR, null);
        ArrayList<Long> dates = new ArrayList<>();
        while (cursor.moveToNext())
            dates.add(Long.valueOf(cursor.getString(0)));
        cursor.close();
        return dates;
    }

    /**
     * Returns the local ids of calendar rows whose event time is after now. These are the same
     * prediction_id values that updateCalendarEvents reuses or deletes through its calendarIds
     * argument.
     */
    public int[] getFutureCalendarEvents() {
        SQLiteDatabase db = getReadableDatabase();

        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        Cursor cursor = db.rawQuery("select " + KEY_PREDICTION_ID
                        + " from " + TABLE_CALENDAR
                        + " where " + KEY_EVENT_DATE + ">" + currentTimeInMillis,
                null);
        // The array is sized from the row count and filled by cursor position, so index i holds
        // the id of the i-th returned row.
        int[] predictionsIds = new int[cursor.getCount()];
        while (cursor.moveToNext())
            predictionsIds[cursor.getPosition()] = cursor.getInt(0);
        cursor.close();
        return predictionsIds;
    }

    /**
     * One photo row by id. Returns null when the database cannot be opened; otherwise the caller
     * must close the cursor.
     */
    public Cursor getGpsToolPhoto(long photoID) {
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (db == null)
            return null;

        return db.rawQuery("select * from " + TABLE_GPS_TOOL_PHOTOS
                        + " where " + KEY_PHOTO_ID + "=?",
                new String[]{String.valueOf(photoID)});
    }

    /**
     * All photos, newest timestamp first. The timestamp is stored as text of epoch milliseconds.
     */
    public Cursor getGpsToolPhotos() {
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (db == null)
            return null;

        return db.rawQuery("select * from " + TABLE_GPS_TOOL_PHOTOS + " order by " + KEY_TIMESTAMP + " desc"
                , null);
    }

    /**
     * The last-timing row for a timezone. KEY_LOC_TIMEZONE names the same column as
     * KEY_LAST_TIMEZONE in this table.
     */
    public Cursor getLastTime(String timezone) {

        return getReadableDatabase().rawQuery("select * from " + COMMUNITY_LAST_TIMING_TABLE + " where " + KEY_LOC_TIMEZONE + "=?",
                new String[]{String.valueOf(timezone)});
    }

    /**
     * Looks for a fresh prediction near the given place and event time. A row must have its event
     * within 10 minutes either side, have been made less than 240 minutes ago, and lie less than
     * 15000.0 from lat/lon by Utilities.distanceBetween. On a match the cursor is returned
     * positioned on that row, and the caller must close it.
     */
    public Cursor getLatestPredictionIfValid(long eventTimeInMillis, String lat, String lon) {
        SQLiteDatabase db = getReadableDatabase();
        // Example: at now = 20,000,000 ms, 240 minutes is 14,400,000 ms, so only rows with
        // prediction_date above 5,600,000 are considered.
        long validTime = Calendar.getInstance().getTimeInMillis() - 240 * DateUtils.MINUTE_IN_MILLIS;
        Cursor cursor = db.rawQuery("select * from " + TABLE_PREDICTIONS
                        + " where " + KEY_EVENT_DATE
                        + ">" + (eventTimeInMillis - 10 * DateUtils.MINUTE_IN_MILLIS)
                        + " AND "
                        + KEY_EVENT_DATE
                        + "<" + (eventTimeInMillis + 10 * DateUtils.MINUTE_IN_MILLIS)
                        + " AND "
                        + KEY_PREDICTION_DATE
                        + ">" + validTime
                        + " order by " + KEY_PREDICTION_DATE + " desc",
                null);

        // lat and lon must be parseable numbers; Double.parseDouble throws otherwise.
        LatLng pointA = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        Log.e(TAG, "getLatestPredictionIfValid : pointA " + cursor.getCount());
        Log.e(TAG, "getLatestPredictionIfValid : pointB " + pointA);
        while (cursor.moveToNext()) {
            LatLng pointB = new LatLng(
                    Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE))),
                    Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)))
            );
            Log.e(TAG, "getLatestPredictionIfValid : pointB " + pointB);

            // Rows are ordered newest prediction first, so the first nearby row is the most recent
            // matching one.
            if (Utilities.distanceBetween(pointA, pointB) < 15000.0)
                return cursor;
        }
        // No nearby row: the cursor is closed here and null is returned.
        cursor.close();
        return null;
    }

    /**
     * Returns the whole location row so the caller can read prediction_ts, which
     * updatePredictionTime sets and saveLocation initialises to 0.
     */
    public Cursor getLocationPredictionTime(long locationId) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return null;

        return db.rawQuery("SELECT * FROM " + TABLE_LOCATIONS + " WHERE " + KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(locationId)});

    }

    /**
     * All saved locations in storage order.
     */
    public Cursor getLocations() {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return null;

        return db.rawQuery("SELECT * FROM " + TABLE_LOCATIONS, null);
    }

    /**
     * Locations sorted by the order index written by updateLocationOrder.
     */
    public Cursor getLocationsOrderWise() {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return null;

        return db.query(TABLE_LOCATIONS, null, null, null, null, null, KEY_LOCS_ORDER + " ASC", null);
    }

    /**
     * Notification timer rows stored under a location name.
     */
    public Cursor getNotification(String locationName) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return null;

        return db.rawQuery("SELECT * FROM " + TABLE_NOTIFICATION_TIMER + " WHERE " + KEY_NOTIFICATIONT_NAME + "=?",
                new String[]{locationName});
    }


    /**
     * Every notification timing row added through saveNotificationTimings.
     */
    public Cursor getNotificationTimings() {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return null;

        return db.rawQuery("SELECT * FROM " + TABLE_NOTIFICATION_TIMING, null);
    }

    /**
     * Builds a Location from a photo's stored latitude and longitude text. Returns null when the
     * database cannot be opened, the id is unknown or the latitude is NULL.
     */
    @SuppressLint("Range")
    public Location getPhotoLocation(long photoId) {
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (db == null)
            return null;

        Cursor cursor = db.rawQuery("select * from " + TABLE_GPS_TOOL_PHOTOS
                        + " where " + KEY_PHOTO_ID + "=?",
                new String[]{String.valueOf(photoId)});

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            // A photo saved without a position has null coordinates: no location then.
            if (cursor.isNull(cursor.getColumnIndex(KEY_LATITUDE))) {
                cursor.close();
                return null;
            }
            // The provider string is only a label for the returned Location.
            Location location = new Location("dummy");

            location.setLatitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE))));
            location.setLongitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE))));
            cursor.close();
            return location;
        }
        return null;
    }

    /**
     * History rows whose free-user flag is 1.
     */
    public Cursor getPredictionFromHistory2() {
        return getReadableDatabase().rawQuery("select * from " + TABLE_PREDICTIONS_HISTORY + " where " + KEY_PREDICTION_FREE_USER + "=?",
                new String[]{String.valueOf(1)});
    }

    /**
     * The score row or rows for one location name.
     */
    public Cursor getScoreValue(String locationName) {
        return getReadableDatabase().rawQuery("select * from " + SCORE_VALUE_TABLE + " where " + SCORE_LOCATION + "=?",
                new String[]{String.valueOf(locationName)});
    }

    /**
     * The location whose selected flag is 1. The "1" argument matches the boolean true that
     * setSelectedLocation and saveLocation store.
     */
    public Cursor getSelectedLocation() {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return null;

        return db.rawQuery("SELECT * FROM " + TABLE_LOCATIONS + " WHERE " + KEY_SELECTED + "=?",
                new String[]{String.valueOf(1)});
    }

    /**
     * Locations whose gps_location column equals gpsFlag. saveLocation stores that column from a
     * boolean, so 1 selects rows saved with gpsLocation true.
     */
    public Cursor getSelectedLocation(int gpsFlag) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return null;

        return db.rawQuery("SELECT * FROM " + TABLE_LOCATIONS + " WHERE " + KEY_GPS_LOCATION + "=?",
                new String[]{String.valueOf(gpsFlag)});
    }

    /**
     * Finds the cached sun times for a place and day. A row matches when its location name equals
     * selectedLocationName, its date text equals date ignoring case, and its coordinates are less
     * than 15000.0 from the given ones. The first match is re-queried by id and returned
     * unpositioned for the caller to read and close; with no match the result is null.
     */
    @SuppressLint("Range")
    public Cursor getSunRiseSetTimes(
            Double currentLatitude,
            Double currentLongitude,
            String selectedLocationName,
            String date
    ) {

        SQLiteDatabase db = getReadableDatabase();
        boolean exist = false;

        int id = -1;
        LatLng currentLatLng = new LatLng(currentLatitude, currentLongitude);
        Cursor cursor = db.rawQuery("SELECT * FROM " + SUN_TIMES_TABLE + " WHERE " + SUN_TIMES_LOCATION_NAME + "=?",
                new String[]{selectedLocationName});

        while (cursor.moveToNext()) {
            String timeStamp = cursor.getString(cursor.getColumnIndex(SUN_TIMES_DATE));
            double lat = cursor.getDouble(cursor.getColumnIndex(SUN_TIMES_LATITUDE));
            double lon = cursor.getDouble(cursor.getColumnIndex(SUN_TIMES_LONGITUDE));
            LatLng latLng = new LatLng(lat, lon);
            // This is the same match rule saveSunRiseSetTimes uses to choose between update and
            // insert, so both must change together.
            if (timeStamp.equalsIgnoreCase(date) && Utilities.distanceBetween(currentLatLng, latLng) < 15000.0) {
                exist = true;
                id = cursor.getInt(cursor.getColumnIndex(SUN_TIMES_ID));
                break;
            }
        }
        cursor.close();

        if (exist) {
            return db.rawQuery("SELECT * FROM " + SUN_TIMES_TABLE + " WHERE " + SUN_TIMES_ID + "=?",
                    new String[]{String.valueOf(id)});
        }
        return null;
    }

    /**
     * Wraps getWritableDatabase so any exception while opening or upgrading is printed and turned
     * into a null result that callers test for.
     */
    public SQLiteDatabase getWritableDatabaseOrNull() {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     * Tells whether a prediction for nearly the same event and place was already alerted. The
     * event must be within 10 minutes either side, the place less than 15000.0 away, and the row's
     * alerted text must parse as true. One such row is enough.
     */
    @SuppressLint("Range")
    public boolean isNotified(long eventTimeInMillis, String lat, String lon) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_PREDICTIONS
                        + " where " + KEY_EVENT_DATE
                        + ">" + (eventTimeInMillis - 10 * DateUtils.MINUTE_IN_MILLIS)
                        + " AND "
                        + KEY_EVENT_DATE
                        + "<" + (eventTimeInMillis + 10 * DateUtils.MINUTE_IN_MILLIS)
                        + " order by " + KEY_PREDICTION_DATE + " desc",
                null);

        boolean notified = false;

        LatLng pointA = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        while (cursor.moveToNext()) {
            LatLng pointB = new LatLng(
                    Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_LATITUDE))),
                    Double.parseDouble(cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE)))
            );

            // A row that is nearby but not alerted does not stop the scan; later rows are still
            // checked.
            if (Utilities.distanceBetween(pointA, pointB) < 15000.0 && Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(KEY_ALERTED)))) {
                notified = true;
                break;
            }
        }
        cursor.close();
        return notified;
    }

    /**
     * Marks every prediction row as not alerted by writing the text "false", the form isNotified
     * reads back.
     */
    public void resetAlert() {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        // Predictions store this flag as text, unlike the locations table, so the string form is
        // required here.
        values.put(KEY_ALERTED, String.valueOf(false));
        db.update(TABLE_PREDICTIONS, values, null, null);
    }


    /**
     * Keeps at most one pending alert: any existing row is deleted, then the new one is inserted
     * and the alarm is set for alertSunRiseSetTimeMillisecond.
     */
    public void saveAlertLocation(AlertNotification locationModel, long alertSunRiseSetTimeMillisecond) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        // The database must be openable here, because there is no null check before rawQuery.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_CURRENT_ALERT, null);
        if (cursor.moveToFirst())
            db.delete(TABLE_CURRENT_ALERT, null, null);
        cursor.close();

        ContentValues values = new ContentValues();
        values.put(KEY_ALERT_LOCATION_ID, locationModel.getLocid());
        values.put(KEY_ALERT_LATITUDE, locationModel.getLatitude());
        values.put(KEY_ALERT_LONGITUDE, locationModel.getLongitude());
        values.put(KEY_ALERT_LOCATION_NAME, locationModel.getLocationName());
        values.put(KEY_ALERT_TIMEZONE, locationModel.getTimeZone().getID());
        values.put(KEY_ALERT_SUNRISESET, locationModel.getSunriseset());
        values.put(KEY_ALERT_SUNRISESET_TIME, String.valueOf(alertSunRiseSetTimeMillisecond));
        values.put(KEY_ALERT_TODAY, locationModel.getToday());

        // The table has no AUTOINCREMENT and has just been emptied, so SQLite gives the new row
        // rowid 1. The check therefore passes whenever the insert succeeds, and a failed insert
        // returns -1.
        long row = db.insert(TABLE_CURRENT_ALERT, null, values);
        if (row == 1) {
            Log.e(TAG, "firstAlarmTimeInMillis:" + alertSunRiseSetTimeMillisecond);
            ServicesAlarmBroadcastReceiver.setAlertsAlarmNoti(context, alertSunRiseSetTimeMillisecond);
        }
    }

    /**
     * Inserts each community location and returns how many inserts gave a positive row id; a
     * failed insert is logged with its time value. Returns -1 when the database cannot be opened.
     */
    public int saveComunityLocations(ArrayList<CommunityLocationT> communityLocations) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return -1;

        // One ContentValues is reused; every key is overwritten on each pass, so no value leaks
        // between entries.
        ContentValues values = new ContentValues();

        int size = 0;
        for (CommunityLocationT value : communityLocations) {
            values.put(KEY_LOC_IMAGE_PATH, value.getIm());
            values.put(KEY_LOC_NAME, value.getLn());
            values.put(KEY_LOC_LAT, value.getLt());
            values.put(KEY_LOC_LONG, value.getLg());
            values.put(KEY_LOC_DESC, value.getDe());
            values.put(KEY_LOC_COPYRIGHT, value.getCr());
            values.put(KEY_LOC_COMPURL, value.getCu());
            values.put(KEY_LOC_TIME, value.getTi());
            values.put(KEY_LOC_TIMEZONE, value.getUt());

            // No id column is put, so each entry becomes a new row with a fresh id, and replacing
            // an existing row would need a conflict on some other constraint.
            long rows = db.insertWithOnConflict(COMMUNITY_LOCATION_TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);

            if (rows > 0)
                size += 1;
            else
                Log.e(TAG, "saveComunityLocations: " + value.getTi());
        }
        return size;
    }

    /**
     * Stores a new photo row with a JPEG-compressed thumbnail, the current time and the cached
     * file path, and returns the new row id. Returns 0 when the database cannot be opened and -1
     * when the insert fails. Location and comment are filled in later by the update methods.
     */
    public long saveGpsToolPhoto(Bitmap thumbnail, String photoCachedPath) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return 0;

        ContentValues values = new ContentValues();
        values.put(KEY_THUMBNAIL, Utilities.compressToJpeg(thumbnail));
        values.put(KEY_TIMESTAMP, String.valueOf(Calendar.getInstance().getTimeInMillis()));
        values.put(KEY_PATH, photoCachedPath);

        // Inserting Row
        return (db.insert(TABLE_GPS_TOOL_PHOTOS, null, values));
    }

    /**
     * Upserts the latest community time for a timezone: the row for that timezone is updated, and
     * a new row is inserted only when no row changed. The database must be openable, as there is
     * no null check.
     */
    public void saveLastTime(String timezone, long time) {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        ContentValues values = new ContentValues();
        values.put(KEY_LOC_TIMEZONE, timezone);
        values.put(KEY_LOC_TIME, time);

        // Updating Row
        long n = db.update(COMMUNITY_LAST_TIMING_TABLE, values, KEY_LOC_TIMEZONE + "=?", new String[]{timezone});
        if (n <= 0) {
            db.insert(COMMUNITY_LAST_TIMING_TABLE, null, values);
        }

    }

    /**
     * Saves or refreshes a location in up to three tries: update by name, then update by id, then
     * insert. Example: a name that already exists updates that row's coordinates, timezone and
     * flags but keeps its prediction_ts. A new name with a known locationID renames that row and
     * resets prediction_ts to 0. A new name with an unknown id inserts a row with notifications
     * off.
     */
    public void saveLocation(
            int locationID,
            Double latitude,
            Double longitude,
            String locationName,
            String locationTimezone,
            boolean selected,
            boolean gpsLocation
    ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        // A null name returns before anything is written, including the selection reset below.
        if (locationName == null)
            return;

        // Clears selected and alerted on every row first, so the row written below is the only
        // selected one when selected is true.
        if (selected) {
            ContentValues values = new ContentValues();
            values.put(KEY_SELECTED, false);
            values.put(KEY_ALERTED, false);
            db.update(TABLE_LOCATIONS, values, null, null);
        }

        // An empty name is replaced by the localized fallback string, and that replaced name is
        // then used for matching and storing.
        if (locationName.isEmpty())
            locationName = context.getString(R.string.not_available_name_for_location);
        if (locationTimezone == null || locationTimezone.isEmpty())
            locationTimezone = TimeZone.getDefault().getID();

        ContentValues values = new ContentValues();
        values.put(KEY_LATITUDE, latitude);
        values.put(KEY_LONGITUDE, longitude);
        values.put(KEY_TIMEZONE, locationTimezone);
        values.put(KEY_SELECTED, selected);
        values.put(KEY_ALERTED, selected);
        values.put(KEY_ORG_LOCATION_NAME, locationName);
        values.put(KEY_GPS_LOCATION, gpsLocation);
        values.put(KEY_LOCS_TIMESTAMP, Utilities.currentUtcMillis());

        // location_name is not in values yet, so a match by name keeps that row's display name and
        // only refreshes original_location and the other fields.
        long n = db.update(TABLE_LOCATIONS, values, KEY_LOCATION_NAME + "=?", new String[]{locationName});
        if (n > 0)
            return;

        // From here on the display name and a zero prediction timestamp are written too, for both
        // the id update and the insert.
        values.put(KEY_LOCATION_NAME, locationName);
        values.put(KEY_PRED_TIMESTAMP, 0);

        // locationID must refer to an existing row for this update to apply; otherwise the method
        // falls through to the insert.
        n = db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?", new String[]{String.valueOf(locationID)});
        if (n > 0)
            return;

        // Only inserted rows get the notification flag set to false; updated rows keep their
        // existing value.
        values.put(KEY_LOCS_NOTIS_SELECTED, false);
        // Inserting Row
        db.insert(TABLE_LOCATIONS, null, values);
    }

    /**
     * Upserts one notification timer row by its notification id. The database must be openable, as
     * there is no null check.
     */
    public void saveNotification(
            NotificationTime notificationTime
    ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        ContentValues values = new ContentValues();
        values.put(KEY_NOTIFICATIONT_ID, notificationTime.getNotificationId());
        values.put(KEY_NOTIFICATIONT_TIME, notificationTime.getNotificationTime());
        values.put(KEY_NOTIFICATIONT_NAME, notificationTime.getNotificationName());

        // Updates when a row with that id exists, otherwise inserts. At most one row per id holds
        // only while all writes go through here.
        long n = db.update(TABLE_NOTIFICATION_TIMER, values, KEY_NOTIFICATIONT_ID + "=?",
                new String[]{String.valueOf(notificationTime.getNotificationId())});
        if (n <= 0)
            // Inserting Row
            db.insert(TABLE_NOTIFICATION_TIMER, null, values);

    }

    /**
     * Appends a timing row. The id column autoincrements, so repeated calls with the same time and
     * name create separate rows.
     */
    public void saveNotificationTimings(
            NotificationTime notificationTime,
            boolean despechable
            ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        ContentValues values = new ContentValues();
        values.put(KEY_NOTIFICATIONT_TIME, notificationTime.getNotificationTime());
        values.put(KEY_NOTIFICATIONT_NAME, notificationTime.getNotificationName());

        // Inserting Row
        db.insert(TABLE_NOTIFICATION_TIMING, null, values);

    }

    /**
     * Inserts one prediction row, then may post a persistent score notification and refreshes the
     * premium home screen widget. It is also called once per item by updateCalendarEvents. Each
     * call inserts a new row; older rows for the same event are left to clearOldPredictions.
     */
    public void savePrediction(
            long eventDate,
            String lat,
            String lon,
            int score,
            boolean alerted,
            String predictionDate,
            String timeZone,
            String locationName
    ) {

        // An alert flag once set is inherited: a nearby prediction for the same event that is
        // already alerted makes this row alerted too, so re-saving does not lose that state.
        if (!alerted)
            alerted = isNotified(eventDate, lat, lon);

        SQLiteDatabase db = getWritableDatabaseOrNull();
        // Without a database nothing is stored, and the notification and widget steps are skipped
        // too.
        if (db == null)
            return;

        // Building Row
        ContentValues values = new ContentValues();
        values.put(KEY_EVENT_DATE, String.valueOf(eventDate));
        values.put(KEY_LATITUDE, lat);
        values.put(KEY_LONGITUDE, lon);
        values.put(KEY_PREDICTION_DATE, predictionDate);
        values.put(KEY_PREDICTION_SCORE, score);

        Context context = this.context;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String predictionType = new PrefDataHelper(this.context).getEventTypeString();

        // Stored as "true" or "false" text to match isNotified and resetAlert.
        values.put(KEY_ALERTED, String.valueOf(alerted));

        db.insert(TABLE_PREDICTIONS, null, values);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventDate);

        Log.e(TAG, "savePrediction: alert:" + pref.getBoolean(context.getString(R.string.NAL_pref_score_permanent_notification_key), false));
        // The notification is shown only when the permanent-score preference is on. Its title is
        // the score percent plus the summary string from
        // PredictionHelper.getScoreSummary(score)[2]. Its body shows the location, event type and
        // event time printed in timeZone.
        if (pref.getBoolean(context.getString(R.string.NAL_pref_score_permanent_notification_key), false)) {
            ScoreWorker.showNotification(
                    context, score + "% " + context.getString(PredictionHelper.getScoreSummary(score)[2]),
                    locationName + " " + predictionType + " "
                            + new UtilityWithContext().printMidtDate(context, calendar, TimeZone.getTimeZone(timeZone)));
        }

        // The widget is refreshed on every stored prediction, whatever the notification
        // preference.
        PrefDataHelper prefDataHelper = new PrefDataHelper(this.context);
        String lastUpdate = prefDataHelper.getToolbarTitle();
        WidgetHelper widgetHelper = new WidgetHelper(context);
        widgetHelper.homeScreenPremiumWidget(lastUpdate, locationName, score, context.getString(PredictionHelper.getScoreSummary(score)[2]));
    }

    /**
     * Upserts the score row for a location name: update first, insert only if no row matched. The
     * database must be openable, as there is no null check.
     */
    public void saveScoreValue(
            NotificationValue notificationValue
    ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        ContentValues values = new ContentValues();
        values.put(SCORE_LOCATION, notificationValue.getScoreLocation());
        values.put(SCORE_TIME, notificationValue.getScoreTiming());
        values.put(SCORE_VALUE, notificationValue.getScoreValue());
        values.put(SCORE_SUNRISESET, notificationValue.getScoreSunriseSet());
        values.put(SCORE_TODAY, notificationValue.getToday());

        // Updating Row
        long n = db.update(SCORE_VALUE_TABLE, values, SCORE_LOCATION + "=?",
                new String[]{notificationValue.getScoreLocation()});
        if (n <= 0)
            // Inserting Row
            db.insert(SCORE_VALUE_TABLE, null, values);

    }

    /**
     * Caches one day's sun times for a place. It looks up an existing row with the same matching
     * rule as getSunRiseSetTimes, then updates that row by id or inserts a new one. devVal is
     * stored as-is in the hint column.
     */
    @SuppressLint("Range")
    public void saveSunRiseSetTimes(
            SunRiseSetResponse model,
            SunRiseSetTimes times,
            String devVal
    ) {
        SQLiteDatabase db = getReadableDatabase();
        boolean exist = false;
        Double currentLatitude = model.getLatitude();
        Double currentLongitude = model.getLongitude();
        String selectedLocationName = model.getLocationName();
        String date = model.getDate();

        int id = -1;
        LatLng currentLatLng = new LatLng(currentLatitude, currentLongitude);
        Cursor cursor = db.rawQuery("SELECT * FROM " + SUN_TIMES_TABLE + " WHERE " + SUN_TIMES_LOCATION_NAME + "=?",
                new String[]{selectedLocationName});

        while (cursor.moveToNext()) {
            String timeStamp = cursor.getString(cursor.getColumnIndex(SUN_TIMES_DATE));
            double lat = cursor.getDouble(cursor.getColumnIndex(SUN_TIMES_LATITUDE));
            double lon = cursor.getDouble(cursor.getColumnIndex(SUN_TIMES_LONGITUDE));
            LatLng latLng = new LatLng(lat, lon);
            // Only the first matching row is updated; other rows that would also match stay as
            // they are.
            if (timeStamp.equalsIgnoreCase(date) && Utilities.distanceBetween(currentLatLng, latLng) < 15000.0) {
                exist = true;
                id = cursor.getInt(cursor.getColumnIndex(SUN_TIMES_ID));
                break;
            }
        }
        cursor.close();
        // The lookup used a readable handle; writes switch to the writable one, and there is no
        // null check on it.
        db = getWritableDatabaseOrNull();

        ContentValues values = new ContentValues();

        values.put(SUN_TIMES_LOCATION_NAME, selectedLocationName);
        values.put(SUN_TIMES_LATITUDE, currentLatitude);
        values.put(SUN_TIMES_LONGITUDE, currentLongitude);
        values.put(SUN_TIMES_DATE, date);

        values.put(ASTRONOMICAL_TWILIGHT_BEGIN, times.getAstronomical_twilight_begin());
        values.put(BLUE_HOUR_BEGIN, times.getBlue_hour_start());
        values.put(SUN_RISE, times.getSunrise());

        values.put(GOLDEN_HOUR_END, times.getGolden_hour_end());
        values.put(SOLAR_NOON, times.getSolar_noon());
        values.put(GOLDEN_HOUR_BEGIN, times.getGolden_hour_start());

        values.put(SUN_SET, times.getSunset());
        values.put(BLUE_HOUR_END, times.getBlue_hour_end());
        values.put(ASTRONOMICAL_TWILIGHT_END, times.getAstronomical_twilight_end());
        values.put(DAY_MINUTES, times.getDayMinutes());
        values.put(NIGHT_MINUTES, times.getNightMinutes());
        values.put(DIFFICULT_START, times.getDifficultTimeStart());
        values.put(DIFFICULT_END, times.getDifficultTimeEnd());
        values.put(HINT_DEV, devVal);

        // The id is concatenated into the WHERE clause; it comes from the cursor, so it is an
        // integer.
        if (exist)
            // Updating Row
            db.update(SUN_TIMES_TABLE, values, SUN_TIMES_ID + "=" + id, null);
        else
            // Inserting Row
            db.insert(SUN_TIMES_TABLE, null, values);
    }


    /**
     * Makes exactly the given location ids the notification targets. Every row first gets alerted
     * and noti_selected cleared, then each listed id gets both set to true. An empty list leaves
     * every location off. Ids that match no row are only logged with an update count of 0.
     */
    public void setAlertsLocations(ArrayList<Integer> locationIds) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_ALERTED, false);
        values.put(KEY_LOCS_NOTIS_SELECTED, false);
        db.update(TABLE_LOCATIONS, values, null, null);

        // The same ContentValues is cleared and refilled with true values for the per-id updates.
        values.clear();
        values.put(KEY_ALERTED, true);
        values.put(KEY_LOCS_NOTIS_SELECTED, true);

        Log.e(TAG, "setAlertsLocations : " + locationIds.size());

        for (int i : locationIds) {
            long row =
                    db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?", new String[]{String.valueOf(i)});
            Log.e(TAG, "setAlertsLocations : row : " + row);
        }
    }

    /**
     * Same clear-then-set pattern for the prediction selection flag. The flag ends true only for
     * the listed ids.
     */
    public void setPredictionsLocations(ArrayList<Long> locationIds) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_LOCS_PREDS_SELECTED, false);
        db.update(TABLE_LOCATIONS, values, null, null);

        values.clear();
        values.put(KEY_LOCS_PREDS_SELECTED, true);

        for (long i : locationIds) {
            db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?", new String[]{String.valueOf(i)});
        }
    }

    /**
     * Selects one location: selected and alerted are cleared on all rows, then set on locationID.
     * An unknown id leaves no row selected.
     */
    public void setSelectedLocation(int locationID) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_SELECTED, false);
        values.put(KEY_ALERTED, false);
        db.update(TABLE_LOCATIONS, values, null, null);

        values.clear();
        values.put(KEY_SELECTED, true);
        values.put(KEY_ALERTED, true);

        db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?", new String[]{String.valueOf(locationID)});
    }

    /**
     * Syncs a batch of predictions into the local calendar table and, when allowed, into a device
     * calendar. Holders and calendarIds are paired by position. Example: 3 holders with 5 ids
     * update ids[0..2] and then delete ids[3] and ids[4]. 4 holders with 2 ids update ids[0] and
     * ids[1] and insert two new rows. No holders deletes every listed id. Each holder is also
     * passed to savePrediction first.
     */
    public void updateCalendarEvents(
            ArrayList<CalendarWorker.PredictionHolder> predictionHolders,
            int[] calendarIds,
            String timeZone,
            String locationName
    ) {
        // The chosen device calendar id comes from preferences. An empty id disables the device
        // calendar for this call.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String calID = pref.getString(context.getString(R.string.NAL_NAL_pref_calendar_id_key), "");

        ContentResolver cr = context.getContentResolver();
        Cursor cursor;
        // deviceCalendarFound becomes 1 only when auto backup is on, a calendar id is stored,
        // WRITE_CALENDAR is granted and that id is among the device's calendars. Otherwise no
        // device event is inserted, updated or deleted.
        int deviceCalendarFound = 0;
        if (pref.getBoolean(context.getString(R.string.NAL_pref_auto_backup_calendar_key), false)
                && !calID.isEmpty()) {
            Uri uri = CalendarContract.Calendars.CONTENT_URI;
            String[] projection = new String[]{CalendarContract.Calendars._ID};
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                cursor = cr.query(uri, projection, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String val = cursor.getString(0);
                        if (val.equals(calID)) {
                            deviceCalendarFound = 1;
                            break;
                        }
                    }
                    cursor.close();
                }
            }
        }
        // counter ends at the index of the last holder processed, or -1 with no holders. The
        // cleanup loop starts right after it.
        int counter = -1;
        SQLiteDatabase db;
        for (CalendarWorker.PredictionHolder holder : predictionHolders) {
            // timeZone and locationName are used only by savePrediction; device events below use
            // the device's default zone.
            savePrediction(
                    holder.getEventDate(), holder.getLat(),
                    holder.getLon(), holder.getScore(),
                    holder.getAlerted(), holder.getPredictionDate(),
                    timeZone, locationName
            );
            // A null database stops the sync at this holder, so later holders and the cleanup of
            // leftover ids are skipped.
            db = getWritableDatabaseOrNull();
            if (db == null)
                return;

            ContentValues values = new ContentValues();
            values.put(KEY_EVENT_TITLE, holder.getTitle());
            values.put(KEY_EVENT_DESCRIPTION, holder.getDescription());
            values.put(KEY_EVENT_DATE, holder.getEventDate());

            String eventGoogleId = "";
            long id;
            counter += 1;
            // While ids remain, the holder reuses an existing local row and first reads the device
            // event id stored on it. Once ids run out, a new row is inserted and its new id is
            // used below.
            if (counter < calendarIds.length) {
                id = calendarIds[counter];
                cursor = db.rawQuery("select " + KEY_EVENT_GOOGLE_ID + " from " + TABLE_CALENDAR + " where " + KEY_PREDICTION_ID + "=" + id, null);
                if (cursor.moveToFirst())
                    eventGoogleId = cursor.getString(0);
                cursor.close();

                // The id comes from the int array, so concatenating it into the WHERE clause
                // yields a plain number.
                db.update(TABLE_CALENDAR, values, KEY_PREDICTION_ID + "=" + (id), null);
            } else
                id = db.insert(TABLE_CALENDAR, null, values);

            // Events are written with equal start and end times. Example: an event at 1,000,000 ms
            // gets DTSTART = DTEND = 1,000,000.
            if (deviceCalendarFound == 1) {
                values = new ContentValues();

                TimeZone timeZone2 = TimeZone.getDefault();

                values.put(CalendarContract.Events.DTSTART, holder.getEventDate());
                values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone2.getID());
                values.put(CalendarContract.Events.TITLE, holder.getTitle());
                values.put(CalendarContract.Events.DESCRIPTION, holder.getDescription());
                values.put(CalendarContract.Events.CALENDAR_ID, calID);
                values.put(CalendarContract.Events.DTEND, holder.getEventDate());

                // A stored device id is updated in place. If that update changes no row, or no id
                // was stored, a new device event is inserted and its id is saved from the last
                // segment of the returned Uri.
                boolean error = false;
                if (!eventGoogleId.isEmpty()) {
                    if (cr.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(eventGoogleId)), values, null, null) <= 0)
                        error = true;
                }
                // A null Uri from insert leaves the local row's device id as it was before this
                // call.
                if (error || eventGoogleId.isEmpty()) {
                    Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                    if (uri != null)
                        updateEventGoogleID(id, uri.getLastPathSegment());
                }
            } else
                updateEventGoogleID(id, "");
        }

        String eventGoogleId;
        // The writable handle is fetched again for the cleanup loop; a null result skips deleting
        // leftover ids.
        db = getWritableDatabaseOrNull();
        if (db == null)
            return;
        // Remove stored events that no longer have a matching prediction
        while (++counter < calendarIds.length) {
            eventGoogleId = "";
            Cursor cursor2 = db.rawQuery("select " + KEY_EVENT_GOOGLE_ID + " from " + TABLE_CALENDAR + " where " + KEY_PREDICTION_ID + "=" + calendarIds[counter], null);
            if (cursor2.moveToFirst())
                eventGoogleId = cursor2.getString(0);
            cursor2.close();
            // A device event is deleted only when deviceCalendarFound is 1 and an id was stored for
            // that row. The local row is deleted either way.
            if (deviceCalendarFound == 1 && !eventGoogleId.isEmpty())
                cr.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(eventGoogleId)), null, null);
            db.delete(TABLE_CALENDAR, KEY_PREDICTION_ID + "=" + calendarIds[counter], null);
        }
    }

    /**
     * Stores the device calendar event id, kept as text, on the calendar row with this local id.
     * An empty string means no device event is linked.
     */
    public void updateEventGoogleID(long id, String googleID) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_EVENT_GOOGLE_ID, googleID);
        db.update(TABLE_CALENDAR, values, KEY_PREDICTION_ID + "=" + id, null);
    }

    /**
     * Sets or replaces the comment text of one photo. An unknown id changes nothing.
     */
    public void updateGpsToolPhotoComment(
            long photoID,
            String comments
    ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_COMMENTS_TEXT, comments);

        db.update(TABLE_GPS_TOOL_PHOTOS, values, KEY_PHOTO_ID + "=?",
                new String[]{String.valueOf(photoID)});
    }

    /**
     * Writes a place name and coordinates onto a photo. Coordinates are stored as text, in the
     * form getPhotoLocation parses back with Double.parseDouble.
     */
    public void updateGpsToolPhotoLocation(
            long photoID,
            LatLng latLng,
            String locationName
    ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_LOCATION_NAME, locationName);
        values.put(KEY_LONGITUDE, String.valueOf(latLng.longitude));
        values.put(KEY_LATITUDE, String.valueOf(latLng.latitude));

        db.update(TABLE_GPS_TOOL_PHOTOS, values, KEY_PHOTO_ID + "=?",
                new String[]{String.valueOf(photoID)});
    }

    /**
     * Renames a location by id. Returns the count of rows changed, -1 when no row has that id, and
     * 0 when the database cannot be opened or the name is null.
     */
    public long updateLocationName(
            int locationID,
            String locationName,
            boolean original
    ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        if (db == null)
            return 0;

        if (locationName == null)
            return 0;

        ContentValues values = new ContentValues();
        // original picks the column: true writes original_location, false writes the displayed
        // location_name that saveLocation also matches on.
        if (original)
            values.put(KEY_ORG_LOCATION_NAME, locationName);
        else
            values.put(KEY_LOCATION_NAME, locationName);

        int n = db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(locationID)});
        if (n > 0)
            return n;
        return -1;
    }

    /**
     * Persists a display order: each location's list index becomes its locorder value, read back
     * by getLocationsOrderWise. Returns the total rows updated, or -1 when the database cannot be
     * opened.
     */
    public long updateLocationOrder(ArrayList<MyLocation> locations) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return -1;

        int n = 0;
        ContentValues values = new ContentValues();
        for (int i = 0; i < locations.size(); i++) {
            MyLocation location = locations.get(i);
            // Only the order key is in values, so reusing it across iterations overwrites the
            // previous index.
            values.put(KEY_LOCS_ORDER, i);

            n += db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?",
                    new String[]{String.valueOf(location.getmLocationId())});
        }
        return n;
    }

    /**
     * Marks a location as predicted now by storing the current UTC milliseconds in prediction_ts,
     * the value getLocationPredictionTime returns. It only writes when the database can be opened.
     */
    public void updatePredictionTime(long locationId) {
        SQLiteDatabase db = getWritableDatabaseOrNull();
        if (db == null)
            return;

        ContentValues values = new ContentValues();
        values.put(KEY_PRED_TIMESTAMP, Utilities.currentUtcMillis());
        Log.e(TAG, "updatePredictionTime:" + Utilities.currentUtcMillis());
        Log.e(TAG, "updatePredictionTime:" + locationId);
        db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(locationId)});

    }

    /**
     * Overwrites name, coordinates and timezone on the location row whose id is 1, not on the
     * selected row. Returns the number of rows changed, so 0 when no row has id 1, and -1 when the
     * database cannot be opened.
     */
    public int updateSelectedLocation(
            String locationName,
            String latitude,
            String longitude,
            String locationTimezone
    ) {
        SQLiteDatabase db = getWritableDatabaseOrNull();

        if (db == null)
            return -1;

        ContentValues values = new ContentValues();
        values.put(KEY_LOCATION_NAME, locationName);
        values.put(KEY_LATITUDE, latitude);
        values.put(KEY_LONGITUDE, longitude);
        values.put(KEY_TIMEZONE, locationTimezone);

        // Updating Row
        return db.update(TABLE_LOCATIONS, values, KEY_LOCATION_ID + "=?", new String[]{String.valueOf(1)});
    }
}
