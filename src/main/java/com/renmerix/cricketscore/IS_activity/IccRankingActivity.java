/*
 * Shows the rankings screen: a toolbar with a back arrow that finishes the activity, and a
 * ViewPager of three tabs. The page position indexes both tabTitles and formats, so the two arrays
 * must keep the same length and order. Each page is a RankingFragment given the shared base URL
 * under "url" and its format under "type". The screen reuses the schedule layout, which must
 * provide the toolbar, viewpager and tabs ids.
 */
package com.renmerix.cricketscore.IS_activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmerix.livecricketscore.R;

import unnamed.RankingFragment;

/**
 * ICC player rankings: one tab per format, each a RankingFragment whose own selectors choose
 * batting, bowling or all-rounder.
 */
public class IccRankingActivity extends AppCompatActivity {
    public static String[] tabTitles = new String[]{"TEST", "ODI", "T20"};
    /**
     * Parallel to tabTitles: position 1 shows "ODI" and passes "odi".
     */
    public static String[] formats = new String[]{"test", "odi", "t20"};
    /**
     * The category (batting, bowling or allrounder) is appended to it.
     */
    public static String rankingsUrl = "http://m.cricbuzz.com/cbzandroid/rankings/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("ICC Rankings");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 for 3 pages keeps all format pages alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        RankingTabAdapter adapter = new RankingTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs exist only after this call, so the custom views are attached below it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        // Page 0 is shown first, so its tab view starts selected.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    class RankingTabAdapter extends FragmentPagerAdapter {
        public RankingTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("url", rankingsUrl);
            // Positions run from 0 to getCount() - 1 = 2, so this stays inside formats as long as
            // it is at least as long as tabTitles.
            bundle.putString("type", formats[position]);
            RankingFragment rankingFragment = new RankingFragment();
            rankingFragment.setArguments(bundle);
            return rankingFragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        public View getTabView(int position) {
            // Inflated without a parent; the tab gives it layout params when it is set as the
            // custom view.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            ((TextView) v.findViewById(R.id.tvTitle)).setText(tabTitles[position]);
            return v;
        }
    }
}
