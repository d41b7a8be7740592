/*
 * Builds a settings screen with four on/off options and a link to a privacy-policy page. onCreate
 * sets the layout and then calls initViews. initViews sets up the toolbar, binds each option row
 * and its icon, and paints each icon from the value that SettingsStore holds under that option's
 * ApiUrls key. It then wires the click handlers through setClickListeners. Each option's state
 * lives only in SettingsStore, so showSwitch and every toggle handler must read the stored string
 * the same way for the icon to match what was saved.
 */
package com.renmerix.cricketscore.IS_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.R;

import java.util.Random;

import unnamed.ApiUrls;
import unnamed.SettingsStore;
import android.support.v7.app.AppCompatActivity;

public class IS_moreActivity extends AppCompatActivity
{

    /**
     * Each row layout is the tap target and its matching icon only shows the state; all are filled
     * in initViews, so setClickListeners must run after the lookups.
     */
    RelativeLayout refreshLayout,notificationLayout,soundLayout,vibrationLayout,privacyPolicyLayout;
    ImageView refreshIcon,notificationIcon,soundIcon,vibrationIcon;
    Toolbar toolbar;

    /**
     * Must run after setContentView, because every lookup here reads from activity_more;
     * getSupportActionBar is used only after setSupportActionBar has installed the toolbar.
     */
    public void initViews() {
        // The toolbar id comes through the imported com.facebook.ads.R class, while the other ids
        // below use com.renmerix.livecricketscore.R written out in full.
        toolbar			= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Settings");

        toolbar.setNavigationOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The caller gets RESULT_OK with no result intent, so it learns only that
                        // the screen was closed through this button.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
        );

        refreshLayout       =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_refresh);

        notificationLayout      =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_allow_notification);
        soundLayout             =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_sound);
        vibrationLayout         =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_vibration);
        privacyPolicyLayout     =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_privacy_policy);

        refreshIcon           =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivrefresh);

        notificationIcon        =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivAllowNotification);
        soundIcon               =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivSound);
        vibrationIcon           =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivVibration);

        // Each switch opens showing its stored value.
        showSwitch(refreshIcon, ApiUrls.dataRefreshKey);
        showSwitch(notificationIcon, ApiUrls.allowNotificationKey);
        showSwitch(soundIcon, ApiUrls.allowSoundKey);
        showSwitch(vibrationIcon, ApiUrls.allowVibrationKey);

        setClickListeners();

    }

    // An empty stored value means the option is on; "1" switches it off.
    void showSwitch(ImageView icon, String key)
    {
        // Only the exact empty string shows the on icon; any other stored text, not just "1",
        // shows the off icon.
        icon.setBackgroundResource(SettingsStore.getString(getApplicationContext(), key).equals("")
                ? com.renmerix.livecricketscore.R.drawable.iv_on_switch : com.renmerix.livecricketscore.R.drawable.iv_off_switch);
    }

    /**
     * Registers tap handlers on the four option rows and the privacy row; it depends on the fields
     * bound in initViews.
     */
    public void setClickListeners()
    {
        // Each toggle reads the stored value and writes its opposite, then swaps the icon to
        // match.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: stored "" means "1" is written and the off icon is shown; the next tap
                // reads "1", which is not empty, so "" is written back and the on icon returns.
                // Any other stored text also takes the else branch and resets the option to on.
                if(SettingsStore.getString(getApplicationContext(), ApiUrls.dataRefreshKey).equals("")) {
                    SettingsStore.putString(getApplicationContext(), ApiUrls.dataRefreshKey, "1");
                    refreshIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    SettingsStore.putString(getApplicationContext(), ApiUrls.dataRefreshKey, "");
                    refreshIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }


            }
        });

        // Same read-then-write-opposite toggle as the refresh row, on the notification key; the
        // sound and vibration handlers below repeat it on their own keys and icons.
        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SettingsStore.getString(getApplicationContext(), ApiUrls.allowNotificationKey).equals("")) {
                    SettingsStore.putString(getApplicationContext(), ApiUrls.allowNotificationKey, "1");
                    notificationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    SettingsStore.putString(getApplicationContext(), ApiUrls.allowNotificationKey, "");
                    notificationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }
            }
        });

        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SettingsStore.getString(getApplicationContext(), ApiUrls.allowSoundKey).equals("")) {
                    SettingsStore.putString(getApplicationContext(), ApiUrls.allowSoundKey, "1");
                    soundIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    SettingsStore.putString(getApplicationContext(), ApiUrls.allowSoundKey, "");
                    soundIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }
            }
        });

        vibrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SettingsStore.getString(getApplicationContext(), ApiUrls.allowVibrationKey).equals("")) {
                    SettingsStore.putString(getApplicationContext(), ApiUrls.allowVibrationKey, "1");
                    vibrationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    SettingsStore.putString(getApplicationContext(), ApiUrls.allowVibrationKey, "");
                    vibrationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the policy page as a new screen on top; this screen stays on the back
                // stack, so going back returns here.
                Intent intent=new Intent(getApplicationContext(), IS_webViewActivityPolicy.class);
                startActivity(intent);

            }
        });

        new Random().nextInt(2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById in it reads from this
        // view tree.
        setContentView(com.renmerix.livecricketscore.R.layout.activity_more);
        initViews();
    }
}
