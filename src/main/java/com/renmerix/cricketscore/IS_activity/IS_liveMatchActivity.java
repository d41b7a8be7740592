/*
 * Builds the match screen: a toolbar titled from the "name" extra, with a back arrow that finishes
 * the activity, and a ViewPager of three pages joined to a TabLayout. MatchTabAdapter turns each
 * page position into a fragment whose arguments are copied from the launching intent's extras. The
 * highlights page also receives the static teamIds and teamNames lists. Because those lists are
 * static and shared by every instance, setTeamIds and setTeamNames must run before the highlights
 * page is first created, or that page gets whatever lists were set last.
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

import java.util.ArrayList;

import unnamed.HighlightsFragment;
import unnamed.LiveMatchInfoFragment;
import unnamed.ScorecardFragment;

/**
 * Match screen: the match name as title and one tab each for the info, the scorecard and the
 * highlights, all fed from the extras of the match row that opened it.
 */
public class IS_liveMatchActivity extends AppCompatActivity {
    /**
     * Its length sets both the page count and the offscreen limit. getItem maps position 0 to
     * info, 1 to scorecard and anything higher to highlights, so a fourth title with no new branch
     * would give a second highlights page.
     */
    public static String[] tabTitles = new String[]{"INFO", "SCORECARD", "HIGHLIGHTS"};
    /**
     * Handed over by the match lists just before they start this screen.
     */
    static ArrayList<String> teamIds = new ArrayList<>(), teamNames = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so changes the caller makes later are seen when the
     * highlights page builds its bundle.
     */
    public static void setTeamIds(ArrayList<String> ids) {
        teamIds = ids;
    }

    public static void setTeamNames(ArrayList<String> names) {
        teamNames = names;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_match);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit equal to the page count (3 for 3 pages) keeps every page alive, so moving
        // between tabs does not tear down and rebuild a page's fragment view.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        MatchTabAdapter adapter = new MatchTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so the custom views below can be
        // attached only after this call; before it there are no tabs to fetch.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        // Page 0 is the one shown on launch, so its custom view is marked selected to give the
        // first tab its selected look from the start.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    class MatchTabAdapter extends FragmentPagerAdapter {
        public MatchTabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only for a page it has no fragment for yet. Every page
         * gets "id" and "datapath", and the scorecard also gets "seriesid". The highlights page
         * gets the two team lists plus "team1" and "team2".
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("id"));
            bundle.putString("datapath", getIntent().getStringExtra("datapath"));
            Fragment fragment;
            if (position == 0) {
                fragment = new LiveMatchInfoFragment();
            } else if (position == 1) {
                bundle.putString("seriesid", getIntent().getStringExtra("seriesid"));
                fragment = new ScorecardFragment();
            } else {
                bundle.putStringArrayList("teamId", teamIds);
                bundle.putStringArrayList("teamName", teamNames);
                bundle.putString("team1", getIntent().getStringExtra("team1"));
                bundle.putString("team2", getIntent().getStringExtra("team2"));
                fragment = new HighlightsFragment();
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        public View getTabView(int position) {
            // Inflated with no parent, so the root layout params in custom_tab are not applied;
            // the tab supplies its own.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            ((TextView) v.findViewById(R.id.tvTitle)).setText(tabTitles[position]);
            return v;
        }
    }
}
