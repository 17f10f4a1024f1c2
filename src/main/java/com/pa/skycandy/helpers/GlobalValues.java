package com.pa.skycandy.helpers;

//contains values used throughout the entire app that never or rarely change
public class GlobalValues {

    //------------------------------------------

    //how many views should we show from the calendar
    public final static int FREE_USER_FUTURE_CALENDAR_DAYS = 3;

    //if free user have access to both past and future cal
    public final static boolean FREE_USER_BOTH_FUTURE_PAST_CALENDAR = true;

    //what ID would free-use have
    public final static long FREE_USER_PREDICTION_ID = 100;

    //------------------------------------------

    //how often the API is triggered, in hours
    public final static int API_TRIGGER_INTERVAL_IN_HOURS = 4;

    //retry if no internet count
    public final static int BackgroundServiceNoInternetConnectionRetryInMinutes = 15;

    //values to set for nightly background updates
    public final static long NextSunriseSunsetDelayInMinutes = 5;

    //how often to check dB for next day risesets, in hours
    public final static int BackgroundScoreServiceFrequencyInHours = 4;

    //------------------------------------------

    //around 15 km
    public final static int LocationThresholdInMetres = 15000;

    //predictions only stay valid for 4 hours
    public final static int PredictionsValidityDurationInHours = 4;
    //validity for premium users
    public final static int PredictionsValidityDurationInHoursPremium = PredictionsValidityDurationInHours;

    public final static String GPS_DISABLED = "GPS DISABLED";

    //------------------------------------------

    //static constants that determines how many hours the background or foreground predictions are valid for
    //normally you wouldn't want users moving too far away so keep this at some hours (like 3 or 4 hours max)
    public final static int MANUAL_LOCATION_PREDICTION_INTERVAL_IN_HOURS = 3;

    //corner radius used for rounded bitmaps
    public final static float roundedBitmapCornersRadius = 12.f;

    public final static String FACEBOOK_URL = "https://www.facebook.com/ExamplePage";
    public final static String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";

    //how many times to reuse the hint feature
    public final static int hintCountLimit = 2;


    /**
     * appFolderName contains a space, so paths built from it must keep it as one segment.
     */
    public final static String appFolderName = "Sky Candy";

    public final static String imagesFolderName = "Images";

    public final static int GPS_LOCATION_PREDICTION_INTERVAL_IN_HOURS = 4;

    /**
     * Interval in minutes, unlike the hour-based intervals around it.
     */
    public final static int GPS_LOCATION_INTERVAL_IN_MINUTES = 30;

    public final static boolean LIMIT_GPS_REQUEST_TO_MAIN_SCREEN = true;

    public final static int MANUAL_LOCATION_INTERVAL_IN_HOURS = 24;

    public final static int SHOW_APP_RATE_DIALOG = 10;

    public final static boolean SHOW_STAR_GAZR = false;

    public final static int SHOW_SHARE_DIALOG = 40;

    public final static int SHOW_UPGRADE_REMINDER_DIALOG = 20;

    public final static int SHOW_FB_DIALOG = 80;

    public final static int APP_VERSION_FLIP_COUNT = 30;

    //minimum rating of 4 stars or more to go to google play
    public final static boolean GOOGLE_PLAY_RATING_LIMIT_TO_THRESHOLD = true;

    /**
     * Works with the two flags around it: ratings of 4 or more go to Google Play, and lower ones
     * go to feedback.
     */
    public final static int GOOGLE_PLAY_RATING_LIMIT_THRESHOLD_VALUE = 4;

    //send ratings below the threshold to feedback
    public final static boolean GO_TO_FEEDBACK_IF_RATING_LESS_THRESHOLD = true;

    //------------------------------------------

    public final static String SSO_UNKNOWN_ERROR = "UNKNOWN_ERROR";

    public final static String SSO_INVALID_REQUEST = "INVALID_REQUEST";

    public final static String SSO_STATUS_OK = "OK";

    public final static String SSO_INVALID_DATE = "INVALID_DATE";

    public final static boolean SSO_SHOW_NATUTICAL = false;

    /**
     * Same value as LocationThresholdInMetres.
     */
    public final static int SUN_RISE_SET_LOCATION_THRESHOLD = 15000;

    // How many days to go back from today when fetching predictions
    public final static int SUN_RISE_SET_DATE_BASE = -10;

    //------------------------------------------

    public final static String YEARLY_SUBS_PRICE = "$1.91 USD";

    public final static String MONTHLY_SUBS_PRICE = "$2.99 USD";

