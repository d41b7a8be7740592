/*
 * Drives the news list, news story and quotes screens under Robolectric against the data that
 * AppRun.startServer serves before each test, then checks what the views show. Each test builds an
 * activity from an Intent, waits through AppRun helpers until a list or table has filled, and
 * reads text by view id. ZONE keeps the default time zone so that tearDown can restore it after
 * the first test pins a zone for its date check. One test opens each screen through
 * AppRun.returnedToWhileLoading and then waits for the same list or table to fill.
 */
package com.renmerix.cricketscore;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_newsActivity;
import com.renmerix.cricketscore.IS_activity.IS_newsDetailActivity;
import com.renmerix.cricketscore.IS_activity.IS_quoteActivity;
import com.renmerix.livecricketscore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsQuotesTest {
    /**
     * Read once when the class loads, before any test changes the default, so tearDown always puts
     * back the zone the JVM started with and later tests are not affected.
     */
    static final TimeZone ZONE = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void newsLoadsPageByPageUntilAnEmptyPageAndOpensAStory() throws Exception {
        // The date cell is compared as a fixed string, so the zone is pinned here; without it the
        // formatted time would depend on the machine running the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IS_newsActivity.class).putExtra("type", "main");
        IS_newsActivity news = Robolectric.buildActivity(IS_newsActivity.class, intent).setup().get();
        // The adapter count of 3 includes the row at position 1, which carries rel_ad_root,
        // besides the story rows.
        final RecyclerView list = AppRun.loadedList(news, news.getWindow().getDecorView(), R.id.listLiveMatch);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Mehta century puts India on top", MatchesTest.text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("A patient 185 in the first Test.", MatchesTest.text(list.getChildAt(0), R.id.tvDesc));
        assertEquals("Match Report", MatchesTest.text(list.getChildAt(0), R.id.tvStoryType));
        assertEquals("2026-12-12 10:03:20", MatchesTest.text(list.getChildAt(0), R.id.tvDate));
        assertNotNull(list.getChildAt(1).findViewById(R.id.rel_ad_root));
        // dispatchOnScrolled is not public, so reflection calls it directly; this runs the list's
        // scroll listeners with dy 10, which is what asks for the next page, without a real fling.
        Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        // Scrolling to the end offline asks for no page, and the next scroll online does.
        ConnectivityManager network = (ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same NetworkInfo can be put back after the offline scroll.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        scrolled.invoke(list, 0, 10);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        // Each online scroll adds one page: the count goes from 3 to 5, then to 6. AppRun.layout
        // runs between rounds so the new rows are laid out before the next scroll reaches the end
        // again.
        for (final int expected : new int[]{5, 6}) {
            scrolled.invoke(list, 0, 10);
            AppRun.waitFor(() -> list.getAdapter().getItemCount() == expected);
            AppRun.layout(news);
        }
        // Two more scrolls follow; the sleep and the waits on an always-true condition give any
        // request they start time to finish, and the count staying at 6 shows that no further rows
        // arrived.
        scrolled.invoke(list, 0, 10);
        Thread.sleep(500);
        AppRun.waitFor(() -> true);
        scrolled.invoke(list, 0, 10);
        AppRun.waitFor(() -> true);
        assertEquals(6, list.getAdapter().getItemCount());

        // The Intent the click starts is fed unchanged into the detail activity, so the detail
        // screen is checked with the exact extras the list passes.
        list.getChildAt(0).findViewById(R.id.lout_main).performClick();
        Intent opened = shadowOf(news).getNextStartedActivity();
        assertEquals(IS_newsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("120005", opened.getStringExtra("Imageid"));
        final IS_newsDetailActivity detail = Robolectric.buildActivity(IS_newsDetailActivity.class, opened).setup().get();
        // Two table rows means both story paragraphs are in; the check below compares only their
        // order, passing the whole text as the failure message.
        AppRun.waitFor(() -> ((TableLayout) detail.findViewById(R.id.tabInfo)).getChildCount() == 2);
        assertEquals("Mehta century puts India on top", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Mumbai", ((TextView) detail.findViewById(R.id.tvPublishDate)).getText().toString());
        String story = MatchScreenTest.rows((TableLayout) detail.findViewById(R.id.tabInfo));
        assertTrue(story, story.indexOf("Arjun Mehta made 185 as India reached 410.") < story.indexOf("Pat Collins took five wickets."));
        assertTrue(detail.findViewById(R.id.ivBannerImage).isShown());
        // The banner container must hold exactly one child view once the story has loaded.
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id._newaaa_banner)).getChildCount());
    }

    @Test
    public void storyWithoutHeaderShowsNoLocation() throws Exception {
        // The detail Intent is built by hand here; this story has no header, so the field that
        // showed the place in the first test must stay empty.
        Intent story = new Intent(RuntimeEnvironment.getApplication(), IS_newsDetailActivity.class)
                .putExtra("Imageid", "120002").putExtra("ImageUrl", "120002.jpg");
        final IS_newsDetailActivity detail = Robolectric.buildActivity(IS_newsDetailActivity.class, story).setup().get();
        AppRun.waitFor(() -> ((TableLayout) detail.findViewById(R.id.tabInfo)).getChildCount() == 1);
        assertEquals("England take the tri-series opener", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.tvPublishDate)).getText().toString());
    }

    @Test
    public void newsStoryAndQuotesLeftWhileLoadingShowOnReturn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IS_newsActivity.class).putExtra("type", "main");
        IS_newsActivity news = AppRun.returnedToWhileLoading(IS_newsActivity.class, intent);
        AppRun.loadedList(news, news.getWindow().getDecorView(), R.id.listLiveMatch);
        Intent story = new Intent(RuntimeEnvironment.getApplication(), IS_newsDetailActivity.class)
                .putExtra("Imageid", "120002").putExtra("ImageUrl", "120002.jpg");
        final IS_newsDetailActivity detail = AppRun.returnedToWhileLoading(IS_newsDetailActivity.class, story);
        AppRun.waitFor(() -> ((TableLayout) detail.findViewById(R.id.tabInfo)).getChildCount() == 1);
        // After the return, the latest dialog, shown while the story was loading, must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A null Intent opens the quotes screen with no extras, as in the plain quotes test.
        IS_quoteActivity quotes = AppRun.returnedToWhileLoading(IS_quoteActivity.class, null);
        AppRun.loadedList(quotes, quotes.getWindow().getDecorView(), R.id.listLiveMatch);
    }

    @Test
    public void quotesShowEachQuoteWithWhoAndWhere() throws Exception {
        IS_quoteActivity quotes = Robolectric.buildActivity(IS_quoteActivity.class).setup().get();
        RecyclerView list = AppRun.loadedList(quotes, quotes.getWindow().getDecorView(), R.id.listLiveMatch);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // Quote rows reuse the tvHeader id for the quote and tvTeamName for who said it and where.
        assertEquals("Every run counts on a pitch like this.", MatchesTest.text(first, R.id.tvHeader));
        assertEquals("Arjun Mehta, after the first day", MatchesTest.text(first, R.id.tvTeamName));
    }
}
