/*
 * Shows one cricket series in three swipeable tabs (news, stats and points table), driven by the
 * intent extras that start this activity. onCreate sets the layout and calls initViews. initViews
 * copies the extras into fields, styles and retitles the toolbar, and makes the back arrow return
 * a result. It then attaches SchedulePagerAdapter to the view pager and tab strip. The adapter
 * reads the copied fields when it builds each tab's fragment, and initViews sets those fields
 * before it creates the adapter.
 */
package com.renmerix.cricketscore.IS_activity;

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

import unnamed.ApiUrls;
import unnamed.NewsFragment;
import unnamed.PointsTableFragment;
import unnamed.SeriesStatsFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IS_scheduleActivity extends AppCompatActivity {

    /**
     * Order matches the positions in SchedulePagerAdapter.getItem (0 news, 1 stats, 2 points
     * table); the length sets the page count, the offscreen limit and the index of the last tab.
     */
    public static String[] tabTitles={"NEWS","STATS","POINTS TABLE"};
    String seriesId;
    String seriesName;
    Toolbar toolbar;
    private ViewPager viewPager;
    SchedulePagerAdapter pagerAdapter;
    String type;
    String tournament;
    String matchType;
    private TabLayout tabLayout;

    public void initViews() {
        // These fields are read later by SchedulePagerAdapter.getItem, so each fragment gets the
        // values current when it is built.
        type = getIntent().getStringExtra("type");
        seriesId = getIntent().getStringExtra("seriesId");
        tournament = getIntent().getStringExtra("tournament");
        seriesName = getIntent().getStringExtra("seriesName");
        matchType = getIntent().getStringExtra("matchType");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Finds the toolbar's title view by scanning its children; the match is against the
        // activity's own title, because setTitle(seriesName) runs only afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
			
			/* Loop until we get to the TextView since that's the one we want*/
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // The font path comes from a string resource, and a typeface is created for each
                // TextView child checked until the title matches.
                Typeface tf = Typeface.createFromAsset(getAssets(), getResources().getString(com.renmerix.livecricketscore.R.string.font_regular));

				/* Only the TextView showing the title gets the font*/
                if ((tv.getText()).equals(getTitle())) {
                    tv.setTypeface(tf);
                    tv.setTextSize(16);
                    break;
                }
            }
        }
        // Done after styling, so the view found above keeps the custom typeface and shows the
        // series name.
        getSupportActionBar().setTitle(seriesName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back arrow returns RESULT_OK with "refresh" set to "0" to the caller before
                // closing.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("refresh", "0");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        viewPager = (ViewPager) findViewById(com.renmerix.livecricketscore.R.id.viewpager);

        // With the limit equal to the three pages, every page is kept once created rather than
        // rebuilt on swipes.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        pagerAdapter = new SchedulePagerAdapter(getSupportFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        tabLayout = (TabLayout) findViewById(com.renmerix.livecricketscore.R.id.tabs);
        tabLayout.setTabMode(0); // scrollable tabs
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
            // set after it, one per page.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }

            // Marks the first tab's custom view as selected to match the page shown on open.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);

        }
        // For example, three titles give index 2, so type "0" opens on the points table instead of
        // news.
        if (type.equals("0")) {
            tabLayout.getTabAt(tabTitles.length - 1).select();// select the last tab (points table)
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.activity_schedule);
        initViews();
    }

    /**
     * Maps each page position to a new fragment with its own argument bundle.
     */
    class SchedulePagerAdapter extends FragmentPagerAdapter {
        public SchedulePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {

            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Every page gets the series id under "id"; positions outside 0..2 return null, which
            // getCount of 3 never requests.
            switch (position) {
                case 0:
                    bundle.putString("id", seriesId);
                    bundle.putString("type", "schedule");
                    NewsFragment nf = new NewsFragment();
                    nf.setArguments(bundle);
                    return nf;
                case 1:
                    bundle.putString("id", seriesId);
                    bundle.putString("matchType", matchType);
                    // Concatenating with "" passes the stats URL as a String.
                    bundle.putString("url", ApiUrls.topStatisticsUrl + "");
                    SeriesStatsFragment serstf = new SeriesStatsFragment();
                    serstf.setArguments(bundle);
                    return serstf;

                case 2:
                    bundle.putString("id", seriesId);
                    bundle.putString("isTournament", tournament);
                    PointsTableFragment pointstf = new PointsTableFragment();
                    pointstf.setArguments(bundle);
                    return pointstf;

            }
            return null;
        }

        /**
         * Inflates custom_tab without a parent and sets its tvTitle text from tabTitles, so
         * position must be 0..2.
         */
        public View getTabView(int position) {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View v = inflater.inflate(com.renmerix.livecricketscore.R.layout.custom_tab, null);
            TextView tv = (TextView) v.findViewById(com.renmerix.livecricketscore.R.id.tvTitle);

            tv.setText(tabTitles[position]);
            return v;
        }
    }
}
