/*
 * Checks that the stored alert-location count starts at three and that addLocation adds to it in
 * lasting storage, not only in the object it was called on.
 */
package app.location;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationPrefsTest {

    @Test
    public void alertLocationCountStartsAtThreeAndGrowsWithPurchases() {
        Context context = ApplicationProvider.getApplicationContext();
        LocationPrefs prefs = new LocationPrefs(context);
        assertEquals(3, prefs.getLocation());

        prefs.addLocation(2);
        // A second LocationPrefs on the same context reads 3 + 2 = 5, so the added amount was
        // written to storage.
        assertEquals(5, new LocationPrefs(context).getLocation());
    }
}
