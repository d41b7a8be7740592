/*
 * Checks the player profile and the player browse and search screens against the served data. The
 * profile test reads the first fragment's view and waits for the ranking table to reach three rows
 * before comparing tables through MatchScreenTest.rows, whose output, as the expected strings
 * show, joins cells with "|" and ends each row with a newline. The browse tests wait for the list
 * adapter, then check the visible text and the extras a click puts on the started Intent. The
 * search test covers the two-character threshold, an offline search, and loads held back until
 * after the text changes.
 */
package com.renmerix.cricketscore;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_browsePlayerActivity;
import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.livecricketscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void profileShowsDetailsAndRankingsByFormat() throws Exception {
        // seriesName carries "India" here, while a pick from the search puts a player name in the
        // same extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IS_playerDetailActivity.class)
                .putExtra("playerId", "1413").putExtra("seriesId", "2").putExtra("seriesName", "India");
        final IS_playerDetailActivity profile = Robolectric.buildActivity(IS_playerDetailActivity.class, intent).setup().get();
        final View info = profile.getSupportFragmentManager().getFragments().get(0).getView();
        // Three rows are the format header, Bat and Bowl; waiting on this count ensures the
        // rankings have loaded before any table is compared.
        AppRun.waitFor(() -> ((TableLayout) info.findViewById(R.id.tabRankingInfo)).getChildCount() == 3);
        assertEquals("Arjun Mehta", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        assertEquals("India", ((TextView) info.findViewById(R.id.tvCountry)).getText().toString());
        assertEquals("Born|Nov 05, 1990|\nBirth Place|Delhi|\nRole|Batsman|\nBatting Style|Right-hand bat|\nBowling Style|Right-arm medium|\n",
                MatchScreenTest.rows((TableLayout) info.findViewById(R.id.tabInfo)));
        // The Bat row holds 1, 2 and 1 for TEST, ODI and T20, and "--" fills each Bowl cell that
        // has no ranking.
        assertEquals("|TEST|ODI|T20|\nBat|1|2|1|\nBowl|--|--|--|\n",
                MatchScreenTest.rows((TableLayout) info.findViewById(R.id.tabRankingInfo)));
        assertTrue(info.findViewById(R.id.ivProfile).isShown());
    }

    @Test
    public void browsePlayersListsPopularAndTrendingAndOpensAProfile() throws Exception {
        final IS_browsePlayerActivity browse = Robolectric.buildActivity(IS_browsePlayerActivity.class).setup().get();
        final RecyclerView list = browse.findViewById(R.id.listLiveMatch);
        AppRun.waitFor(() -> list.getAdapter() != null);
        String text = AppRun.visibleText(browse);
        assertTrue(text, text.contains("Arjun Mehta\nIndia\nSam Walker\nAustralia\nJoe Barnes\nEngland\nPat Collins\nAustralia\nMark Woods\nEngland\n"));
        // Child 3 is the fourth row shown; its click must start the profile with playerId "6327"
        // and seriesId "4".
        list.getChildAt(3).findViewById(R.id.lout_main).performClick();
        Intent opened = shadowOf(browse).getNextStartedActivity();
        assertEquals(IS_playerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6327", opened.getStringExtra("playerId"));
        assertEquals("4", opened.getStringExtra("seriesId"));
    }

    @Test
    public void typingTwoCharactersSearchesAndAPickOpensTheProfile() throws Exception {
        final IS_browsePlayerActivity browse = Robolectric.buildActivity(IS_browsePlayerActivity.class).setup().get();
        final RecyclerView list = browse.findViewById(R.id.listLiveMatch);
        AppRun.waitFor(() -> list.getAdapter() != null);
        final AutoCompleteTextView search = browse.findViewById(R.id.etBrowseSearch);
        // One character starts no search, so the adapter stays null even after pending work has
        // run; two characters bring three suggestions.
        search.setText("a");
        AppRun.waitFor(() -> true);
        assertNull(search.getAdapter());
        search.setText("ar");
        AppRun.waitFor(() -> search.getAdapter() != null);
        assertEquals(3, search.getAdapter().getCount());
        assertEquals("Arjun Mehta", ((TextView) search.getAdapter().getView(0, null, new android.widget.FrameLayout(browse)).findViewById(R.id.text1)).getText().toString());
        // The listener is called with null views, so only the position matters; 1 picks the second
        // suggestion. The Intent this starts is read only after the offline search, which adds no
        // activity of its own.
        search.getOnItemClickListener().onItemClick(null, null, 1, 1);
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) browse.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, typing "jo" shows the "No data" toast instead of searching.
        shadowOf(network).setActiveNetworkInfo(null);
        search.setText("jo");
        assertEquals("No data", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(browse).getNextStartedActivity();
        assertEquals("8001", opened.getStringExtra("playerId"));
        assertEquals("Joe Barnes", opened.getStringExtra("seriesName"));

        // A search that finds no one leaves the shown suggestions, and a pick opens the one shown.
        shadowOf(network).setActiveNetworkInfo(online);
        // Loads started by typing "zz" are held and released only once setText has returned; the
        // adapter then holds one entry, and picking position 0 opens "8001" again.
        List<Runnable> held = AppRun.holdLoads();
        search.setText("zz");
        AppRun.runHeld(held);
        AppRun.waitFor(() -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("8001", shadowOf(browse).getNextStartedActivity().getStringExtra("playerId"));
    }

    @Test
    public void playersAndProfileLeftWhileLoadingShowOnReturn() throws Exception {
        IS_browsePlayerActivity browse = AppRun.returnedToWhileLoading(IS_browsePlayerActivity.class, null);
        AppRun.loadedList(browse, browse.getWindow().getDecorView(), R.id.listLiveMatch);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IS_playerDetailActivity.class)
                .putExtra("playerId", "1413").putExtra("seriesId", "2").putExtra("seriesName", "India");
        // The profile is opened the same way as the browse screen, and its ranking table must
        // still reach three rows.
        IS_playerDetailActivity profile = AppRun.returnedToWhileLoading(IS_playerDetailActivity.class, intent);
        final View info = profile.getSupportFragmentManager().getFragments().get(0).getView();
        AppRun.waitFor(() -> ((TableLayout) info.findViewById(R.id.tabRankingInfo)).getChildCount() == 3);
    }
}
