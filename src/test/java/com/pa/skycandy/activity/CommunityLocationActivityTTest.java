/*
 * Exercises the community spots map and its add-spot screen at SDK 35. Adding a spot pushes it to
 * the database so every open map shows it, and marker bubbles open the detail screen. Searches
 * move the map between areas, a destroyed map stops receiving spots, and paid users attach photos
 * that are uploaded to storage. Before each test, deviceAt clears the COMMUNITY_LOCATION node and
 * gives all three providers the same Paris fix; after each test, unpaid resets billing. openMap
 * builds a map and dismisses its intro. green, spotNames, addSpot and search act on the map
 * through its test marker list and toolbar.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.model.Marker;
import com.pa.skycandy.R;
import com.pa.skycandy.billing.UpgradeActivityT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommunityLocationActivityTTest {

    /**
     * Application context set in deviceAt and shared by the tests for shadows, services and
     * strings.
     */
    private Application app;

    @Before
    public void deviceAt() {
        // Clears the COMMUNITY_LOCATION node so each test starts with no pushed spots.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child("COMMUNITY_LOCATION").setValue(null);
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS, network and passive providers all report the same Paris fix at the current time, so
        // whichever one the map asks gets a location.
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(p, true);
            Location l = new Location(p);
            l.setLatitude(48.8566);
            l.setLongitude(2.3522);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
    }

    private CommunityLocationActivityT openMap() {
        return openMapController().get();
    }

    private ActivityController<CommunityLocationActivityT> openMapController() {
        // setup runs the lifecycle from create to resume before the intro is handled.
        ActivityController<CommunityLocationActivityT> controller = Robolectric.buildActivity(CommunityLocationActivityT.class).setup();
        CommunityLocationActivityT act = controller.get();
        idle();
        // Taps the positive button only when the latest dialog is an AppCompat alert still
        // showing; otherwise the map is used as it is.
        Dialog intro = ShadowDialog.getLatestDialog();
        if (intro instanceof androidx.appcompat.app.AlertDialog && intro.isShowing()) {
            ((androidx.appcompat.app.AlertDialog) intro).getButton(Dialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Fails the test if the activity's map field was not set by this point.
        assertNotNull(act.map);
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Marker green(CommunityLocationActivityT act) {
        // Markers with a snippet are spots, and the snippet is the spot's index in locations;
        // returns the first one, or null if there is none.
        for (Marker m : act.map.getMarkersForTest()) if (m.getSnippet() != null) return m;
        return null;
    }

    /** The names of the spots that the map's green markers stand for. */
    private static List<String> spotNames(CommunityLocationActivityT act) {
        List<String> names = new java.util.ArrayList<>();
        for (Marker m : act.map.getMarkersForTest()) {
            // The spot's name is read through getSunrise, e.g. snippet 2 gives
            // locations.get(2).getSunrise().
            if (m.getSnippet() != null) names.add(act.locations.get(Integer.parseInt(m.getSnippet())).getSunrise());
        }
        return names;
    }

    /** Adds a spot named name, without a photo, from the map's add button. */
    private static void addSpot(CommunityLocationActivityT map, String name) {
        map.findViewById(R.id.floatingButtonAdd).performClick();
        // Robolectric records the started intent without launching it, so the add screen is built
        // from it here.
        Intent add = shadowOf(map).getNextStartedActivity();
        assertEquals(AddLocationActivity.class.getName(), add.getComponent().getClassName());
        AddLocationActivity adding = Robolectric.buildActivity(AddLocationActivity.class, add).setup().get();
        ((TextView) adding.findViewById(R.id.textViewLocationName)).setText(name);
        ((EditText) adding.findViewById(R.id.editTextDescription)).setText("Sunset over the river");
        ((EditText) adding.findViewById(R.id.editTextUrl)).setText("example.com");
        // Upload opens an agreement dialog; confirming it sends the spot.
        adding.findViewById(R.id.textViewUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreementPositive).performClick();
        idle();
        // The add screen must be finishing after the confirmed upload.
        assertTrue(adding.isFinishing());
    }

    /** Searches query from the toolbar and waits until done holds. */
    private static void search(CommunityLocationActivityT act, String query, java.util.function.BooleanSupplier done) throws InterruptedException {
        androidx.appcompat.widget.Toolbar toolbar = act.findViewById(R.id.map_toolbar);
        android.view.MenuItem item = toolbar.getMenu().findItem(R.id.action_search);
        // The search view exists only after the action view is expanded; setQuery with submit true
        // runs the query.
        item.expandActionView();
        ((androidx.appcompat.widget.SearchView) item.getActionView()).setQuery(query, true);
        // waitFor from PickLocationActivityTest polls done rather than relying on one looper
        // drain.
        PickLocationActivityTest.waitFor(done);
    }

    /** Add a spot from the add button; it is pushed, both open maps show it, its bubble opens the detail. */
    @Test
    public void addedSpotIsPushedShownOnBothMapsAndOpensDetail() {
        CommunityLocationActivityT first = openMap();
        CommunityLocationActivityT second = openMap();
        // The Paris fix puts the map in the Europe/Paris area, which is its currentKey.
        assertEquals("Europe/Paris", first.currentKey);

        addSpot(first, "Quai");

        // The second map added nothing, so its spot marker must come from the pushed record.
        for (CommunityLocationActivityT act : new CommunityLocationActivityT[]{first, second}) {
            assertNotNull(green(act));
        }
        first.onMarkerClick(green(first));
        idle();
        View bubble = ShadowDialog.getLatestDialog().findViewById(R.id.textViewLocationName);
        assertEquals("Quai", ((TextView) bubble).getText().toString());
        while (!bubble.hasOnClickListeners()) bubble = (View) bubble.getParent();
        bubble.performClick();
        Intent detail = shadowOf(first).getNextStartedActivity();
        // The detail intent carries the description and link entered in addSpot.
        assertTrue(detail.hasExtra("detail"));
        assertEquals("Sunset over the river", detail.getStringExtra("desc"));
        assertEquals("example.com", detail.getStringExtra("companyUrl"));

        // a later map reads the spot back from the local cache
        assertEquals("Quai", ((TextView) openAndBubble()).getText().toString());
    }

    /**
     * A third map built after the push; the caller checks the name in its bubble.
     */
    private View openAndBubble() {
        CommunityLocationActivityT third = openMap();
        third.onMarkerClick(green(third));
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.textViewLocationName);
    }

    /** Detail mode: the link opens a browser; a link nothing can open is refused. */
    @Test
    public void detailLinkOpensBrowserAndBadLinkIsRefused() {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);

        AddLocationActivity good = detail("example.com");
        good.findViewById(R.id.editTextUrl).performClick();
        assertEquals("https://example.com", shadowOf(good).getNextStartedActivity().getDataString());

        AddLocationActivity bad = detail("not a link");
        bad.findViewById(R.id.editTextUrl).performClick();
        // Nothing resolves for not a link, so no activity starts, a toast explains it, and the
        // upload button stays hidden in detail mode.
        assertEquals(null, shadowOf(bad).getNextStartedActivity());
        assertEquals(app.getString(R.string.not_a_valid_link), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bad.findViewById(R.id.textViewUpload).getVisibility());
    }

    private AddLocationActivity detail(String url) {
        // Detail mode is chosen by the detail extra; here the coordinates are strings, whereas add
        // mode takes doubles.
        Intent i = new Intent(app, AddLocationActivity.class).putExtra("detail", "").putExtra("name", "Quai")
                .putExtra("lati", "48.8").putExtra("longi", "2.3").putExtra("photo", "").putExtra("desc", "d")
                .putExtra("copyR", "").putExtra("companyUrl", url);
        return Robolectric.buildActivity(AddLocationActivity.class, i).setup().get();
    }

    /** A photo needs premium: an unpaid user goes to the upgrade screen. */
    @Test
    public void photoForUnpaidUserOpensUpgrade() {
        // Add mode: coordinates as doubles and a preset place name.
        Intent i = new Intent(app, AddLocationActivity.class).putExtra("latitude", 48.8).putExtra("longitude", 2.3)
                .putExtra("locationName", "Quai");
        AddLocationActivity act = Robolectric.buildActivity(AddLocationActivity.class, i).setup().get();
        // Choosing a photo without premium must start UpgradeActivityT.
        act.findViewById(R.id.textViewSelect).performClick();
        assertEquals(UpgradeActivityT.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** Share the app from the spots map. */
    @Test
    public void shareHintSendsTheAppLink() {
        CommunityLocationActivityT act = openMap();
        act.findViewById(R.id.shareHint).performClick();
        // Share by email may start a chooser or a send intent directly; either action passes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_email).performClick();
        Intent sent = shadowOf(act).getNextStartedActivity();
        // The intent's text serves as the failure message.
        List<String> texts = Collections.singletonList(String.valueOf(sent));
        assertTrue(texts.get(0), sent.getAction().equals(Intent.ACTION_CHOOSER) || sent.getAction().equals(Intent.ACTION_SEND));
    }

    /** Search from the menu: Robolectric's own Geocoder shadow has no synchronous name lookup, the test one has. */
    @Test
    @Config(shadows = com.pa.skycandy.TestGeocoder.class)
    public void searchedPlaceGetsAMarkerAndItsHint() throws Exception {
        // Places are registered before the map opens so the shadow can answer; TestGeocoder
        // matches names by lower-cased substring.
        com.pa.skycandy.TestGeocoder.place("Lyon", 45.76, 4.84);
        CommunityLocationActivityT act = openMap();
        search(act, "lyon", () -> {
            // Done once some marker sits at Lyon's latitude, within 1e-6.
            for (Marker m : act.map.getMarkersForTest()) if (Math.abs(m.getPosition().latitude - 45.76) < 1e-6) return true;
            return false;
        });
        // The hint dialog shown after a search has a done button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.done));
    }

    /** A spot that arrived while the map was open is shown again after a search elsewhere and back. */
    @Test
    @Config(shadows = com.pa.skycandy.TestGeocoder.class)
    public void aSpotReceivedWhileOpenIsShownAgainAfterASearchElsewhereAndBack() throws Exception {
        com.pa.skycandy.TestGeocoder.place("London", 51.5, -0.12);
        com.pa.skycandy.TestGeocoder.place("Paris", 48.86, 2.35);
        CommunityLocationActivityT act = openMap();
        addSpot(act, "Canal");
        // Canal arrives while this map is open.
        assertTrue(spotNames(act).contains("Canal"));

        // Searching London first moves currentKey away from Paris; searching Paris again must
        // bring Canal back.
        search(act, "london", () -> act.currentKey.equals("Europe/London"));
        search(act, "paris", () -> spotNames(act).contains("Canal"));
    }

    /** A map that was left takes no more spots, also from an area it searched before; an open one does. */
    @Test
    @Config(shadows = com.pa.skycandy.TestGeocoder.class)
    public void aLeftMapTakesNoMoreSpots() throws Exception {
        com.pa.skycandy.TestGeocoder.place("Madrid", 40.42, -3.70);
        // The map to be left searches Madrid first, so it has a second area besides Paris that it
        // could still be following.
        ActivityController<CommunityLocationActivityT> left = openMapController();
        search(left.get(), "madrid", () -> left.get().currentKey.equals("Europe/Madrid"));
        CommunityLocationActivityT open = openMap();
        // Destroying the left map must stop its updates for every area it has visited.
        left.pause().stop().destroy();

        addSpot(open, "Pier");
        assertTrue(spotNames(open).contains("Pier"));
        // The left map's locations list serves as the failure message.
        assertFalse(left.get().locations.toString(), spotNames(left.get()).contains("Pier"));
    }

    /** With location services off, community markers found by a search still open their bubble. */
    @Test
    @Config(shadows = com.pa.skycandy.TestGeocoder.class)
    public void withLocationOffASearchedSpotOpensItsBubble() throws Exception {
        com.pa.skycandy.TestGeocoder.place("Louvre", 48.86, 2.34);
        // The spot is added while location is still on, from a map used only for this.
        addSpot(openMap(), "Bridge");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With every provider off, the map has no area, so currentKey stays empty.
        for (String p : lm.getAllProviders()) shadowOf(lm).setProviderEnabled(p, false);
        CommunityLocationActivityT act = openMap();
        assertEquals("", act.currentKey);

        // The Louvre search brings the map to Paris, where Bridge was stored.
        search(act, "louvre", () -> spotNames(act).contains("Bridge"));
        Marker bridge = null;
        for (Marker m : act.map.getMarkersForTest()) {
            if (m.getSnippet() != null && act.locations.get(Integer.parseInt(m.getSnippet())).getSunrise().equals("Bridge")) bridge = m;
        }
        // performMarkerClick goes through the map's registered listener rather than calling
        // onMarkerClick directly.
        act.map.performMarkerClick(bridge);
        idle();
        assertEquals("Bridge", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewLocationName)).getText().toString());
    }

    /** Opened offline, the map waits for the network; leaving it ends that wait. */
    @Test
    public void leavingTheMapOfflineEndsItsWaitForTheNetwork() throws Exception {
        // No active network makes the map start waiting; PickLocationActivityTest.running tracks
        // that wait by the name waitForInternet.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CommunityLocationActivityT act = openMap();
        PickLocationActivityTest.waitFor(() -> PickLocationActivityTest.running("waitForInternet"));
        // Finishing the screen must end the wait.
        act.finish();
        PickLocationActivityTest.waitFor(() -> !PickLocationActivityTest.running("waitForInternet"));
    }

    /** With GPS off and its fix gone, the map still centres on the network's fix and loads the area. */
    @Test
    public void withGpsOffTheNetworkFixCentresTheMap() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off and its last fix cleared, only the network and passive Paris fixes remain.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        CommunityLocationActivityT act = openMap();
        assertEquals("Europe/Paris", act.currentKey);
        // userLat must equal the Paris fix's 48.8566, within 1e-9.
        assertEquals(48.8566, act.userLat, 1e-9);
    }
    /** A long press on the spots map offers the place's name and opens the add screen at those coordinates. */
    @Test
    @Config(shadows = com.pa.skycandy.TestGeocoder.class)
    public void longPressOpensAddAtThePressedPlace() {
        com.pa.skycandy.TestGeocoder.place("Lyon", 45.76, 4.84);
        CommunityLocationActivityT act = openMap();
        // Pressed at 45.7, 4.8, Lyon is the nearest registered place, so the dialog offers its
        // name; the extras keep the pressed coordinates, not Lyon's 45.76, 4.84.
        act.map.performLongClick(new com.google.android.gms.maps.model.LatLng(45.7, 4.8));
        idle();
        androidx.appcompat.app.AlertDialog named = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        named.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent add = shadowOf(act).getNextStartedActivity();
        assertEquals(AddLocationActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(45.7, add.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(4.8, add.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("Lyon", add.getStringExtra("locationName"));
    }

    /** A paying user who has granted the camera and storage permissions. */
    private void paidWithPhotoPermissions() {
        // Sets both the billing client's owned product and the static isPremium flag; unpaid
        // resets both after each test.
        com.android.billingclient.api.BillingClient.setOwnedProductsForTest(com.pa.skycandy.billing.MyBilling.PREMIUM_MONTHLY_299);
        com.pa.skycandy.billing.SplashActivity.isPremium = true;
        // Grants both the older storage permissions and READ_MEDIA_IMAGES, so every permission the
        // photo path might ask for is given.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Opens the add-spot screen for "Pont" and picks a small JPEG written to img, handed back as asUri gives it. */
    private AddLocationActivity pickPhoto(java.io.File img, java.util.function.Function<java.io.File, android.net.Uri> asUri) throws Exception {
        Intent i = new Intent(app, AddLocationActivity.class).putExtra("latitude", 48.85).putExtra("longitude", 2.35)
                .putExtra("locationName", "Pont");
        AddLocationActivity act = Robolectric.buildActivity(AddLocationActivity.class, i).setup().get();
        // Select opens the source dialog; option2 starts a pick for a result, which the shadow
        // records.
        act.findViewById(R.id.textViewSelect).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.option2).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        // A 40 x 30 JPEG is written to img as the picked file; asUri decides whether it comes back
        // as a file URI or a content URI.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(img)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the result to the recorded request, with the image URI as its data.
        shadowOf(act).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(asUri.apply(img)));
        idle();
        return act;
    }

    /** A paid user's photo is uploaded to storage and the pushed record holds its download URL (native graphics: the preview decodes the file). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void paidPhotoIsUploadedAndTheRecordHoldsItsUrl() throws Exception {
        paidWithPhotoPermissions();
        CommunityLocationActivityT map = openMap();
        AddLocationActivity act = pickPhoto(new java.io.File(app.getCacheDir(), "pont.jpg"), android.net.Uri::fromFile);
        act.findViewById(R.id.textViewUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreementPositive).performClick();
        idle();
        assertTrue(act.isFinishing());
        // The upload is kept under location_images with the picked file's name; getResult reads
        // the task at once, so the upload must have completed during idle.
        String url = com.google.firebase.storage.FirebaseStorage.getInstance().getReference()
                .child("location_images/pont.jpg").getDownloadUrl().getResult().toString();
        // The download URL's path leads to a file with content.
        assertTrue(new java.io.File(android.net.Uri.parse(url).getPath()).length() > 0);
        View bubble = null;
        // Opens each spot marker in turn until the bubble names Pont; bubble keeps the last one
        // opened.
        for (Marker m : map.map.getMarkersForTest()) {
            if (m.getSnippet() == null) continue;
            map.onMarkerClick(m);
            idle();
            bubble = ShadowDialog.getLatestDialog().findViewById(R.id.textViewLocationName);
            if (((TextView) bubble).getText().toString().equals("Pont")) break;
        }
        while (!bubble.hasOnClickListeners()) bubble = (View) bubble.getParent();
        bubble.performClick();
        // The detail intent's photo extra must be the download URL.
        assertEquals(url, shadowOf(map).getNextStartedActivity().getStringExtra("photo"));
    }

    /** A gallery photo handed over as a content URI, with no file path column, is taken and shown. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPhotoFromAContentUriIsShown() throws Exception {
        paidWithPhotoPermissions();
        // The file is placed in external files so GenericFileProvider can give a content URI for
        // it.
        AddLocationActivity act = pickPhoto(new java.io.File(app.getExternalFilesDir(null), "pont.jpg"),
                img -> com.pa.skycandy.util.GenericFileProvider.getUriFromFile(app, img));
        // No image-loading error toast, and a drawable in the image view, show the photo was
        // decoded.
        assertNotEquals(app.getString(R.string.loading_image_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotNull(((android.widget.ImageView) act.findViewById(R.id.imageView)).getDrawable());
    }

    @org.junit.After
    public void unpaid() {
        // Runs after each test, so premium state set by paidWithPhotoPermissions does not carry
        // over to other tests.
        com.android.billingclient.api.BillingClient.clearOwnedProductsForTest();
        com.pa.skycandy.billing.SplashActivity.isPremium = false;
    }
}
