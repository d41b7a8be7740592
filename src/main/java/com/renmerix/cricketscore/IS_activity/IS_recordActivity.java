/*
 * Shows batting and bowling records as two tabs. initViews sets the toolbar title to Records with
 * a custom font, makes the up button return RESULT_OK with a refresh extra, and attaches a
 * RecordTabAdapter to the ViewPager and TabLayout. The adapter builds a StatsFragment per tab and
 * tells it which list to show through a type argument.
 */
package com.renmerix.cricketscore.IS_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.R;

import java.util.Random;

import unnamed.StatsFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IS_recordActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    Toolbar toolbar;
    /**
     * Static, so every instance shares it; its length sets the page count and each entry is a tab
     * label.
     */
    public static String[] tabTitles = new String[]{"BATTING", "BOWLING"};
    RecordTabAdapter adapter;

    public void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Finds the title TextView by matching its text with the activity title, applies the
        // font_regular asset font at size 16, and stops at the first match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View itemGroup = toolbar.getChildAt(i);

            if (itemGroup instanceof TextView) {
                TextView txtTitle = (TextView) itemGroup;
                Typeface typeface = Typeface.createFromAsset(getAssets(), getResources().getString(com.renmerix.livecricketscore.R.string.font_regular));
                if (txtTitle.getText().equals(getTitle())) {
                    txtTitle.setTypeface(typeface);
                    txtTitle.setTextSize(16);
                    break;
                }
            }
        }

        getSupportActionBar().setTitle("Records");


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent();
                // The caller receives refresh set to "0" in the result Intent through
                // onActivityResult.
                intent.putExtra("refresh","0");
                setResult(Activity.RESULT_OK,intent);

                finish();
            }
        });

        viewPager = (ViewPager) findViewById(com.renmerix.livecricketscore.R.id.viewpager);

        // Set the ViewPager Limit i.e. the pages to be loaded on each side to avoid refreshing states of fragments when swiping pages
        viewPager.setOffscreenPageLimit(tabTitles.length);
        adapter = new RecordTabAdapter(getSupportFragmentManager());

        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        tabLayout = (TabLayout) findViewById(com.renmerix.livecricketscore.R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (tabLayout != null) {
            // Creates one tab per adapter page, so the custom views are attached only afterwards.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(adapter.getTabView(i));
                }
            }
            // mark the first tab's custom view as selected
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }


        Random rand = new Random();

        int n = rand.nextInt(2);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.activity_schedule);
        initViews();
    }

    class RecordTabAdapter extends FragmentPagerAdapter {
        public RecordTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String type = "0";
            Bundle bundle = new Bundle();
            if (position == 0) {
                type = "0";
                bundle.putString("type", type);

            } else if (position == 1) {
                type = "1";
                bundle.putString("type", type);
            }

            StatsFragment statsFragment = new StatsFragment();
            statsFragment.setArguments(bundle);
            return statsFragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * Called once per tab from initViews; position must be a valid index into tabTitles.
         */
        public View getTabView(int position) {
            // Inflates the custom tab layout and shows the tab's title
            View v = LayoutInflater.from(getApplicationContext()).inflate(com.renmerix.livecricketscore.R.layout.custom_tab, null);
            TextView tv = (TextView) v.findViewById(com.renmerix.livecricketscore.R.id.tvTitle);
            tv.setText(tabTitles[position]);
            return v;
        }
    }
}
