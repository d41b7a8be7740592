/*
 * Checks the match screens. These are the info, playing-eleven, scorecard and highlights tabs,
 * plus the over-detail screen that a highlight row opens. Each test builds IS_liveMatchActivity
 * from an intent made by intent(), which first sets the activity's static team lists. Tests reach
 * child screens by clicking a view and building whatever intent the shadow recorded as started.
 * Tables are compared as flattened text from rows(). Waits through AppRun.waitFor come before each
 * assertion, because tables and lists are empty until their data arrives.
 */
package com.renmerix.cricketscore;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_liveMatchActivity;
import com.renmerix.cricketscore.IS_activity.IS_mainActivity;
import com.renmerix.cricketscore.IS_activity.IS_overDetailActivity;
import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.cricketscore.IS_activity.IS_playingGxiActivity;
import com.renmerix.livecricketscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.HighlightsFragment;
import unnamed.LiveSquadFragment;
import unnamed.LiveMatchFragment;
import unnamed.LiveMatchInfoFragment;
import unnamed.ScorecardFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchScreenTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    /**
     * Builds the match intent and, as a side effect, sets the static team id and name lists on
     * IS_liveMatchActivity. It must be called before the activity is built. A started match gets
     * one entry each ("2", "India"); one not started gets two empty lists. For id "30001", the
     * datapath extra becomes "30001/" and the name extra "Match 30001".
     */
    static Intent intent(String id, String team1, String team2, boolean started) {
        IS_liveMatchActivity.setTeamIds(started ? new ArrayList<>(Arrays.asList("2")) : new ArrayList<String>());
        IS_liveMatchActivity.setTeamNames(started ? new ArrayList<>(Arrays.asList("India")) : new ArrayList<String>());
        return new Intent(RuntimeEnvironment.getApplication(), IS_liveMatchActivity.class)
                .putExtra("id", id).putExtra("seriesid", "7572").putExtra("datapath", id + "/")
                .putExtra("team1", team1).putExtra("team2", team2).putExtra("name", "Match " + id);
    }

    IS_liveMatchActivity open(String id, String team1, String team2, boolean started) {
        return Robolectric.buildActivity(IS_liveMatchActivity.class, intent(id, team1, team2, started)).setup().get();
    }

    /**
     * Destroys the fragment's view and builds it again, as going back to it does.
     */
    static void recreateView(Fragment fragment) {
        // Both transactions use commitNow, so the view is destroyed and built again before the
        // method returns. Detach has to run first, or attach would find the fragment still
        // attached and change nothing.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /**
     * The first team's list in the playing eleven that the first team's panel opens.
     */
    static LiveSquadFragment playingEleven(IS_liveMatchActivity match, View info) {
        // Clicking the first team's panel records an intent instead of launching anything. That
        // intent is built into the squad activity here, and the first LiveSquadFragment is taken
        // from it.
        info.findViewById(R.id.lout_first_team).performClick();
        IS_playingGxiActivity squad = Robolectric.buildActivity(IS_playingGxiActivity.class, shadowOf(match).getNextStartedActivity()).setup().get();
        return AppRun.fragment(squad, LiveSquadFragment.class, 0);
    }

    static int players(LiveSquadFragment team) {
        // Number of rows the fragment's list adapter reports. This counts data entries, not
        // laid-out child views.
        return team.getView().<RecyclerView>findViewById(R.id.listLiveMatch).getAdapter().getItemCount();
    }

    /**
     * Flattens a table into text. Each visible TextView directly inside a child ViewGroup is
     * followed by '|', and each child ends with '\n'. Example: a row holding "Toss" and "India won
     * the toss and opted to bat" gives "Toss|India won the toss and opted to bat|\n". A child that
     * is not a ViewGroup still adds an empty line. Hidden cells and deeper nested views are
     * skipped, so the text matches only what shows at the top level of each row.
     */
    static String rows(ViewGroup table) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            if (row instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                    View cell = ((ViewGroup) row).getChildAt(j);
                    if (cell instanceof TextView && cell.getVisibility() == View.VISIBLE) {
                        text.append(((TextView) cell).getText()).append('|');
                    }
                }
            }
            text.append('\n');
        }
        return text.toString();
    }

    @Test
    public void infoTabShowsTeamsInfoAndVenueAndOpensPlayingEleven() throws Exception {
        // Match 30001 is opened as started, with India first.
        IS_liveMatchActivity activity = open("30001", "IND", "AUS", true);
        final View info = AppRun.fragment(activity, LiveMatchInfoFragment.class, 0).getView();
        final TableLayout infoTable = info.findViewById(R.id.tabInfo);
        // The info table starts with no rows. Reading it before this wait would compare an empty
        // string.
        AppRun.waitFor(() -> infoTable.getChildCount() > 0);
        assertEquals("India", ((TextView) info.findViewById(R.id.tvTeam1)).getText().toString());
        assertEquals("Australia", ((TextView) info.findViewById(R.id.tvTeam2)).getText().toString());
        // One row per label/value pair, in the order the table holds them. Each row has two
        // visible cells.
        assertEquals("Series|Demo Test Series 2026|\nDate|Dec 11 2026|\nTime|14:40|\nToss|India won the toss and opted to bat|\n"
                + "Venue|Mumbai, India|\nUmpires|Kumar Dharma, Richard Illing|\n3rd Umpires|Marais Erasmo|\nReferee|Chris Broadway|\n", rows(infoTable));
        assertTrue(rows((ViewGroup) info.findViewById(R.id.tabVenue)).contains("33,000"));

        // The second team's panel starts the playing eleven at tab position 1, titled with that
        // team's full name rather than its short code.
        info.findViewById(R.id.lout_second_team).performClick();
        Intent squad = shadowOf(activity).getNextStartedActivity();
        assertEquals(IS_playingGxiActivity.class.getName(), squad.getComponent().getClassName());
        assertEquals(1, squad.getIntExtra("pos", 0));
        assertEquals("Australia", squad.getStringExtra("toolbarName"));
    }

    @Test
    public void playingElevenListsEachTeamWithMarksAndOpensAPlayer() throws Exception {
        IS_liveMatchActivity match = open("30001", "IND", "AUS", true);
        final View info = AppRun.fragment(match, LiveMatchInfoFragment.class, 0).getView();
        AppRun.waitFor(() -> ((TableLayout) info.findViewById(R.id.tabInfo)).getChildCount() > 0);
        info.findViewById(R.id.lout_first_team).performClick();
        Intent intent = shadowOf(match).getNextStartedActivity();
        IS_playingGxiActivity squad = Robolectric.buildActivity(IS_playingGxiActivity.class, intent).setup().get();
        String text = AppRun.visibleText(squad);
        // Both teams' lists are visible at once. The captain's name ends in " (c)" and the
        // wicket-keeper's in " (wk)", while other players have no mark.
        assertTrue(text, text.contains("A Mehta (c)\n") && text.contains("V Rao (wk)\n") && text.contains("R Desai\n"));
        assertTrue(text, text.contains("S Walker (c)\n") && text.contains("T Hayes (wk)\n"));
        // The first fragment is the first team's list. Its first row's main layout opens that
        // player's details, identified by the playerId extra.
        android.support.v7.widget.RecyclerView list = squad.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listLiveMatch);
        list.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent player = shadowOf(squad).getNextStartedActivity();
        assertEquals(IS_playerDetailActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1413", player.getStringExtra("playerId"));
    }

    @Test
    public void scorecardShowsOneSectionPerInningsWithItsTables() throws Exception {
        // Match 30003 has Australia batting first, so the first section is Australia and the
        // second India.
        IS_liveMatchActivity activity = open("30003", "AUS", "IND", true);
        final View card = AppRun.fragment(activity, ScorecardFragment.class, 0).getView();
        final android.support.v7.widget.RecyclerView list = card.findViewById(R.id.listLiveMatch);
        // The adapter is set only after the scorecard data arrives. AppRun.layout then lays the
        // list out so getChildAt returns the bound sections.
        AppRun.waitFor(() -> list.getAdapter() != null);
        AppRun.layout(activity);
        assertEquals("India won by 5 wkts", ((TextView) card.findViewById(R.id.tvStatus)).getText().toString());
        View first = list.getChildAt(0);
        assertEquals("Australia", ((TextView) first.findViewById(R.id.tvParent)).getText().toString());
        assertEquals("160-8 (20.0)", ((TextView) first.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("6 b 0, lb 1, w 4, nb 1, p 0", ((TextView) first.findViewById(R.id.tvextrasValue)).getText().toString());
        // Each batsman takes two rows: the figures row, then a row with the way he was out.
        assertTrue(rows((ViewGroup) first.findViewById(R.id.tabbatsman)).startsWith("Sam Walker|72|48|6|3|150.00|\nc Mehta b Desai|\n"));
        assertEquals("Bowler|O|M|R|W|ER|\nRahul Desai|4|0|28|3|7.00|\n", rows((ViewGroup) first.findViewById(R.id.tabbowlerman)));
        assertEquals("Fall of Wickets|Score|Over|\nSam Walker|1-101|12.4|\n", rows((ViewGroup) first.findViewById(R.id.tableWicket)));
        assertEquals("Powerplay|Over|Runs|\nmandatory|0.1-6.0|52|\n", rows((ViewGroup) first.findViewById(R.id.tablePowerPlay)));
        View second = list.getChildAt(1);
        assertEquals("India", ((TextView) second.findViewById(R.id.tvParent)).getText().toString());
        assertEquals("5 b 0, lb 2, w 3, nb 0, p 0", ((TextView) second.findViewById(R.id.tvextrasValue)).getText().toString());

        // Child 0 of the batsman table is Sam Walker's figures row. Clicking it opens the player
        // screen for id "6326".
        View tableRow = ((ViewGroup) first.findViewById(R.id.tabbatsman)).getChildAt(0);
        tableRow.performClick();
        assertEquals("6326", shadowOf(activity).getNextStartedActivity().getStringExtra("playerId"));
        // The batsman table's parent starts hidden, and clicking the first child of the expandable
        // layout shows it.
        View childView = (View) first.findViewById(R.id.tabbatsman).getParent();
        assertEquals(View.GONE, childView.getVisibility());
        ((ViewGroup) first.findViewById(R.id.expandableLayout)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, childView.getVisibility());

        // With no item animator, notifyItemChanged rebinds the existing view in place. So after
        // layout, child 1 is the rebound section, and it must still show India.
        list.setItemAnimator(null);
        list.getAdapter().notifyItemChanged(1);
        AppRun.layout(activity);
        assertEquals("India", ((TextView) list.getChildAt(1).findViewById(R.id.tvParent)).getText().toString());
    }

    @Test
    public void matchScreenAndOverLeftWhileLoadingShowTheirDataOnReturn() throws Exception {
        // The info and highlights tables and the scorecard list each have to fill on the activity
        // given back by the helper.
        IS_liveMatchActivity activity = AppRun.returnedToWhileLoading(IS_liveMatchActivity.class, intent("30001", "IND", "AUS", true));
        final TableLayout info = AppRun.fragment(activity, LiveMatchInfoFragment.class, 0).getView().findViewById(R.id.tabInfo);
        final TableLayout highlights = AppRun.fragment(activity, HighlightsFragment.class, 0).getView().findViewById(R.id.tabInfo);
        AppRun.waitFor(() -> info.getChildCount() > 0 && highlights.getChildCount() > 0);
        AppRun.loadedList(activity, AppRun.fragment(activity, ScorecardFragment.class, 0).getView(), R.id.listLiveMatch);

        // Over 3 of innings 1 holds the balls 3.4, 3.5 and 3.6, so its detail table is complete at
        // exactly three rows.
        Intent over = new Intent(RuntimeEnvironment.getApplication(), IS_overDetailActivity.class)
                .putExtra("id", "30001").putExtra("inid", "1").putExtra("over_no", "3");
        final IS_overDetailActivity detail = AppRun.returnedToWhileLoading(IS_overDetailActivity.class, over);
        AppRun.waitFor(() -> ((TableLayout) detail.findViewById(R.id.tabOvers)).getChildCount() == 3);
    }

    @Test
    public void viewsBuiltAgainKeepOneEntryPerPlayerAndInnings() throws Exception {
        IS_liveMatchActivity match = open("30001", "IND", "AUS", true);
        LiveMatchInfoFragment info = AppRun.fragment(match, LiveMatchInfoFragment.class, 0);
        HighlightsFragment highlights = AppRun.fragment(match, HighlightsFragment.class, 0);
        AppRun.waitFor(() -> ((TableLayout) info.getView().findViewById(R.id.tabInfo)).getChildCount() > 0
                && ((TableLayout) highlights.getView().findViewById(R.id.tabInfo)).getChildCount() > 0);
        // The player count and the highlights text are taken before any view is rebuilt, as the
        // values the rebuilt views must match.
        int players = players(playingEleven(match, info.getView()));
        String wickets = rows((TableLayout) highlights.getView().findViewById(R.id.tabInfo));

        // After both views are rebuilt, equal counts and equal text show that building a view
        // again adds no second copy of any player or highlight row. The squad fragment is checked
        // the same way after its own view is rebuilt.
        recreateView(info);
        recreateView(highlights);
        AppRun.waitFor(() -> ((TableLayout) info.getView().findViewById(R.id.tabInfo)).getChildCount() > 0
                && ((TableLayout) highlights.getView().findViewById(R.id.tabInfo)).getChildCount() > 0);
        assertEquals(wickets, rows((TableLayout) highlights.getView().findViewById(R.id.tabInfo)));
        LiveSquadFragment team = playingEleven(match, info.getView());
        assertEquals(players, players(team));
        recreateView(team);
        assertEquals(players, players(team));
    }

    /**
     * The match screen that the live list's row at the position opens.
     */
    static IS_liveMatchActivity openFromLiveList(IS_mainActivity main, int position) throws Exception {
        // Scrolling to the position and laying out makes sure a view holder exists there.
        // findViewHolderForAdapterPosition returns null for a row that has no view.
        RecyclerView list = AppRun.loadedList(main, AppRun.fragment(main, LiveMatchFragment.class, 0).getView(), R.id.listLiveMatch);
        list.scrollToPosition(position);
        AppRun.layout(main);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lout_main).performClick();
        return Robolectric.buildActivity(IS_liveMatchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * The scorecard's sections once loaded, laid out tall enough for every section to have its view.
     */
    static RecyclerView scorecard(IS_liveMatchActivity activity) throws Exception {
        RecyclerView list = AppRun.loadedList(activity, AppRun.fragment(activity, ScorecardFragment.class, 0).getView(), R.id.listLiveMatch);
        // Measured and laid out at exactly 1080 by 20000 pixels. A RecyclerView only creates views
        // for rows that fit, and a four-innings Test would not fit a normal screen height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void scorecardFromTheLiveListShowsEveryInningsOfTheMatch() throws Exception {
        IS_mainActivity main = Robolectric.buildActivity(IS_mainActivity.class).setup().get();
        // Row 0 of the live list is the Test, so its scorecard has four sections in batting order,
        // each labelled with the team and innings number.
        RecyclerView test = scorecard(openFromLiveList(main, 0));
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < test.getChildCount(); i++) {
            labels.append(MatchesTest.text(test.getChildAt(i), R.id.tvParent)).append('|');
        }
        assertEquals("India 1st inn|Australia 1st inn|India 2nd inn|Australia 2nd inn|", labels.toString());

        // Row 4 is a match still in its first innings. Its scorecard has a single section,
        // labelled with the team name alone.
        RecyclerView firstInnings = scorecard(openFromLiveList(main, 4));
        assertEquals(1, firstInnings.getAdapter().getItemCount());
        View only = firstInnings.getChildAt(0);
        assertEquals("India", MatchesTest.text(only, R.id.tvParent));
        assertEquals("95-1 (12.0)", MatchesTest.text(only, R.id.tvScore));
        assertEquals("4 b 0, lb 1, w 2, nb 1, p 0", MatchesTest.text(only, R.id.tvextrasValue));
        assertTrue(rows((ViewGroup) only.findViewById(R.id.tabbatsman)).startsWith("Arjun Mehta|52|34|5|2|152.94|\nc Hayes b Collins|\n"));
        assertEquals("Bowler|O|M|R|W|ER|\nPat Collins|3|0|22|1|7.33|\n", rows((ViewGroup) only.findViewById(R.id.tabbowlerman)));
    }

    @Test
    public void highlightsFilterChoosesRowsAndARowOpensItsOver() throws Exception {
        IS_liveMatchActivity activity = open("30001", "IND", "AUS", true);
        HighlightsFragment highlights = AppRun.fragment(activity, HighlightsFragment.class, 0);
        final TableLayout table = highlights.getView().findViewById(R.id.tabInfo);
        AppRun.waitFor(() -> table.getChildCount() > 0);
        // With the default choices, only the wicket at 45.2 is listed.
        assertEquals("45.2|Rao lbw b Collins 88|Trapped in front, given out|\n", rows(table));
        table.getChildAt(0).performClick();
        Intent wicketOver = shadowOf(activity).getNextStartedActivity();
        // The over number passed on is the whole part of the ball number: "45.2" gives "45".
        assertEquals("45", wicketOver.getStringExtra("over_no"));
        IS_overDetailActivity wicket = Robolectric.buildActivity(IS_overDetailActivity.class, wicketOver).setup().get();
        AppRun.waitFor(() -> ((TableLayout) wicket.findViewById(R.id.tabOvers)).getChildCount() == 1);
        assertTrue(AppRun.visibleText(wicket).contains("Ov 45.2\nW\nRao lbw b Collins 88 Trapped in front, given out\n"));
        Spinner innings = highlights.getView().findViewById(R.id.spinner1);
        // The innings spinner's first entry is the bare team code, and later entries carry the
        // innings number, as in "AUS 2nd inn" at index 3.
        assertEquals("IND", innings.getItemAtPosition(0));
        assertEquals("AUS 2nd inn", innings.getItemAtPosition(3));
        Spinner filter = highlights.getView().findViewById(R.id.spinner2);
        // Filter index 1 leaves only the boundary at 3.4. Index 3 leaves the dot ball at 3.5 and
        // the drinks break.
        filter.setSelection(1);
        AppRun.waitFor(() -> rows(table).startsWith("3.4|"));
        assertEquals("3.4|FOUR|Driven through the covers by Mehta|\n", rows(table));
        filter.setSelection(3);
        AppRun.waitFor(() -> !rows(table).startsWith("3.4|"));
        assertEquals("3.5|Defended back to the bowler|\n50.0|Drinks|Drinks break|\n", rows(table));
        // The innings at index 1 has no rows for the filter that is chosen, so the table empties.
        innings.setSelection(1);
        AppRun.waitFor(() -> table.getChildCount() == 0);

        // The filter is set before the innings is switched back. The wait then lasts until the 3.4
        // row appears for innings 0.
        filter.setSelection(1);
        innings.setSelection(0);
        AppRun.waitFor(() -> rows(table).startsWith("3.4|"));
        table.getChildAt(0).performClick();
        Intent over = shadowOf(activity).getNextStartedActivity();
        assertEquals(IS_overDetailActivity.class.getName(), over.getComponent().getClassName());
        assertEquals("30001", over.getStringExtra("id"));
        // For "3.4" the extras are the match id, innings id "1" and over "3", the same over that
        // matchScreenAndOverLeftWhileLoadingShowTheirDataOnReturn opens.
        assertEquals("1", over.getStringExtra("inid"));
        assertEquals("3", over.getStringExtra("over_no"));

        IS_overDetailActivity detail = Robolectric.buildActivity(IS_overDetailActivity.class, over).setup().get();
        final TableLayout balls = detail.findViewById(R.id.tabOvers);
        AppRun.waitFor(() -> balls.getChildCount() == 3);
        String text = AppRun.visibleText(detail);
        assertTrue(text, text.contains("Ov 3.4\n4\nFOUR Driven through the covers by Mehta\n"));
        assertTrue(text, text.contains("Ov 3.5\nDefended back to the bowler\n"));
        assertTrue(text, text.contains("Ov 3.6\n6\nSIX Pulled high over square leg\n"));
    }

    @Test
    public void highlightsOfAMatchNotStartedShowNoMatch() {
        // Match 30002 is opened as not started, so the static team lists are empty, and the
        // highlights tab shows its no-data layout with the message.
        IS_liveMatchActivity activity = open("30002", "IND", "AUS", false);
        View view = AppRun.fragment(activity, HighlightsFragment.class, 0).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.loutNoData).getVisibility());
        assertEquals("No match found", ((TextView) view.findViewById(R.id.tvNoData)).getText().toString());
    }
}
