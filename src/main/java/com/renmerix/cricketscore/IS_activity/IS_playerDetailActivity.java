/*
 * Shows a player's details in four swipeable tabs. onCreate wires the back button and then calls
 * setupTabs. setupTabs reads the "seriesId", "playerId" and "seriesName" extras, attaches
 * PlayerPagerAdapter to the ViewPager, and gives each tab a custom view titled from tabTitles.
 * Every page is a PlayerInfoFragment, and the arguments it receives decide what it shows.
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

import unnamed.PlayerInfoFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IS_playerDetailActivity extends AppCompatActivity {

    ImageView backButton;
    /**
     * Its length sets the page count, the offscreen limit and the number of tabs, and each index
     * is also a branch in getItem and a title in getTabView.
     */
    public static String[] tabTitles = {"Info","Batting","Bowling","Career"};
    String playerId,seriesId,seriesName;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    PlayerPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playerdetail_f_new);
        backButton = (ImageView) findViewById(R.id.back_player);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupTabs();
    }

    public void setupTabs()
    {
        seriesId = getIntent().getStringExtra("seriesId");
        playerId = getIntent().getStringExtra("playerId");
        seriesName = getIntent().getStringExtra("seriesName");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit equal to the page count (4) keeps every page alive once it has been created, so
        // swiping back to a tab does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        pagerAdapter = new PlayerPagerAdapter(getSupportFragmentManager());
        if(viewPager != null)
            viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout)findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (tabLayout != null)
        {
            // Creates one tab per adapter page, so the loop below finds four tabs and swaps each
            // tab's default label for the inflated custom view.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++)
            {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null)
                {
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }
            // Marks the first custom view as selected to match page 0, which is the page shown at
            // start.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }
    }

    class PlayerPagerAdapter extends FragmentPagerAdapter
    {

        public PlayerPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Pages 0 and 3 get only playerId, while pages 1 and 2 also get the series id and name
         * plus type "bat" or "bow". The last branch, with "id" and type "player", would run only
         * for a position above 3, which getCount's value of 4 does not produce.
         */
        @Override
        public Fragment getItem(int i)
        {
            Bundle bundle;

            if (i == 0) {
                bundle=new Bundle();
                bundle.putString("playerId", playerId);
                Fragment playerFragment = new PlayerInfoFragment();
                playerFragment.setArguments(bundle);
                return playerFragment;
            } else if (i == 1) {
                bundle=new Bundle();
                bundle.putString("seriesId", seriesId);
                bundle.putString("playerId", playerId);
                bundle.putString("seriesName", seriesName);
                bundle.putString("type", "bat");
                Fragment playerFragment = new PlayerInfoFragment();
                playerFragment.setArguments(bundle);
                return playerFragment;
            } else if (i == 2) {
                bundle=new Bundle();
                bundle.putString("seriesId", seriesId);
                bundle.putString("playerId", playerId);
                bundle.putString("seriesName", seriesName);
                bundle.putString("type", "bow");
                Fragment playerFragment = new PlayerInfoFragment();
                playerFragment.setArguments(bundle);
                return playerFragment;
            }else if (i == 3) {
                bundle=new Bundle();
                bundle.putString("playerId", playerId);
                Fragment playerFragment = new PlayerInfoFragment();
                playerFragment.setArguments(bundle);
                return playerFragment;
            }
            else
            {
                bundle=new Bundle();
                bundle.putString("id", playerId);
                bundle.putString("type", "player");
                Fragment playerFragment = new PlayerInfoFragment();
                playerFragment.setArguments(bundle);
                return playerFragment;
            }
        }

        @Override
        public int getCount()
        {
            return tabTitles.length;
        }

        public View getTabView(int position)
        {
            // Inflated without a parent; position indexes tabTitles, so it must be below its
            // length.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.playerdetail_customtab, null);
            TextView tv = (TextView) v.findViewById(R.id.tvTitle);
            tv.setText(tabTitles[position]);
            return v;
        }
    }
}
