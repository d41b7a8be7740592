/*
 * Checks the screens reached from the main screen's More tab. These are the series browser, the
 * schedule categories with their filter tabs, the series screen with points table, news and stats,
 * and the stats detail. Each test starts from AppRun.startServer and reaches child screens by
 * building the intent recorded on the parent's shadow. Spinner changes are followed by waits for a
 * new adapter or for the no-data layout, because each choice reloads its list. Two tests use
 * AppRun.holdLoads and AppRun.returnedToWhileLoading to cover choices made, and screens left,
 * before a load finishes.
 */
package com.renmerix.cricketscore;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_browseSeriesActivity;
import com.renmerix.cricketscore.IS_activity.IS_liveMatchActivity;
import com.renmerix.cricketscore.IS_activity.IS_mainActivity;
import com.renmerix.cricketscore.IS_activity.IS_scheduleActivity;
import com.renmerix.cricketscore.IS_activity.IS_scheduleFilterActivity;
import com.renmerix.cricketscore.IS_activity.IS_scheduleMatchTypeActivity;
import com.renmerix.cricketscore.IS_activity.IS_statsDetailActivity;
import com.renmerix.cricketscore.IS_activity.IccRankingActivity;
import com.renmerix.livecricketscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.NewsFragment;
import unnamed.PointsTableFragment;
import unnamed.ScheduleFragment;
import unnamed.SeriesStatsFragment;
import unnamed.SettingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call checks the intent from
     * the click just before it.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void moreTabRowsOpenTheirScreens() {
        IS_mainActivity main = Robolectric.buildActivity(IS_mainActivity.class).setup().get();
        View more = AppRun.fragment(main, SettingFragment.class, 0).getView();
        more.findViewById(R.id.lout_browse_series).performClick();
        assertEquals(IS_browseSeriesActivity.class.getName(), started(main));
        more.findViewById(R.id.lout_Schedule).performClick();
        assertEquals(IS_scheduleMatchTypeActivity.class.getName(), started(main));
        more.findViewById(R.id.lout_ranking).performClick();
        assertEquals(IccRankingActivity.class.getName(), started(main));
        more.findViewById(R.id.lout_rate).performClick();
        // The rate row opens an intent whose data ends with the app's package name, not an
        // activity in the app.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("com.renmerix.livecricketscore"));
    }

    @Test
    public void browseSeriesShowsTheChosenSeriesMatches() throws Exception {
        IS_browseSeriesActivity browse = Robolectric.buildActivity(IS_browseSeriesActivity.class).setup().get();
        RecyclerView list = AppRun.loadedList(browse, browse.getWindow().getDecorView(), R.id.listLiveMatch);
        Spinner spinner = browse.findViewById(R.id.ivSpinner);
        // The spinner lists two series. Index 0 is the Test series shown first, and index 1 is the
        // tri-series with the ODI.
        assertEquals(2, spinner.getCount());
        assertEquals("1st Test . Demo Test Series 2026", MatchesTest.text(list.getChildAt(0), R.id.tvMatchNum));
        final RecyclerView.Adapter first = list.getAdapter();
        spinner.setSelection(1);
        AppRun.waitFor(() -> list.getAdapter() != first);
        AppRun.layout(browse);
        assertEquals("3rd ODI . Demo Tri-Series 2026", MatchesTest.text(list.getChildAt(0), R.id.tvMatchNum));
        assertEquals("280/6 (50.0)", MatchesTest.text(list.getChildAt(0), R.id.tvScore1));
        list.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent opened = shadowOf(browse).getNextStartedActivity();
        assertEquals(IS_liveMatchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("29980/", opened.getStringExtra("datapath"));

        final RecyclerView.Adapter second = list.getAdapter();
        spinner.setSelection(0);
        AppRun.waitFor(() -> list.getAdapter() != second);
        AppRun.layout(browse);
        assertEquals("1st Test . Demo Test Series 2026", MatchesTest.text(list.getChildAt(0), R.id.tvMatchNum));

        // The other series, then this one again, chosen while the first still loads.
        int testSeries = list.getAdapter().getItemCount();
        final RecyclerView.Adapter third = list.getAdapter();
        // Each spinner choice adds one held load, so the waits for sizes 1 and 2 make sure both
        // requests exist before they run. After they run, the item count must equal the first
        // series' count, because it was chosen last, even though the other series' load was queued
        // first.
        List<Runnable> held = AppRun.holdLoads();
        spinner.setSelection(1);
        AppRun.waitFor(() -> held.size() == 1);
        spinner.setSelection(0);
        AppRun.waitFor(() -> held.size() == 2);
        AppRun.runHeld(held);
        AppRun.waitFor(() -> list.getAdapter() != third);
        assertEquals(testSeries, list.getAdapter().getItemCount());
    }

    @Test
    public void scheduleCategoriesOpenFilterTabsWhoseSpinnerChoosesMatches() throws Exception {
        IS_scheduleMatchTypeActivity schedule = Robolectric.buildActivity(IS_scheduleMatchTypeActivity.class).setup().get();
        RecyclerView categories = AppRun.loadedList(schedule, schedule.getWindow().getDecorView(), R.id.listLiveMatch);
        assertEquals("International", MatchesTest.text(categories.getChildAt(0), R.id.tvTitle));
        assertEquals("Tests, ODIs and T20Is", MatchesTest.text(categories.getChildAt(0), R.id.tvDesc));
        categories.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent intent = shadowOf(schedule).getNextStartedActivity();
        assertEquals(IS_scheduleFilterActivity.class.getName(), intent.getComponent().getClassName());

        IS_scheduleFilterActivity filters = Robolectric.buildActivity(IS_scheduleFilterActivity.class, intent).setup().get();
        String tabs = AppRun.visibleText(filters);
        assertTrue(tabs, tabs.contains("Month\nSeries/Tournaments\nCountry\n"));
        View series = null;
        View country = null;
        // The three filter tabs are found by their filter_name argument, not by index, so the test
        // does not depend on the order of the tabs.
        for (int i = 0; i < 3; i++) {
            ScheduleFragment tab = AppRun.fragment(filters, ScheduleFragment.class, i);
            if (tab.getArguments().getString("filter_name").equals("Series/Tournaments")) {
                series = tab.getView();
            } else if (tab.getArguments().getString("filter_name").equals("Country")) {
                country = tab.getView();
            }
        }
        final RecyclerView matches = AppRun.loadedList(filters, series, R.id.FeaturedMatchList);
        Spinner choice = series.findViewById(R.id.ivSpinner);
        assertEquals(2, choice.getCount());
        assertEquals(4, matches.getAdapter().getItemCount());
        assertEquals("Demo Test Series 2026", MatchesTest.text(matches.getChildAt(0), R.id.tvSeriesname));
        final RecyclerView.Adapter before = matches.getAdapter();
        choice.setSelection(1);
        // Accepts either a new adapter or the same adapter now holding one item, because the
        // choice may refresh the list in place.
        AppRun.waitFor(() -> matches.getAdapter() != before || matches.getAdapter().getItemCount() == 1);
        AppRun.layout(filters);
        assertEquals(1, matches.getAdapter().getItemCount());
        assertEquals("3rd ODI", MatchesTest.text(matches.getChildAt(0), R.id.tvMatchNum));
        assertEquals("Northern Park, Leeds", MatchesTest.text(matches.getChildAt(0), R.id.tvCountry1));

        // A country without matches shows the message; one with matches brings the list back.
        final View countryTab = country;
        final RecyclerView countryMatches = AppRun.loadedList(filters, country, R.id.FeaturedMatchList);
        Spinner countries = country.findViewById(R.id.ivSpinner);
        // Country index 3 has no matches, so the no-data layout shows. Index 0 brings back the
        // list, with a new adapter and a visible main layout.
        countries.setSelection(3);
        AppRun.waitFor(() -> countryTab.findViewById(R.id.loutNoData).getVisibility() == View.VISIBLE);
        final RecyclerView.Adapter none = countryMatches.getAdapter();
        countries.setSelection(0);
        AppRun.waitFor(() -> countryMatches.getAdapter() != none);
        assertEquals(View.VISIBLE, countryTab.findViewById(R.id.lout_main).getVisibility());

        // The row's main layout opens the series screen with the series id and name as extras.
        matches.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent seriesScreen = shadowOf(filters).getNextStartedActivity();
        assertEquals(IS_scheduleActivity.class.getName(), seriesScreen.getComponent().getClassName());
        assertEquals("7600", seriesScreen.getStringExtra("seriesId"));
        assertEquals("Demo Tri-Series 2026", seriesScreen.getStringExtra("seriesName"));

        // The second category has a single filter, so the filter screen has one tab, and that
        // tab's custom view is selected from the start.
        categories.getChildAt(1).findViewById(R.id.lout_main).performClick();
        IS_scheduleFilterActivity oneFilter = Robolectric.buildActivity(IS_scheduleFilterActivity.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        TabLayout single = oneFilter.findViewById(R.id.tabs);
        assertEquals(1, single.getTabCount());
        assertTrue(single.getTabAt(0).getCustomView().isSelected());
    }

    @Test
    public void scheduleScreensLeftWhileLoadingShowTheirDataOnReturn() throws Exception {
        // Each schedule screen is given back by the helper, then must still fill its list or
        // table. The category list opens the filter screen, and a fixed intent opens the series
        // screen.
        IS_scheduleMatchTypeActivity schedule = AppRun.returnedToWhileLoading(IS_scheduleMatchTypeActivity.class, null);
        RecyclerView categories = AppRun.loadedList(schedule, schedule.getWindow().getDecorView(), R.id.listLiveMatch);
        categories.getChildAt(1).findViewById(R.id.lout_main).performClick();
        IS_scheduleFilterActivity filter = AppRun.returnedToWhileLoading(IS_scheduleFilterActivity.class, shadowOf(schedule).getNextStartedActivity());
        AppRun.loadedList(filter, AppRun.fragment(filter, ScheduleFragment.class, 0).getView(), R.id.FeaturedMatchList);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IS_scheduleActivity.class).putExtra("type", "0")
                .putExtra("seriesId", "7600").putExtra("seriesName", "Demo Tri-Series 2026").putExtra("matchType", "ODI");
        IS_scheduleActivity series = AppRun.returnedToWhileLoading(IS_scheduleActivity.class, intent);
        final TableLayout points = AppRun.fragment(series, PointsTableFragment.class, 0).getView().findViewById(R.id.tabInfo);
        AppRun.waitFor(() -> points.getChildCount() > 0);
        AppRun.loadedList(series, AppRun.fragment(series, NewsFragment.class, 0).getView(), R.id.listLiveMatch);
        AppRun.loadedList(series, AppRun.fragment(series, SeriesStatsFragment.class, 0).getView(), R.id.listLiveMatch);
    }

    @Test
    public void seriesScreenShowsNewsStatsAndEveryGroupOfThePointsTable() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IS_scheduleActivity.class).putExtra("type", "0")
                .putExtra("seriesId", "7600").putExtra("seriesName", "Demo Tri-Series 2026").putExtra("matchType", "ODI");
        IS_scheduleActivity screen = Robolectric.buildActivity(IS_scheduleActivity.class, intent).setup().get();
        assertEquals("Demo Tri-Series 2026", screen.getSupportActionBar().getTitle().toString());
        final TableLayout points = AppRun.fragment(screen, PointsTableFragment.class, 0).getView().findViewById(R.id.tabInfo);
        AppRun.waitFor(() -> points.getChildCount() > 0);
        // Each group begins with its own header row, followed by that group's teams. A net run
        // rate of zero keeps its sign, as "+0.000".
        assertEquals("Group A|P|W|L|NR|Pts|NRR|\nAustralia|1|0|1|0|0|-0.239|\nEngland|1|1|0|0|2|+0.239|\n"
                + "Group B|P|W|L|NR|Pts|NRR|\nIndia|0|0|0|0|0|+0.000|\n",
                MatchScreenTest.rows(points));
        RecyclerView news = AppRun.loadedList(screen, AppRun.fragment(screen, NewsFragment.class, 0).getView(), R.id.listLiveMatch);
        assertEquals("Mehta century puts India on top", MatchesTest.text(news.getChildAt(0), R.id.tvTitle));

        RecyclerView stats = AppRun.loadedList(screen, AppRun.fragment(screen, SeriesStatsFragment.class, 0).getView(), R.id.listLiveMatch);
        assertEquals("MOST RUNS", MatchesTest.text(stats.getChildAt(0), R.id.tvHeader));
        // Row 0 of the stats list is a header, so row 1 is the first link. It opens the stats
        // detail with valuetype "mostWickets".
        stats.getChildAt(1).findViewById(R.id.lout_main).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(IS_statsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("mostWickets", detail.getStringExtra("valuetype"));

        IS_statsDetailActivity wickets = Robolectric.buildActivity(IS_statsDetailActivity.class, detail).setup().get();
        // The detail table may not be in the view tree until its data loads, so the null check
        // comes before the child count.
        AppRun.waitFor(() -> wickets.findViewById(R.id.tabInfo) != null && ((ViewGroup) wickets.findViewById(R.id.tabInfo)).getChildCount() > 0);
        assertEquals("Most Wickets", wickets.getSupportActionBar().getTitle().toString());
        assertEquals("Bowler|M|O|W|Eco|BBw|\nMark Woods|1|9.3|4|4.21|4/40|\nPat Collins|1|10.0|3|5.50|3/55|\n", MatchScreenTest.rows((TableLayout) wickets.findViewById(R.id.tabInfo)));
    }
}
