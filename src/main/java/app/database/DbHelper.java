/*
 * Stores the app's local data in one SQLite database: saved locations, photo records, sun times,
 * predictions and their history, calendar events, alert and notification records, score values and
 * community locations. onCreate builds the full current schema for a new install, while onUpgrade
 * walks a fall-through chain of steps from the stored version up to DATABASE_VERSION, so the two
 * must end at the same tables and columns. Many save methods update rows matching one key column
 * and insert a new row when nothing matched, and several lookups treat two rows as the same place
 * when Utilities.distanceBetween returns less than 15000.0. Methods that return a Cursor hand over
 * an open one the caller must close, and savePrediction and syncCalendarEvents also drive
 * notifications, widgets and the device calendar.
 */
package app.database;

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
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.R;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;
import com.pa.skycandy.services.kt.CalendarWorker;
import com.pa.skycandy.services.kt.ScoreWorker;

import app.log.ErrorLogger;
import app.log.PredictionCache;
import com.pa.skycandy.model.NotificationTime;
import app.model.LocationSunTimes;
import com.pa.skycandy.model.NotificationValue;
import com.pa.skycandy.model.SunRiseSetTimes;
import app.model.SunTimeStrings;
import com.pa.skycandy.model.SunRiseSetResponse;
import app.model.WeatherDetails;
import app.widget.WidgetUpdater;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Methods fetch the database on demand through getWritableDb or getReadableDatabase instead of
 * holding a field, so callers need no open or close sequence; SQLiteOpenHelper keeps and reuses
 * the opened connection between calls.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version on the
     * next open, so every bump needs a matching case in onUpgrade and the same change in onCreate.
     */
    private static final int DATABASE_VERSION = 10;
    private static final String DATABASE_NAME = "sky_candy";
    private static final String TABLE_PHOTOS = "gps_tool_photos";
    private static final String TABLE_LOCATIONS = "locations";
    private static final String TABLE_NOTIFICATION_TIMER =
            "notification_timer";
    private static final String TABLE_NOTIFICATION_TIMING =
            "notification_timing";
    private static final String TABLE_CURRENT_ALERTS = "alert_current";
    private static final String TABLE_SCORE_VALUES = "score_value_table";
    private static final String TABLE_COMMUNITY_LOCATION =
            "community_location_table";
    private static final String TABLE_COMMUNITY_LAST_TIMING =
            "community_last_timing_table";
    private static final String TABLE_CALENDAR = "calendar";
    /**
     * This string is the table name already stored on existing installs; changing its spelling
     * would make every query here point at a table that does not exist there.
     */
    private static final String TABLE_PREDICTIONS_HISTORY =
            "predictions_hirstory";
    private static final String TABLE_PREDICTIONS = "predictions";
    private static final String TABLE_SUN_TIMES = "sun_times_table";


    // Location Table Columns names
    private static final String KEY_LOCATION_ID = "location_id";
    private static final String KEY_LOCATION_NAME = "location_name";
    private static final String KEY_SELECTED = "selected";
    private static final String KEY_ALERT = "alerted";
    private static final String KEY_TIMEZONE = "timezone";
    private static final String KEY_LOCATION_ORDER = "locorder";

    private static final String KEY_NOTIFICATION_TIMING = "notification_time";
    private static final String KEY_NOTIFICATION_TIMER_ID =
            "notification_timer_id";
    /**
     * Both notification tables fill this column from NotificationTime.getNotificationName(), and
     * deleteNotificationTimer removes timer rows by matching it.
     */
    private static final String KEY_REC_LONGITUDE = "alert_longitude";

    // Photo Table Columns names
    private static final String KEY_PHOTO_ID = "photo_id";
    private static final String KEY_PHOTO_URI = "photo_uri";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    // Sun Times Table Columns names
    private static final String KEY_SUN_TIME_ID = "sun_times_id";
    private static final String KEY_SUN_TIME_LOC_NAME = "sun_times_location_name";
    private static final String KEY_SUN_TIME_LATITUDE = "sun_times_latitude";
    private static final String KEY_SUN_TIME_LONGITUDE = "sun_times_longitude";
    private static final String KEY_SUN_TIME_DATE = "sun_times_date";

    /**
     * Used for default SharedPreferences, string resources, the content resolver for the device
     * calendar, and for the notification, widget and alarm helpers that savePrediction and
     * saveAlertCurrent call.
     */
    public final Context context;


    /**
     * SQLiteOpenHelper opens nothing here; the database file is created or upgraded on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Run only from onUpgrade case 3, against a locations table made by case 2 and a photos table
     * made by case 1; onCreate's tables already have these three columns, and SQLite rejects
     * adding a column that exists, so this must not run on a fresh schema.
     */
    public final void addColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " +
                "preds_selected INTEGER; ");

        db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " +
                "noti_selected INTEGER; ");

        db.execSQL("ALTER TABLE " + TABLE_PHOTOS + " ADD COLUMN " +
                "comments_text TEXT; ");

    }

    /**
     * Runs once, for a database that does not exist yet, and must produce exactly the schema an
     * old install reaches after the whole onUpgrade chain; a column added in onUpgrade has to be
     * added here too or new installs will lack it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create Free User Predictions History Table
        String CREATE_PREDICTIONS_HISTORY_TABLE =
                "CREATE TABLE " +
                        TABLE_PREDICTIONS_HISTORY +
                        "(" +
                        "prediction_id INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                        "NULL " +
                        "," +
                        "prediction_title TEXT," +
                        "prediction_date TEXT," +
                        "prediction_score INT," +
                        "sunburst_score INT," +
                        "event_date TEXT," +
                        "prediction_details TEXT," +
                        "prediction_free_user INT," +
                        "prediction_location TEXT," +
                        "prediction_lat TEXT," +
                        "prediction_lon TEXT," +
                        "prediction_time_zone TEXT" +
                        ")";

        // Create Calendar Table
        String CREATE_CALENDAR_EVENTS_TABLE =
                "CREATE TABLE " + TABLE_CALENDAR + "(" +
                        "prediction_id INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                        "NULL " +
                        "," +
                        "title TEXT," +
                        "description TEXT," +
                        "event_date TEXT," +
                        "google_id TEXT" +
                        ")";

        // Create Predictions Table
        String CREATE_PREDICTIONS_TABLE =
                "CREATE TABLE " + TABLE_PREDICTIONS + "(" +
                        "latitude TEXT," +
                        "longitude TEXT," +
                        "prediction_date TEXT," +
                        "prediction_score INT," +
                        "event_date TEXT," +
                        "prediction_title TEXT," +
                        "alerted TEXT" +
                        ")";

        // Create Gps Photos Table
        String CREATE_PHOTO_LOCATIONS_TABLE =
                "CREATE TABLE " + TABLE_PHOTOS + "(" +
                        "photo_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                        "," +
                        "latitude TEXT," +
                        "longitude TEXT," +
                        "timestamp TEXT," +
                        "photo_uri TEXT," +
                        "location_name TEXT," +
                        "thumbnail BLOB," +
                        "comments_text TEXT" +
                        ")";

        // Create Locations table
        String CREATE_LOCATIONS_TABLE = "CREATE TABLE " + TABLE_LOCATIONS +
                "(" +
                KEY_LOCATION_ID + " INTEGER PRIMARY KEY" +
                " AUTOINCREMENT NOT NULL " +
                ",latitude TEXT," +
                "longitude TEXT," +
                KEY_LOCATION_NAME + " TEXT," +
                KEY_TIMEZONE + " TEXT," +
                KEY_SELECTED + " INTEGER," +
                KEY_ALERT + " INTEGER," +
                "preds_selected INTEGER," +
                "noti_selected INTEGER," +
                KEY_LOCATION_ORDER + " INTEGER," +
                "timestamp INTEGER," +
                "prediction_ts INTEGER," +
                "original_location TEXT," +
                "gps_location INTEGER" +
                ")";


        // Create alerts current table
        String CREATE_CURRENT_ALERTS_TABLE =
                "CREATE TABLE " + TABLE_CURRENT_ALERTS +
                        "(" +
                        "alert_location_id INTEGER," +
                        "alert_latitude TEXT," +
                        "alert_longitude TEXT," +
                        "alert_location_name TEXT," +
                        "alert_timezone TEXT," +
                        "alert_sunriseset TEXT," +
                        "alert_today INTEGER," +
                        "alert_sunriseset_time TEXT" +
                        ")";

        // Create notification timer table
        String CREATE_NOTIFICATION_TIMER_TABLE =
                "CREATE TABLE " + TABLE_NOTIFICATION_TIMER +
                        "(" +
                        KEY_NOTIFICATION_TIMER_ID + " INTEGER," +
                        KEY_NOTIFICATION_TIMING + " TEXT," +
                        KEY_REC_LONGITUDE + " TEXT" +
                        ")";

        // Create notification timing table
        String CREATE_NOTIFICATION_TIMING_TABLE =
                "CREATE TABLE " + TABLE_NOTIFICATION_TIMING +
                        "(" +
                        KEY_NOTIFICATION_TIMER_ID + " INTEGER PRIMARY KEY " +
                        "AUTOINCREMENT NOT NULL " +
                        "," +
                        KEY_NOTIFICATION_TIMING + " TEXT," +
                        KEY_REC_LONGITUDE + " TEXT" +
                        ")";

        // Create score values table
        String CREATE_SCORE_VALUES_TABLE =
                "CREATE TABLE " + TABLE_SCORE_VALUES +
                        "(" +
                        "score_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL " +
                        "," +
                        "score_value INTEGER," +
                        "score_today INTEGER," +
                        "score_sunriseset TEXT," +
                        "score_location TEXT," +
                        "score_time TEXT" +
                        ")";


        // Create community locations table
        String CREATE_COMMUNITY_LOCATIONS_TABLE =
                "CREATE TABLE " + TABLE_COMMUNITY_LOCATION +
                        "(" +
                        "com_loc_id INTEGER PRIMARY KEY AUTOINCREMENT NOT" +
                        " NULL " +
                        "," +
                        "com_loc_id_image TEXT," +
                        "com_loc_name TEXT," +
                        "com_loc_lat TEXT," +
                        "com_loc_long TEXT," +
                        "com_loc_desc TEXT," +
                        "com_loc_cright TEXT," +
                        "com_loc_curl TEXT," +
                        "com_loc_time REAL," +
                        "com_loc_timezone TEXT" +
                        ")";

        // Create community last timing table
        String CREATE_COMMUNITY_TIMING_TABLE =
                "CREATE TABLE " + TABLE_COMMUNITY_LAST_TIMING +
                        "(" +
                        "com_loc_id INTEGER PRIMARY KEY AUTOINCREMENT NOT" +
                        " NULL " +
                        "," +
                        "com_loc_time REAL," +
                        "com_loc_timezone TEXT" +
                        ")";

        // The three date-like columns rise, set and noon plus the twilight, golden and blue hour
        // pairs are all TEXT, while latitude, longitude and the two minute counts are REAL, so
        // saveSunTimes and getSunTimes read coordinates with getDouble.
        String CREATE_SUN_TIMES_TABLE =
                "CREATE TABLE " + TABLE_SUN_TIMES +
                        "(" +
                        "sun_times_id INTEGER PRIMARY KEY AUTOINCREMENT NOT" +
                        " NULL " +
                        "," +
                        "sun_times_location_name TEXT," +
                        "sun_times_latitude REAL," +
                        "sun_times_longitude REAL," +
                        "sun_times_date TEXT," +
                        "sun_times_rise TEXT," +
                        "sun_times_set TEXT," +
                        "sun_times_noon TEXT," +
                        "sun_times_atb TEXT," +
                        "sun_times_ate TEXT," +
                        "sun_times_ghb TEXT," +
                        "sun_times_ghe TEXT," +
                        "sun_times_bhg TEXT," +
                        "sun_times_bhe TEXT," +
                        "sun_times_dm REAL," +
                        "sun_times_nm REAL," +
                        "difficult_start TEXT," +
                        "difficult_end TEXT," +
                        "hint_dev TEXT" +
                        ")";

        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement rolls back
        // every table created before it rather than leaving a partial schema.
        db.execSQL(CREATE_PREDICTIONS_HISTORY_TABLE);
        db.execSQL(CREATE_CALENDAR_EVENTS_TABLE);
        db.execSQL(CREATE_PREDICTIONS_TABLE);
        db.execSQL(CREATE_PHOTO_LOCATIONS_TABLE);
        db.execSQL(CREATE_LOCATIONS_TABLE);
        db.execSQL(CREATE_CURRENT_ALERTS_TABLE);
        db.execSQL(CREATE_NOTIFICATION_TIMER_TABLE);
        db.execSQL(CREATE_NOTIFICATION_TIMING_TABLE);
        db.execSQL(CREATE_SCORE_VALUES_TABLE);
        db.execSQL(CREATE_COMMUNITY_LOCATIONS_TABLE);
        db.execSQL(CREATE_COMMUNITY_TIMING_TABLE);
        db.execSQL(CREATE_SUN_TIMES_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        Log.e("DbHelper123", "onUpgrade : oldVersion :  " + oldVersion);
        Log.e("DbHelper123", "onUpgrade : newVersion :  " + newVersion);

        // The cases have no break, so execution starts at the stored version and falls through
        // every later case. Upgrading from 7 runs cases 7, 8 and 9; from 2 it runs 2 through 9. A
        // new version needs a new case appended at the end and must not add a break before it.
        switch (oldVersion) {
            // A version 1 database has no photos table; its columns here match onCreate's except
            // comments_text, which addColumns adds in case 3.
            case 1:
                String CREATE_PHOTO_LOCATIONS_TABLE =
                        "CREATE TABLE " + TABLE_PHOTOS + "(" +
                                "photo_id INTEGER PRIMARY KEY AUTOINCREMENT " +
                                "NOT" +
                                " NULL " +
                                "," +
                                "latitude TEXT," +
                                "longitude TEXT," +
                                "timestamp TEXT," +
                                "photo_uri TEXT," +
                                "location_name TEXT," +
                                "thumbnail BLOB" +
                                ")";

                db.execSQL(CREATE_PHOTO_LOCATIONS_TABLE);
            // The version 2 locations table lacks the later columns; preds_selected and
            // noti_selected arrive in case 3, locorder in case 5, and the timestamp, prediction
            // and gps columns in case 6.
            case 2:
                // Create Locations table
                String CREATE_LOCATIONS_TABLE = "CREATE TABLE "
                        + TABLE_LOCATIONS + "(" + KEY_LOCATION_ID
                        + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," +
                        "latitude TEXT," +
                        "longitude TEXT," +
                        "location_name TEXT," +
                        "timezone TEXT," +
                        "selected INTEGER," +
                        "alerted INTEGER" +
                        ")";
                db.execSQL(CREATE_LOCATIONS_TABLE);

                // Add previous location to database
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                // Before the locations table existed, a single location lived in default
                // SharedPreferences; these reads move it into the new table so it stays selected
                // after the upgrade.
                String latitude = sharedPreferences.getString("latitude_key", "");
                String longitude = sharedPreferences.getString("longitude_key", "");

                // A row is inserted when either coordinate string is non-empty, so a preference
                // holding only latitude still produces a row with an empty longitude.
                if (!latitude.isEmpty() || !longitude.isEmpty()) {
                    String vLocationName = sharedPreferences.getString("location_name_key", "");
                    String vTimeZone = sharedPreferences.getString("location_timezone_key", TimeZone.getDefault().getID());

                    ContentValues values = new ContentValues();
                    values.put("latitude", latitude);
                    values.put("longitude", longitude);
                    values.put("timezone", vTimeZone);
                    // ContentValues booleans are stored by SQLite as 1 or 0, which is why
                    // getSelectedLocations can later find this row by matching selected against
                    // "1".
                    values.put("selected", true);
                    values.put("location_name", vLocationName);
                    values.put("alerted", true);

                    db.insert(TABLE_LOCATIONS, null, values);
                }

            // addColumns must come before anything in later cases reads preds_selected,
            // noti_selected or comments_text, since those columns did not exist in the tables
            // created by cases 1 and 2.
            case 3:
                addColumns(db);

                String CREATE_CURRENT_ALERTS_TABLE =
                        "CREATE TABLE " + TABLE_CURRENT_ALERTS + "(" +
                                "alert_location_id INTEGER," +
                                "alert_latitude TEXT," +
                                "alert_longitude TEXT," +
                                "alert_location_name TEXT," +
                                "alert_timezone TEXT," +
                                "alert_sunriseset TEXT," +
                                "alert_today INTEGER," +
                                "alert_sunriseset_time TEXT" +
                                ")";
                db.execSQL(CREATE_CURRENT_ALERTS_TABLE);

                String CREATE_NOTIFICATION_TIMER_TABLE =
                        "CREATE TABLE " + TABLE_NOTIFICATION_TIMER + "(" +
                                KEY_NOTIFICATION_TIMER_ID + " INTEGER," +
                                KEY_NOTIFICATION_TIMING + " TEXT," +
                                KEY_REC_LONGITUDE + " TEXT" + ")";
                db.execSQL(CREATE_NOTIFICATION_TIMER_TABLE);

                String CREATE_NOTIFICATION_TIMING_TABLE =
                        "CREATE TABLE " + TABLE_NOTIFICATION_TIMING +
                                "(" +
                                KEY_NOTIFICATION_TIMER_ID + " INTEGER " +
                                "PRIMARY KEY " +
                                "AUTOINCREMENT NOT NULL " +
                                "," +
                                KEY_NOTIFICATION_TIMING + " TEXT," +
                                KEY_REC_LONGITUDE + " TEXT" +
                                ")";
                db.execSQL(CREATE_NOTIFICATION_TIMING_TABLE);

                // Create score values table
                String CREATE_SCORE_VALUES_TABLE =
                        "CREATE TABLE " + TABLE_SCORE_VALUES + "(" +
                                "score_id INTEGER PRIMARY KEY AUTOINCREMENT NOT " +
                                "NULL " +
                                "," +
                                "score_value INTEGER," +
                                "score_today INTEGER," +
                                "score_sunriseset TEXT," +
                                "score_location TEXT," +
                                "score_time TEXT" +
                                ")";
                db.execSQL(CREATE_SCORE_VALUES_TABLE);
            // Adds the two community tables; saveCommunityLocations, saveCommunityTiming and the
            // matching getters fail against a database that skipped this step.
            case 4:
                // Create community locations table
                String CREATE_COMMUNITY_LOCATIONS_TABLE =
                        "CREATE TABLE " + TABLE_COMMUNITY_LOCATION +
                                "(" +
                                "com_loc_id INTEGER PRIMARY KEY " +
                                "AUTOINCREMENT NOT" +
                                " NULL " +
                                "," +
                                "com_loc_id_image TEXT," +
                                "com_loc_name TEXT," +
                                "com_loc_lat TEXT," +
                                "com_loc_long TEXT," +
                                "com_loc_desc TEXT," +
                                "com_loc_cright TEXT," +
                                "com_loc_curl TEXT," +
                                "com_loc_time REAL," +
                                "com_loc_timezone TEXT" +
                                ")";
                db.execSQL(CREATE_COMMUNITY_LOCATIONS_TABLE);

                // Create community last timing table
                String CREATE_COMMUNITY_TIMING_TABLE =
                        "CREATE TABLE " + TABLE_COMMUNITY_LAST_TIMING +
                                "(" +
                                "com_loc_id INTEGER PRIMARY KEY" +
                                " AUTOINCREMENT NOT" +
                                " NULL " +
                                "," +
                                "com_loc_time REAL," +
                                "com_loc_timezone TEXT" +
                                ")";
                db.execSQL(CREATE_COMMUNITY_TIMING_TABLE);
            // locorder is what updateLocationOrder writes and getLocationsOrdered sorts by; rows
            // that existed before this step keep a null order value until updateLocationOrder
            // runs.
            case 5:
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " +
                        "locorder INTEGER; ");
            // Adds the four location columns saveLocation writes and the two history columns
            // savePredictionToHistory filters on; rows already present get null in each new
            // column.
            case 6:
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " +
                        "timestamp INTEGER; ");
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " +
                        "prediction_ts INTEGER; ");
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " +
                        "original_location TEXT; ");
                db.execSQL("ALTER TABLE " + TABLE_LOCATIONS + " ADD COLUMN " +
                        "gps_location INTEGER; ");

                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " +
                        "prediction_free_user INT; ");
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " +
                        "prediction_location TEXT; ");

                SharedPreferences sharedPreferences2 =
                        PreferenceManager.getDefaultSharedPreferences(context);

                // The FREE_USER_PREDICTION preference is reset to 0 in the same step that
                // introduces prediction_free_user, so the stored value starts over alongside the
                // new column.
                sharedPreferences2.edit()
                        .putLong("FREE_USER_PREDICTION", 0L).apply();
            case 7:
                // Clears every key held by PredictionCache; because case 6 falls through here,
                // upgrades from any version below 8 also clear it.
                PredictionCache predictionCache = new PredictionCache(context);
                predictionCache.clearAllKeys();
            case 8:
                // IF NOT EXISTS lets this step run even when a sun times table is already present,
                // so the fall-through from older versions cannot fail on it.
                String CREATE_SUN_TIMES_TABLE =
                        "CREATE TABLE IF NOT EXISTS " + TABLE_SUN_TIMES +
                                "(" +
                                "sun_times_id INTEGER PRIMARY KEY AUTOINCREMENT NOT" +
                                " NULL " +
                                "," +
                                "sun_times_location_name TEXT," +
                                "sun_times_latitude REAL," +
                                "sun_times_longitude REAL," +
                                "sun_times_date TEXT," +
                                "sun_times_rise TEXT," +
                                "sun_times_set TEXT," +
                                "sun_times_noon TEXT," +
                                "sun_times_atb TEXT," +
                                "sun_times_ate TEXT," +
                                "sun_times_ghb TEXT," +
                                "sun_times_ghe TEXT," +
                                "sun_times_bhg TEXT," +
                                "sun_times_bhe TEXT," +
                                "sun_times_dm REAL," +
                                "sun_times_nm REAL," +
                                "difficult_start TEXT," +
                                "difficult_end TEXT," +
                                "hint_dev TEXT" +
                                ")";

                db.execSQL(CREATE_SUN_TIMES_TABLE);

            // Adds the coordinate and time zone columns that savePredictionToHistory writes;
            // earlier history rows keep null in all three.
            case 9:
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " +
                        "prediction_lat TEXT; ");
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " +
                        "prediction_lon TEXT; ");
                db.execSQL("ALTER TABLE " + TABLE_PREDICTIONS_HISTORY + " ADD COLUMN " +
                        "prediction_time_zone TEXT; ");

        }
    }


    /**
     * Scans stored predictions whose event_date lies strictly within 600000 of eventDate, newest
     * prediction_date first, and returns true at the first one that is both near the given place
     * and marked alerted. savePrediction calls it so a new prediction inherits an alert already
     * raised for the same event and place. No match, or an empty table, gives false.
     */
    public boolean hasAlertedPrediction(long eventDate, String latitude,
                                        String longitude) {

        // predictions for events within 10 minutes of the given one
        String selectQuery2 =
                "select * from predictions where event_date>" +
                        (eventDate - 600000L) + " AND event_date<"
                        + (eventDate + 600000L) +
                        " order by prediction_date desc";
        SQLiteDatabase db = getReadableDatabase();
        Cursor mcursor = db.rawQuery(selectQuery2, null);

        // latitude and longitude arrive as strings and are parsed here; text that
        // Double.parseDouble cannot read throws NumberFormatException before any row is examined.
        LatLng pointA = new LatLng(Double.parseDouble(latitude),
                Double.parseDouble(longitude));

        while (mcursor.moveToNext()) {
            // Coordinates in predictions are TEXT, so each row's values are parsed back to
            // doubles; a row counts as the same place when Utilities.distanceBetween returns less
            // than 15000.0.
            if (Utilities.distanceBetween(pointA,
                    new LatLng(Double.parseDouble(mcursor.getString(mcursor.getColumnIndex("latitude"))),
                            Double.parseDouble(mcursor.getString(mcursor.getColumnIndex("longitude")))))
                    < 15000.0) {
                // The predictions alerted column holds the strings "true" or "false" written by
                // String.valueOf, so it is read with Boolean.parseBoolean; a null or other value
                // reads as false.
                if (Boolean.parseBoolean(mcursor.getString(mcursor.getColumnIndex("alerted")))) {
                    mcursor.close();
                    return true;
                }

            }
        }
        mcursor.close();

        return false;
    }

    /**
     * Writes the string "false" into alerted on every row of predictions, matching the text format
     * savePrediction and hasAlertedPrediction use for that table rather than the 1 or 0 the
     * locations table stores.
     */
    public void resetAlerts() {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(KEY_ALERT, String.valueOf(false));
        db.update(TABLE_PREDICTIONS, values, null, null);
    }

    /**
     * Keeps at most one current alert: any existing rows are removed, the new one is written, and
     * the alarm for firstAlamrTime is scheduled through ServicesAlarmBroadcastReceiver.
     * alert_sunriseset takes object.getDate() and alert_today takes object.getDayLength().
     */
    public void saveAlertCurrent(@NonNull LocationSunTimes object, long firstAlamrTime) {
        SQLiteDatabase db = getWritableDb();

        String selectQuery2 = "SELECT * FROM " +
                TABLE_CURRENT_ALERTS;
        Cursor cursor = db.rawQuery(selectQuery2, null);
        // The delete runs only when the select finds a row, so after this step the table is empty
        // whichever branch ran.
        if (cursor.moveToFirst()) {
            db.delete(TABLE_CURRENT_ALERTS, null, null);
        }
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("alert_location_id", 0);
        values.put("alert_latitude", object.getLatitude());
        values.put("alert_longitude", object.getLongitude());
        values.put("alert_location_name", object.getName());
        values.put("alert_timezone", object.getTimeZone().getID());
        values.put("alert_sunriseset", object.getDate());
        values.put("alert_sunriseset_time", String.valueOf(firstAlamrTime));
        values.put("alert_today", object.getDayLength());

        long vKeyRow = db.insert(TABLE_CURRENT_ALERTS, null,
                values);

        // alert_current has no INTEGER PRIMARY KEY, and SQLite gives the first row of an empty
        // table rowid 1; since the table was just emptied, a successful insert returns 1 and
        // schedules the alarm, while a failed insert returns -1 and schedules nothing.
        if (vKeyRow == 1
        ) {
            Log.e("DbHelper123", "firstAlarmTimeInMillisMTP :" + firstAlamrTime);
            ServicesAlarmBroadcastReceiver.setAlertsAlarmNoti(context, firstAlamrTime);
        }
    }

    /**
     * Writes one community row per item and returns how many inserts succeeded, 0 for an empty
     * list and -1 when the database cannot be opened. Values are taken from SunTimeStrings
     * getters: getDate into com_loc_id_image, getSunrise into com_loc_name, getSunset into
     * com_loc_lat, getSolarNoon into com_loc_long, getDawn into com_loc_desc, getDusk into
     * com_loc_cright, getNauticalDawn into com_loc_curl, getDayLength into com_loc_time and
     * getNauticalDusk into com_loc_timezone.
     */
    public int saveCommunityLocations(ArrayList<SunTimeStrings> myRecords) {

        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return -1;
        }
        // One ContentValues is reused across the loop; this works because every iteration puts the
        // same nine keys, overwriting the previous item's values.
        ContentValues values = new ContentValues();
        int vTotalRows = 0;
        for (SunTimeStrings item :
                myRecords) {
            values.put("com_loc_id_image", item.getDate());
            values.put("com_loc_name", item.getSunrise());
            values.put("com_loc_lat", item.getSunset());
            values.put("com_loc_long", item.getSolarNoon());
            values.put("com_loc_desc", item.getDawn());
            values.put("com_loc_cright", item.getDusk());
            values.put("com_loc_curl", item.getNauticalDawn());
            values.put("com_loc_time", item.getDayLength());
            values.put("com_loc_timezone", item.getNauticalDusk());

            // com_loc_id is never supplied and the table has no other unique column, so REPLACE
            // finds no conflict and each item adds a new row; getCommunityLocations can therefore
            // return several rows for one time zone.
            long row =
                    db.insertWithOnConflict(TABLE_COMMUNITY_LOCATION,
                            null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
            if (row > 0) {
                vTotalRows++;
            } else {
                Log.e("DbHelper123",
                        "saveComunityLocations: " + item.getDayLength());
            }
        }
        return vTotalRows;
    }

    /**
     * Stores the JPEG bytes from Utilities.compressToJpeg, the current time in millis as text, and
     * the path, returning the new photo_id, -1 if the insert fails, or 0 if the database cannot be
     * opened. Coordinates and location name stay null until updatePhotoLocation fills them, so
     * getPhotoLocation returns null for the photo until then.
     */
    public long insertPhoto(Bitmap bitmap, String path) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("thumbnail", Utilities.compressToJpeg(bitmap));
        values.put("timestamp",
                String.valueOf(Calendar.getInstance().getTimeInMillis()));
        values.put("photo_uri", path);

        // inserting row
        return db.insert(TABLE_PHOTOS, null, values);
    }

    /**
     * Keeps one row per time zone: an update matching com_loc_timezone runs first, and an insert
     * happens only when no row matched, so repeated calls for the same zone overwrite
     * com_loc_time.
     */
    public void saveCommunityTiming(String vTimeZone, long com_loc_time) {
        SQLiteDatabase db = getWritableDb();
        ContentValues values = new ContentValues();
        values.put("com_loc_timezone", vTimeZone);
        values.put("com_loc_time", com_loc_time);

        int vRowCount =
                db.update(TABLE_COMMUNITY_LAST_TIMING, values,
                        "com_loc_timezone=?"
                        , new String[]{vTimeZone});

        if (vRowCount <= 0) {
            db.insert(TABLE_COMMUNITY_LAST_TIMING, null, values);
        }
    }

    /**
     * Adds or refreshes a saved location. With selected true, every row is first unselected and
     * unalerted so the saved one ends up as the single selected row. An existing row with the same
     * name is refreshed without touching its name or prediction_ts; otherwise the row with
     * i_vLocationId is renamed and refreshed, and if that id does not exist a new row is inserted.
     * Example: saving "Paris" twice updates the first row both times instead of adding a second.
     */
    public void saveLocation(int i_vLocationId, Double latitude,
                             Double longitude,
                             String vLocationName, String vTimeZone,
                             boolean selected, boolean gps) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        // A null name returns before the selection reset, so the other rows keep their selected
        // and alerted flags.
        if (vLocationName == null) {
            return;
        }
        // Both flags are cleared on all rows here; the row written below then sets them from
        // selected, so a saved unselected location leaves the previous selection cleared only when
        // selected is true.
        if (selected) {
            ContentValues values = new ContentValues();
            values.put(KEY_SELECTED, false);
            values.put(KEY_ALERT, false);
            db.update(TABLE_LOCATIONS, values, null, null);
        }

        // An empty name is replaced with the not_available_name_for_location string before the
        // name match, so all unnamed locations share that name and collapse into one row on later
        // saves.
        if (vLocationName.isEmpty()) {
            vLocationName =
                    context.getString(R.string.not_available_name_for_location);
        }

        if (vTimeZone == null || vTimeZone.isEmpty()) {
            vTimeZone = TimeZone.getDefault().getID();
        }

        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put(KEY_TIMEZONE, vTimeZone);
        values.put(KEY_SELECTED, selected);
        values.put(KEY_ALERT, selected);
        values.put("original_location", vLocationName);
        values.put("gps_location", gps);
        values.put("timestamp", Utilities.currentUtcMillis());

        // Matching on location_name comes first; a hit returns early, so prediction_ts keeps its
        // value and location_name is not rewritten.
        if (db.update(TABLE_LOCATIONS, values,
                KEY_LOCATION_NAME + "=?", new String[]{vLocationName})
                > 0) {
            return;
        }
        // Reached only when no row has this name: the name is added and prediction_ts set to 0 for
        // the id-based update or insert that follows.
        values.put(KEY_LOCATION_NAME, vLocationName);
        values.put("prediction_ts", 0);


        // The id update renames the row with i_vLocationId; if none exists, the insert creates a
        // new row with noti_selected 0 and a fresh location_id, ignoring i_vLocationId.
        if (db.update(TABLE_LOCATIONS, values,
                KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(i_vLocationId)}) <= 0) {
            values.put("noti_selected", false);
            db.insert(TABLE_LOCATIONS, null,
                    values);
        }
    }

    /**
     * Keeps one timer row per notification id: update by KEY_NOTIFICATION_TIMER_ID, then insert
     * only when no row matched.
     */
    public void saveNotificationTimer(NotificationTime sTimerRecord) {
        SQLiteDatabase db = getWritableDb();

        ContentValues values = new ContentValues();
        values.put(KEY_NOTIFICATION_TIMER_ID, sTimerRecord.getNotificationId());
        values.put(KEY_NOTIFICATION_TIMING, sTimerRecord.getNotificationTime());
        values.put(KEY_REC_LONGITUDE, sTimerRecord.getNotificationName());

        long row =
                db.update(TABLE_NOTIFICATION_TIMER,
                        values, KEY_NOTIFICATION_TIMER_ID + "=" + "?"
                        , new String[]{String.valueOf(sTimerRecord.getNotificationId())});

        if (row <= 0) {
            db.insert(TABLE_NOTIFICATION_TIMER, null, values);
        }
    }

    /**
     * Inserts a new timing row on each call; the table's own AUTOINCREMENT key supplies the id, so
     * the NotificationTime id is not stored and repeated calls add duplicates rather than replace.
     */
    public void saveNotificationTiming(NotificationTime sTimerRecord,
                                       boolean aFirstTime) {
        SQLiteDatabase db = getWritableDb();

        ContentValues values = new ContentValues();
        values.put(KEY_NOTIFICATION_TIMING, sTimerRecord.getNotificationTime());
        values.put(KEY_REC_LONGITUDE, sTimerRecord.getNotificationName());

        db.insert(TABLE_NOTIFICATION_TIMING, null, values);
    }

    /**
     * Inserts a prediction row and then refreshes the outputs shown to the user: a score
     * notification when the permanent notification preference is on, and the premium widgets.
     * vDate goes into prediction_date, which deleteOldPredictions and getLatestPredictionIfValid
     * compare as millis. vAlerted is stored as the string "true" or "false".
     */
    public void savePrediction(long vEventDate, String latitude,
                               String longitude,
                               int vScore, boolean vAlerted, String vDate,
                               String vTimeZone,
                               String vLocationName) {
        // When the caller passes false, the alert state is copied from any alerted prediction for
        // an event within 600000 of vEventDate and near the same place, so re-saving a prediction
        // does not lose an alert already raised for it.
        if (!vAlerted) {
            vAlerted = hasAlertedPrediction(vEventDate, latitude, longitude);
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event_date", String.valueOf(vEventDate));
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("prediction_date", vDate);
        values.put("prediction_score", vScore);

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);

        // getEventTitle supplies the event word placed between the location name and the formatted
        // date in the notification text.
        SunTimesHelper2 mSunTimesHelper2 = new SunTimesHelper2(context);

        String vEventType = mSunTimesHelper2.getEventTitle();

        values.put("alerted", String.valueOf(vAlerted));
        db.insert(TABLE_PREDICTIONS, null,
                values);


        Calendar sunTimeCal =
                Calendar.getInstance();
        sunTimeCal.setTimeInMillis(vEventDate);

        Log.e("DbHelper123", "savePrediction: alert:" + sharedPreferences.getBoolean(context.getString(R.string.NAL_pref_score_permanent_notification_key
        ), false));
        // The notification title is the score, a percent sign and the string whose resource id is
        // element [2] of PredictionHelper.buildScoreEntry(vScore); the body formats vEventDate in
        // vTimeZone, so a time zone id that TimeZone.getTimeZone does not know formats the date in
        // GMT.
        if (sharedPreferences.getBoolean(context.getString(R.string.NAL_pref_score_permanent_notification_key
        ), false)) {
            ScoreWorker.showNotification(context,
                    vScore + "% " + context.getString(PredictionHelper.buildScoreEntry(vScore)[2]
                    ),
                    vLocationName + " " + vEventType + " " +
                            new DialogUtils().formatDate(context, sunTimeCal, TimeZone.getTimeZone(vTimeZone)));
        }

        String vLocationSummary =
                new SunTimesHelper2(context).getLocationSummary();

        // The widgets receive the same score label string as the notification plus the location
        // summary from a second SunTimesHelper2 instance.
        WidgetUpdater widgetUpdater = new WidgetUpdater(context);
        widgetUpdater.updatePremiumWidgets(vLocationSummary, vLocationName,
                vScore, context.getString(PredictionHelper.buildScoreEntry(vScore)[2])
        );
    }

    /**
     * Records one prediction in history. Free-user data keeps a single row: every row with
     * prediction_free_user 1 is overwritten, and one is inserted only when none exists. Other data
     * keeps one row per location name and title pair, overwritten on repeat. The whole write sits
     * inside a catch-all, so any exception stops the method without reaching the caller.
     */
    public void savePredictionToHistory(String vTitle, int vScore,
                                        String vEventDate,
                                        String vSummaryAsString,
                                        String latitude, String longitude,
                                        String vDate, int vSunburstScore,
                                        String vTimeZone,
                                        String vLocationName,
                                        boolean vFreeUserData) {
        try {
            SQLiteDatabase db = getWritableDb();
            if (db == null) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("prediction_title", vTitle);
            values.put("prediction_date", vDate);
            values.put("prediction_score", vScore);
            values.put("sunburst_score", vSunburstScore);
            values.put("event_date", vEventDate);
            values.put("prediction_details", vSummaryAsString);

            values.put("prediction_location", vLocationName);
            values.put("prediction_lat", latitude);
            values.put("prediction_lon", longitude);
            values.put("prediction_time_zone", vTimeZone);

            long row, RowsInsert;
            // The update matches every row with prediction_free_user 1; if several exist, all
            // receive the same values.
            if (vFreeUserData) {
                values.put("prediction_free_user", 1);
                // updating row
                row = db.update(TABLE_PREDICTIONS_HISTORY, values,
                        "prediction_free_user" + "=?", new String[]{String.valueOf(1)});
                if (row <= 0) {
                    // inserting row
                    db.insert(TABLE_PREDICTIONS_HISTORY, null,
                            values);
                }

            } else {
                // Rows for paying use are keyed on location and title together, so a new title for
                // the same location adds a row while a repeated pair overwrites it.
                values.put("prediction_free_user", 0);

                // updating row
                row = db.update(TABLE_PREDICTIONS_HISTORY, values,
                        "prediction_location" + "=? AND prediction_title=?", new String[]{vLocationName, vTitle});
                Log.e("DbHelper123", "savePredictionToHistory : rowsUpdated " + row);
                if (row <= 0) {
                    // inserting row
                    RowsInsert =
                            db.insert(TABLE_PREDICTIONS_HISTORY, null,
                                    values);
                    Log.e("DbHelper123", "savePredictionToHistory : rowsInsert "
                            + RowsInsert);
                }
            }
        } catch (Exception e) {

        }
    }

    public void saveScoreValue(@NonNull NotificationValue object) {
        SQLiteDatabase db = getWritableDb();
        ContentValues values = new ContentValues();
        values.put("score_location", object.getScoreLocation());
        values.put("score_time", object.getScoreTiming());

        values.put("score_value", object.getScoreValue());
        values.put("score_sunriseset", object.getScoreSunriseSet());
        values.put("score_today", object.getToday());

        int vRowCount = db.update(TABLE_SCORE_VALUES, values,
                "score_location=?",
                new String[]{object.getScoreLocation()});

        if (vRowCount <= 0) {
            db.insert(TABLE_SCORE_VALUES, null, values);
        }
    }

    /**
     * Saves sun times for a place and date, reusing an existing row when one has the same location
     * name, a date equal ignoring case, and coordinates within 15000.0 by
     * Utilities.distanceBetween; the first such row is updated, otherwise a new row is inserted.
     * The lookup rules are the same as getSunTimes, so what this writes is what getSunTimes finds.
     */
    public void saveSunTimes(@NonNull SunRiseSetResponse sunTimes, @NonNull SunRiseSetTimes sunResults,
                             String hintDev) {
        SQLiteDatabase db = getReadableDatabase();

        Double vLatitude = sunTimes.getLatitude();
        Double vLongitude = sunTimes.getLongitude();
        String vLocationName = sunTimes.getLocationName();
        String vDate = sunTimes.getDate();
        int vId = -1;

        boolean vFound = false;
        LatLng pointA = new LatLng(vLatitude, vLongitude);
        String vQuery = String.format(
                "SELECT * FROM %s WHERE %s=?", TABLE_SUN_TIMES,
                KEY_SUN_TIME_LOC_NAME);
        Cursor mcursor = null;

        mcursor = db.rawQuery(vQuery, new String[]{vLocationName});

        while (mcursor.moveToNext()) {
            String vDateFromDb = mcursor.getString(mcursor.getColumnIndex(KEY_SUN_TIME_DATE));
            // A null sun_times_date in a row with this name would throw here, since
            // equalsIgnoreCase is called on the stored value.
            if (vDateFromDb.equalsIgnoreCase(vDate)) {
                if (Utilities.distanceBetween(pointA,
                        new LatLng(mcursor.getDouble(mcursor.getColumnIndex(KEY_SUN_TIME_LATITUDE)),
                                mcursor.getDouble(mcursor.getColumnIndex(KEY_SUN_TIME_LONGITUDE))))
                        < 15000.0) {
                    vId = mcursor.getInt(mcursor.getColumnIndex(KEY_SUN_TIME_ID));
                    vFound = true;
                    break;
                }
            }
        }
        mcursor.close();

        SQLiteDatabase db2 = getWritableDb();
        ContentValues values = new ContentValues();
        values.put(KEY_SUN_TIME_LOC_NAME, vLocationName);
        values.put(KEY_SUN_TIME_LATITUDE, vLatitude);
        values.put(KEY_SUN_TIME_LONGITUDE, vLongitude);
        values.put(KEY_SUN_TIME_DATE, vDate);

        values.put("sun_times_atb", sunResults.getAstronomical_twilight_begin());
        values.put("sun_times_bhg", sunResults.getBlue_hour_start());
        values.put("sun_times_rise", sunResults.getSunrise());
        values.put("sun_times_ghe", sunResults.getGolden_hour_end());
        values.put("sun_times_noon", sunResults.getSolar_noon());
        values.put("sun_times_ghb", sunResults.getGolden_hour_start());
        values.put("sun_times_set", sunResults.getSunset());
        values.put("sun_times_bhe", sunResults.getBlue_hour_end());
        values.put("sun_times_ate", sunResults.getAstronomical_twilight_end());
        values.put("sun_times_dm", sunResults.getDayMinutes());
        values.put("sun_times_nm", sunResults.getNightMinutes());
        values.put("difficult_start", sunResults.getDifficultTimeStart());
        values.put("difficult_end", sunResults.getDifficultTimeEnd());
        values.put("hint_dev", hintDev);

        // The update targets the single row found by id, so other rows with the same name and date
        // but farther away stay untouched.
        if (vFound) {
            // updating row
            db2.update(TABLE_SUN_TIMES, values, KEY_SUN_TIME_ID +
                            "=" + vId,
                    null);
        } else {
            // inserting row
            db2.insert(TABLE_SUN_TIMES, null, values);
        }
    }

    /**
     * Entries in selectedLocationIds are matched against location_id. All locations are cleared
     * first, so the list fully replaces the alerted set, and an empty list leaves none alerted.
     * alerted and noti_selected are always set together here.
     */
    public void setAlertLocations(ArrayList<Integer> selectedLocationIds) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(KEY_ALERT, false);
        values.put("noti_selected", false);
        db.update(TABLE_LOCATIONS, values,
                null, null);

        ContentValues values2 = new ContentValues();
        values2.put(KEY_ALERT, true);
        // These booleans are stored as 1, which is the value getNotifiedLocations matches
        // noti_selected against.
        values2.put("noti_selected", true);
        Log.e("DbHelper123", "setAlertsLocations : " + selectedLocationIds.size());
        for (Integer selected :
                selectedLocationIds) {
            long row2 = db.update(TABLE_LOCATIONS, values2,
                    KEY_LOCATION_ID + "=?", new String[]{String.valueOf(selected)});
            Log.e("DbHelper123", "setAlertsLocations : row : " + row2);
        }

    }

    /**
     * Same clear-then-mark scheme as setAlertLocations but on preds_selected alone: all rows are
     * cleared, then each listed location_id is set, so an empty list leaves no location marked and
     * ids with no row are skipped.
     */
    public void setPredictionLocations(ArrayList<Long> selectedLocationIds) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("preds_selected", false);
        db.update(TABLE_LOCATIONS, values,
                null, null);

        ContentValues values2 = new ContentValues();
        values2.put("preds_selected", true);

        for (Long selected :
                selectedLocationIds) {
            db.update(TABLE_LOCATIONS, values2,
                    KEY_LOCATION_ID + "=?",
                    new String[]{String.valueOf(selected)});
        }

    }

    /**
     * locationId is matched against location_id. Afterwards only that row is selected and
     * alerted, and if no row has that id, none is.
     */
    public void selectLocation(int locationId) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(KEY_SELECTED, false);
        values.put(KEY_ALERT, false);
        db.update(TABLE_LOCATIONS, values,
                null, null);

        ContentValues values2 = new ContentValues();
        values2.put(KEY_SELECTED, true);
        values2.put(KEY_ALERT, true);

        db.update(TABLE_LOCATIONS, values2,
                KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(locationId)});
    }

    /**
     * Writes each record as a prediction and a calendar row, pairing records in order with the ids
     * in vEventIds: record i updates calendar row vEventIds[i] while ids last, extra records are
     * inserted, and leftover ids are deleted. With 3 records and 5 ids, ids [0..2] are updated and
     * ids [3] and [4] deleted; with 5 records and 3 ids, two new rows are inserted. When the
     * chosen device calendar exists, events there are created, updated or removed to match.
     */
    public void syncCalendarEvents(ArrayList<CalendarWorker.PredictionHolder> myRecords,
                                   int[] vEventIds, String vTimeZone,
                                   String vLocationName) {
        boolean vCalendarExists = false;


        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        String vCalendarId =
                sharedPreferences.getString(context.getString(R.string.NAL_NAL_pref_calendar_id_key),
                        "");

        final String[] EVENT_PROJECTION = new String[]{
                CalendarContract.Calendars._ID,                           // 0
        };
        ContentResolver cr = context.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;


        // The device calendar is used only when the auto backup preference is on, a calendar id is
        // stored, WRITE_CALENDAR is granted, and a calendar with that _ID is listed by the
        // provider; any missing condition leaves vCalendarExists false.
        if (sharedPreferences.getBoolean(context.getString(R.string.NAL_pref_auto_backup_calendar_key), false) && !vCalendarId.isEmpty()) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_CALENDAR) ==
                    PackageManager.PERMISSION_GRANTED) {
                Cursor cur = cr.query(uri, EVENT_PROJECTION, null,
                        null, null);
                if (cur != null) {

                    while (cur.moveToNext()) {
                        String cal_id = cur.getString(0);
                        if (cal_id.equals(vCalendarId)) {
                            vCalendarExists = true;
                            break;
                        }
                    }
                    cur.close();

                }
            }
        }


        int vCount = 0;
        for (CalendarWorker.PredictionHolder record :
                myRecords) {
            savePrediction(record.getEventDate(), record.getLat(), record.getLon(),
                    record.getScore(), record.getAlerted(), record.getPredictionDate(), vTimeZone,
                    vLocationName);
            // If the database cannot be opened the method returns mid-loop, skipping the remaining
            // records and the deletion pass, while earlier savePrediction calls have already run.
            SQLiteDatabase db = getWritableDb();
            if (db == null) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("title", record.getTitle());
            values.put("description", record.getDescription());
            values.put("event_date", record.getEventDate());

            long vEventId = 0;
            String vGoogleId = "";
            // The google_id is read before the update so the existing device event for this slot
            // can be updated rather than duplicated; an id with no calendar row leaves vGoogleId
            // empty.
            if (vCount < vEventIds.length) {
                vEventId = vEventIds[vCount];

                String selectQuery2 = "select google_id from " +
                        TABLE_CALENDAR + " where prediction_id="
                        + vEventId;
                Cursor cursor = db.rawQuery(selectQuery2, null);
                if (cursor.moveToFirst()) {
                    vGoogleId = cursor.getString(0);
                }
                cursor.close();


                db.update(TABLE_CALENDAR, values,
                        "prediction_id=" + vEventId,
                        null);
            } else {
                // The new prediction_id becomes vEventId so saveGoogleEventId below can attach the
                // device event id to this row.
                vEventId = db.insert(TABLE_CALENDAR, null, values);
            }

            // Add event to google calendar only if it was selected by user
            if (vCalendarExists
            ) {
                ContentValues eventValues = new ContentValues();
                // The event time zone is the device default, not vTimeZone, and DTSTART equals
                // DTEND, so each device event has zero length at the event time.
                TimeZone timeZone = TimeZone.getDefault();
                eventValues.put(CalendarContract.Events.DTSTART,
                        record.getEventDate());
                eventValues.put(CalendarContract.Events.EVENT_TIMEZONE,
                        timeZone.getID());
                eventValues.put(CalendarContract.Events.TITLE,
                        record.getTitle());
                eventValues.put(CalendarContract.Events.DESCRIPTION,
                        record.getDescription());
                eventValues.put(CalendarContract.Events.CALENDAR_ID,
                        vCalendarId);
                eventValues.put(CalendarContract.Events.DTEND,
                        record.getEventDate());

                // No stored device id means no event was created for this row yet, so one is
                // inserted and its id, the last path segment of the returned URI, is saved.
                if (vGoogleId.isEmpty()
                ) {
                    Uri uri2 = cr.insert(CalendarContract.Events.CONTENT_URI,
                            eventValues);
                    if (uri2 != null) {
                        //The query returns the row ID as the last segment of the content URI path.
                        String rowID = uri2.getLastPathSegment();
                        saveGoogleEventId(vEventId, rowID);
                    }

                } else {

                    int c = cr.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(vGoogleId)),
                            eventValues, null,
                            null);

                    // An update count of 0 means the stored device event no longer exists, so a
                    // new event is inserted and its id replaces the stale one.
                    if (c <= 0) {
                        Uri uri2 = cr.insert(CalendarContract.Events.CONTENT_URI,
                                eventValues);
                        if (uri2 != null) {
                            //The query returns the row ID as the last segment of the content URI path.
                            String rowID = uri2.getLastPathSegment();
                            saveGoogleEventId(vEventId, rowID);
                        }
                    }
                }

            } else {
                // Without the device calendar the stored id is cleared, so a later sync with the
                // calendar available inserts fresh events instead of updating ids from an earlier
                // calendar.
                saveGoogleEventId(vEventId, "");
            }
            vCount++;
        }

        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        // Remove stored events that no longer have a matching record
        while (vCount < vEventIds.length) {
            // Each leftover id is removed from the calendar table; its device event is deleted
            // first, but only when the device calendar is available and an id was stored.
            String vGoogleId = "";
            String selectQuery2 = "select google_id from " +
                    TABLE_CALENDAR + " where prediction_id=" +
                    vEventIds[vCount];
            Cursor cursor = db.rawQuery(selectQuery2, null);
            if (cursor.moveToFirst()) {
                vGoogleId = cursor.getString(0);
            }
            cursor.close();

            if (vCalendarExists && !vGoogleId.isEmpty()
            ) {
                cr.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(vGoogleId)),
                        null,
                        null);
            }
            db.delete(TABLE_CALENDAR, "prediction_id" + "=" +
                    vEventIds[vCount], null);
            vCount++;
        }

    }

    /**
     * Sets google_id on the calendar row with this prediction_id; no matching row means nothing
     * changes.
     */
    public void saveGoogleEventId(long vEventId, String vGoogleId) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("google_id", vGoogleId);
        db.update(TABLE_CALENDAR, values,
                "prediction_id=" + vEventId, null);
    }

    /**
     * Sets comments_text on the photo with this id; the column comes from onCreate or from
     * addColumns on upgraded databases.
     */
    public void setPhotoComments(long vPhotoId, String vComment) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("comments_text", vComment);
        db.update(TABLE_PHOTOS, values,
                "photo_id" + "=?",
                new String[]{String.valueOf(vPhotoId)});
    }

    /**
     * Coordinates are stored as strings, which getPhotoLocation parses back with
     * Double.parseDouble.
     */
    public void updatePhotoLocation(long vPhotoId, LatLng latLng,
                                    String vLocationName) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("location_name", vLocationName);
        values.put("longitude", String.valueOf(latLng.longitude));
        values.put("latitude", String.valueOf(latLng.latitude));

        // updating row
        db.update(TABLE_PHOTOS, values,
                "photo_id" + "=?",
                new String[]{String.valueOf(vPhotoId)});

    }

    /**
     * Renames a location, writing original_location when originalName is true and location_name
     * otherwise. Returns the number of rows changed, -1 when no row has that id, and 0 when the
     * database cannot be opened or newName is null.
     */
    public long updateLocationName(int i_vLocationId, String newName,
                                   boolean originalName) {

        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return 0;
        }
        if (newName == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        if (originalName) {
            values.put("original_location", newName);
        } else {
            values.put("location_name", newName);
        }

        // updating row
        long row = db.update(TABLE_LOCATIONS, values,
                KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(i_vLocationId)});

        if (row > 0) {
            return row;
        } else {
            return -1;
        }

    }

    /**
     * Writes each item's list position into locorder, matching the location by the value of
     * getRating() against location_id, and returns the total rows updated or -1 without a
     * database. Example: items with ids 7 then 3 give 7 order 0 and 3 order 1, so
     * getLocationsOrdered lists 7 first.
     */
    public long updateLocationOrder(ArrayList<WeatherDetails> mListItems) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        int vRowCount = 0;
        for (int i = 0; i < mListItems.size(); i++) {
            WeatherDetails mWeatherDetails = mListItems.get(i);
            values.put(KEY_LOCATION_ORDER, i);

            // updating row
            vRowCount =
                    vRowCount + db.update(TABLE_LOCATIONS, values,
                            KEY_LOCATION_ID + "=?",
                            new String[]{String.valueOf(mWeatherDetails
                                    .getRating())});
        }
        return vRowCount;
    }

    /**
     * Stamps the location's prediction_ts with Utilities.currentUtcMillis(); saveLocation resets
     * it to 0 only when it renames or inserts a row.
     */
    public void updatePredictionTimestamp(long vLocationId) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("prediction_ts", Utilities.currentUtcMillis());

        db.update(TABLE_LOCATIONS, values,
                KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(vLocationId)});
    }

    /**
     * Deletes every predictions row whose prediction_date is below the current time minus
     * 86400000, so hasAlertedPrediction and getLatestPredictionIfValid no longer see them.
     */
    public void deleteOldPredictions() {
        // predictions older than 24 hours
        long vEventDate = Calendar.getInstance().getTimeInMillis() -
                86400000L;

        // get reference to writable DB
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }

        // delete
        db.delete(TABLE_PREDICTIONS, "prediction_date" + "<" +
                        vEventDate,
                null);

    }

    /**
     * Removes the photo file named by photo_uri, when it exists, before deleting the row; an
     * unknown id returns without deleting anything, and the result of the file delete is not
     * checked.
     */
    public void deletePhoto(long vPhotoId) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        String selectQuery2 = String.format(
                "select * from %s where %s=?", TABLE_PHOTOS,
                KEY_PHOTO_ID);
        Cursor cursor = db.rawQuery(selectQuery2,
                new String[]{String.valueOf(vPhotoId)});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        // photo_uri holds the path passed to insertPhoto, used here as a file system path.
        String vPhotoPath = cursor.getString(cursor.getColumnIndex(KEY_PHOTO_URI));
        File imgFile = new File(vPhotoPath);

        if (imgFile.exists()) {
            imgFile.delete();
        }
        cursor.close();

        db.delete(TABLE_PHOTOS, KEY_PHOTO_ID + "=?",
                new String[]{String.valueOf(vPhotoId)});
    }

    /**
     * Deletes only the locations row; predictions, history and sun times saved for that place stay
     * in their tables.
     */
    public void deleteLocation(int vLocationId) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        // delete
        db.delete(TABLE_LOCATIONS, KEY_LOCATION_ID + "=?",
                new String[]{String.valueOf(vLocationId)});
    }

    /**
     * Matches KEY_REC_LONGITUDE, the column saveNotificationTimer fills from getNotificationName,
     * so this removes timers by that name value.
     */
    public void deleteNotificationTimer(String longitude) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        // delete
        db.delete(TABLE_NOTIFICATION_TIMER, KEY_REC_LONGITUDE + "=?",
                new String[]{String.valueOf(longitude)});
    }

    /**
     * Deletes sun time rows whose yyyy-MM-dd date is before the current moment minus ten days. The
     * cutoff keeps the current time of day, so with now on the 15th at 09:00 the cutoff is the 5th
     * at 09:00: a row dated the 5th parses to midnight and is deleted, while the 6th is kept. Rows
     * whose date does not parse are logged and kept.
     */
    public void deleteOldSunTimes() {


        SQLiteDatabase db = getWritableDb();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -10);
        Date newDate = c.getTime();

        if (db == null) {
            return;
        }

        Cursor cursor = db.query(TABLE_SUN_TIMES, null, null, null, null, null, KEY_SUN_TIME_DATE + " ASC", null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String date = cursor.getString(cursor.getColumnIndex(KEY_SUN_TIME_DATE));
                int id = cursor.getInt(cursor.getColumnIndex(KEY_SUN_TIME_ID));
                try {
                    final Date parsedDate = sdf.parse(date);
                    // A null parse result is skipped, so such a row stays.
                    if (parsedDate != null && parsedDate.before(newDate)) {
                        db.delete(TABLE_SUN_TIMES, KEY_SUN_TIME_ID + "=?",
                                new String[]{String.valueOf(id)});
                    }
                } catch (ParseException e) {
                    ErrorLogger.logError("DbHelper123", "deleteOldSunRiseSetTimes", "ParseException:" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }

            cursor.close();
        }
    }

    /**
     * Returns an open cursor over the at most one row saveAlertCurrent leaves in the table; the
     * caller must close it.
     */
    public Cursor getAlertCurrent() {
        SQLiteDatabase db = getWritableDb();
        String selectQuery2 = "SELECT * FROM " + TABLE_CURRENT_ALERTS;
        Cursor cursor = db.rawQuery(selectQuery2, null);
        return cursor;
    }

    /**
     * noti_selected holds 1 for locations chosen by setAlertLocations, so matching "1" returns
     * those rows; rows with null noti_selected are excluded.
     */
    public Cursor getNotifiedLocations() {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        String selectQuery2 = String.format(
                "SELECT * FROM %s WHERE %s=?", TABLE_LOCATIONS,
                "noti_selected");
        Cursor cursor =
                db.rawQuery(selectQuery2, new String[]{String.valueOf(1)});
        return cursor;
    }

    /**
     * Rows are matched on com_loc_timezone, the column saveCommunityLocations fills from
     * getNauticalDusk.
     */
    public Cursor getCommunityLocations(String vTimeZone) {
        SQLiteDatabase db = this.getReadableDatabase();

        String vQuery = String.format(
                "select * from %s where %s=?",
                TABLE_COMMUNITY_LOCATION, "com_loc_timezone");

        Cursor mcursor =
                db.rawQuery(vQuery, new String[]{String.valueOf(vTimeZone)});
        return mcursor;

    }

    /**
     * Returns calendar rows whose event_date is strictly between the start of firstDay's day and
     * that start plus 86340000. Only hour and minute are zeroed, so firstDay's seconds and
     * milliseconds remain in the start.
     */
    public Cursor getCalendarEventsForDay(long firstDay) {
        SQLiteDatabase db = this.getReadableDatabase();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(firstDay);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        long vEventDate1 = (mCalendar.getTimeInMillis());

        // up to 23:59 of the same day
        String selectQuery2 = "select * from calendar where event_date<" +
                (vEventDate1 +
                        86340000L) + " AND " +
                "event_date>" + vEventDate1;
        Cursor cursor = db.rawQuery(selectQuery2, null);
        return cursor;
    }

    /**
     * The list holds Long values parsed from event_date; a value Long.valueOf cannot parse throws
     * NumberFormatException.
     */
    public ArrayList getCalendarEventDates() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery2 = "select event_date from calendar";
        Cursor cursor = db.rawQuery(selectQuery2, null);
        ArrayList<Long> vEvents = new ArrayList<>();
        while (cursor.moveToNext()) {
            vEvents.add(Long.valueOf(cursor.getString(0)));
        }
        cursor.close();
        return vEvents;
    }

    /**
     * Returns the prediction_id of every calendar row whose event lies after the current time, in
     * the order SQLite returns them, using the cursor position as the array index; this is the
     * kind of id list syncCalendarEvents pairs with its records.
     */
    public int[] getCalendarPredictionIds() {

        long vEventDate = Calendar.getInstance().getTimeInMillis();

        SQLiteDatabase db = this.getReadableDatabase();
        String selelctQuery = "select prediction_id from calendar where " +
                "event_date>" + vEventDate;
        Cursor cursor = db.rawQuery(selelctQuery, null);
        int[] vEventIds = new int[cursor.getCount()];
        while (cursor.moveToNext()) {
            vEventIds[cursor.getPosition()] = cursor.getInt(0);
        }
        cursor.close();
        return vEventIds;
    }


    /**
     * Exceptions from opening the database are printed and turned into a null return; otherwise an
     * open cursor for the photo id, possibly empty, goes to the caller.
     */
    public Cursor getPhoto(long vPhotoId) {
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();

        } catch (Exception E) {
            E.printStackTrace();
        }

        if (db == null) {
            return null;
        }
        String selectQuery = String.format(
                "select * from %s where %s=?",
                TABLE_PHOTOS, KEY_PHOTO_ID);

        return db.rawQuery(selectQuery,
                new String[]{String.valueOf(vPhotoId)});
    }

    /**
     * Rows come newest first by timestamp, which insertPhoto stores as millisecond text.
     */
    public Cursor getPhotos() {

        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();

        } catch (Exception E) {
            E.printStackTrace();
        }

        if (db == null) {
            return null;
        }
        String selectQuery =
                "select * from " + TABLE_PHOTOS + " order by timestamp desc";
        return db.rawQuery(selectQuery, null);
    }

    /**
     * Returns the rows saveCommunityTiming keeps for this zone, at most one when that method is
     * the only writer.
     */
    public Cursor getCommunityLastTiming(String vTimeZone) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selelctQuery = String.format(
                "select * from %s where %s=?",
                TABLE_COMMUNITY_LAST_TIMING, "com_loc_timezone");
        Cursor mcursor = null;
        mcursor = db.rawQuery(selelctQuery,
                new String[]{String.valueOf(vTimeZone)});
        return mcursor;
    }

    /**
     * Looks for a prediction whose event is strictly within 600000 of eventDate and whose
     * prediction_date is newer than the current time minus 14400000, newest first. The returned
     * cursor is already positioned on the first such row near the given coordinates, so callers
     * read it without moving it first and must close it; null means no match, and the cursor is
     * closed in that case.
     */
    public Cursor getLatestPredictionIfValid(long eventDate, String latitude,
                                             String longitude) {

        // predictions within 10 minutes of the event, made in the last 4 hours
        String selectQuery2 =
                "select * from " + TABLE_PREDICTIONS + " where " +
                        "event_date>" + (eventDate - 600000L) + " AND " +
                        "event_date<" + (eventDate + 600000L) + " AND " +
                        "prediction_date" + ">" + (Calendar.getInstance().getTimeInMillis() - 14400000L) + " order by prediction_date desc";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mcursor = db.rawQuery(selectQuery2, null);
        LatLng pointA = new LatLng(Double.parseDouble(latitude),
                Double.parseDouble(longitude));
        Log.e("DbHelper123", "getLatestPredictionIfValid : pointA " + mcursor.getCount());
        Log.e("DbHelper123", "getLatestPredictionIfValid : pointB " + pointA);

        while (mcursor.moveToNext()) {

            LatLng pointB = new LatLng(Double.parseDouble(mcursor.getString(mcursor.getColumnIndex("latitude"))),
                    Double.parseDouble(mcursor.getString(mcursor.getColumnIndex("longitude"))));

            Log.e("DbHelper123", "getLatestPredictionIfValid : pointB " + pointB);

            // Distance uses the same 15000.0 limit as hasAlertedPrediction, so both treat the same
            // rows as the same place.
            if (Utilities.distanceBetween(pointA, pointB) < 15000.0) {
                return mcursor;
            }
        }
        mcursor.close();

        return null;
    }

    /**
     * i_vSelectedPosition is compared with location_id, not with a list position.
     */
    public Cursor getLocation(long i_vSelectedPosition) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        String selectQuery2 = String.format(
                "SELECT * FROM %s WHERE %s=?", TABLE_LOCATIONS,
                KEY_LOCATION_ID);
        Cursor cursor =
                db.rawQuery(selectQuery2,
                        new String[]{String.valueOf(i_vSelectedPosition)});
        return cursor;
    }

    /**
     * Rows come in SQLite's storage order; getLocationsOrdered is the variant sorted by locorder.
     */
    public Cursor getLocations() {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        String selectQuery2 = "SELECT * FROM " + TABLE_LOCATIONS;
        Cursor cursor = db.rawQuery(selectQuery2, null);
        return cursor;
    }

    /**
     * Rows with a null locorder sort before numbered ones in ascending order in SQLite.
     */
    public Cursor getLocationsOrdered() {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        Cursor mcursor =
                db.query(TABLE_LOCATIONS, null, null, null, null, null,
                        KEY_LOCATION_ORDER + " ASC",
                        null);
        return mcursor;
    }

    /**
     * Returns every row saveNotificationTiming inserted, including repeats.
     */
    public Cursor getNotificationTimings() {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        String selectQuery2 = "SELECT * FROM " + TABLE_NOTIFICATION_TIMING;
        Cursor cursor = db.rawQuery(selectQuery2, null);
        return cursor;
    }

    /**
     * Builds a Location from the photo's stored coordinates; the provider name passed to Location
     * is just a label. Null is returned when the database cannot be opened, the id has no row, or
     * either coordinate is null.
     */
    public Location getPhotoLocation(long vPhotoId) {
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();

        } catch (Exception E) {
            E.printStackTrace();
        }

        if (db == null) {
            return null;
        }
        String selectQuery3 = String.format(
                "select * from %s where %s=?", TABLE_PHOTOS,
                KEY_PHOTO_ID);

        Cursor cursor = db.rawQuery(selectQuery3,
                new String[]{String.valueOf(vPhotoId)});

        if (cursor != null) {
            if (!cursor.moveToFirst()
                    || cursor.isNull(cursor.getColumnIndex(KEY_LATITUDE))
                    || cursor.isNull(cursor.getColumnIndex(KEY_LONGITUDE))) {
                cursor.close();
                return null;
            }
            Location mLoc = new Location("dummy");
            mLoc.setLatitude(Double.parseDouble(
                    cursor.getString(cursor.getColumnIndex(KEY_LATITUDE))));
            mLoc.setLongitude(Double.parseDouble(
                    cursor.getString(cursor.getColumnIndex(KEY_LONGITUDE))));
            cursor.close();
            return mLoc;
        }
        return null;
    }

    /**
     * Rows with prediction_free_user 1 are the ones savePredictionToHistory writes for free-user
     * data.
     */
    public Cursor getFreeUserPredictions() {


        SQLiteDatabase db = getReadableDatabase();
        String vQuery = String.format(
                "select * from %s where %s=?",
                TABLE_PREDICTIONS_HISTORY, "prediction_free_user");

        Cursor mcursor =
                db.rawQuery(vQuery, new String[]{String.valueOf(1)});
        return mcursor;
    }

    /**
     * Returns the row or rows saveScoreValue keyed on this score_location.
     */
    public Cursor getScoreValues(String vLocationSummary) {

        SQLiteDatabase db = getReadableDatabase();
        String vQuery = String.format(
                "select * from %s where %s=?",
                TABLE_SCORE_VALUES, "score_location");

        Cursor mcursor =
                db.rawQuery(vQuery, new String[]{String.valueOf(vLocationSummary)});
        return mcursor;
    }

    /**
     * selected is stored as 1 for a selected row, so "1" finds the location saveLocation or
     * selectLocation marked.
     */
    public Cursor getSelectedLocations() {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        String selectQuery2 = String.format(
                "SELECT * FROM %s WHERE %s=?", TABLE_LOCATIONS,
                KEY_SELECTED);
        Cursor cursor =
                db.rawQuery(selectQuery2, new String[]{String.valueOf(1)});
        return cursor;
    }

    /**
     * gps_location is stored from a boolean, so pass 1 for locations saved with gps true and 0 for
     * the rest; null rows from older upgrades match neither.
     */
    public Cursor getGpsLocations(int i_vIsGpsLocation) {
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        String selectQuery2 = String.format(
                "SELECT * FROM %s WHERE %s=?", TABLE_LOCATIONS,
                "gps_location");
        Cursor cursor =
                db.rawQuery(selectQuery2,
                        new String[]{String.valueOf(i_vIsGpsLocation)});
        return cursor;
    }

    /**
     * Applies the same name, date and distance rules as saveSunTimes to find a row, then returns a
     * fresh cursor for that single row, not yet moved to it, or null when no row matches.
     */
    public Cursor getSunTimes(Double latitude, Double longitude,
                              String vLocationName,
                              String vDate) {

        SQLiteDatabase db = getReadableDatabase();
        boolean vFound = false;
        int vRecordId = -1;
        LatLng pointA = new LatLng(latitude, longitude);
        String vQuery = String.format(
                "SELECT * FROM %s WHERE %s=?", TABLE_SUN_TIMES,
                KEY_SUN_TIME_LOC_NAME);
        Cursor mcursor = null;

        mcursor = db.rawQuery(vQuery, new String[]{vLocationName});

        while (mcursor.moveToNext()) {
            String vDateFromDb = mcursor.getString(mcursor.getColumnIndex(KEY_SUN_TIME_DATE));
            if (vDateFromDb.equalsIgnoreCase(vDate)) {
                if (Utilities.distanceBetween(pointA,
                        new LatLng(mcursor.getDouble(mcursor.getColumnIndex(KEY_SUN_TIME_LATITUDE)),
                                mcursor.getDouble(mcursor.getColumnIndex(KEY_SUN_TIME_LONGITUDE))))
                        < 15000.0) {
                    vRecordId = mcursor.getInt(mcursor.getColumnIndex(KEY_SUN_TIME_ID));
                    vFound = true;
                    break;
                }
            }
        }
        mcursor.close();
        // A second query by id is used because the scanning cursor has already been closed.
        if (vFound) {
            vQuery = String.format(
                    "SELECT * FROM %s WHERE %s=?", TABLE_SUN_TIMES, KEY_SUN_TIME_ID);
            mcursor =
                    db.rawQuery(vQuery,
                            new String[]{String.valueOf(vRecordId)});
            return mcursor;
        }
        return null;
    }

    /**
     * Wraps getWritableDatabase so a failure to open is printed and returned as null; callers that
     * check for null return early with their own default value.
     */
    public SQLiteDatabase getWritableDb() {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (Exception E) {
            E.printStackTrace();
        }
        return db;
    }
}
