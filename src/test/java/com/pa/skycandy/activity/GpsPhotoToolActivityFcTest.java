/*
 * Robolectric tests of the GPS photo tool screen, run against a local test server started when the
 * class loads. Before each test, permissions are granted and a fixed Paris position is fed to both
 * location providers. Each test opens the tool from the main drawer and drives its dialogs by
 * hand, handing activity results back with receiveResult. The main looper is idled or settled so
 * that background work can post back. Stored rows are checked through DbHelper's GPS-tool queries,
 * and the seed helper writes photos straight into the database for the list, map, rotation, menu
 * and search tests.
 */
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
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.pa.skycandy.fragments.GpsPhotoToolMapFragment;
import com.pa.skycandy.fragments.PhotoSpotsPickLocationFragment;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.helpers.DbHelper;

import photomap.GpsPhotoAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.io.File;
import java.io.FileOutputStream;

/** Native graphics: the grid and dialogs decode the photo files through content URIs, and EXIF needs real JPEGs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GpsPhotoToolActivityFcTest {
    static {
        // Runs in the static initialiser, so the server is up before any activity of this class is
        // built.
        TestServer.start();
    }

    private Application app;

    @Before
    public void device() throws Exception {
        // FileProvider keeps each authority's paths in a static cache; each test has a new files dir.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection must open it before it can be cleared.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        app = ApplicationProvider.getApplicationContext();
        // Camera, both storage permissions, the media-images permission and both location
        // permissions are granted up front, so the add-photo and location flows do not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same position, so the camera test's latitude check holds
        // whichever provider the tool reads.
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(p, true);
            Location l = new Location(p);
            l.setLatitude(48.8566);
            l.setLongitude(2.3522);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /**
     * Runs the tasks already queued on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for ms milliseconds of real time, sleeping 50 ms and then draining the main looper on
     * each round. This gives background threads time to post their results back; settle(1500)
     * makes about 30 rounds.
     */
    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * Opens the tool the way a user would: the drawer tap yields the intent, which is checked to
     * target this activity before the activity is built from it and the looper is drained.
     */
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
        // The add-photo dialog is the newest dialog; option is the id of the button to press
        // inside it.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(option).performClick();
        idle();
        // Returns null if the chosen option started nothing for a result.
        return shadowOf(tool).getNextStartedActivityForResult();
    }

    /**
     * Writes a 40×30 solid-colour bitmap as a JPEG at quality 90, creating parent directories
     * first.
     */
    private static void jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Returns every GPS-tool photo row through a new DbHelper; the caller owns the cursor.
     */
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
        // Delivers RESULT_OK to the camera request with null data, as a capture into EXTRA_OUTPUT
        // returns; the tool must read the image from the file it named.
        shadowOf(tool).receiveResult(cam.intent, Activity.RESULT_OK, null);
        // Real-time settling lets the row save and thumbnail work finish before the comment dialog
        // is looked up.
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
        // Latitude is stored as text; it is parsed and compared with the Paris position from
        // device() to a tolerance of 1e-4.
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
        assertEquals("image/*", pick.intent.getType());
        File img = new File(app.getCacheDir(), "gallery.jpg");
        jpeg(img);
        ExifInterface exif = new ExifInterface(img.getAbsolutePath());
        // The image carries an EXIF position in Lisbon, far from the Paris device position, so the
        // stored row shows which source was used.
        exif.setLatLong(38.7223, -9.1393);
        exif.saveAttributes();
        // The picked document is returned as a file URI in the result data.
        shadowOf(tool).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        idle();

        // Handling the picked image starts the location picker for a result instead of saving the
        // row straight away.
        ShadowActivity.IntentForResult picker = shadowOf(tool).getNextStartedActivityForResult();
        assertEquals(PhotoSpotsPickLocationActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is built from the exact intent the tool started, so it receives the same
        // extras.
        PhotoSpotsPickLocationActivity pla = Robolectric.buildActivity(PhotoSpotsPickLocationActivity.class, picker.intent).setup().get();
        settle(1500);
        Dialog choice = ShadowDialog.getLatestDialog();
        // Choosing the image's own position and pressing OK finishes the picker; its result is
        // then handed back to the tool by hand.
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

    /**
     * Writes a JPEG under Sky Candy/Images and saves it as a GPS-tool row with its decoded bitmap.
     * When at is non-null, it also sets the row's position with name as the place name; a null at
     * leaves the row unplaced. Returns the new row id.
     */
    private long seed(String name, LatLng at) throws Exception {
        File f = new File(app.getExternalFilesDir(null), "Sky Candy/Images/" + name + ".JPEG");
        jpeg(f);
        DbHelper db = new DbHelper(app);
        long id = db.saveGpsToolPhoto(BitmapFactory.decodeFile(f.getPath()), f.getPath());
        if (at != null) db.updateGpsToolPhotoLocation(id, at, name);
        db.close();
        return id;
    }

    /**
     * idleFor moves the main looper's clock four seconds ahead so delayed posts run, then settle
     * gives background loading real time to deliver.
     */
    private GpsPhotoToolActivityFc openLoaded() throws Exception {
        GpsPhotoToolActivityFc tool = openTool();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle(1500);
        return tool;
    }

    /**
     * Scans only the RecyclerView's currently attached children for an item whose location text
     * matches exactly; returns null if none is laid out.
     */
    private static View listItem(GpsPhotoToolActivityFc tool, String location) {
        RecyclerView list = tool.findViewById(R.id.listRv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.location)).getText().toString().equals(location)) return item;
        }
        return null;
    }

    /** Two photos, one placed: the map shows the placed one, the strip the other, the grid both under "2 photos". */
    @Test
    public void mapStripAndListShowThePhotos() throws Exception {
        seed("Lisbon", new LatLng(38.7223, -9.1393));
        long attic = seed("Attic", null);
        GpsPhotoToolActivityFc tool = openLoaded();

        // With two rows, the header reads "2 " plus the plural photos string; the rotation test
        // checks the singular form for one row.
        assertEquals("2 " + tool.getString(R.string.photos), ((TextView) tool.findViewById(R.id.list_header)).getText().toString());
        assertNotNull(listItem(tool, "Lisbon"));
        // The unplaced row shows the no_location string as its location text, which is how it is
        // found here.
        View unplaced = listItem(tool, tool.getString(R.string.no_location));
        assertNotNull(unplaced);
        assertTrue(((TextView) unplaced.findViewById(R.id.date)).getText().length() > 0);

        GpsPhotoToolMapFragment map = null;
        // The map fragment is found by type among the tool's fragments; if there were several, the
        // last one would win.
        for (Fragment f : tool.getSupportFragmentManager().getFragments()) if (f instanceof GpsPhotoToolMapFragment) map = (GpsPhotoToolMapFragment) f;
        // Only the placed photo gets a marker; the unplaced one shows in the no-location strip
        // instead.
        assertEquals(1, map.map.getMarkersForTest().size());
        assertEquals(View.VISIBLE, map.noLocationContainer.getVisibility());
        // The seed id is a long and is narrowed to int to compare with the first entry of the
        // strip adapter's id list.
        assertEquals((int) attic, ((GpsPhotoAdapter) map.photosRecyclerView.getAdapter()).photoIds.get(0));
    }

    /** Turning the device re-creates the screen: its restored pages show the photos again. */
    @Test
    public void aRotationShowsThePhotosOnTheRestoredPages() throws Exception {
        seed("Lisbon", new LatLng(38.7223, -9.1393));
        Intent intent = AlarmTimingInfoTest.openFromDrawer(R.id.nav_gps_photo_tool);
        // The controller is kept so the same activity can be re-created, as on a configuration
        // change.
        ActivityController<GpsPhotoToolActivityFc> controller = Robolectric.buildActivity(GpsPhotoToolActivityFc.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle(1500);

        // recreate() saves state, then destroys and rebuilds the activity; the returned instance
        // is the new one, so views are read from it.
        GpsPhotoToolActivityFc tool = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle(1500);
        // A single row gives "1 " plus the singular photo string.
        assertEquals("1 " + tool.getString(R.string.photo), ((TextView) tool.findViewById(R.id.list_header)).getText().toString());
    }

    /** The menu of a photo without location: share says no_location, a comment is saved, a long-pressed place is set, delete drops row and file. */
    @Test
    public void photoMenuSharesCommentsRelocatesAndDeletes() throws Exception {
        long id = seed("Attic", null);
        GpsPhotoToolActivityFc tool = openLoaded();
        // Clicking the unplaced item opens that photo's menu dialog.
        listItem(tool, tool.getString(R.string.no_location)).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.shareLocation).performClick();
        idle();
        // With no position to share, the expected outcome is a toast carrying the no_location
        // text.
        assertEquals(tool.getString(R.string.no_location), ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.editComment).performClick();
        idle();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.commentsValue)).setText("dusty");
        comment.findViewById(R.id.save).performClick();
        idle();
        Cursor c = new DbHelper(app).getGpsToolPhoto(id);
        c.moveToFirst();
        assertEquals("dusty", c.getString(c.getColumnIndex("comments_text")));
        c.close();

        // Once the comment dialog is closed, the latest dialog is expected to be the one holding
        // the editLocation button.
        ShadowDialog.getLatestDialog().findViewById(R.id.editLocation).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(tool).getNextStartedActivityForResult();
        // The picker intent carries editLocation set to true for an existing row.
        assertTrue(picker.intent.getBooleanExtra("editLocation", false));
        PhotoSpotsPickLocationActivity pla = Robolectric.buildActivity(PhotoSpotsPickLocationActivity.class, picker.intent).setup().get();
        settle(1500);
        Dialog choice = ShadowDialog.getLatestDialog();
        // customLocation selects a point picked on the map instead of the image's own position.
        choice.findViewById(R.id.customLocation).performClick();
        choice.findViewById(R.id.buttonOk).performClick();
        idle();
        PhotoSpotsPickLocationFragment fr = (PhotoSpotsPickLocationFragment) pla.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Simulates a long press at Milan on the picker's map. Done then opens an AlertDialog
        // asking for a name, whose input is filled before its positive button is pressed.
        fr.map.performLongClick(new LatLng(45.4642, 9.19));
        idle();
        fr.doneButton.performClick();
        idle();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        fr.nameInput.setText("Milan roof");
        name.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(tool).receiveResult(picker.intent, shadowOf(pla).getResultCode(), shadowOf(pla).getResultIntent());
        settle(500);
        c = new DbHelper(app).getGpsToolPhoto(id);
        c.moveToFirst();
        assertEquals("Milan roof", c.getString(c.getColumnIndex("location_name")));
        assertEquals(45.4642, Double.parseDouble(c.getString(c.getColumnIndex("latitude"))), 1e-4);
        String path = c.getString(c.getColumnIndex("photo_uri"));
        c.close();

        // The menu is opened directly by row id rather than through a list item.
        tool.showPhotoMenu(id);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        idle();
        // Delete first shows a confirmation; after confirm, the test expects no rows left and the
        // image file gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        settle(500);
        assertEquals(0, rows(tool).getCount());
        assertTrue(!new File(path).exists());
    }
    /** The place search on the photo map: the found place gets the blue marker and the camera moves there. */
    @Test
    @org.robolectric.annotation.Config(shadows = com.pa.skycandy.TestGeocoder.class)
    public void placeSearchOnTheMapMovesThereWithAMarker() throws Exception {
        // Registers Porto at fixed coordinates with the shadowed geocoder; the search below types
        // it in lower case.
        com.pa.skycandy.TestGeocoder.place("Porto", 41.1579, -8.6291);
        GpsPhotoToolActivityFc tool = openLoaded();
        GpsPhotoToolMapFragment map = null;
        for (Fragment f : tool.getSupportFragmentManager().getFragments()) if (f instanceof GpsPhotoToolMapFragment) map = (GpsPhotoToolMapFragment) f;
        map.searchField.setText("porto");
        // Fires the search IME action on the field, as the keyboard's search key would.
        map.searchField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The lookup finishes asynchronously, so the loop settles in 50 ms steps until the marker
        // exists or ten seconds pass.
        long end = System.currentTimeMillis() + 10_000;
        while (map.marker == null && System.currentTimeMillis() < end) settle(50);
        assertEquals(41.1579, map.marker.getPosition().latitude, 1e-6);
        // Latitude is checked on the marker and longitude on the camera target, covering both the
        // marker and the camera move.
        assertEquals(-8.6291, map.map.getCameraPosition().target.longitude, 1e-6);
    }
}
