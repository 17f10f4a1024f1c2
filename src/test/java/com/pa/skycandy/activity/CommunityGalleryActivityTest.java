/*
 * Opens the community gallery screen at SDK 35 and checks that its WebView was asked to load an
 * https address with JavaScript turned on.
 */
package com.pa.skycandy.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pa.skycandy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommunityGalleryActivityTest {

    @Test
    public void galleryLoadsItsPageInTheWebView() {
        CommunityGalleryActivity act = Robolectric.buildActivity(CommunityGalleryActivity.class).setup().get();
        WebView webView = act.findViewById(R.id.webView);
        // Only the scheme is checked, so any https page passes.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
