/*
 * Shows an animated splash screen, asks the billing service about the user's purchases while the
 * animation plays, then prepares the app and opens the first real screen. initSplash sets the
 * reveal, logo path and title, then builds a PurchaseManager and connects it. Its callbacks record
 * the premium answer in static fields and write owned products into LocationPrefs, and both the
 * owned-purchases and error callbacks end in launchLoader, which starts SplashStepOneRunnable on a
 * new thread. preparePlatform, entered through startPreparation, blocks until animationsFinished
 * sets animationsDone, then enables receivers, resets paid settings when billingReady is false,
 * prunes the database and posts SplashStepTwoRunnable to the UI thread. routeToNextScreen, entered
 * through startRouting, picks the next activity from stored flags.
 */
package com.pa.skycandy.billing;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.splashscreen.SplashScreen;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.security.ProviderInstaller;
import com.pa.skycandy.MyApp;
import com.pa.skycandy.R;
import com.pa.skycandy.activity.BackgroundEligibilityActivity;
import com.pa.skycandy.activity.GDPRActivity;
import com.pa.skycandy.activity.IntroActivity;
import com.pa.skycandy.activity.MainActivity;
import com.pa.skycandy.services.OnBootBroadcastReceiver;
import com.pa.skycandy.services.ServicesAlarmBroadcastReceiver;
import com.pa.skycandy.widgets.HomeScreenWidgetProvider;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

import java.util.ArrayList;
import java.util.List;

import app.database.DbHelper;
import app.location.LocationPrefs;
import app.ui.callbacks.SplashStepOneRunnable;
import app.ui.callbacks.SplashStepTwoRunnable;

