package com.pa.skycandy.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.pa.skycandy.mypermission.MyPermissionHelper;

import java.util.Map;

/**
 * Opened from the score and countdown notifications and from the widget when the device location
 * can't be used. The int extra "isPermission" says why: -1 location is off (opens the location
 * settings), -2 the location permission is missing, -3 the background location permission is
 * missing. The activity has no layout and finishes once the user has answered.
 */
public class NotificationActivity extends AppCompatActivity {

    private ActivityResultLauncher<String[]> permissionLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the activity is started, as the Activity Result API requires.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);

        // After a re-creation the request is already on its way; its result finishes the activity.
        if (savedInstanceState != null) return;

        int isPermission = getIntent().getIntExtra("isPermission", 0);
        switch (isPermission) {
            case -1:
                try {
                    settingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    finish();
                }
                break;
            case -2:
                permissionLauncher.launch(new MyPermissionHelper().getLocationPermission());
                break;
            case -3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION});
                } else {
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        finish();
    }

    private void onSettingsResult(ActivityResult result) {
        finish();
    }
}
