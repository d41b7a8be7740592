/*
 * Shows one schedule tab for each filter in the serialized "filter" extra. Each tab's page is a
 * ScheduleFragment for the same "id". onCreate wires the back icon, then initViews reads the
 * extras, builds FilterPagerAdapter over the filter list, and gives the tabs custom title views.
 * It then adds a listener that recolours the titles when the selection changes and finally moves
 * to the second tab if there is one. The adapter reads the id and filters fields, which are set
 * before the adapter is created.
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

import unnamed.ScheduleData;
import unnamed.ScheduleFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;

public class IS_scheduleFilterActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    String id;
    String title;
    FilterPagerAdapter pagerAdapter;
    ArrayList<ScheduleData.Filter> filters;
    ImageView backButton;

    public void initViews() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // The size of this list sets both the page count and the offscreen limit, so each filter's
        // page is kept once built.
        filters = (ArrayList<ScheduleData.Filter>) getIntent().getSerializableExtra("filter");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(filters.size());
        pagerAdapter = new FilterPagerAdapter(getSupportFragmentManager());
        if (viewPager != null)
            viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(1); // fixed tabs
        if (tabLayout != null) {
            // setupWithViewPager recreates the tabs from the adapter, so the custom views are
            // attached after it.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(pagerAdapter.getTabView(i));
                }
            }

            // Marks the first custom view selected to match the page that is open at first.
            tabLayout.getTabAt(0).getCustomView()
                    .setSelected(true);

        }
        // Both colour callbacks look up tvTitle inside the custom view, so they depend on the
        // custom views set above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the title text colour changes; the rest of the tab view is left as
                // inflated.
                TextView titleTV = (TextView) tab.getCustomView().findViewById(
                        R.id.tvTitle);
                titleTV.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.select_tab_color));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleTV = (TextView) tab.getCustomView().findViewById(
                        R.id.tvTitle);
                titleTV.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.unselect_tab_color));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Registered after the listener, so the select callback colours the second tab. With a
        // single filter there is no second tab, and the first stays selected.
        if (tabLayout.getTabCount() > 1)
            tabLayout.getTabAt(1).select();// select the second tab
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

    /**
     * Builds pages from the filters field: one ScheduleFragment per filter, with tab labels taken
     * from the same list.
     */
    class FilterPagerAdapter extends FragmentPagerAdapter {

        public FilterPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {

            return filters.size();
        }

        @Override
        public Fragment getItem(int position) {
            // For example, position 1 with filter key k and value v gives id, filter_id k, pos 1
            // and filter_name v.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("filter_id", filters.get(position).getKey());
            bundle.putInt("pos", position);
            bundle.putString("filter_name", filters.get(position).getValue());
            ScheduleFragment schedulef = new ScheduleFragment();
            schedulef.setArguments(bundle);
            return schedulef;
        }

        /**
         * The tab label is the filter's value, the same string the page receives as filter_name.
         */
        public View getTabView(int position) {
            LayoutInflater inflater =
                    LayoutInflater.from(IS_scheduleFilterActivity.this.getApplicationContext());
            View v = inflater.inflate(R.layout.schedule_filetre_tab_f, null);
            TextView tv = (TextView) v.findViewById(R.id.tvTitle);
            tv.setText(filters.get(position).getValue());
            return v;
        }
    }


}
