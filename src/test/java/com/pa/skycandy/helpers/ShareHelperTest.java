/*
 * Checks that choosing share in the main drawer, then the accept button of the dialog it shows,
 * starts a chooser wrapping a send intent whose text contains both the share message and the share
 * link. MainActivityTest opens the activity and makes the drawer selection.
 */
package com.pa.skycandy.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pa.skycandy.R;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void shareFromTheDrawerSendsTheMessageAndLink() {
        MainActivity main = MainActivityTest.openMain();
        MainActivityTest.drawer(main, R.id.nav_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept_fb).performClick();
        // The chooser is the next activity the main screen started; the send intent travels inside
        // it as EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(main.getString(R.string.share_message_shareable)));
        assertTrue(text.contains(main.getString(R.string.NAL_share_url_shareable)));
    }
}
