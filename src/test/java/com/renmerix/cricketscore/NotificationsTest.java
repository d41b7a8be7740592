/*
 * Exercises the match reminder flow: reminders are written with Gson as a JSON list into
 * MatchStore, an alarm is scheduled, and the receiver is then called directly with the extras that
 * alarm would carry. Afterwards each test reads the posted notifications, the stored list and the
 * alarm queue. In every reminder test, store runs before fire, so the receiver works on the saved
 * list the test then checks. Flags set through SettingsStore change what is posted or whether
 * anything is. The last two tests drive the bell icons on live match rows and the boot receiver,
 * checking that the receiver component stays enabled while a bell is set and that boot re-creates
 * the alarms.
 */
package com.renmerix.cricketscore;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmerix.livecricketscore.R;
import com.renmerix.cricketscore.IS_activity.IS_mainActivity;
import com.renmerix.cricketscore.IS_service.IS_alarmReceiver;
import com.renmerix.cricketscore.IS_service.IS_bootReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ApiUrls;
import unnamed.LiveMatchFragment;
import unnamed.MatchNotification;
import unnamed.MatchStore;
import unnamed.SettingsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The three fields are filled again in setUp before every test.
     */
    Context app;
    NotificationManager notifications;
    AlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Builds a reminder for fixed series and teams; notifyId is parsed from matchId, so reminder
     * "30002" is posted under notification id 30002, which the tests query. An empty url takes the
     * branch that posts the start at once, while a live url makes the receiver fetch scores.
     */
    static MatchNotification reminder(String matchId, String stamp, String url) {
        MatchNotification m = new MatchNotification();
        m.setMatchId(matchId);
        m.setSeriesId("7572");
        m.setStartTime(stamp);
        m.setOriginalStamp(stamp);
        m.setSeriesName("Demo Test Series 2026");
        m.setTeamA("India");
        m.setTeamB("Australia");
        m.setNotifyId(Integer.parseInt(matchId));
        m.setUrl(url);
        return m;
    }

    /**
     * Wraps the varargs in an ArrayList so Gson writes a JSON array; with no arguments this stores
     * "[]", the same string the tests expect once a reminder is dropped.
     */
    void store(MatchNotification... reminders) {
        MatchStore.setCricketNotification(app, new Gson().toJson(new ArrayList<>(Arrays.asList(reminders))));
    }

    /**
     * First schedules a repeating alarm every three fifteen-minute intervals (45 minutes), so a
     * real alarm exists for the receiver to cancel, then calls onReceive synchronously with match
     * id, series id and start timestamp as extras.
     */
    void fire(MatchNotification m) {
        new IS_alarmReceiver().scheduleRepeatingAlarm(app, java.util.Calendar.getInstance(), Integer.parseInt(m.getMatchId()),
                AlarmManager.INTERVAL_FIFTEEN_MINUTES * 3, 7572, Long.parseLong(m.getStartTime()), 1);
        Intent alarm = new Intent(app, IS_alarmReceiver.class).putExtra(ApiUrls.matchIdKey, Integer.parseInt(m.getMatchId()))
                .putExtra(ApiUrls.seriesIdKey, 7572).putExtra(ApiUrls.timestampKey, Long.parseLong(m.getStartTime()));
        new IS_alarmReceiver().onReceive(app, alarm);
    }

    @Test
    public void aReminderWithoutUrlPostsTheStartAndIsDropped() {
        MatchNotification m = reminder("30002", "1797600000", "");
        store(m);
        fire(m);
        // With no url the notification is posted during onReceive, so no wait is needed; the
        // sound-and-vibrate defaults apply because no sound flag was set.
        Notification posted = shadowOf(notifications).getNotification(30002);
        assertEquals("Demo Test Series 2026", shadowOf(posted).getContentTitle().toString());
        assertEquals("India vs Australia", shadowOf(posted).getContentText().toString());
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, posted.defaults);
        assertEquals(IS_mainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("[]", MatchStore.getCricketNotification(app));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void aReminderWithUrlPostsTheLiveScoreOfAMatchInProgress() throws Exception {
        // With allowSoundKey set to "1", the posted defaults drop DEFAULT_SOUND and keep only
        // DEFAULT_VIBRATE, as the check below shows.
        SettingsStore.putString(app, ApiUrls.allowSoundKey, "1");
        MatchNotification m = reminder("30001", "1797000000", ApiUrls.liveMatchesUrl);
        store(m);
        fire(m);
        // The url branch fetches the score before posting, so the test waits for the notification
        // to appear.
        AppRun.waitFor(() -> shadowOf(notifications).getNotification(30001) != null);
        Notification posted = shadowOf(notifications).getNotification(30001);
        assertEquals("Demo Test Series 2026", shadowOf(posted).getContentTitle().toString());
        assertEquals("Australia-310 & 120/3 (40.0)", shadowOf(posted).getContentText().toString());
        assertEquals(Notification.DEFAULT_VIBRATE, posted.defaults);
        // A match still in progress keeps its reminder in the stored list.
        assertTrue(MatchStore.getCricketNotification(app).contains("30001"));
    }

    @Test
    public void aCompleteMatchEndsItsReminder() throws Exception {
        // For a complete match, nothing is posted; the reminder is removed and its alarm
        // cancelled.
        MatchNotification m = reminder("30003", "1796800000", ApiUrls.liveMatchesUrl);
        store(m);
        fire(m);
        AppRun.waitFor(() -> MatchStore.getCricketNotification(app).equals("[]"));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void withNotificationsOffTheReminderIsDroppedSilently() {
        // With allowNotificationKey set to "1", nothing is posted, yet the reminder is still
        // cleared from the store.
        SettingsStore.putString(app, ApiUrls.allowNotificationKey, "1");
        MatchNotification m = reminder("30002", "1797600000", "");
        store(m);
        fire(m);
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("[]", MatchStore.getCricketNotification(app));
    }

    @Test
    public void theBootReceiverStaysOnWhileAnotherBellIsSet() throws Exception {
        IS_mainActivity main = Robolectric.buildActivity(IS_mainActivity.class).setup().get();
        RecyclerView list = AppRun.loadedList(main, AppRun.fragment(main, LiveMatchFragment.class, 0).getView(), R.id.listLiveMatch);
        ComponentName boot = new ComponentName(app, IS_bootReceiver.class);
        // Trace: tapping row 0 sets its bell (enabled), tapping row 4 sets a second (enabled),
        // tapping row 0 again clears the first while row 4's stays (still enabled), and tapping
        // row 4 clears the last bell (disabled).
        int[] taps = {0, 4, 0, 4};
        int[] expected = {PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.COMPONENT_ENABLED_STATE_DISABLED};
        for (int i = 0; i < taps.length; i++) {
            // Laid out before each tap so that a view holder exists for adapter position 4.
            AppRun.layout(main);
            list.findViewHolderForAdapterPosition(taps[i]).itemView.findViewById(R.id.iv_notification).performClick();
            assertEquals(expected[i], app.getPackageManager().getComponentEnabledSetting(boot));
        }
    }

    @Test
    public void bootRestoresTheBellsAlarmAndKeepsAFutureOneAtItsStart() throws Exception {
        // A start far ahead, so that it stays ahead whenever the test runs.
        store(reminder("30002", "4102444800", ""));
        IS_mainActivity main = Robolectric.buildActivity(IS_mainActivity.class).setup().get();
        RecyclerView list = AppRun.loadedList(main, AppRun.fragment(main, LiveMatchFragment.class, 0).getView(), R.id.listLiveMatch);
        // Row 0's bell schedules an alarm, which is then cancelled through its own PendingIntent
        // so that only the boot receiver can put alarms back.
        list.getChildAt(0).findViewById(R.id.iv_notification).performClick();
        alarms.cancel(shadowOf(alarms).getNextScheduledAlarm().operation);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        new IS_bootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Boot scheduled two alarms: the bell's alarm, repeating every 45 minutes for match 30001,
        // and a one-shot alarm (interval 0) for the stored reminder at its original timestamp.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getIntExtra(ApiUrls.matchIdKey, 0) == 30001) {
                assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES * 3, alarm.interval);
            } else {
                assertEquals(0, alarm.interval);
                assertEquals(4102444800L, intent.getLongExtra(ApiUrls.timestampKey, 0));
            }
        }
    }
}
