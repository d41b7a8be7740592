/*
 * Checks the main screen's match lists. These are the live and recent tabs, pull-to-refresh, the
 * empty-list message and the reminder bell. setUp builds IS_mainActivity once per test, and list()
 * waits until a tab's list has loaded before returning it. Refreshes go through the listener held
 * by SwipeRefreshLayout and are detected by the list getting a new adapter object, so every
 * refresh here is expected to replace the adapter. text() is shared with the other test classes
 * for reading one TextView of a row.
 */
package com.renmerix.cricketscore;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_liveMatchActivity;
import com.renmerix.cricketscore.IS_activity.IS_mainActivity;
import com.renmerix.livecricketscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.LiveMatchFragment;
import unnamed.MatchStore;
import unnamed.RecentMatchesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
    IS_mainActivity main;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        main = Robolectric.buildActivity(IS_mainActivity.class).setup().get();
    }

    <T extends Fragment> RecyclerView list(Class<T> type) throws Exception {
        return AppRun.loadedList(main, AppRun.fragment(main, type, 0).getView(), R.id.listLiveMatch);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Pulls the swipe layout to refresh and waits for the list's new adapter.
     */
    static void pull(SwipeRefreshLayout swipe, RecyclerView list) throws Exception {
        // The wait compares adapter identity. If a refresh kept the same adapter object, this wait
        // would never be met.
        RecyclerView.Adapter before = list.getAdapter();
        refresher(swipe).onRefresh();
        AppRun.waitFor(() -> list.getAdapter() != before);
    }

    /**
     * What a pull on the swipe layout calls.
     */
    static SwipeRefreshLayout.OnRefreshListener refresher(SwipeRefreshLayout swipe) throws Exception {
        // Reads SwipeRefreshLayout's private mListener field by reflection, so a test can run the
        // refresh directly without playing a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
    }

    @Test
    public void liveTabShowsEachMatchWithItsScoresAndOpensIt() throws Exception {
        RecyclerView list = list(LiveMatchFragment.class);
        View test = list.getChildAt(0);
        assertEquals("1st Test . Demo Test Series 2026", text(test, R.id.tvMatchNum));
        assertEquals("IND", text(test, R.id.tvCountry1));
        assertEquals("AUS", text(test, R.id.tvCountry2));
        assertEquals("410 & 100/2 (25.0)", text(test, R.id.tvScore1));
        assertEquals("310 & 120/3 (40.0)", text(test, R.id.tvScore2));
        assertEquals("Day 3: Australia trail by 80 runs", text(test, R.id.tvStatus));
        // Row 1 uses a layout without a match-number view, so findViewById returns null there.
        assertNull(list.getChildAt(1).findViewById(R.id.tvMatchNum));
        View preview = list.getChildAt(2);
        // A match not yet started shows its start time instead of a status. It is a weekday, a day
        // number, month and year, then a 12-hour time with seconds. It has no bell.
        assertTrue(text(preview, R.id.tvStatus).matches("\\w+, \\d+ Dec 2026, \\d\\d:\\d\\d:\\d\\d [AP]M"));
        assertEquals(View.GONE, preview.findViewById(R.id.iv_notification).getVisibility());
        View complete = list.getChildAt(3);
        assertEquals("160/8 (20.0)", text(complete, R.id.tvScore1));
        assertEquals("161/5 (19.2)", text(complete, R.id.tvScore2));

        test.findViewById(R.id.lout_main).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(IS_liveMatchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("30001", opened.getStringExtra("id"));
        assertEquals("7572", opened.getStringExtra("seriesid"));
        assertEquals("30001/", opened.getStringExtra("datapath"));
        assertEquals("1st Test . Demo Test Series 2026", opened.getStringExtra("name"));

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        pull(swipe, list);
        assertEquals(5, list.getAdapter().getItemCount());

        // A second pull while the first one still loads: the list shows each match once.
        RecyclerView.Adapter shown = list.getAdapter();
        // With loads held, both refreshes queue their work before either finishes. After the held
        // work runs, the list must still have five matches, not ten.
        List<Runnable> held = AppRun.holdLoads();
        refresher(swipe).onRefresh();
        refresher(swipe).onRefresh();
        AppRun.runHeld(held);
        AppRun.waitFor(() -> list.getAdapter() != shown);
        assertEquals(5, list.getAdapter().getItemCount());

        // A row that showed the Test's two scores, bound again to the ODI not yet started.
        AppRun.layout(main);
        View row = list.getChildAt(0);
        // Binds position 2, the ODI not yet started, onto the view holder that showed the Test.
        // Its score fields must become empty, so no score is left over from the earlier binding.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), 2);
        assertEquals("", text(row, R.id.tvScore1));
        assertEquals("", text(row, R.id.tvScore2));
    }

    @Test
    public void matchListsLeftWhileLoadingShowOnReturn() throws Exception {
        main = AppRun.returnedToWhileLoading(IS_mainActivity.class, null);
        list(LiveMatchFragment.class);
        list(RecentMatchesFragment.class);
    }

    @Test
    public void anEmptyMatchListShowsTheNoDataMessageUntilAPullBringsMatches() throws Exception {
        RecyclerView list = list(LiveMatchFragment.class);
        LiveMatchFragment live = AppRun.fragment(main, LiveMatchFragment.class, 0);
        // LiveMatchTask is an inner class, so its constructor takes the fragment as its outer
        // instance. showMatches receives a JSON body with an empty matches array, the same path a
        // load with no matches takes.
        Class<?> task = Class.forName("unnamed.LiveMatchFragment$LiveMatchTask");
        java.lang.reflect.Constructor<?> create = task.getDeclaredConstructor(LiveMatchFragment.class);
        create.setAccessible(true);
        java.lang.reflect.Method show = task.getMethod("showMatches", String.class);
        show.setAccessible(true);
        show.invoke(create.newInstance(live), "{\"matches\":[]}");
        assertEquals(View.VISIBLE, live.getView().findViewById(R.id.loutNoData).getVisibility());
        assertEquals("Please check your internet connection", text(live.getView(), R.id.tvNoData));
        SwipeRefreshLayout swipe = live.getView().findViewById(R.id.swipe_container);
        // The swipe layout stays shown with the message, so a pull can still bring matches back.
        assertTrue(swipe.isShown());
        pull(swipe, list);
        assertEquals(View.VISIBLE, live.getView().findViewById(R.id.lout_main).getVisibility());
        assertEquals(View.GONE, live.getView().findViewById(R.id.loutNoData).getVisibility());
    }

    @Test
    public void bellStoresAReminderAndASecondTapRemovesIt() throws Exception {
        RecyclerView list = list(LiveMatchFragment.class);
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        View bell = list.getChildAt(0).findViewById(R.id.iv_notification);
        assertEquals(View.VISIBLE, bell.getVisibility());
        assertFalse(bell.isSelected());
        // After a click, the bell's selected state appears only when the row is bound again, so
        // each check is preceded by a layout.
        bell.performClick();
        AppRun.layout(main);
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_notification).isSelected());
        String stored = MatchStore.getCricketNotification(app);
        // The stored reminder list is JSON. It holds this match's id and the "livematches" text,
        // and an alarm is scheduled with it.
        assertTrue(stored, stored.contains("\"matchId\":\"30001\"") && stored.contains("livematches"));
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        AppRun.layout(main);
        // The second tap undoes the first. The stored list becomes "[]" and no alarm is left
        // scheduled.
        list.getChildAt(0).findViewById(R.id.iv_notification).performClick();
        AppRun.layout(main);
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_notification).isSelected());
        assertEquals("[]", MatchStore.getCricketNotification(app));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void recentTabShowsTheArchiveAndOpensAMatch() throws Exception {
        RecyclerView list = list(RecentMatchesFragment.class);
        View first = list.getChildAt(0);
        assertEquals("1st T20 . Demo Test Series 2026", text(first, R.id.tvMatchNum));
        assertEquals("AUS", text(first, R.id.tvCountry1));
        assertEquals("160/8 (20.0)", text(first, R.id.tvScore1));
        assertEquals("161/5 (19.2)", text(first, R.id.tvScore2));
        assertEquals("India won by 5 wkts", text(first, R.id.tvStatus));
        // Child 2 is the England match. Its click opens match 29980, whose datapath is the id
        // followed by "/".
        View second = list.getChildAt(2);
        assertEquals("ENG", text(second, R.id.tvCountry1));
        assertEquals("280/6 (50.0)", text(second, R.id.tvScore1));
        second.findViewById(R.id.lout_main).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("29980", opened.getStringExtra("id"));
        assertEquals("29980/", opened.getStringExtra("datapath"));
    }
}
