/*
 * Robolectric tests of the saved-locations dialog opened from the navigation header. Rows are
 * seeded through DbHelper before MainActivity starts, the dialog is found with ShadowDialog, and
 * its RecyclerView is measured and laid out by hand so view holders exist. One test moves, saves,
 * renames, selects and deletes rows, checking both the row titles and the order LocationRepository
 * reads back. The other checks that a move button acts on its row's current position after a
 * neighbour has moved.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.pa.skycandy.R;
import com.pa.skycandy.TestServer;
import com.pa.skycandy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.database.DbHelper;
import app.database.LocationRepository;
import app.model.WeatherDetails;

@RunWith(RobolectricTestRunner.class)
public class LocationAdapterTest {
    static {
        TestServer.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView openDialog(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.nav_header_location_container).performClick();
        idle();
        return rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvAddedLocations));
    }

    private static RecyclerView rows(RecyclerView list) {
        // Without a measure and layout pass no view holders are bound, and
        // findViewHolderForAdapterPosition would give null; the tests call this again after each
        // move so the holders match the new order.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list;
    }

    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(((TextView) row(list, i, R.id.title)).getText().toString());
        return titles;
    }

    private static List<String> stored(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Reads rows back as WeatherDetails, whose getCountry gives the stored name, for example
        // "Lisbon" where the row title shows "My Location \n(Lisbon)".
        for (Object o : new LocationRepository(main).getAllLocations()) names.add(((WeatherDetails) o).getCountry());
        return names;
    }

    @Test
    public void savedLocationsAreMovedRenamedSelectedAndDeleted() {
        DbHelper db = new DbHelper(ApplicationProvider.getApplicationContext());
        // Lisbon, saved first, is the row titled "My Location \n(Lisbon)"; Porto and Faro show
        // their plain names.
        db.saveLocation(1, 38.72, -9.14, "Lisbon", "Europe/Lisbon", false, true);
        db.saveLocation(0, 41.15, -8.61, "Porto", "Europe/Lisbon", true, false);
        db.saveLocation(0, 37.02, -7.93, "Faro", "Europe/Lisbon", false, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        RecyclerView list = openDialog(main);
        assertEquals(List.of("My Location \n(Lisbon)", "Porto", "Faro"), titles(list));
        assertEquals(View.GONE, row(list, 0, R.id.iconMoveUp).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.iconMoveUp).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.iconMoveDown).getVisibility());
        assertEquals(View.GONE, row(list, 2, R.id.iconMoveDown).getVisibility());

        // Trace: moving row 0 down gives Porto, Lisbon, Faro; moving row 2 up then swaps Faro and
        // Lisbon, giving Porto, Faro, Lisbon.
        row(list, 0, R.id.iconMoveDown).performClick();
        rows(list);
        row(list, 2, R.id.iconMoveUp).performClick();
        rows(list);
        assertEquals(List.of("Porto", "Faro", "My Location \n(Lisbon)"), titles(list));
        ShadowDialog.getLatestDialog().findViewById(R.id.saveLocationChanges).performClick();
        assertEquals(List.of("Porto", "Faro", "Lisbon"), stored(main));

        list = openDialog(main);
        // After the saved reorder, row 1 is Faro; its edit dialog renames it to "Faro beach".
        row(list, 1, R.id.iconEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.newLocationValue)).setText("Faro beach");
        edit.findViewById(R.id.updateLocationValue).performClick();
        idle();

        list = openDialog(main);
        row(list, 1, R.id.title).performClick();
        idle();
        assertEquals("Faro beach", new LocationRepository(main).getSelectedLocation().getCountry());

        list = openDialog(main);
        // Row 0 is Porto; deleting it through the confirm dialog leaves Faro beach and Lisbon in
        // storage.
        row(list, 0, R.id.iconDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();
        assertEquals(List.of("Faro beach", "Lisbon"), stored(main));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
    @Test
    public void aMovedNeighbourActsOnItsNewRow() {
        DbHelper db = new DbHelper(ApplicationProvider.getApplicationContext());
        db.saveLocation(1, 38.72, -9.14, "Lisbon", "Europe/Lisbon", false, true);
        db.saveLocation(0, 41.15, -8.61, "Porto", "Europe/Lisbon", true, false);
        db.saveLocation(0, 37.02, -7.93, "Faro", "Europe/Lisbon", false, false);
        db.saveLocation(0, 41.55, -8.42, "Braga", "Europe/Lisbon", false, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        RecyclerView list = openDialog(main);
        // Trace with Lisbon, Porto, Faro, Braga: moving row 1 down gives Lisbon, Faro, Porto,
        // Braga; moving the new row 1, Faro, up gives Faro, Lisbon, Porto, Braga. A button still
        // bound to its old position would produce a different order.
        row(list, 1, R.id.iconMoveDown).performClick();
        rows(list);
        row(list, 1, R.id.iconMoveUp).performClick();
        rows(list);
        assertEquals(List.of("Faro", "My Location \n(Lisbon)", "Porto", "Braga"), titles(list));
    }
}
