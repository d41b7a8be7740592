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

import unnamed.ScheduleCategory;
import unnamed.ScheduleFragment;
import unnamed.ef;
import unnamed.ek;
import unnamed.ep;
import unnamed.fg;
import unnamed.ka;

/**
 * Shows one schedule tab for each filter passed in the "filter" extra, labelled with that filter's
 * title.
 */
public class IS_scheduleFilterActivity extends ka {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    String id;
    String title;
    FilterPagerAdapter pagerAdapter;
    ArrayList<ScheduleCategory.Filter> filters;
    ImageView backButton;

    public void initViews() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // The "filter" extra is required; when it is absent, filters is null and the size call
        // below throws.
        filters = (ArrayList<ScheduleCategory.Filter>) getIntent().getSerializableExtra("filter");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // One offscreen page per filter keeps every tab's fragment alive, so a long filter list
        // keeps all of them in memory.
        viewPager.setOffscreenPageLimit(filters.size());
        pagerAdapter = new FilterPagerAdapter(d());
        if (viewPager != null)
            viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Fixed mode spreads the tabs across the width, which suits only a small number of
        // filters.
        tabLayout.setTabMode(1); // fixed tabs
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.f tab = tabLayout.a(i);
                if (tab != null) {
                    tab.a(pagerAdapter.getTabView(i));
                }
            }

            tabLayout.a(0).a()
                    .setSelected(true);

        }
        // Recolours the title of whichever tab is selected or unselected; reselecting a tab
        // changes nothing.
        tabLayout.a(new TabLayout.c() {
            @Override
            public void a(TabLayout.f tab) {
                TextView titleTV = (TextView) tab.a().findViewById(
                        R.id.tvTitle);
                titleTV.setTextColor(fg.c(getApplicationContext(),
                        R.color.select_tab_color));

            }

            @Override
            public void b(TabLayout.f tab) {
                TextView titleTV = (TextView) tab.a().findViewById(
                        R.id.tvTitle);
                titleTV.setTextColor(fg.c(getApplicationContext(),
                        R.color.unselect_tab_color));

            }

            @Override
            public void c(TabLayout.f tab) {
            }
        });
        // Registered after the listener, so the select callback colours the second tab. Fewer than
        // two filters makes a(1) null, and this throws.
        tabLayout.a(1).e();// select the second tab
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shedule_new_pr);
        backButton = (ImageView) findViewById(R.id.back_main);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
    }

    class FilterPagerAdapter extends ep {

        public FilterPagerAdapter(ek fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {

            return filters.size();
        }

        @Override
        public ef a(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            // Each page receives its filter's id, title and position together with the shared id,
            // so indexes must match filters.
            bundle.putString("filter_id", filters.get(position).getId());
            bundle.putInt("pos", position);
            bundle.putString("filter_name", filters.get(position).getTitle());
            ScheduleFragment schedulef = new ScheduleFragment();
            schedulef.setArguments(bundle);
            return schedulef;
        }

        public View getTabView(int position) {
            LayoutInflater inflater =
                    LayoutInflater.from(IS_scheduleFilterActivity.this.getApplicationContext());
            View v = inflater.inflate(R.layout.schedule_filetre_tab_f, null);
            TextView tv = (TextView) v.findViewById(R.id.tvTitle);
            tv.setText(filters.get(position).getTitle());
            return v;
        }
    }


}