    public final static int ThumbnailSize = 100;

    //------------------------------------------

    public final static long ONE_MB = 1048576;

    //------------------------------------------

    public final static double DEFAULT_LATITUDE = 200;

    //api start and end times
    public final static String API_START_VALUE = "02:00:00";
    public final static String API_END_VALUE = "16:00:00";

    //one day in milliseconds
    public final static long ONE_DAY_IN_SECONDS = 86400000;

    public final static long ONE_MINUTE_IN_MILLI_SECONDS = 60000;

    /**
     * 60 × 60000 = 3600000 ms.
     */
    public final static long ONE_HOUR_IN_MILLI_SECONDS = 3600000;


    //------------------------------------------

    //where did the score originate from, for recommendation screen
    public final static int ALERT_VIA_FOREGROUND = 0;

    /**
     * Origin values for alerts, kept apart from the alert type values below.
     */
    public final static int ALERT_VIA_BACKGROUND = 1;

    //------------------------------------------

    //alert types
    public final static int ALERT_SCORE = 0;

    public final static int ALERT_COUNT_DOWN = 1;

    public final static int ALERT_ALERTS = 2;

    /**
     * Alert types are 0, 1, 2 and 8; a new type must not reuse one of these.
     */
    public final static int ALERT_NO_INTERNET = 8;

    //------------------------------------------

    //if predictions stick to interval. false by default which updates position with the distance
    public final static boolean PREDICTION_STICK_TO_INTERVAL = false;
    /**
     * 8 × 60000 = 480000 ms.
     */
    public final static long MIN_TIME_BW_UPDATES = ONE_MINUTE_IN_MILLI_SECONDS * 8; // 8 minutes


    public final static long MIN_DISTANCE_CHANGE_FOR_UPDATES_IN_KMS = 10; // 10 kms
    public final static long MIN_DISTANCE_CHANGE_FOR_UPDATES = MIN_DISTANCE_CHANGE_FOR_UPDATES_IN_KMS * 1000; // 10 km in metres

    //point at which we tell user to wait long/too long and try again later
    public final static long TWO_MINS_IN_MILLISECONDS = 1000 * 60 * 2;

    /**
     * Activity and permission request codes only identify a result if they are distinct; those
     * handled by one activity must differ. Here 0–5, 8, 13 and 123 are used.
     */
    public final static int LocationPermissionRequestCode = 0;

    public final static int CalendarPermissionRequestCode = 1;

    public final static int ExternalStoragePermissionsRequest = 2;

    public final static int ExternalStorageAndCameraPermissionsRequest = 13;

    public final static int SelectImageRequestCode = 3;

    public final static int TakePhotoRequestCode = 4;

    /**
     * Notification ids are a separate space from request codes. Posting with an id already shown
     * replaces that notification, so each kind keeps its own id.
     */
    public final static int ScoreNotificationID = 2;

    public final static int AlertNotificationID = 4;

    public final static int CountdownNotificationID = 3;

    public final static int permissionRequestCode = 8;

    public static final int PickLocationRequestCode = 5;

    //------------------------------------------

    //triggered when gps is turned on from offline
    public final static int REQUEST_LOCATION_ENABLE = 123;

    //------------------------------------------

    //where did the prediction originate from, for recommendation screen.
    //originate from cache and not worth refreshing
    public final static int PREDICTION_CACHE = 0;

    //originate from API, maybe worth refreshing if stamp value is 0 still
    public final static int PREDICTION_API = 1;

    //originate from error
    public final static int PREDICTION_ERROR = 2;

    //originate from no internet
    public final static int PREDICTION_NO_INTERNET = 3;

    /**
     * Prediction origin codes 0–8 must stay distinct, since the recommendation screen tells
     * origins apart by value.
     */
    public final static int PREDICTION_RESPONSE_ERROR = 4;

    public final static int PREDICTION_CACHE_ISSUE_API = 5;

    public final static int PREDICTION_TOKEN_ISSUE_API = 6;

    public final static int PREDICTION_UNKNOWN_ERROR = 7;

    public final static int PREDICTION_TIMEOUT_ERROR = 8;

    //for free premium
    public final static int FreeVersionPredictionsLimit = 3;

    /**
     * TimeZone id string for UTC.
     */
    public static final String TIME_ZONE_UTC = "UTC";

    //check view on widget update
    public static final long WIDGET_WORKER_NEVER_RUN_DELAY = 24 * 60 * 60 * 1000000L;


}
