/*
 * Splash screen that starts loading an interstitial ad, checks storage permissions and then opens
 * ic_start_activity. onCreate begins loading the ad into a static field that other activities read
 * later. On API 23 and above it calls checkPermissions, which requests any missing read or write
 * storage permission with code 124, or opens the start screen when none is missing. Below API 23
 * it simply waits splashDelay and moves on. onRequestPermissionsResult continues only when write
 * storage counts as granted; otherwise it shows a toast and closes.
 */
package com.renmerix.cricketscore.IS_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.support.v7.app.AppCompatActivity;


public class IS_splashActivity extends AppCompatActivity {
    Boolean launched = false;
    /**
     * Static so IS_scheduleMatchTypeActivity can show the ad after this activity has finished.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Delay in milliseconds before the start screen opens.
     */
    private static int splashDelay = 2000;

    /**
     * Adds the permission to the list when it is not granted; returns false only when it is
     * missing and the system says no rationale should be shown. Below API 23 it always returns
     * true and adds nothing.
     */
    private boolean collectMissingPermission(final List<String> permissions, final String permission) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errror", ":" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads again after dismissal so a later isAdLoaded check can find a fresh ad.
                interstitialAd.loadAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    private void checkPermissions() {
        List<String> needPermissions = new ArrayList<>();
        List<String> dialogPermission = new ArrayList<>();

        if (!collectMissingPermission(needPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            dialogPermission.add("Read Storage");
        }

        if (!collectMissingPermission(needPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            dialogPermission.add("Write Storage");
        }

        // Both branches make the same request with code 124; the start screen opens directly only
        // when nothing is missing.
        if (needPermissions.size() > 0) {
            if (dialogPermission.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), 124);
                    }

                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), 124);
                }
            }
        } else {
            goToStartActivity();
        }
    }

    public void goToStartActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(IS_splashActivity.this, ic_start_activity.class));
                finish();
            }
        }, splashDelay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadInterstitialAd();
        // Below API 23 permissions are granted at install time, so only the delay is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(IS_splashActivity.this, ic_start_activity.class);
                    startActivity(intent);
                    finish();
                }
            }, splashDelay);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 124) {

            // Write storage is pre-filled as granted, so it passes when it was not part of this
            // request. Example: write already granted, read missing, so only read is requested and
            // the app proceeds whatever the read result. Empty result arrays also proceed.
            Map<String, Integer> permissionResult = new HashMap<>();
            permissionResult.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            for (int i = 0; i < permissions.length; i++) {
                permissionResult.put(permissions[i], grantResults[i]);
            }

            Integer writeStorage = permissionResult.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);


            // The pre-filled entry means writeStorage is never null here, so the unboxing
            // comparison cannot fail.
            if (writeStorage == PackageManager.PERMISSION_GRANTED) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(IS_splashActivity.this, ic_start_activity.class));
                        finish();
                    }
                }, splashDelay);

            } else {
                Toast.makeText(this, "Some Permission is Denied. Please give all Permissions.", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // Results for other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
