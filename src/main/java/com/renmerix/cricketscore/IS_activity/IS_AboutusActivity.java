/*
 * Shows an About screen. onCreate inflates the layout, then initViews installs the toolbar as the
 * action bar with an up arrow and a fixed title, and writes the app name and installed version
 * into a text view. Tapping the navigation icon ends the screen with RESULT_OK.
 */
package com.renmerix.cricketscore.IS_activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.R;

import java.util.Random;
import android.support.v7.app.AppCompatActivity;


public class IS_AboutusActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView appNameText;

    public void initViews() {

        toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("About Us");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        appNameText = (TextView)findViewById(com.renmerix.livecricketscore.R.id.tvappname);

        try {
            // The label reads like "Name (V 1.2)", joining the app_name string with the
            // versionName the package manager reports for this package; on NameNotFoundException
            // the trace is printed and the text keeps its layout value.
            appNameText.setText(getResources().getString(com.renmerix.livecricketscore.R.string.app_name) + " (V "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName+")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Random random = new Random();
        random.nextInt(2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.activity_aboutus);
        initViews();
    }

}
