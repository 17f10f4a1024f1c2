/*
 * Static helpers for parsing and formatting dates in named time zones, loading, rotating and
 * reshaping bitmaps, distances between coordinates, number formatting and random numbers. Each
 * method builds its own formatter, Calendar or Paint, so no state is kept between calls. Unknown
 * zone IDs fall back to GMT, as TimeZone.getTimeZone does. The nested Action interface is the
 * callback type used by ActionButtonListener.
 */
package app.database;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;

import androidx.exifinterface.media.ExifInterface;

import app.log.ErrorLogger;

import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public abstract class Utilities
{


    /**
     * Reads yyyy-MM-dd as midnight in zone tz and returns a Calendar in that zone; text that does
     * not parse is logged and gives null.
     */
    public static Calendar parseDate(String dateStr, String tz)
    {
        DateFormat format;
        Date date = null;

        format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone(tz));
        try
        {
            date = format.parse(dateStr);

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(tz));
            if (date != null) cal.setTime(date);

            return cal;

        }
        catch (ParseException e)
        {
            ErrorLogger.logError("Utilities123", "convertStringToDate", "ParseException: " + e.getLocalizedMessage());
        }
        return null;

    }

    /**
     * dateStr and timeStr are joined with no separator, so dateStr must end with the four-digit
     * year and timeStr start with the two-digit hour. The month abbreviation is read in the
     * default locale. Returns 0 when parsing fails.
     */
    public static long parseDateTimeToMillis(String timeStr, String timeZone, String dateStr)
    {
        DateFormat format;
        Date date = null;

        format = new SimpleDateFormat("MMM-dd-yyyyhh:mm a");

        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        try
        {
            date = format.parse(dateStr + timeStr);

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            if (date != null) cal.setTime(date);

            return cal.getTimeInMillis();

        }
        catch (ParseException e)
        {
            ErrorLogger.logError("Utilities123", "convertStringToLong", "ParseException: " + e.getLocalizedMessage());
        }
        return 0L;

    }

    /**
     * Parses a date-time that carries a numeric zone offset, shifts it by the given hours and
     * minutes, and returns only the 12-hour time in timezone. A shift of -1 hour and +30 minutes
     * moves it back 30 minutes. Parse errors and null input give "NA".
     */
    public static String convertUtcToLocalTime(String datetimeStr, int shiftHours, int shiftMinutes, TimeZone timezone)
    {
        DateFormat format1;
        DateFormat outputFormat;
        Date date = null;

        format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ");
        format1.setTimeZone(timezone);
        outputFormat = new SimpleDateFormat("hh:mm a");
        outputFormat.setTimeZone(timezone);
        try
        {
            date = format1.parse(datetimeStr);

            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(timezone);
            if (date != null) cal.setTime(date);
            cal.add(Calendar.HOUR_OF_DAY, shiftHours);
            cal.add(Calendar.MINUTE, shiftMinutes);
            return outputFormat.format(cal.getTime());

        }
        catch (ParseException | NullPointerException e)
        {
            ErrorLogger.logError("Utilities123", "convertUtcToLocalTime", "ParseException: " + e.getLocalizedMessage());
        }
        return "NA";

    }

    /**
     * Parses a bare 12-hour time, shifts it and formats it back the same way, so shifts wrap
     * around the clock: "11:30 PM" plus one hour gives "12:30 AM". Failures give "NA".
     */
    public static String convertTimeToLocalTime(String time, int shiftHours, int shiftMinutes, TimeZone timezone)
    {
        DateFormat format;
        Date date = null;


        format = new SimpleDateFormat("hh:mm a");

        format.setTimeZone(timezone);
        try
        {
            date = format.parse(time);

            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(timezone);
            if (date != null) cal.setTime(date);
            cal.add(Calendar.HOUR_OF_DAY, shiftHours);
            cal.add(Calendar.MINUTE, shiftMinutes);
            return format.format(cal.getTime());

        }
        catch (ParseException | NullPointerException e)
        {
            ErrorLogger.logError("Utilities123", "convertUtcToLocalTime", "ParseException: " + e.getLocalizedMessage());
        }
        return "NA";

    }

    public static String formatDate(String tz, Date date)
    {
        DateFormat outputFormat = new SimpleDateFormat("MMM-dd-yyyy");
        outputFormat.setTimeZone(TimeZone.getTimeZone(tz));
        return outputFormat.format(date);

    }

    public static String formatTime(String tz, Calendar date)
    {
        DateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        outputFormat.setTimeZone(TimeZone.getTimeZone(tz));
        return outputFormat.format(date.getTime());

    }

    /**
     * Decodes an image file no larger than needed and turns it upright from its EXIF orientation.
     * Bounds are read first so the full image is never decoded; an unreadable file gives null.
     */
    public static Bitmap loadScaledBitmap(File file, int maxDim) throws IOException
    {
        // Step 1: Read EXIF orientation directly from the file
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        // Step 2: Calculate scaled size without decoding full image
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        if (options.outWidth == -1 || options.outHeight == -1) return null;

        int scale = 1;
        while (options.outWidth / scale / 2 >= maxDim && options.outHeight / scale / 2 >= maxDim) scale *= 2;

        // Step 3: Decode bitmap at scaled size
        BitmapFactory.Options finalOptions = new BitmapFactory.Options();
        finalOptions.inJustDecodeBounds = false;
        finalOptions.inSampleSize = scale;

        Bitmap decodedBitmap = BitmapFactory.decodeFile(file.getPath(), finalOptions);

        // Step 4: Apply EXIF rotation
        return applyExifRotation(decodedBitmap, orientation);
    }

    /**
     * Orientations with no matching case return the same bitmap untouched. Otherwise a new
     * transformed bitmap is returned and the input is recycled, so callers must not use the input
     * afterwards. If memory runs out the result is null and the input is left unrecycled.
     */
    public static Bitmap applyExifRotation(Bitmap bitmap, int orientation)
    {
        Matrix matrix = new Matrix();
        switch (orientation)
        {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // Rotating by -90 is the same turn as 270 degrees.
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap; // No rotation needed
        }
        try
        {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return rotated;
        }
        catch (OutOfMemoryError ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The whole array is decoded; a null array throws.
     */
    public static Bitmap decodeBitmap(byte[] decodedString)
    {
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static byte[] compressToJpeg(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail and gives the largest output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Epoch milliseconds do not depend on a zone, so this equals the plain current time; the UTC
     * setting does not change the value.
     */
    public static long currentUtcMillis()
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        return cal.getTimeInMillis();
    }

    /**
     * Distance in metres from Location.distanceTo.
     */
    public static double distanceBetween(LatLng origin, LatLng dest)
    {
        Location locationA = new Location("pointA");
        locationA.setLatitude(origin.latitude);
        locationA.setLongitude(origin.longitude);

        Location locationB = new Location("pointB");
        locationB.setLatitude(dest.latitude);
        locationB.setLongitude(dest.longitude);

        return locationA.distanceTo(locationB);

    }

    /**
     * When sign is 1 and input has more than one character, the first character is kept as the
     * sign, every character other than digits and dots is removed, and the number is divided by 12
     * to two decimals: "-30" with unit "ft" gives "-2.50 ft". Other cases, and any parse error,
     * return the input and unit unchanged.
     */
    public static String formatWithUnit(String input, int sign, String unit)
    {
        try
        {
            if (input.length() > 1 && sign == 1)
            {
                // Extract the sign from the input string
                String sg = input.substring(0, 1);
                // Extract the numeric part from the input string
                String numericPart = input.replaceAll("[^\\d.]", "");

                // Parse the numeric part to a float and divide it by 12
                float numericValue = Float.parseFloat(numericPart);
                float roundedValue = numericValue / 12;
                // Format the value with the sign, number, and unit
                return sg + String.format("%.2f " + unit, roundedValue);
            }
            else
            {
                return input + " " + unit;
            }
        }
        catch (Exception e)
        {
            return input + " " + unit;
        }
    }

    /**
     * Both ends are included: min 1 and max 3 give nextInt(3) + 1, so 1, 2 or 3. min equal to max
     * is rejected.
     */
    public static int randomInRange(int min, int max)
    {
        if (min >= max)
        {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Draws an opaque rounded rectangle with a 12-pixel corner radius, then draws the bitmap with
     * SRC_IN, which keeps its pixels only where the rectangle was drawn, so the corners become
     * transparent. Only the paint colour's alpha affects the result.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap)
    {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = 12;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Days are added on a calendar in zone tz, so a day across a daylight-saving change in that
     * zone keeps the same local time rather than exactly 24 hours.
     */
    public static Date addDays(String tz, Date date, int days)
    {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone(tz));
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    public static Calendar toCalendar(String tz, Date date)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(tz));
        cal.setTime(date);
        return cal;

    }

    /**
     * A null date gives "" instead of throwing.
     */
    public static String formatCalendar(Calendar date, String format, String tz)
    {
        if (date == null) return "";

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone(tz));

        return sdf.format(date.getTime());
    }

    /**
     * Scales red, green and blue by factor and keeps alpha; results above 255 are capped, so a red
     * of 200 gives 255 at factor 1.5 and 100 at 0.5.
     */
    public static int scaleColor(int color, float factor)
    {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);

        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }

    public interface Action
    {
        void execute();
    }
}