/**
 * AwesomeSplash activity that is also the PurchaseManager callback. Two timelines meet here: the
 * splash animation, which ends in animationsFinished, and the billing answers. preparePlatform
 * waits for the first but reads billingReady as it stands when its wait ends, whether or not
 * billing has answered by then.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AwesomeSplash implements PurchaseManager.PurchaseCallback  {


    /**
     * Set only by animationsFinished. preparePlatform polls it every 100 ms from a non-UI thread
     * and cannot get past its wait loop until it becomes true.
     */
    public boolean animationsDone = false;
    /**
     * Created and connected at the end of initSplash, with this activity as both the context and
     * the callback. animationsFinished disconnects it when the animation ends.
     */
    public PurchaseManager billingManager;

    /**
     * Static, so it is shared by every SplashActivity instance and keeps its value when the
     * activity is recreated within the same process. onPremiumStatus() sets it to the subscription
     * answer; preparePlatform() reads it to decide whether to call resetPreferences(). In a process
     * that an alarm or boot starts it stays true: the boot receiver and the widget check billing
     * themselves.
     */
    public static boolean billingReady = true;

    /** The subscription answer billing gave onPremiumStatus; false until it has answered. */
    public static boolean isPremium = false;

    /**
     * Maps MyApp's theme mode to the splash background colour resource: mode 0 gives colorPrimary,
     * mode 1 gives black, and any other mode returns null.
     */
    public Integer getThemeColor() {
        if (MyApp.getThemeMode() == 0) {
            return R.color.colorPrimary;
        } else if (MyApp.getThemeMode() == 1) {
            return R.color.black;
        }
        return null;
    }

    /**
     * Left empty: the splash does nothing with product details. Only ownership, premium status and
     * errors change its state.
     */
    @Override
    public void onInAppProducts(List detailsList) {

    }

    @Override
    public void onSubsProducts(ArrayList detailsList) {

    }

    /**
     * Decides what LocationPrefs receives from the owned purchases, then moves the splash on. When
     * subscribed with a list, applyPurchases writes the locations and calls launchLoader itself.
     * When not subscribed, the location is set to 3 with nothing added. When subscribed with a
     * null list, nothing is written and only a log line is produced before launchLoader.
     */
    @Override
    public void onOwnedPurchases(boolean isSubscribed, List purchases) {

        Log.e("SplashActivity123", "isInAppPurchased : " + isSubscribed);

        if (isSubscribed) {
            if (purchases != null) {
                Log.e("SplashActivity123", "isInAppPurchased : " + purchases.size());

                // applyPurchases ends by calling launchLoader, so the return below stops a second
                // loader thread from being started by the fall-through.
                applyPurchases(purchases);
                return;
            } else {
                Log.e("SplashActivity123", "isInAppPurchased : purchase : " + purchases);
            }
        } else {
            // Without a subscription only setLocation(3) is applied. No addLocation calls are
            // made, unlike the applyPurchases path.
            LocationPrefs locationPref = new LocationPrefs(this);
            locationPref.setLocation(3);
        }

        launchLoader();
    }

    @Override
    public void onPremiumStatus(boolean isSubscribed) {

        Log.e("SplashActivity123", "isSubscribed : " + isSubscribed);
        // billingReady and isPremium take the answer. The "premium_version" preference read here
        // does not change any state.
        SharedPreferences purchasePrefs = PreferenceManager.getDefaultSharedPreferences(this);

        purchasePrefs.getBoolean("premium_version", false);

        // Because billingReady follows the answer, a false here makes the next preparePlatform run
        // call resetPreferences. preparePlatform reads the field only once, after its wait loop,
        // so an answer arriving later does not change that run.
        isPremium = isSubscribed;
        billingReady = isSubscribed;
    }

    /**
     * Every billing error code is handled the same way: the splash moves on without a purchase
     * answer. Neither static field is touched here. In a fresh process billingReady keeps its
     * initial true, so preparePlatform skips resetPreferences, and isPremium stays false.
     */
    @Override
    public void onError(int responseCode) {
        launchLoader();
    }

    /**
     * Static entry point that runs routeToNextScreen for code that only holds the activity
     * reference.
     */
    public static void startRouting(SplashActivity splashActivity) {
        splashActivity.routeToNextScreen();
    }

    /**
     * Checks the screens in a fixed order: GDPR consent, then the intro, then background
     * eligibility, then MainActivity. Each branch starts exactly one activity and finishes the
     * splash, so Back does not return to it.
     */
    public final void routeToNextScreen() {
        SharedPreferences sharedPreferencesSC = getSharedPreferences("GDPRFileSkyCandy", MODE_PRIVATE);
        // Defaults to false, so on a fresh install with nothing stored the user always goes to
        // GDPRActivity first, whatever the other flags say.
        boolean hasAcceptedGDPRSkyCandy = sharedPreferencesSC.getBoolean("hasAcceptedGDPRSC", false);

        if (!hasAcceptedGDPRSkyCandy) {
            Intent goToGDPRActivity = new Intent(SplashActivity.this, GDPRActivity.class);
            startActivity(goToGDPRActivity);
            finish();
        } else {
            SharedPreferences defPref = PreferenceManager.getDefaultSharedPreferences(this);
            // Defaults to true, so the intro is shown until something stores this key as false.
            boolean isIntroRequired = defPref.getBoolean("skycandyIntro", true);


            if (isIntroRequired) {
                // IntroActivity clears the intro flag itself when Finish opens MainActivity.
                Intent goToIntroActivity = new Intent(this, IntroActivity.class);
                startActivity(goToIntroActivity);
                finish();
            } else {

                // Read from the GDPR preference file with a default of false. When no value is
                // stored there, the user is sent to BackgroundEligibilityActivity.
                Boolean goToBackgroundEligibilityActivity = !sharedPreferencesSC.getBoolean("USER_LOC_BG_ELIGIBLE",
                        false);

                if (goToBackgroundEligibilityActivity) {
                    SharedPreferences.Editor editor = defPref.edit();
                    editor.putBoolean("USER_LOC_BG_ELIGIBLE", true);
                    editor.apply();
                    Intent i = new Intent(this, BackgroundEligibilityActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent goToActivity;
                    // Reached only when consent is stored, the intro flag is false and the
                    // eligibility flag in the GDPR file is true.
                    goToActivity = new Intent(this, MainActivity.class);

                    startActivity(goToActivity);
                    finish();
                }
            }
        }
    }

    /**
     * AwesomeSplash hook that describes the splash before it plays. It installs the AndroidX
     * splash screen, sets the circular reveal, the logo path with its stroke and fill, and the
     * title, and only then creates and connects the billing client, whose callbacks drive the rest
     * of the flow.
     */
    @Override
    public void initSplash(ConfigSplash configSplash) {

        /*
          Customize Circular Reveal
         */
        SplashScreen.installSplashScreen(this);
        configSplash.setBackgroundColor(getThemeColor()); //any color you want form colors.xml
        // The reveal takes 300 ms. The path stroke (300 ms), path fill (200 ms) and title (600 ms)
        // set below complete the animation whose end triggers animationsFinished.
        configSplash.setAnimCircularRevealDuration(300); //int ms
        configSplash.setRevealFlagX(4);
        configSplash.setRevealFlagY(2);


        /*
          Customize Logo
         */
        configSplash.setPathSplash("M 159.28,290.00\n" +
                "C 154.94,279.90 150.98,267.73 148.58,257.00\n" +
                "136.42,202.66 149.19,145.68 184.00,102.00\n" +
                "241.60,29.74 343.73,10.84 423.00,58.40\n" +
                "435.06,65.64 449.05,76.02 458.83,86.09\n" +
                "476.16,103.93 490.36,124.84 499.55,148.00\n" +
                "511.73,178.69 512.37,198.82 512.00,231.00\n" +
                "511.92,237.15 510.04,247.77 508.80,254.00\n" +
                "500.28,296.86 476.26,334.82 442.00,361.79\n" +
                "428.07,372.75 407.80,384.27 391.00,390.00\n" +
                "373.30,396.03 361.51,398.38 343.00,400.17\n" +
                "343.00,400.17 334.00,401.00 334.00,401.00\n" +
                "292.71,401.48 253.55,390.45 220.00,365.85\n" +
                "204.79,354.69 197.64,346.25 185.00,333.00\n" +
                "180.86,337.62 171.45,343.52 166.00,347.42\n" +
                "166.00,347.42 130.00,373.02 130.00,373.02\n" +
                "130.00,373.02 62.00,421.42 62.00,421.42\n" +
                "62.00,421.42 37.00,439.25 37.00,439.25\n" +
                "31.87,442.68 23.30,447.20 17.00,446.86\n" +
                "6.43,446.29 -1.43,432.84 0.22,423.00\n" +
                "1.32,416.49 7.12,412.41 12.00,408.65\n" +
                "12.00,408.65 41.00,387.58 41.00,387.58\n" +
                "41.00,387.58 75.00,365.00 75.00,365.00\n" +
                "75.00,365.00 124.00,332.69 124.00,332.69\n" +
                "124.00,332.69 167.00,304.00 167.00,304.00\n" +
                "163.00,300.00 161.48,295.12 159.28,290.00 Z\n" +
                "M 311.00,48.00\n" +
                "C 292.71,48.22 274.16,54.65 258.00,62.75\n" +
                "204.38,89.63 172.88,138.14 165.85,197.00\n" +
                "165.85,197.00 164.04,212.00 164.04,212.00\n" +
                "163.70,219.83 165.03,225.44 165.84,233.00\n" +
                "171.01,281.37 193.61,322.57 232.00,352.79\n" +
                "258.69,373.80 282.70,380.80 316.00,383.09\n" +
                "316.00,383.09 328.00,384.00 328.00,384.00\n" +
                "353.44,384.04 380.32,379.91 403.00,367.69\n" +
                "433.52,351.26 458.86,321.78 474.25,291.00\n" +
                "482.49,274.51 487.21,258.31 489.16,240.00\n" +
                "489.16,240.00 490.82,222.00 490.82,222.00\n" +
                "488.04,182.95 475.64,137.94 447.96,109.00\n" +
                "439.64,100.30 431.98,92.85 422.00,86.03\n" +
                "416.18,82.05 406.36,77.45 402.00,73.00\n" +
                "397.19,72.87 388.57,69.65 383.00,68.42\n" +
                "373.59,66.35 364.55,65.57 355.00,64.91\n" +
                "355.00,64.91 348.00,64.10 348.00,64.10\n" +
                "348.00,64.10 338.00,64.96 338.00,64.96\n" +
                "298.50,66.70 262.14,83.54 236.44,114.00\n" +
                "187.43,172.09 189.87,261.25 251.00,310.00\n" +
                "261.42,318.30 274.46,325.75 287.00,330.31\n" +
                "301.72,335.65 317.37,338.18 333.00,338.00\n" +
                "376.17,337.49 421.28,308.16 437.55,268.00\n" +
                "445.05,249.49 445.22,237.40 445.00,218.00\n" +
                "444.92,211.86 443.34,203.02 441.87,197.00\n" +
                "433.37,162.17 409.70,139.14 376.00,128.00\n" +
                "366.32,124.80 352.16,122.20 342.00,123.17\n" +
                "308.58,126.35 279.53,143.99 266.60,176.00\n" +
                "263.69,183.23 261.09,193.20 261.00,201.00\n" +
                "260.83,216.08 261.71,226.05 268.32,240.00\n" +
                "278.39,261.24 298.85,275.38 322.00,278.15\n" +
                "325.47,278.57 327.34,279.12 331.00,278.91\n" +
                "333.96,278.74 339.31,278.08 342.00,277.00\n" +
                "331.97,276.54 321.99,274.24 313.00,269.73\n" +
                "305.60,266.02 299.32,261.00 293.73,254.91\n" +
                "282.63,242.83 277.53,230.12 275.84,214.00\n" +
                "275.54,211.21 275.10,209.95 275.32,207.00\n" +
                "276.04,197.37 277.89,187.86 281.86,179.00\n" +
                "293.25,153.64 319.77,134.04 348.00,134.00\n" +
                "370.47,133.96 389.90,142.08 405.91,158.09\n" +
                "416.52,168.69 424.88,182.52 428.85,197.00\n" +
                "434.01,215.82 432.75,236.81 423.00,254.00\n" +
                "423.81,244.10 426.44,238.12 425.96,227.00\n" +
                "424.79,199.97 411.56,174.95 388.00,161.01\n" +
                "362.85,146.14 330.75,146.58 308.00,165.75\n" +
                "301.40,171.32 295.35,178.98 292.02,187.00\n" +
                "289.64,192.73 288.08,198.79 288.00,205.00\n" +
                "288.00,205.00 288.00,215.00 288.00,215.00\n" +
                "288.20,231.40 299.34,246.41 314.00,253.21\n" +
                "332.89,261.96 361.27,254.36 361.87,230.00\n" +
                "362.04,223.21 356.33,212.28 348.21,214.31\n" +
                "343.94,215.37 342.60,222.84 335.00,226.43\n" +
                "323.30,231.96 309.52,218.54 308.33,205.00\n" +
                "308.06,201.92 308.90,198.01 309.67,195.00\n" +
                "315.16,173.35 338.84,164.30 359.00,169.48\n" +
                "383.37,175.74 398.27,199.73 398.00,224.00\n" +
                "397.77,244.04 383.70,266.64 367.00,277.19\n" +
                "360.96,281.01 352.89,284.10 346.00,285.99\n" +
                "341.82,287.14 331.11,289.01 327.00,288.79\n" +
                "315.10,288.18 302.58,285.24 292.00,279.68\n" +
                "281.62,274.22 276.13,269.32 268.01,261.00\n" +
                "261.38,254.20 255.67,245.80 252.01,237.00\n" +
                "230.91,186.23 260.06,130.16 310.00,110.81\n" +
                "319.53,107.12 331.76,104.12 342.00,104.00\n" +
                "357.98,103.82 368.82,105.19 384.00,110.69\n" +
                "403.04,117.60 421.49,129.59 434.70,145.00\n" +
                "463.43,178.52 468.99,230.72 452.55,271.00\n" +
                "431.50,322.56 377.46,353.63 323.00,353.00\n" +
                "323.00,353.00 306.00,351.08 306.00,351.08\n" +
                "262.80,343.94 224.83,317.62 202.45,280.00\n" +
                "191.11,260.93 183.57,237.44 181.95,215.28\n" +
                "181.95,215.28 181.95,199.00 181.95,199.00\n" +
                "181.72,167.30 191.39,137.16 212.29,113.00\n" +
                "241.51,79.22 278.61,60.96 323.00,57.91\n" +
                "323.00,57.91 335.00,57.01 335.00,57.01\n" +
                "341.76,57.17 355.26,58.86 362.00,60.20\n" +
                "366.45,61.08 372.74,63.41 377.00,62.00\n" +
                "350.45,50.56 340.12,47.66 311.00,48.00 Z\n" +
                "M 381.00,64.00\n" +
                "C 381.00,64.00 382.00,65.00 382.00,65.00\n" +
                "382.00,65.00 382.00,64.00 382.00,64.00\n" +
                "382.00,64.00 381.00,64.00 381.00,64.00 Z\n" +
                "M 383.00,65.00\n" +
                "C 383.00,65.00 384.00,66.00 384.00,66.00\n" +
                "384.00,66.00 384.00,65.00 384.00,65.00\n" +
                "384.00,65.00 383.00,65.00 383.00,65.00 Z\n" +
                "M 386.00,66.00\n" +
                "C 386.00,66.00 387.00,67.00 387.00,67.00\n" +
                "387.00,67.00 387.00,66.00 387.00,66.00\n" +
                "387.00,66.00 386.00,66.00 386.00,66.00 Z\n" +
                "M 388.00,67.00\n" +
                "C 388.00,67.00 389.00,68.00 389.00,68.00\n" +
                "389.00,68.00 389.00,67.00 389.00,67.00\n" +
                "389.00,67.00 388.00,67.00 388.00,67.00 Z\n" +
                "M 391.00,68.00\n" +
                "C 391.00,68.00 392.00,69.00 392.00,69.00\n" +
                "392.00,69.00 392.00,68.00 392.00,68.00\n" +
                "392.00,68.00 391.00,68.00 391.00,68.00 Z\n" +
                "M 393.00,69.00\n" +
                "C 393.00,69.00 394.00,70.00 394.00,70.00\n" +
                "394.00,70.00 394.00,69.00 394.00,69.00\n" +
                "394.00,69.00 393.00,69.00 393.00,69.00 Z\n" +
                "M 395.00,70.00\n" +
                "C 395.00,70.00 396.00,71.00 396.00,71.00\n" +
                "396.00,71.00 396.00,70.00 396.00,70.00\n" +
                "396.00,70.00 395.00,70.00 395.00,70.00 Z\n" +
                "M 397.00,71.00\n" +
                "C 397.00,71.00 398.00,72.00 398.00,72.00\n" +
                "398.00,72.00 398.00,71.00 398.00,71.00\n" +
                "398.00,71.00 397.00,71.00 397.00,71.00 Z\n" +
                "M 399.00,72.00\n" +
                "C 399.00,72.00 400.00,73.00 400.00,73.00\n" +
                "400.00,73.00 400.00,72.00 400.00,72.00\n" +
                "400.00,72.00 399.00,72.00 399.00,72.00 Z\n" +
                "M 374.24,224.00\n" +
                "C 377.68,210.57 372.42,195.80 359.00,190.48\n" +
                "355.76,189.19 352.47,188.83 349.00,189.09\n" +
                "334.55,190.21 330.45,204.77 334.85,210.77\n" +
                "341.38,219.68 347.00,203.28 355.96,207.70\n" +
                "361.33,210.35 365.68,221.35 366.67,227.00\n" +
                "367.34,230.82 366.48,233.17 368.00,237.00\n" +
                "370.91,232.52 372.89,229.27 374.24,224.00 Z\n" +
                "M 167.00,305.00\n" +
                "C 167.00,305.00 168.00,306.00 168.00,306.00\n" +
                "168.00,306.00 168.00,305.00 168.00,305.00\n" +
                "168.00,305.00 167.00,305.00 167.00,305.00 Z\n" +
                "M 168.00,306.00\n" +
                "C 168.00,306.00 169.00,307.00 169.00,307.00\n" +
                "169.00,307.00 169.00,306.00 169.00,306.00\n" +
                "169.00,306.00 168.00,306.00 168.00,306.00 Z\n" +
                "M 170.00,309.00\n" +
                "C 170.00,309.00 171.00,310.00 171.00,310.00\n" +
                "171.00,310.00 171.00,309.00 171.00,309.00\n" +
                "171.00,309.00 170.00,309.00 170.00,309.00 Z\n" +
                "M 150.00,323.00\n" +
                "C 150.00,323.00 151.00,324.00 151.00,324.00\n" +
                "151.00,324.00 151.00,323.00 151.00,323.00\n" +
                "151.00,323.00 150.00,323.00 150.00,323.00 Z\n" +
                "M 147.00,325.00\n" +
                "C 147.00,325.00 148.00,326.00 148.00,326.00\n" +
                "148.00,326.00 148.00,325.00 148.00,325.00\n" +
                "148.00,325.00 147.00,325.00 147.00,325.00 Z\n" +
                "M 144.00,327.00\n" +
                "C 144.00,327.00 145.00,328.00 145.00,328.00\n" +
                "145.00,328.00 145.00,327.00 145.00,327.00\n" +
                "145.00,327.00 144.00,327.00 144.00,327.00 Z\n" +
                "M 182.00,327.00\n" +
                "C 182.00,327.00 183.00,328.00 183.00,328.00\n" +
                "183.00,328.00 183.00,327.00 183.00,327.00\n" +
                "183.00,327.00 182.00,327.00 182.00,327.00 Z\n" +
                "M 141.00,329.00\n" +
                "C 141.00,329.00 142.00,330.00 142.00,330.00\n" +
                "142.00,330.00 142.00,329.00 142.00,329.00\n" +
                "142.00,329.00 141.00,329.00 141.00,329.00 Z\n" +
                "M 184.00,330.00\n" +
                "C 184.00,330.00 185.00,331.00 185.00,331.00\n" +
                "185.00,331.00 185.00,330.00 185.00,330.00\n" +
                "185.00,330.00 184.00,330.00 184.00,330.00 Z\n" +
                "M 176.00,331.00\n" +
                "C 176.00,331.00 177.00,332.00 177.00,332.00\n" +
                "177.00,332.00 177.00,331.00 177.00,331.00\n" +
                "177.00,331.00 176.00,331.00 176.00,331.00 Z\n" +
                "M 185.00,331.00\n" +
                "C 185.00,331.00 186.00,332.00 186.00,332.00\n" +
                "186.00,332.00 186.00,331.00 186.00,331.00\n" +
                "186.00,331.00 185.00,331.00 185.00,331.00 Z\n" +
                "M 169.00,336.00\n" +
                "C 169.00,336.00 170.00,337.00 170.00,337.00\n" +
                "170.00,337.00 170.00,336.00 170.00,336.00\n" +
                "170.00,336.00 169.00,336.00 169.00,336.00 Z\n" +
                "M 165.00,339.00\n" +
                "C 165.00,339.00 166.00,340.00 166.00,340.00\n" +
                "166.00,340.00 166.00,339.00 166.00,339.00\n" +
                "166.00,339.00 165.00,339.00 165.00,339.00 Z\n" +
                "M 162.00,341.00\n" +
                "C 162.00,341.00 163.00,342.00 163.00,342.00\n" +
                "163.00,342.00 163.00,341.00 163.00,341.00\n" +
                "163.00,341.00 162.00,341.00 162.00,341.00 Z\n" +
                "M 121.00,342.00\n" +
                "C 121.00,342.00 122.00,343.00 122.00,343.00\n" +
                "122.00,343.00 122.00,342.00 122.00,342.00\n" +
                "122.00,342.00 121.00,342.00 121.00,342.00 Z\n" +
                "M 118.00,344.00\n" +
                "C 118.00,344.00 119.00,345.00 119.00,345.00\n" +
                "119.00,345.00 119.00,344.00 119.00,344.00\n" +
                "119.00,344.00 118.00,344.00 118.00,344.00 Z\n" +
                "M 115.00,346.00\n" +
                "C 115.00,346.00 116.00,347.00 116.00,347.00\n" +
                "116.00,347.00 116.00,346.00 116.00,346.00\n" +
                "116.00,346.00 115.00,346.00 115.00,346.00 Z\n" +
                "M 155.00,346.00\n" +
                "C 155.00,346.00 156.00,347.00 156.00,347.00\n" +
                "156.00,347.00 156.00,346.00 156.00,346.00\n" +
                "156.00,346.00 155.00,346.00 155.00,346.00 Z\n" +
                "M 112.00,348.00\n" +
                "C 112.00,348.00 113.00,349.00 113.00,349.00\n" +
                "113.00,349.00 113.00,348.00 113.00,348.00\n" +
                "113.00,348.00 112.00,348.00 112.00,348.00 Z\n" +
                "M 151.00,349.00\n" +
                "C 151.00,349.00 152.00,350.00 152.00,350.00\n" +
                "152.00,350.00 152.00,349.00 152.00,349.00\n" +
                "152.00,349.00 151.00,349.00 151.00,349.00 Z\n" +
                "M 144.00,354.00\n" +
                "C 144.00,354.00 145.00,355.00 145.00,355.00\n" +
                "145.00,355.00 145.00,354.00 145.00,354.00\n" +
                "145.00,354.00 144.00,354.00 144.00,354.00 Z\n" +
                "M 86.00,365.00\n" +
                "C 86.00,365.00 87.00,366.00 87.00,366.00\n" +
                "87.00,366.00 87.00,365.00 87.00,365.00\n" +
                "87.00,365.00 86.00,365.00 86.00,365.00 Z\n" +
                "M 127.00,366.00\n" +
                "C 127.00,366.00 128.00,367.00 128.00,367.00\n" +
                "128.00,367.00 128.00,366.00 128.00,366.00\n" +
                "128.00,366.00 127.00,366.00 127.00,366.00 Z\n" +
                "M 83.00,367.00\n" +
                "C 83.00,367.00 84.00,368.00 84.00,368.00\n" +
                "84.00,368.00 84.00,367.00 84.00,367.00\n" +
                "84.00,367.00 83.00,367.00 83.00,367.00 Z\n" +
                "M 80.00,369.00\n" +
                "C 80.00,369.00 81.00,370.00 81.00,370.00\n" +
                "81.00,370.00 81.00,369.00 81.00,369.00\n" +
                "81.00,369.00 80.00,369.00 80.00,369.00 Z\n" +
                "M 123.00,369.00\n" +
                "C 123.00,369.00 124.00,370.00 124.00,370.00\n" +
                "124.00,370.00 124.00,369.00 124.00,369.00\n" +
                "124.00,369.00 123.00,369.00 123.00,369.00 Z\n" +
                "M 77.00,371.00\n" +
                "C 77.00,371.00 78.00,372.00 78.00,372.00\n" +
                "78.00,372.00 78.00,371.00 78.00,371.00\n" +
                "78.00,371.00 77.00,371.00 77.00,371.00 Z\n" +
                "M 120.00,371.00\n" +
                "C 120.00,371.00 121.00,372.00 121.00,372.00\n" +
                "121.00,372.00 121.00,371.00 121.00,371.00\n" +
                "121.00,371.00 120.00,371.00 120.00,371.00 Z\n" +
                "M 74.00,373.00\n" +
                "C 74.00,373.00 75.00,374.00 75.00,374.00\n" +
                "75.00,374.00 75.00,373.00 75.00,373.00\n" +
                "75.00,373.00 74.00,373.00 74.00,373.00 Z\n" +
                "M 113.00,376.00\n" +
                "C 113.00,376.00 114.00,377.00 114.00,377.00\n" +
                "114.00,377.00 114.00,376.00 114.00,376.00\n" +
                "114.00,376.00 113.00,376.00 113.00,376.00 Z\n" +
                "M 106.00,381.00\n" +
                "C 106.00,381.00 107.00,382.00 107.00,382.00\n" +
                "107.00,382.00 107.00,381.00 107.00,381.00\n" +
                "107.00,381.00 106.00,381.00 106.00,381.00 Z\n" +
                "M 102.00,384.00\n" +
                "C 102.00,384.00 103.00,385.00 103.00,385.00\n" +
                "103.00,385.00 103.00,384.00 103.00,384.00\n" +
                "103.00,384.00 102.00,384.00 102.00,384.00 Z\n" +
                "M 95.00,389.00\n" +
                "C 95.00,389.00 96.00,390.00 96.00,390.00\n" +
                "96.00,390.00 96.00,389.00 96.00,389.00\n" +
                "96.00,389.00 95.00,389.00 95.00,389.00 Z\n" +
                "M 88.00,394.00\n" +
                "C 88.00,394.00 89.00,395.00 89.00,395.00\n" +
                "89.00,395.00 89.00,394.00 89.00,394.00\n" +
                "89.00,394.00 88.00,394.00 88.00,394.00 Z\n" +
                "M 41.00,395.00\n" +
                "C 41.00,395.00 42.00,396.00 42.00,396.00\n" +
                "42.00,396.00 42.00,395.00 42.00,395.00\n" +
                "42.00,395.00 41.00,395.00 41.00,395.00 Z\n" +
                "M 81.00,399.00\n" +
                "C 81.00,399.00 82.00,400.00 82.00,400.00\n" +
                "82.00,400.00 82.00,399.00 82.00,399.00\n" +
                "82.00,399.00 81.00,399.00 81.00,399.00 Z\n" +
                "M 34.00,400.00\n" +
                "C 34.00,400.00 35.00,401.00 35.00,401.00\n" +
                "35.00,401.00 35.00,400.00 35.00,400.00\n" +
                "35.00,400.00 34.00,400.00 34.00,400.00 Z\n" +
                "M 74.00,404.00\n" +
                "C 74.00,404.00 75.00,405.00 75.00,405.00\n" +
                "75.00,405.00 75.00,404.00 75.00,404.00\n" +
                "75.00,404.00 74.00,404.00 74.00,404.00 Z\n" +
                "M 67.00,409.00\n" +
                "C 67.00,409.00 68.00,410.00 68.00,410.00\n" +
                "68.00,410.00 68.00,409.00 68.00,409.00\n" +
                "68.00,409.00 67.00,409.00 67.00,409.00 Z\n" +
                "M 64.00,411.00\n" +
                "C 64.00,411.00 65.00,412.00 65.00,412.00\n" +
                "65.00,412.00 65.00,411.00 65.00,411.00\n" +
                "65.00,411.00 64.00,411.00 64.00,411.00 Z\n" +
                "M 14.00,415.00\n" +
                "C 14.00,415.00 15.00,416.00 15.00,416.00\n" +
                "15.00,416.00 15.00,415.00 15.00,415.00\n" +
                "15.00,415.00 14.00,415.00 14.00,415.00 Z\n" +
                "M 57.00,416.00\n" +
                "C 57.00,416.00 58.00,417.00 58.00,417.00\n" +
                "58.00,417.00 58.00,416.00 58.00,416.00\n" +
                "58.00,416.00 57.00,416.00 57.00,416.00 Z\n" +
                "M 9.00,419.00\n" +
                "C 9.00,419.00 10.00,420.00 10.00,420.00\n" +
                "10.00,420.00 10.00,419.00 10.00,419.00\n" +
                "10.00,419.00 9.00,419.00 9.00,419.00 Z\n" +
                "M 50.00,421.00\n" +
                "C 50.00,421.00 51.00,422.00 51.00,422.00\n" +
                "51.00,422.00 51.00,421.00 51.00,421.00\n" +
                "51.00,421.00 50.00,421.00 50.00,421.00 Z\n" +
                "M 7.00,422.00\n" +
                "C 7.00,422.00 8.00,423.00 8.00,423.00\n" +
                "8.00,423.00 8.00,422.00 8.00,422.00\n" +
                "8.00,422.00 7.00,422.00 7.00,422.00 Z\n" +
                "M 43.00,426.00\n" +
                "C 43.00,426.00 44.00,427.00 44.00,427.00\n" +
                "44.00,427.00 44.00,426.00 44.00,426.00\n" +
                "44.00,426.00 43.00,426.00 43.00,426.00 Z\n" +
                "M 36.00,431.00\n" +
                "C 36.00,431.00 37.00,432.00 37.00,432.00\n" +
                "37.00,432.00 37.00,431.00 37.00,431.00\n" +
                "37.00,431.00 36.00,431.00 36.00,431.00 Z\n" +
                "M 28.00,436.00\n" +
                "C 28.00,436.00 29.00,437.00 29.00,437.00\n" +
                "29.00,437.00 29.00,436.00 29.00,436.00\n" +
                "29.00,436.00 28.00,436.00 28.00,436.00 Z\n" +
                "M 21.00,439.00\n" +
                "C 21.00,439.00 22.00,440.00 22.00,440.00\n" +
                "22.00,440.00 22.00,439.00 22.00,439.00\n" +
                "22.00,439.00 21.00,439.00 21.00,439.00 Z\n" +
                "M 16.00,440.00\n" +
                "C 16.00,440.00 17.00,441.00 17.00,441.00\n" +
                "17.00,441.00 17.00,440.00 17.00,440.00\n" +
                "17.00,440.00 16.00,440.00 16.00,440.00 Z\n" +
                "M 19.00,440.00\n" +
                "C 19.00,440.00 20.00,441.00 20.00,441.00\n" +
                "20.00,441.00 20.00,440.00 20.00,440.00\n" +
                "20.00,440.00 19.00,440.00 19.00,440.00 Z");

        // The 520 by 520 original size is the frame the library uses for the path coordinates
        // above when it scales the logo.
        configSplash.setOriginalHeight(520);
        configSplash.setOriginalWidth(520);
        configSplash.setAnimPathStrokeDrawingDuration(300);
        configSplash.setPathSplashStrokeSize(5);
        configSplash.setPathSplashStrokeColor(R.color.white); //any color you want form colors.xml
        configSplash.setAnimPathFillingDuration(200);
        configSplash.setPathSplashFillColor(R.color.slightlywhite); //path object filling color


        /*
          Customize Title
         */
        configSplash.setTitleSplash(getString(R.string.NAL_app_name_skycandy));
        configSplash.setTitleTextColor(R.color.white);
        configSplash.setTitleTextSize(20f); //float value
        configSplash.setAnimTitleDuration(600);
        // Techniques.Flash comes from the AndroidViewAnimations library and is applied to the
        // title text.
        configSplash.setAnimTitleTechnique(Techniques.Flash);
        configSplash.setTitleFont("fonts/streatwear.otf"); //provide string to your font located in assets/fonts/

        // The activity is passed as both context and callback. buildClient runs before
        // startConnection, so the connection is opened on a client that already exists.
        billingManager = new PurchaseManager(this, 2, this);
        billingManager.buildClient();
        billingManager.startConnection();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each call starts SplashStepOneRunnable on a new thread. In this file it is reached once for
     * each onOwnedPurchases or onError callback, because onOwnedPurchases returns after
     * applyPurchases instead of calling it again.
     */
    public final void launchLoader() {
        new Thread(new SplashStepOneRunnable(this)).start();
    }

    /**
     * The library calls this when the splash animation ends. It closes the billing connection
     * first, then raises the flag that releases preparePlatform's wait loop.
     */
    @Override
    public void animationsFinished() {
        billingManager.disconnect();
        animationsDone = true;
    }

    @Override
    public void onPurchaseSuccess() {

    }

    /**
     * Static entry point to preparePlatform. preparePlatform sleeps and blocks, so it has to run
     * on a non-UI thread, such as the one launchLoader starts.
     */
    public static void startPreparation(SplashActivity splashActivity) {
        splashActivity.preparePlatform();
    }

    /**
     * Runs the blocking start-up work in order: wait for the animation, update the security
     * provider, kill background processes, enable three components, reset paid settings if needed,
     * prune the database, pause 1 s, then post SplashStepTwoRunnable to the UI thread.
     */
    public final void preparePlatform() {

        boolean hasAnimationRender;

        // Wait until the splash animations have finished
        do {
            try {
                // Checks the flag every 100 ms. An interrupt or any other exception ends the wait
                // as though the animations were done, so an interrupted thread does not keep
                // looping.
                Thread.sleep(100);
                hasAnimationRender = this.animationsDone;
            } catch (Exception e) {
                hasAnimationRender = true;
                e.printStackTrace();
            }
        } while (!hasAnimationRender);


        try {
            // Updates the security provider through Google Play services. Any failure is printed
            // and preparation carries on.
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Asks ActivityManager to kill background processes of the com.pa.skycandy package before
        // the receivers are enabled.
        am.killBackgroundProcesses("com.pa.skycandy");

        //Enable broadcast receivers for alarms
        ComponentName alarmServicesReceiver = new ComponentName(this, ServicesAlarmBroadcastReceiver.class);
        ComponentName bootReceiver = new ComponentName(this, OnBootBroadcastReceiver.class);

        ComponentName widgetReceiver = new ComponentName(this, HomeScreenWidgetProvider.class);

        PackageManager pm = this.getPackageManager();

        // All three components are enabled on every run with DONT_KILL_APP, so the change in
        // component state does not stop the running app. Setting a component that is already
        // enabled to enabled leaves it enabled.
        pm.setComponentEnabledSetting(alarmServicesReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(bootReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(widgetReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // Without a subscription, the settings that need a purchase are reset.
        if (billingReady) {
            Log.e("SplashActivity123", "AlexSplashActivity1");
        } else {
            // Reached only when onPremiumStatus reported false earlier in this process. The
            // initial true, an onError callback, or no premium answer at all leave billingReady
            // true and skip the reset.
            resetPreferences();
        }

        DbHelper database = new DbHelper(this);
        // Old predictions and sun times are removed on every pass, before SplashStepTwoRunnable is
        // posted. The helper is closed straight after, since nothing else here uses it.
        database.deleteOldPredictions();
        database.deleteOldSunTimes();
        database.close();

        // Keep the splash screen visible a little longer.
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // SplashStepTwoRunnable is posted to the UI thread. If posting throws, preparePlatform
            // returns quietly without logging.
            this.runOnUiThread(new SplashStepTwoRunnable(this));
        } catch (Exception e) {
            return;
        }
    }

    /* Reset any preferences which require purchase(s) here. */

    public final void resetPreferences() {
        // Turns off the alert, calendar auto-backup and both permanent-notification switches, and
        // sets the date and location modes back to the auto string. It then cancels notifications
        // 2 and 3 and calls OnBootBroadcastReceiver.cancelAlarms with -1.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(this.getString(R.string.NAL_pref_alerts_key), false);
        editor.putBoolean(this.getString(R.string.NAL_pref_auto_backup_calendar_key),
                false);
        editor.putBoolean(this.getString(R.string.NAL_pref_score_permanent_notification_key),
                false);
        editor.putBoolean(this.getString(R.string.NAL_pref_countdown_permanent_notification_key),
                false);
        editor.putString(this.getString(R.string.NAL_pref_date_mode_key),
                this.getString(R.string.auto));
        editor.putString(this.getString(R.string.NAL_pref_location_mode_key),
                this.getString(R.string.auto));

        // apply() writes to disk asynchronously, but the new values are visible at once to later
        // reads of the same preferences, including code run by SplashStepTwoRunnable.
        editor.apply();

        NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(2);
        nm.cancel(3);

        // Passes the application context so the alarm cancellation does not depend on this
        // activity, which finishes once routing starts.
        OnBootBroadcastReceiver.cancelAlarms(getApplicationContext(), -1);
    }

    /**
     * Starts from setLocation(3), then calls addLocation for each recognised product. For example,
     * purchases with products ["2alert"] and ["3ALERT"] give setLocation(3), addLocation(2),
     * addLocation(3). A purchase of "premium" adds nothing. It ends by calling launchLoader.
     */
    public final void applyPurchases(List<Purchase> purchases) {

        LocationPrefs locationPref = new LocationPrefs(this);
        locationPref.setLocation(3);

        Log.e("SplashActivity123", "setPurchaseSkus : " + purchases.size());

        for (Purchase purchase : purchases) {
            // Null purchases and purchases with a null product list are skipped. Only the first
            // product id of each purchase is compared, ignoring case.
            if (purchase != null && purchase.getProducts() != null) {
                if (purchase.getProducts().get(0).equalsIgnoreCase("1alert")) {
                    locationPref.addLocation(1);
                } else if (purchase.getProducts().get(0).equalsIgnoreCase("2alert")) {
                    locationPref.addLocation(2);
                } else if (purchase.getProducts().get(0).equalsIgnoreCase("3alert")) {
                    locationPref.addLocation(3);
                }
            }
        }

        // The loader starts here rather than in onOwnedPurchases, which is why that callback
        // returns after calling applyPurchases.
        launchLoader();
    }

}
