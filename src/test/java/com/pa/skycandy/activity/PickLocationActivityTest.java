/*
 * Robolectric tests of PickLocationActivity as reached from MainActivity's navigation header, with
 * a fake geocoder shadow and the local test server started when the class loads. openPicker clicks
 * the add-location hint, builds the picker from the intent MainActivity started and closes its
 * opening dialog. map fetches the GoogleMap, name fills in the naming dialog, and returnTo hands
 * the picker's result back to MainActivity. One test checks that a background wait for GPS ends
 * when the picker finishes. The other checks that a place found by search, long-pressed on the map
 * and named is saved and selected with its time zone.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestGeocoder;
import com.pa.skycandy.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.LocationRepository;
import app.model.WeatherDetails;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class PickLocationActivityTest {
    static {
        // Started in a static block so the server is up before any activity in this class makes a
        // request.
        TestServer.start();
    }

    /**
     * Runs every task queued on the paused main looper, so posted callbacks and dialog shows take
     * effect before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 50 ms for up to 10 seconds, idling the main looper between checks so results
     * posted to it from other threads get delivered. The final assert fails the test if the
     * condition is still false at the deadline.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Whether a live thread is running the named method. */
    static boolean running(String method) {
        // Scans the stack of every live thread in the JVM, so a frame anywhere counts, including a
        // method of the same name in another class.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) if (frame.getMethodName().equals(method)) return true;
        }
        return false;
    }

    /** From MainActivity's add-location hint: pick a place, get back its name and coordinates. */
    static PickLocationActivity openPicker(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.addLocationHint).performClick();
        // The picker is started for a result, so its intent comes from that queue, and building
        // the picker from this very intent keeps the extras MainActivity set.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PickLocationActivity.class.getName(), started.intent.getComponent().getClassName());
        PickLocationActivity pick = Robolectric.buildActivity(PickLocationActivity.class, started.intent).setup().get();
        idle();
        // Closes the dialog the picker shows on opening, by its done button; the idle above is
        // what makes that dialog exist by now.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        return pick;
    }

    static GoogleMap map(PickLocationActivity pick) {
        // A one-element array lets the lambda store the map; getMapAsync's callback only runs once
        // the looper is idled, so map[0] is null until then.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) pick.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    static void returnTo(MainActivity main, PickLocationActivity pick) {
        // Consumes MainActivity's started-for-result entry, then feeds it the picker's result code
        // and data as if the picker had returned, and confirms the dialog this brings up with its
        // continue1 button.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.continue1).performClick();
        idle();
    }

    /** Types the name into the name dialog and confirms; returns the name it offered. */
    private static String name(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field has no id to look up, so the first EditText is found by walking the dialog
        // window's view tree.
        EditText field = editText(dialog.getWindow().getDecorView());
        // The text before editing is what the dialog prefilled, returned so callers can check the
        // suggested name.
        String offered = field.getText().toString();
        field.setText(text);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        return offered;
    }

    /**
     * Depth-first search in child order, returning the first EditText found, or null when the tree
     * holds none.
     */
    private static EditText editText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Opened with location off, the picker waits for it; leaving the picker ends that wait. */
    @Test
    public void leavingThePickerWithLocationOffEndsItsWait() throws Exception {
        android.location.LocationManager lm = (android.location.LocationManager) androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        // Turning off every provider the manager lists makes the picker start its wait for
        // location.
        for (String p : lm.getAllProviders()) shadowOf(lm).setProviderEnabled(p, false);
        PickLocationActivity pick = openPicker(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The wait runs off the main thread, so it is detected by method name on some thread's
        // stack. The second waitFor passes only once no thread is still inside it after finish().
        waitFor(() -> running("waitForGpsThenDismissSnackbar"));
        pick.finish();
        waitFor(() -> !running("waitForGpsThenDismissSnackbar"));
    }

    @Test
    public void placeSearchedByNameIsNamedSavedAndSelected() throws Exception {
        // Two registered places both match the query "porto", which the list count of 2 below
        // relies on.
        TestGeocoder.place("Porto", 41.15, -8.61);
        TestGeocoder.place("Porto Alegre", -30.03, -51.23);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        PickLocationActivity pick = openPicker(main);

        Toolbar toolbar = pick.findViewById(R.id.map_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        // Passing true submits the query. The results come in a dialog holding an address list,
        // possibly after a background lookup, hence the waitFor.
        search.setQuery("porto", true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvAddress) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvAddress);
        // Measured and laid out by hand so the dialog's list creates and binds its rows; without
        // this, findViewHolderForAdapterPosition(0) has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        GoogleMap map = map(pick);
        map.performLongClick(new LatLng(41.15, -8.61));
        idle();
        // An empty name is refused with a toast, and the dialog had offered "Porto", the name of
        // the place picked from the search.
        assertEquals("Porto", name(""));
        assertEquals(pick.getString(R.string.enter_a_location_name), ShadowToast.getTextOfLatestToast());
        map.performLongClick(new LatLng(41.15, -8.61));
        idle();
        // The app's own "not available" name string is refused as a location name too.
        name(pick.getString(R.string.not_available_name_for_location));
        assertEquals(pick.getString(R.string.Enter_a_vaid_loc_name), ShadowToast.getTextOfLatestToast());
        map.performLongClick(new LatLng(41.15, -8.61));
        idle();
        // Only a valid name sets RESULT_OK on the picker, which returnTo then delivers to
        // MainActivity.
        name("Porto river");
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());

        returnTo(main, pick);
        // Reads back what MainActivity saved: the chosen name lands in the country field, and the
        // zone matches the Porto coordinates.
        WeatherDetails selected = new LocationRepository(main).getSelectedLocation();
        assertEquals("Porto river", selected.getCountry());
        assertEquals("Europe/Lisbon", selected.getZone());
    }
}
