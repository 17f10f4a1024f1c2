/*
 * Robolectric test of the rating flow reached from the drawer. Accepting the first dialog opens a
 * star dialog. Five stars then Submit start an ACTION_VIEW intent for this package's store page,
 * two stars then Submit only close it, and Cancel then Submit start nothing.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    /**
     * Each call opens a fresh dialog through the nav_rate drawer item and returns the latest one,
     * which is the star dialog shown after the accept click.
     */
    private static Dialog openStars(MainActivity main) {
        MainActivityTest.drawer(main, R.id.nav_rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept_rating).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsOpenTheStorePageAndTwoStarsOrCancelDoNot() {
        MainActivity main = MainActivityTest.openMain();
        Dialog stars = openStars(main);
        stars.findViewById(R.id.fiveStar).performClick();
        stars.findViewById(R.id.submit).performClick();
        assertFalse(stars.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        stars = openStars(main);
        stars.findViewById(R.id.twoStar).performClick();
        stars.findViewById(R.id.submit).performClick();
        assertFalse(stars.isShowing());
        // Cancel once hides the stars; Submit then reports no rating.
        stars = openStars(main);
        stars.findViewById(R.id.fiveStar).performClick();
        stars.findViewById(R.id.cancel).performClick();
        stars.findViewById(R.id.submit).performClick();
        assertFalse(stars.isShowing());
        // getNextStartedActivity removes each intent it returns, so null here means neither the
        // two-star pass nor the cancelled pass started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
