/*
 * Hosts two tabs, Live and Recent, in a ViewPager. MatchesPagerAdapter supplies LiveMatchFragment
 * at position 0 and RecentMatchesFragment at any other position, and gives each tab a custom view
 * titled from tabTitles. setupTabs runs from onCreateView after the layout is inflated. It uses
 * the child fragment manager, so the pages are owned by this fragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmerix.livecricketscore.R;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MatchesFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    MatchesPagerAdapter pagerAdapter;

    /**
     * tabTitles sets both the page count and the tab labels. Adding a third title would add a page
     * that getItem fills with RecentMatchesFragment.
     */
    public  static  String[] tabTitles ={"Live","Recent"};
    View rootView;

    public static MatchesFragment newInstance() {
        MatchesFragment fragment = new MatchesFragment();
        return fragment;
    }

    public void setupTabs() {
        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The off-screen limit equals the number of tabs, so both pages stay created while
        // switching between them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        pagerAdapter = new MatchesPagerAdapter(getChildFragmentManager());
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        if (tabLayout != null) {
            // setupWithViewPager builds the tabs from the adapter, so the custom views must be
            // applied after this call.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(pagerAdapter.createTabView(i));
                }
            }
            // Marks the first tab's custom view as selected so its look matches the page shown
            // first. This requires at least one tab with a custom view.
            tabLayout.getTabAt(0).getCustomView().setSelected(true);
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragement_matches, container, false);
        setupTabs();
        return rootView;
    }



    class MatchesPagerAdapter extends FragmentPagerAdapter {

        public MatchesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0)
                return new LiveMatchFragment();
            else
                return new RecentMatchesFragment();
        }

        public View createTabView(int position) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.customtab_matchesfragment, null);
            TextView tv = (TextView) view.findViewById(R.id.tvTitle);
            tv.setText(tabTitles[position]);
            return view;
        }



        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

}
