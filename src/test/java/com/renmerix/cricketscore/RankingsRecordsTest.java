/*
 * Robolectric tests that drive the rankings screen, the records screen and a record's detail
 * screen through their views, then check the rows, icons and started intents. Each screen is
 * built, its fragment is found with AppRun.fragment, and AppRun.loadedList is used to get a list
 * before any row is read. After each tap, AppRun.waitFor polls for a new adapter or a visible
 * view, because the list changes after the tap rather than at once. AppRun.layout then lays the
 * activity out so the new rows exist as child views.
 */
package com.renmerix.cricketscore;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.cricketscore.IS_activity.IS_recordActivity;
import com.renmerix.cricketscore.IS_activity.IS_recordDetaillActivity;
import com.renmerix.cricketscore.IS_activity.IccRankingActivity;
import com.renmerix.livecricketscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RankingFragment;
import unnamed.StatsFragment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankingsRecordsTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    /**
     * Gets the drawable resource id that the row's ivRank background was created from, through its
     * Robolectric shadow, so it can be compared with R.drawable constants.
     */
    static int trendIcon(View row) {
        return shadowOf(row.findViewById(R.id.ivRank).getBackground()).getCreatedFromResId();
    }

    @Test
    public void rankingsListEachCategoryWithTrendIconsAndOpenAPlayer() throws Exception {
        IccRankingActivity rankings = Robolectric.buildActivity(IccRankingActivity.class).setup().get();
        // The last argument picks one of several RankingFragment instances: 0 here, and 1 for the
        // ODI checks further down.
        View test = AppRun.fragment(rankings, RankingFragment.class, 0).getView();
        RecyclerView list = AppRun.loadedList(rankings, test, R.id.listLiveMatch);
        View first = list.getChildAt(0);
        assertEquals("1", MatchesTest.text(first, R.id.tvRank));
        assertEquals("Arjun Mehta", MatchesTest.text(first, R.id.tvTeamName));
        assertEquals("India", MatchesTest.text(first, R.id.tvRole));
        assertEquals("890", MatchesTest.text(first, R.id.tvPoints));
        // The first three rows cover all three trend icons: flat, up and down.
        assertEquals(R.drawable.iv_flat_rank, trendIcon(first));
        assertEquals(R.drawable.iv_up_rank, trendIcon(list.getChildAt(1)));
        assertEquals(R.drawable.v_down_rank, trendIcon(list.getChildAt(2)));
        // The batting row count is kept so that, after the race below, the test can show the list
        // holds batting rows alone and not a mix with bowling rows.
        int batsmen = list.getAdapter().getItemCount();

        // The old adapter is kept so the wait can tell when a new one has replaced it.
        final RecyclerView.Adapter batting = list.getAdapter();
        // In this fragment tvODI acts as the bowling tab, tvTest as batting and tvT20 as
        // all-rounders, as the later steps and their assertions show.
        test.findViewById(R.id.tvODI).performClick();
        AppRun.waitFor(() -> list.getAdapter() != batting);
        AppRun.layout(rankings);
        assertEquals("Pat Collins", MatchesTest.text(list.getChildAt(0), R.id.tvTeamName));
        // A tap on a row's lout_main opens the player detail screen, and the ranked player's id
        // goes in the playerId extra.
        list.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent player = shadowOf(rankings).getNextStartedActivity();
        assertEquals(IS_playerDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("6327", player.getStringExtra("playerId"));

        // Bowling, then batting, tapped while the first still loads: the list shows batting alone.
        final RecyclerView.Adapter bowling = list.getAdapter();
        List<Runnable> held = AppRun.holdLoads();
        test.findViewById(R.id.tvODI).performClick();
        test.findViewById(R.id.tvTest).performClick();
        // Both queued loads are released only after both taps are made. Waiting for any new
        // adapter is then enough: the row count and the first name show that batting, the later
        // tap, is what remains.
        AppRun.runHeld(held);
        AppRun.waitFor(() -> list.getAdapter() != bowling);
        AppRun.layout(rankings);
        assertEquals(batsmen, list.getAdapter().getItemCount());
        assertEquals("Arjun Mehta", MatchesTest.text(list.getChildAt(0), R.id.tvTeamName));

        // ODI has no all-rounders: the message shows, and batting brings the list back.
        final View odi = AppRun.fragment(rankings, RankingFragment.class, 1).getView();
        // The ODI fragment's list is loaded first, so the all-rounder tap starts from a filled
        // list.
        final RecyclerView odiList = AppRun.loadedList(rankings, odi, R.id.listLiveMatch);
        odi.findViewById(R.id.tvT20).performClick();
        AppRun.waitFor(() -> odi.findViewById(R.id.loutNoData).getVisibility() == View.VISIBLE);
        // When loutNoData is showing, the adapter in place is kept so the wait can see the batting
        // tap replace it.
        final RecyclerView.Adapter none = odiList.getAdapter();
        odi.findViewById(R.id.tvTest).performClick();
        AppRun.waitFor(() -> odiList.getAdapter() != none);
        assertEquals(View.VISIBLE, odi.findViewById(R.id.lout_main).getVisibility());
    }

    @Test
    public void rankingsAndRecordsLeftWhileLoadingShowOnReturn() throws Exception {
        // The test makes no other assertion, so it passes only if AppRun.loadedList returns for
        // both screens.
        IccRankingActivity rankings = AppRun.returnedToWhileLoading(IccRankingActivity.class, null);
        AppRun.loadedList(rankings, AppRun.fragment(rankings, RankingFragment.class, 0).getView(), R.id.listLiveMatch);
        IS_recordActivity records = AppRun.returnedToWhileLoading(IS_recordActivity.class, null);
        AppRun.loadedList(records, AppRun.fragment(records, StatsFragment.class, 0).getView(), R.id.listLiveMatch);
    }

    @Test
    public void recordsOpenTheirPlayersWithBattingOrBowlingColumns() throws Exception {
        IS_recordActivity records = Robolectric.buildActivity(IS_recordActivity.class).setup().get();
        // Each expected string is the detail table as MatchScreenTest.rows renders it: one line
        // per row and a bar after each cell. Index 0 is the batting record and index 1 the bowling
        // record.
        String[] expected = {"Batsmen|M|I|R|Avg|SR|\nArjun Mehta|98|170|8120|52.4|58.1|\nSam Walker|90|160|7900|56.0|54.2|\n",
                "Bowler|M|O|W|Eco|BBw|\nPat Collins|70|2410.3|310|2.85|7/45|\nRahul Desai|65|2200.0|280|3.01|6/33|\n"};
        String[] headers = {"Most Runs", "Most Wickets"};
        // tab is the record type, 0 or 1. The fragment is picked by its "type" argument, not by
        // its index, so either order of the two fragments works. If neither matches, stats stays
        // null and getView throws.
        for (int tab = 0; tab < 2; tab++) {
            StatsFragment stats = null;
            for (int i = 0; i < 2; i++) {
                StatsFragment f = AppRun.fragment(records, StatsFragment.class, i);
                if (f.getArguments().getString("type").equals(String.valueOf(tab))) {
                    stats = f;
                }
            }
            RecyclerView list = AppRun.loadedList(records, stats.getView(), R.id.listLiveMatch);
            // Row 0 of the list holds the record's header.
            assertEquals(headers[tab], MatchesTest.text(list.getChildAt(0), R.id.tvTeamName));
            list.getChildAt(0).findViewById(R.id.lout_main).performClick();
            Intent intent = shadowOf(records).getNextStartedActivity();
            assertEquals(IS_recordDetaillActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(tab), intent.getStringExtra("recordType"));

            // The captured intent is used to build the detail activity, so the screen is made from
            // exactly what the records list sent.
            final IS_recordDetaillActivity detail = Robolectric.buildActivity(IS_recordDetaillActivity.class, intent).setup().get();
            // tabInfo can be missing or empty until the record has loaded, so both conditions are
            // checked before the table is read.
            AppRun.waitFor(() -> detail.findViewById(R.id.tabInfo) != null && ((ViewGroup) detail.findViewById(R.id.tabInfo)).getChildCount() > 0);
            TableLayout table = detail.findViewById(R.id.tabInfo);
            assertEquals(expected[tab], MatchScreenTest.rows(table));
            // Row 1 is the first player under the column header. Its playerId is 1413 for the
            // batting record and 6327 for the bowling record.
            table.getChildAt(1).performClick();
            assertEquals(tab == 0 ? "1413" : "6327", shadowOf(detail).getNextStartedActivity().getStringExtra("playerId"));
        }
    }
}
