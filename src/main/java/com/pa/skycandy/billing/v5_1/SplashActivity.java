/*
 * Runs the app's launch screen: it configures the splash animation, connects to billing, and then
 * decides which screen opens next. When billing reports it is ready, purchases are checked, and
 * the purchase result sets the alert allowance in PurchaseAlertManager. Every purchase or error
 * callback then starts one background thread. That thread waits for the billingReady flag, updates
 * the security provider, enables the receivers and widget, schedules alarms or resets settings,
 * and prepares the database. It then hands control back to the main thread, which picks the GDPR,
 * intro, background-eligibility or main screen from stored preferences.
 */
package com.pa.skycandy.billing.v5_1;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.k_2;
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

import java.util.ArrayList;
import java.util.List;

import alerts.PurchaseAlertManager;
import database.SkyDatabaseHelper;

/**
 * Acts as both the splash screen and the BillingListener passed to its own BillingManager. Billing
 * callbacks arrive here and drive the rest of startup.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AwesomeSplash implements BillingManager.BillingListener{

    /**
     * Static, so every instance and any other class sees the same value. It starts true and is set
     * true again in onSubscriptionChecked. runStartupTasks reads it to choose between scheduling
     * alarms and resetting preferences.
     */
    public static boolean useBootReceiver = true;

    /**
     * Created in L and kept so that onBillingReady can ask it to check purchases on the same
     * connection.
     */
    public BillingManager billingManager;

    /**
     * Written by onBillingReady and polled by the startup thread every 100 ms. Startup work past
     * the wait loop does not begin until it is true, unless that loop is interrupted.
     */
    public boolean billingReady = false;

    /**
     * Fills the splash configuration object and then opens the billing connection. Starting
     * billing here means the purchase check runs while the splash is on screen. Everything after
     * this point is driven by billing callbacks.
     */
    @Override
    public void L(k5.a_2 configSplash) { //Customize Splash Screen

        // The background value comes from getSplashColor, which depends on the current theme mode.
        // All other settings in this method are fixed literals or resources.
        configSplash.B(getSplashColor());
        configSplash.w(300);
        configSplash.I(4);
        configSplash.K(2);
        // Path data is given as one string of SVG-style commands: M moves to a point, C draws
        // cubic curves and Z closes each subpath. The concatenated lines must stay a single
        // well-formed path, so edits must keep every M…Z group balanced.
        configSplash.E("M 159.28,290.00\n" +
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
        configSplash.C(520);
        configSplash.D(520);
        configSplash.y(400);

        configSplash.H(5);
        configSplash.G(R.color.white);

        configSplash.x(300);
        configSplash.F(R.color.slightlywhite);

        // The app name is read from string resources, so it follows the device's language like any
        // other resource string.
        configSplash.M(getString(R.string.NAL_app_name_skycandy));
        configSplash.N(R.color.white);
        configSplash.O(20f);

        configSplash.z(800);
        configSplash.A(t2.b_2.Flash);

        configSplash.L("fonts/streatwear.otf");

        // The activity is passed twice: once as the Context and once as the BillingListener that
        // receives onBillingReady, onPurchaseCheck, onBillingError and the other callbacks below.
        billingManager = new com.pa.skycandy.billing.v5_1.BillingManager(this,
                2,
                this);
        // initialize is called before startConnection, so the manager is set up before any
        // connection attempt can report back through the listener.
        billingManager.initialize();
        // In this class, the startup thread is started only from billing callbacks:
        // onPurchaseCheck, applyPurchases or onBillingError. Without this connection the splash
        // would never move on.
        billingManager.startConnection();
    }

    /**
     * Called by BillingManager once its connection is usable. It asks for the purchase check first
     * and then releases the startup thread's wait.
     */
    @Override
    public void onBillingReady() {
        // Results come back through onPurchaseCheck. Whether that callback runs before or after
        // the next line depends on BillingManager; the startup thread waits for the flag either
        // way.
        billingManager.checkPurchases();
        // Setting this lets any startup thread already started by a callback leave its polling
        // loop on its next 100 ms wake-up.
        billingReady = true;
    }

    /**
     * Runs the startup work off the main thread, because it sleeps, blocks on the security
     * provider update and touches the database. Each call starts a new thread.
     */
    public final void startStartupThread() {
        Thread startupThread = new Thread(this::runStartupTasks);
        startupThread.start();
    }

    /**
     * Runs the startup steps in a fixed order: wait for billing, update the provider, enable
     * components, schedule alarms or reset settings, prepare data, pause, then navigate.
     * Navigation is posted to the main thread at the end.
     */
    private void runStartupTasks() {

        // Wait until billing is ready
        do {
            // The sleep comes before the check, so even when billing is already ready the thread
            // waits at least 100 ms. For example, if the flag becomes true 350 ms after the thread
            // starts, the loop notices at the 400 ms wake-up and breaks.
            try {
                Thread.sleep(100);
                if (billingReady) {
                    break;
                }
            } catch (Exception e) {
                // An exception here, such as an interrupt during sleep, ends the wait and lets
                // startup continue even though billingReady may still be false.
                e.printStackTrace();
                break;
            }
        } while (true);

        try {
            // This Google Play services call blocks while it updates the device's security
            // provider, which is another reason it runs on this thread. If it fails, the error is
            // only printed and startup continues.
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kill background processes of this package
        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        // The package name is a string literal, not getPackageName(), so it must be changed by
        // hand if the application id changes.
        am.killBackgroundProcesses("com.pa.skycandy");

        //Enable Alarm Receiver
        ComponentName alarmCN = new ComponentName(this, ServicesAlarmBroadcastReceiver.class);
        // Each setComponentEnabledSetting call below sets the component to enabled even if it
        // already is, so running this on every launch re-enables it if it was disabled.
        // DONT_KILL_APP keeps the system from stopping the app while the component state changes.
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(alarmCN,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        //Enable Boot Receiver
        ComponentName bootCN = new ComponentName(this, OnBootBroadcastReceiver.class);
        // The boot receiver is enabled here, and its static scheduleAlarms method is also used a
        // few lines below.
        pm.setComponentEnabledSetting(bootCN,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        //Enable Widget Broadcast
        ComponentName widgetCN = new ComponentName(this, HomeScreenWidgetProvider.class);
        // The home-screen widget provider is enabled in the same way, so the widget can receive
        // its broadcasts.
        pm.setComponentEnabledSetting(widgetCN,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // The choice depends on the shared static flag. When it is true, alarms are scheduled;
        // when it is false, the stored settings are reset and alarms are cancelled instead.
        if (useBootReceiver) {
            Log.e("SplashActivity123", "AlexSplashActivity1");
            // The application context is passed rather than the activity, so the scheduling does
            // not hold on to a splash screen that is about to finish.
            OnBootBroadcastReceiver.scheduleAlarms(getApplicationContext(),
                    true);
        } else {
            // This path turns off the alert and notification settings and cancels alarms. See
            // resetPreferences for the exact keys.
            resetPreferences();
        }

        // Database preparation runs here, after the components are enabled and before navigation.
        // This way it is finished before the next screen opens.
        SkyDatabaseHelper myDB = new SkyDatabaseHelper(this);
        myDB.openDatabase();
        myDB.prepareData();
        // The helper is closed in the same pass that opened it, so no handle is kept by this
        // thread after preparation.
        myDB.close();

        // Adds a fixed one-second pause after all startup work, on top of the billing wait, before
        // the next screen is shown.
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Navigation is posted to the main thread, because it starts activities and finishes
            // this one. Any exception from posting is ignored.
            runOnUiThread(this::openNextScreen);
        } catch (Exception ignore) {
        }
    }

    /**
     * Maps the theme mode to a color resource id. Mode 0 gives colorPrimary and mode 1 gives
     * black. Any other mode, for example 2, returns null, which is why the return type is the
     * boxed Integer.
     */
    public Integer getSplashColor() {
        int splashColor;

        if (MyApp.getThemeMode() == 0) {
            splashColor = R.color.colorPrimary;
        } else if (MyApp.getThemeMode() == 1) {
            splashColor = R.color.black;
        } else {
            // The early return skips the assignment below, so splashColor never has to hold a
            // null.
            return null;
        }

        return splashColor;
    }

    /**
     * Restores the default settings values and stops the related notifications and alarms. It is
     * used when runStartupTasks takes the branch where the boot-receiver flag is false.
     */
    public final void resetPreferences() {
        //Reset Settings
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // The four on/off settings for alerts, calendar backup and the two permanent notifications
        // are all set to false.
        prefs.putBoolean(getString(R.string.NAL_pref_alerts_key), false);
        prefs.putBoolean(getString(R.string.NAL_pref_auto_backup_calendar_key), false);
        prefs.putBoolean(getString(R.string.NAL_pref_score_permanent_notification_key), false);
        prefs.putBoolean(getString(R.string.NAL_pref_countdown_permanent_notification_key), false);
        // The date and location modes are both reset to the localized string for auto, so the
        // stored value depends on the current string resource.
        prefs.putString(getString(R.string.NAL_pref_date_mode_key), getString(R.string.auto));
        prefs.putString(getString(R.string.NAL_pref_location_mode_key), getString(R.string.auto));
        // apply writes the changes asynchronously, so code that reads these keys right after this
        // call sees the new values in memory, even before they reach disk.
        prefs.apply();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification ids 2 and 3 are cancelled. These ids must match the ids used wherever those
        // notifications are posted.
        notificationManager.cancel(2);
        notificationManager.cancel(3);

        // The -1 argument is passed as given to cancelAlarms, whose handling of it is defined in
        // OnBootBroadcastReceiver.
        OnBootBroadcastReceiver.cancelAlarms(getApplicationContext(), -1);
    }

    @Override
    public void onProductsLoaded(ArrayList<k_2> productList) { }

    /**
     * Decides the alert allowance from the purchase result and then starts the startup thread
     * exactly once on every path. With purchases, the thread is started at the end of
     * applyPurchases.
     */
    @Override
    public void onPurchaseCheck(boolean isInAppPurchased, List<Purchase> purchases) {
        Log.e("SplashActivity123", "isInAppPurchased : " + isInAppPurchased);
        if (isInAppPurchased) {
            // The return after applyPurchases stops the thread from being started a second time by
            // the call at the end of this method.
            if(purchases != null) {
                Log.e("SplashActivity123", "isInAppPurchased : " + purchases.size());
                applyPurchases(purchases);
                return;
            } else {
                // When the purchase flag is true but the list is null, only this log runs. The
                // alert count is left unchanged, and control falls through to start the startup
                // thread.
                Log.e("SplashActivity123", "isInAppPurchased : purchase : " + null);
            }
        } else { // Not purchased
            // Without a purchase, the alert count is set to 3, the same starting value that
            // applyPurchases uses before adding purchased alerts.
            PurchaseAlertManager purchaseAlertManager = new PurchaseAlertManager(this);
            purchaseAlertManager.setAlertCount(3);
        }

        startStartupThread();
    }

    @Override
    public void onSubscriptionChecked(boolean isSubscribed) {
        Log.e("SplashActivity123", "isSubscribed : " + isSubscribed);
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("premium_version", false);
        // Reassigns the shared static flag, so the next startup thread to reach the check
        // schedules alarms rather than resetting preferences.
        useBootReceiver = true;
    }

    @Override
    public void onInAppSkusLoaded(List<k_2> inApps) { }

    @Override
    public void onBillingDisconnected() { }

    /**
     * A billing error still starts the startup thread. That thread waits in its polling loop until
     * billingReady becomes true or the wait is interrupted.
     */
    @Override
    public void onBillingError(int billingResponse) {
        startStartupThread();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets the alert count to 3 and then records each recognised purchase before starting the
     * startup thread. Because of the reset, repeated calls do not carry over counts from an
     * earlier run of this method.
     */
    public final void applyPurchases(List<Purchase> purchases) {
        PurchaseAlertManager purchaseAlertManager = new PurchaseAlertManager(this);
        purchaseAlertManager.setAlertCount(3);
        Log.e("SplashActivity123", "setPurchaseSkus : " + purchases.size());
        // Only the first entry of the list returned by b() is compared. Any further entries in the
        // same purchase are not examined.
        for(Purchase purchase : purchases) {
            // Null purchases and purchases whose b() list is null are skipped, and the loop moves
            // on to the next purchase.
            if(purchase != null && purchase.b() != null) {
                // The comparison ignores case. For example, an entry "2ALERT" matches "2alert" and
                // adds alert 2. An entry that matches none of the three names adds nothing.
                if(purchase.b().get(0).equalsIgnoreCase("1alert")) {
                    purchaseAlertManager.addPurchasedAlert(1);
                } else if(purchase.b().get(0).equalsIgnoreCase("2alert")) {
                    purchaseAlertManager.addPurchasedAlert(2);
                } else if(purchase.b().get(0).equalsIgnoreCase("3alert")) {
                    purchaseAlertManager.addPurchasedAlert(3);
                }
            }
        }

        // This call is the only point where a purchased result reaches the startup thread, so it
        // must stay after the loop for the counts to be recorded first.
        startStartupThread();
    }

    /**
     * Picks the next screen from preferences, in priority order: GDPR consent, then the first-run
     * intro, then background eligibility, then the main screen. The splash finishes only on the
     * GDPR and main-screen paths.
     */
    private void openNextScreen() {
        SharedPreferences privacySharedPref;
        // Consent and the eligibility flag are read from the private GDPRFileSkyCandy file. The
        // intro flag lives in the default preferences.
        privacySharedPref = getSharedPreferences("GDPRFileSkyCandy", Context.MODE_PRIVATE);
        Intent i;

        // A missing consent value counts as false, so a fresh install always goes to GDPRActivity
        // first.
        if (privacySharedPref.getBoolean("hasAcceptedGDPRSC", false)) {
            SharedPreferences settingSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            // The intro flag defaults to true. The first launch after consent therefore shows the
            // intro, and the flag is then stored as false.
            if (settingSharedPref.getBoolean("skycandyIntro", true)) {
                // The flag is cleared before the intro starts, so the intro is shown only once
                // even if the user leaves it early.
                SharedPreferences.Editor preferences = settingSharedPref.edit();
                preferences.putBoolean("skycandyIntro", false);
                preferences.apply();
                i = new Intent(this, com.pa.skycandy.activity.IntroActivity.class);
                startActivity(i);
                // Returning here skips finish, so this splash activity stays in the back stack
                // below the intro.
                return;
            }

            else if (!privacySharedPref.getBoolean("USER_LOC_BG_ELIGIBLE", false)) {
                // Here the USER_LOC_BG_ELIGIBLE flag is written as true through the
                // default-preferences editor, before the eligibility screen opens.
                SharedPreferences.Editor preferences = settingSharedPref.edit();
                preferences.putBoolean("USER_LOC_BG_ELIGIBLE", true);
                preferences.apply();
                i = new Intent(this, com.pa.skycandy.activity.BackgroundEligibilityActivity.class);
                startActivity(i);
                // As with the intro path, returning skips finish, so the splash remains below the
                // eligibility screen.
                return;
            } else {
                // This is reached only when consent is stored, the intro has already been shown
                // and the eligibility flag in the GDPR file is true.
                i = new Intent(this, MainActivity.class);
            }
        } else {
            // Without consent, none of the other screens is considered until GDPRActivity has been
            // shown.
            i = new Intent(this, com.pa.skycandy.activity.GDPRActivity.class);
        }

        startActivity(i);
        // The splash is finished only after the GDPR or main screen has been started, so pressing
        // back from either one does not return to the splash.
        this.finish();
    }
}
