/*
 * Shows the playing squads of a match as two swipeable tabs, one per team. onCreate inflates the
 * layout, wires the back image to onBackPressed, then calls initViews, which reads match ids, team
 * names and player lists from the starting Intent and writes the team names into the static
 * tabTitles array. TabPagerAdapter builds one LiveSquadFragment per tab from those fields, and
 * getTabView labels each tab from tabTitles, so the fields must be filled before the adapter is
 * attached.
 */
package com.renmerix.cricketscore.IS_activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmerix.livecricketscore.R;

import java.util.ArrayList;

import unnamed.MatchPlayer;
import unnamed.LiveSquadFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IS_playingGxiActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static, so every instance of the activity shares it; initViews overwrites both entries with
     * the team names from the Intent, replacing the defaults.
     */
    public static String[] tabTitles = new String[]{"INDIA", "SRI LANKA"};
    TabPagerAdapter adapter;
    /**
     * players is the whole match list and goes to both tabs; team1Players and team2Players are the
     * per-team lists.
     */
    ArrayList<MatchPlayer> players=new ArrayList<>();
    ArrayList<String> team1Players=new ArrayList<>();
    ArrayList<String> team2Players=new ArrayList<>();

    String team1Id;
    String team2Id;
    String matchId;
    String seriesId;
    int position;
    String toolbarName;
    String toolbarName1;
    String toolbarName2;


    public  void initViews(){

        team1Id=getIntent().getStringExtra("team1Id");
        team2Id=getIntent().getStringExtra("team2Id");
        matchId=getIntent().getStringExtra("matchId");
        seriesId=getIntent().getStringExtra("seriesId");
        toolbarName=getIntent().getStringExtra("toolbarName");
        toolbarName1=getIntent().getStringExtra("toolbarName1");
        toolbarName2=getIntent().getStringExtra("toolbarName2");
        // With no pos extra the first tab, index 0, stays selected.
        position=getIntent().getIntExtra("pos",0);
        // The starting Intent must carry the bundle extras array, array1 and array2;
        // getBundleExtra returns null for a missing one, so this chained call would throw.
        players= (ArrayList<MatchPlayer>) getIntent().getBundleExtra("array").getSerializable("player");
        team1Players= (ArrayList<String>) getIntent().getBundleExtra("array1").getSerializable("team1");
        team2Players= (ArrayList<String>) getIntent().getBundleExtra("array2").getSerializable("team2");

        tabTitles[0] = toolbarName1;
        tabTitles[1] = toolbarName2;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Set the ViewPager Limit i.e. the pages to be loaded on each side to avoid refreshing states of fragments when swiping pages
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // Created after the Intent fields are read because getItem copies them into each
        // fragment's arguments.
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (tabLayout != null) {
            // setupWithViewPager creates one tab per adapter page, so the custom views can only be
            // attached after this call.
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
        // pos must be 0 or 1; getTabAt returns null for any other index.
        tabLayout.getTabAt(position).select();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing_gxi_activity);
        ImageView back=(ImageView)findViewById(R.id.back_main);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();

    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LiveSquadFragment liveSquadFragment=null;
             if(position==0) {
                 Bundle bundle=new Bundle();
                 bundle.putString("matchId",matchId);
                 bundle.putString("team1Id",team1Id);
                 bundle.putString("seriesId",seriesId);
                 bundle.putSerializable("team1",team1Players);
                 bundle.putSerializable("play",players);

                 liveSquadFragment = new LiveSquadFragment();

            liveSquadFragment.setArguments(bundle);

        }

             else if(position==1)
        {
            Bundle bundle=new Bundle();
            bundle.putString("matchId",matchId);
            bundle.putString("team1Id",team2Id);
            bundle.putString("seriesId",seriesId);
            bundle.putSerializable("team1",team2Players);
            bundle.putSerializable("play",players);
            liveSquadFragment = new LiveSquadFragment();

            liveSquadFragment.setArguments(bundle);
        }


            return liveSquadFragment;
        }



        @Override
        public int getCount() {
            // Two with the default array, matching the two branches in getItem.
            return tabTitles.length;
        }

        /**
         * Called once per tab from initViews; position indexes tabTitles, so it must be below its
         * length.
         */
        public View getTabView(int position) {
            // Inflates the custom tab layout and shows the tab's title
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, null);
            TextView tv = (TextView) v.findViewById(R.id.tvTitle);
            tv.setText(tabTitles[position]);
            return v;
        }

    }
}
