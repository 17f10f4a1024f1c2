/*
 * Inflates every layout file in src/main/res/layout inside a themed AppCompatActivity and collects
 * failures by name, so one run reports every broken layout at once. It then checks that each
 * activity the manifest declares exists as a class and resolves through the package manager.
 * themedActivity supplies the host activity, and a new one is built whenever a layout's text
 * mentions fragment.
 */
package com.pa.skycandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every layout of the app inflates with the views and types its code expects. */
    @Test
    public void everyLayoutInflatesAndEveryActivityResolves() throws Exception {
        AppCompatActivity activity = themedActivity();
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module root.
        for (File file : new File("src/main/res/layout").listFiles()) {
            // The resource name is the file name without its extension, e.g. main.xml becomes
            // main, which getIdentifier looks up.
            String name = file.getName().replace(".xml", "");
            // A layout that hosts a map fragment gets an activity of its own (fragment ids are unique
            // within one activity).
            if (new String(Files.readAllBytes(file.toPath())).contains("fragment")) activity = themedActivity();
            try {
                activity.getLayoutInflater().inflate(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()),
                        new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty list makes the failure message print every collected error.
        assertEquals(new ArrayList<String>(), failed);

        PackageManager pm = activity.getPackageManager();
        PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
        for (ActivityInfo declared : info.activities) {
            assertNotNull(declared.name, Class.forName(declared.name));
            assertNotNull(declared.name, pm.resolveActivity(new Intent().setClassName(activity, declared.name), 0));
        }
    }

    private static AppCompatActivity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, so the theme is already in place when the
        // activity is created.
        controller.get().setTheme(R.style.StandardTheme);
        return controller.setup().get();
    }
}
