/*
 * Robolectric tests for the app's opening path: the splash screen and its storage permissions; the
 * start screen's menu, start button and exit dialog; and the main screen's switch between parts
 * and its options menu. Timed steps are driven by idling the main looper for set durations. Each
 * started activity is read back from the shadow's queue of started intents. setUp calls
 * AppRun.startServer before every test.
 */
package com.renmerix.cricketscore;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmerix.cricketscore.IS_activity.IS_AboutusActivity;
import com.renmerix.cricketscore.IS_activity.IS_mainActivity;
import com.renmerix.cricketscore.IS_activity.IS_splashActivity;
import com.renmerix.cricketscore.IS_activity.ic_start_activity;
import com.renmerix.livecricketscore.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.MatchesFragment;
import unnamed.SettingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @Test
    public void splashOpensTheStartScreenOnceStorageIsGranted() {
        // Both storage permissions are granted before the splash is built, so it goes straight to
        // its timer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IS_splashActivity splash = Robolectric.buildActivity(IS_splashActivity.class).setup().get();
        assertFalse(IS_splashActivity.interstitialAd.isAdLoaded());
        // Nothing has started after 1900 ms, and the start screen starts after 200 ms more (2100
        // ms in all). This places the splash delay after 1.9 s and no later than 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ic_start_activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAsksForStorageAndClosesWhenWriteIsDenied() {
        IS_splashActivity splash = Robolectric.buildActivity(IS_splashActivity.class).setup().get();
        // With no permissions granted, the splash asks for exactly two.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        // Clears anything started during setup, so the final null check sees only later starts.
        shadowOf(splash).getNextStartedActivity();
        // The first permission comes back granted and the second denied. The splash then shows the
        // toast and finishes, and it starts nothing even 3 seconds later.
        splash.onRequestPermissionsResult(124, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Some Permission is Denied. Please give all Permissions.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startScreenOptionsStartAndExitDialog() {
        ic_start_activity start = Robolectric.buildActivity(ic_start_activity.class).setup().get();
        // expected[i] is what popup item i should start: for 0 and 1, a store page with that URL;
        // null marks the item that starts a chooser.
        String[] expected = {"http://play.google.com/store/apps/details?id=com.renmerix.livecricketscore",
                "https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en", null};
        for (int i = 0; i < 3; i++) {
            start.findViewById(R.id.iv_more).performClick();
            // The popup's list may be a child with android.R.id.list or the content view itself,
            // so both are tried.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list);
            if (items == null) {
                items = (ListView) popup.getContentView();
            }
            // The activity is laid out so the ListView has child views for getChildAt and
            // performItemClick.
            AppRun.layout(start);
            items.performItemClick(items.getChildAt(i), i, i);
            Intent fired = shadowOf(start).getNextStartedActivity();
            if (expected[i] != null) {
                assertEquals(expected[i], fired.getDataString());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, fired.getAction());
            }
        }
        start.findViewById(R.id.start_btn).performClick();
        assertEquals(IS_mainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // Back opens the exit dialog. tvNo opens the developer page and keeps the screen open; a
        // second back followed by tvYes starts a home intent and finishes the screen.
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvNo).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(start).getNextStartedActivity().getDataString());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(start.isFinishing());
    }

    @Test
    public void mainScreenShowsMatchesAndSwitchesParts() {
        IS_mainActivity main = Robolectric.buildActivity(IS_mainActivity.class).setup().get();
        // Index 0 is used for both fragment types. The matches part starts shown and the settings
        // part hidden.
        MatchesFragment matches = AppRun.fragment(main, MatchesFragment.class, 0);
        SettingFragment more = AppRun.fragment(main, SettingFragment.class, 0);
        assertFalse(matches.isHidden());
        assertTrue(more.isHidden());
        main.findViewById(R.id.nav_more).performClick();
        // The main looper is idled so that any work posted by the tap has run before the hidden
        // states are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(matches.isHidden());
        assertFalse(more.isHidden());

        // The options items are plain RoboMenuItem objects carrying only their ids. menu_about
        // opens the about screen, and menu_news starts an activity with type "main".
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        assertEquals(IS_AboutusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_news));
        assertEquals("main", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
    }
}
