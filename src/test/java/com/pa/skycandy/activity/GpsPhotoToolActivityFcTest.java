package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.helpers.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Native graphics: the grid and dialogs decode the photo files through content URIs, and EXIF needs real JPEGs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GpsPhotoToolActivityFcTest {
    static {
        TestServer.start();
    }

    private Application app;

    @Before
    public void device() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(p, true);
            Location l = new Location(p);
            l.setLatitude(48.8566);
            l.setLongitude(2.3522);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
    }

    private GpsPhotoToolActivityFc openTool() {
        Intent intent = AlarmTimingInfoTest.openFromDrawer(R.id.nav_gps_photo_tool);
        assertEquals(GpsPhotoToolActivityFc.class.getName(), intent.getComponent().getClassName());
        GpsPhotoToolActivityFc tool = Robolectric.buildActivity(GpsPhotoToolActivityFc.class, intent).setup().get();
        idle();
        return tool;
    }

    /** FAB, permission, then option 1 (take) or 2 (select) of the add-photo dialog; returns the started intent. */
    private ShadowActivity.IntentForResult choose(GpsPhotoToolActivityFc tool, int option) {
        tool.findViewById(R.id.new_photo).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(option).performClick();
        idle();
        return shadowOf(tool).getNextStartedActivityForResult();
    }

    private static void jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Cursor rows(Context c) {
        return new DbHelper(c).getGpsToolPhotos();
    }

    /** Take a picture: the row gets thumbnail, path, time and the device fix; then the comment dialog saves a comment. */
    @Test
    public void cameraPhotoIsStoredWithTheDeviceFixAndAComment() throws Exception {
        GpsPhotoToolActivityFc tool = openTool();
        ShadowActivity.IntentForResult cam = choose(tool, R.id.option1);
        assertEquals("android.media.action.IMAGE_CAPTURE", cam.intent.getAction());
        Uri out = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(app.getExternalFilesDir(null), out.getPath().replace("/external_files/", ""));
        jpeg(shot);
        shadowOf(tool).receiveResult(cam.intent, Activity.RESULT_OK, null);
        settle(1500);

        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.commentsValue)).setText("sunset over the river");
        comment.findViewById(R.id.save).performClick();
        idle();

        Cursor c = rows(tool);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(shot.getAbsolutePath(), c.getString(c.getColumnIndex("photo_uri")));
        assertTrue(c.getBlob(c.getColumnIndex("thumbnail")).length > 0);
        assertNotNull(c.getString(c.getColumnIndex("timestamp")));
        assertEquals(48.8566, Double.parseDouble(c.getString(c.getColumnIndex("latitude"))), 1e-4);
        assertEquals("sunset over the river", c.getString(c.getColumnIndex("comments_text")));
        c.close();
    }

    /** Select an image: its EXIF position is offered in the picker; confirming it stores that place on the row. */
    @Test
    public void galleryPhotoTakesItsExifPositionThroughThePicker() throws Exception {
        GpsPhotoToolActivityFc tool = openTool();
        ShadowActivity.IntentForResult pick = choose(tool, R.id.option2);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File img = new File(app.getCacheDir(), "gallery.jpg");
        jpeg(img);
        ExifInterface exif = new ExifInterface(img.getAbsolutePath());
        exif.setLatLong(38.7223, -9.1393);
        exif.saveAttributes();
        shadowOf(tool).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();

        ShadowActivity.IntentForResult picker = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(PhotoSpotsPickLocationActivity.class.getName(), picker.intent.getComponent().getClassName());
        PhotoSpotsPickLocationActivity pla = Robolectric.buildActivity(PhotoSpotsPickLocationActivity.class, picker.intent).setup().get();
        settle(1500);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.locationFromImage).performClick();
        choice.findViewById(R.id.buttonOk).performClick();
        idle();
        assertTrue(pla.isFinishing());
        shadowOf(tool).receiveResult(picker.intent, shadowOf(pla).getResultCode(), shadowOf(pla).getResultIntent());
        settle(500);

        Cursor c = rows(tool);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(38.7223, Double.parseDouble(c.getString(c.getColumnIndex("latitude"))), 1e-4);
        assertEquals(-9.1393, Double.parseDouble(c.getString(c.getColumnIndex("longitude"))), 1e-4);
        assertNotNull(c.getString(c.getColumnIndex("location_name")));
        c.close();
    }
}
