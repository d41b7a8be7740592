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
import unnamed.ka;

/**
 * Settings screen with four on/off rows backed by SettingsStore and a row that opens the privacy
 * policy page.
 */
public class IS_moreActivity extends ka
{

    RelativeLayout refreshLayout,notificationLayout,soundLayout,vibrationLayout,privacyPolicyLayout;
    ImageView refreshIcon,notificationIcon,soundIcon,vibrationIcon;
    Toolbar toolbar;

    public void initViews() {
        toolbar			= (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        e().a(true);
        e().b(true);
        e().a("Settings");

        // The toolbar's back arrow reports RESULT_OK to the caller before closing, so the caller
        // sees a normal finish rather than a cancel.
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
        );

        // These ids come from the app's own R class, while the toolbar id above is read from
        // com.facebook.ads.R; both must resolve to the same layout.
        refreshLayout       =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_refresh);

        notificationLayout      =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_allow_notification);
        soundLayout             =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_sound);
        vibrationLayout         =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_vibration);
        privacyPolicyLayout     =   (RelativeLayout) findViewById(com.renmerix.livecricketscore.R.id.lout_privacy_policy);

        refreshIcon           =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivrefresh);

        notificationIcon        =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivAllowNotification);
        soundIcon               =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivSound);
        vibrationIcon           =   (ImageView) findViewById(com.renmerix.livecricketscore.R.id.ivVibration);

        // Listeners can only be attached after every layout and icon field above has been looked
        // up, or the handlers would hit null fields.
        setClickListeners();

    }

    // An empty stored value means the option is on; "1" switches it off.
    public void setClickListeners()
    {
        // Each toggle reads the stored value and writes its opposite, then swaps the icon to
        // match. The icon is not set from storage when the screen opens, so it only reflects the
        // stored state after the first tap.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing or empty value counts as on; the tap turns it off by storing "1" and
                // showing the off switch.
                if(SettingsStore.a(getApplicationContext(), ApiUrls.o).equals("")) {
                    SettingsStore.a(getApplicationContext(), ApiUrls.o, "1");
                    refreshIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    // Any non-empty value counts as off; storing "" turns it back on.
                    SettingsStore.a(getApplicationContext(), ApiUrls.o, "");
                    refreshIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }


            }
        });

        notificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SettingsStore.a(getApplicationContext(), ApiUrls.a).equals("")) {
                    SettingsStore.a(getApplicationContext(), ApiUrls.a, "1");
                    notificationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    SettingsStore.a(getApplicationContext(), ApiUrls.a, "");
                    notificationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }
            }
        });

        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SettingsStore.a(getApplicationContext(), ApiUrls.b).equals("")) {
                    SettingsStore.a(getApplicationContext(), ApiUrls.b, "1");
                    soundIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    SettingsStore.a(getApplicationContext(), ApiUrls.b, "");
                    soundIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }
            }
        });

        vibrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(SettingsStore.a(getApplicationContext(), ApiUrls.c).equals("")) {
                    SettingsStore.a(getApplicationContext(), ApiUrls.c, "1");
                    vibrationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_off_switch);
                }
                else{
                    SettingsStore.a(getApplicationContext(), ApiUrls.c, "");
                    vibrationIcon.setBackgroundResource(com.renmerix.livecricketscore.R.drawable.iv_on_switch);
                }
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(), IS_webViewActivityPolicy.class);
                startActivity(intent);

            }
        });

        // The result is discarded, so this call has no effect on the screen.
        new Random().nextInt(2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.activity_more);
        initViews();
    }
}
