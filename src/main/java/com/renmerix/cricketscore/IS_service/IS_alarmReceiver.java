/*
 * Schedules, cancels and handles per-match alarms for cricket notifications. The two schedule
 * methods register a broadcast back to this receiver carrying match id, series id and start time,
 * and they enable IS_bootReceiver; cancelAlarm removes an alarm and may disable it. onReceive
 * looks up the fired match in the JSON list kept by MatchStore. An entry without a url gets a
 * one-off start notification and is removed, while an entry with a url is checked against a score
 * feed on a background task, which either removes a finished match or posts its score. The stored
 * list is read, changed and written back whole.
 */
package com.renmerix.cricketscore.IS_service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.renmerix.cricketscore.IS_activity.IS_mainActivity;
import com.renmerix.livecricketscore.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DataLoader;
import unnamed.MatchNotification;
import unnamed.MatchStore;
import unnamed.SettingsStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.support.v4.app.NotificationCompat;
import android.content.BroadcastReceiver;

public class IS_alarmReceiver extends BroadcastReceiver {
    public static int requestCounter = 0;
    AlarmManager alarmManager;
    /**
     * alarmManager and pendingIntent are overwritten by every schedule or cancel call; they hold
     * no state between calls.
     */
    PendingIntent pendingIntent;
    /**
     * Converts the stored match list between its JSON form and MatchNotification objects.
     */
    Gson gson = new Gson();

    /**
     * Cancels the alarm whose PendingIntent matches a broadcast to this receiver with request code
     * notifyId. Intent extras play no part in that match, so this intent carries none. It then
     * reads the stored list to decide whether IS_bootReceiver can be disabled.
     */
    public void cancelAlarm(Context context, int notifyId) {

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent bReceiver = new Intent(context, IS_alarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(context, notifyId, bReceiver, 0);
        alarmManager.cancel(pendingIntent);

        ComponentName receiver = new ComponentName(context, IS_bootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // Callers cancel before they drop the entry from the store. The boot receiver is disabled
        // only when no other stored match still has an alarm.
        String json = MatchStore.getCricketNotification(context);
        // An empty store skips the loop and goes straight to disabling the boot receiver.
        if (!json.equals("")) {
            // Returns on the first entry whose notifyId differs, leaving the boot receiver
            // enabled. Example: with entries 7 then 9 and notifyId 7, the first passes and the
            // second returns.
            for (MatchNotification stored : gson.fromJson(json, MatchNotification[].class)) {
                if (stored.getNotifyId() != notifyId) {
                    return;
                }
            }
        }
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Sets a one-shot alarm for the moment in cal. ELAPSED_REALTIME counts from boot, so the
     * wall-clock gap between cal and now is added to elapsedRealtime: cal 30 minutes ahead gives
     * elapsedRealtime plus 1,800,000 ms. A cal in the past gives a negative gap, and the alarm
     * fires at once. ELAPSED_REALTIME does not wake a sleeping device, so delivery can wait until
     * it wakes.
     */
    @SuppressWarnings("ResourceType")
    public void scheduleAlarm(Context context, Calendar cal, int matchId, int seriesId, long startTime, int requestCode) {

        // Set the alarm here.

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent bReceiver = new Intent(context, IS_alarmReceiver.class);
        bReceiver.putExtra(ApiUrls.matchIdKey, matchId);
        bReceiver.putExtra(ApiUrls.seriesIdKey, seriesId);
        bReceiver.putExtra(ApiUrls.timestampKey, startTime);
        // The match id is the request code. FLAG_CANCEL_CURRENT drops any earlier PendingIntent
        // for that match, so scheduling again replaces its alarm and extras.
        pendingIntent = PendingIntent.getBroadcast(context, matchId, bReceiver, PendingIntent.FLAG_CANCEL_CURRENT);
        long timeDifference = cal.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timeDifference, pendingIntent);

        ComponentName receiver = new ComponentName(context, IS_bootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // Enabled on every schedule so the stored alarms can be set again after a reboot.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    /**
     * Same as scheduleAlarm, but after the first trigger the alarm repeats every interval
     * milliseconds, so onReceive runs again for the same match until the alarm is cancelled.
     */
    @SuppressWarnings("ResourceType")
    public void scheduleRepeatingAlarm(Context context, Calendar cal, int matchId, long interval, int seriesId, long startTime, int requestCode) {

        // Set the alarm here.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent bReceiver = new Intent(context, IS_alarmReceiver.class);
        bReceiver.putExtra(ApiUrls.matchIdKey, matchId);
        bReceiver.putExtra(ApiUrls.seriesIdKey, seriesId);
        bReceiver.putExtra(ApiUrls.timestampKey, startTime);
        pendingIntent = PendingIntent.getBroadcast(context, matchId, bReceiver, PendingIntent.FLAG_CANCEL_CURRENT);
        long timeDifference = cal.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();

        Log.e("calender",""+cal.getTimeInMillis());
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timeDifference, interval, pendingIntent);

        ComponentName receiver = new ComponentName(context, IS_bootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    /**
     * Handles a fired alarm. Missing extras read as 0. The stored entry is found through
     * MatchNotification's equals, applied to a probe that carries only the match id, series id and
     * start time.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {

        int matchId = intent.getIntExtra(ApiUrls.matchIdKey, 0);
        int seriesId = intent.getIntExtra(ApiUrls.seriesIdKey, 0);
        long startTime = intent.getLongExtra(ApiUrls.timestampKey, 0);

        Type listType = new TypeToken<List<MatchNotification>>() {
        }.getType();

        // With no stored list there is nothing to notify about, and the alarm does nothing.
        if (MatchStore.getCricketNotification(context).equals("")) {
            ArrayList<MatchNotification> matches = new ArrayList<MatchNotification>();
        } else {
            ArrayList<MatchNotification> matches = gson.fromJson(MatchStore.getCricketNotification(context), listType);
            MatchNotification matchNotification = new MatchNotification();
            matchNotification.setMatchId(String.valueOf(matchId));
            matchNotification.setSeriesId(String.valueOf(seriesId));
            matchNotification.setStartTime(String.valueOf(startTime));
            if (matches.contains(matchNotification)) {

                int index = matches.indexOf(matchNotification);
                if (index != -1) {
                    // An empty allowNotificationKey setting is what lets notifications post; otherwise
                    // the entry is dropped without any notification.
                    if (SettingsStore.getString(context, ApiUrls.allowNotificationKey).equals("")) {
                        int pos = matches.indexOf(matchNotification);
                        // An empty url marks an entry that needs only a start notification. It is
                        // posted once, its alarm is cancelled, and the entry is removed and saved.
                        // A non-empty url goes to fetchMatchStatus instead, and the entry stays
                        // stored.
                        if (matches.get(pos).getUrl().equals("")) {
                            Notification notification;
                            // Title is the series name and the text is "TeamA vs TeamB". A tap
                            // opens IS_mainActivity through a PendingIntent keyed by matchId, and
                            // FLAG_UPDATE_CURRENT reuses any earlier one for that match.
                            // setOngoing stops a swipe from removing it, while setAutoCancel
                            // removes it on tap.
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.iv_icon_notificartion))
                                    .setSmallIcon(R.drawable.iv_notification)
                                    .setContentTitle(matches.get(pos).getSeriesName())
                                    .setContentText(matches.get(pos).getTeamA() + " vs " + matches.get(pos).getTeamB())
                                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                    .setContentIntent(PendingIntent.getActivity(context, matchId, new Intent(context, IS_mainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                                    .setAutoCancel(true)
                                    .setOngoing(true);


                            notificationBuilder.setPriority(Notification.PRIORITY_MAX);

                            notification = notificationBuilder.build();
                            // Like allowNotificationKey, an empty setting means on: sound and
                            // vibration defaults are OR-ed into the built notification only while
                            // their keys are empty.
                            if (SettingsStore.getString(context, ApiUrls.allowSoundKey).equals("")) {
                                notification.defaults |= Notification.DEFAULT_SOUND;
                            }
                            if (SettingsStore.getString(context, ApiUrls.allowVibrationKey).equals("")) {
                                notification.defaults |= Notification.DEFAULT_VIBRATE;
                            }
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Posted under the entry's notifyId, the id parseStatus also uses, so
                            // a newer post for the same entry replaces this one.
                            notificationManager.notify(matches.get(pos).getNotifyId(), notification);

                            cancelAlarm(context, matches.get(pos).getNotifyId());

                            matches.remove(pos);
                            MatchStore.setCricketNotification(context, gson.toJson(matches));
                        } else {
                            // Passes the list and position so the task can change this same list
                            // later. The feed is matched on the entry's original stamp, not the
                            // start-time extra.
                            fetchMatchStatus(matches.get(pos).getUrl(), String.valueOf(matchId), String.valueOf(seriesId), matches.get(pos).getOriginalStamp(), pos, context, matches);
                        }
                    } else {
                        matches.remove(matches.indexOf(matchNotification));
                        MatchStore.setCricketNotification(context, gson.toJson(matches));
                    }
                }
            }
        }
    }

    /**
     * Starts a MatchStatusTask for the url. The network read runs off the main thread, and parsing
     * runs on it in onPostExecute after onReceive has already returned.
     */
    private void fetchMatchStatus(String url, String matchId, String seriesId, String startTime, int position, Context context, ArrayList<MatchNotification> matches) {
        MatchStatusTask matchInfoTask = new MatchStatusTask(matchId, seriesId, startTime, position, context, matches);
        matchInfoTask.execute(new String[]{url});
    }

    /**
     * A raw AsyncTask: doInBackground gets the url array as Object[] and returns the body string,
     * which onPostExecute casts back to String. The list and position were captured when onReceive
     * ran, so any change applies to that snapshot.
     */
    class MatchStatusTask extends AsyncTask {

        public MatchStatusTask(String matchId, String seriesId, String startTime, int position, Context context, ArrayList<MatchNotification> matches) {
            this.matchId = matchId;
            this.seriesId = seriesId;
            this.startTime = startTime;
            this.position = position;
            this.context = context;
            this.matches = matches;
        }

        /**
         * Placed between the team name and the score in the notification text. Nothing here
         * reassigns it, so it stays the empty string.
         */
        private Object scorePrefix = "";
        String matchId;
        String seriesId;
        String startTime;
        int position;
        Context context;

        ArrayList<MatchNotification> matches;

        @Override
        public void onPreExecute() {

        }

        /**
         * Reads every line from the first url and joins them with no separator. An IOException
         * logs its trace and returns whatever was read, possibly an empty string. disconnect runs
         * on both paths.
         */
        public String fetchBody(String... url) {

            String json = null;

            StringBuilder builder = new StringBuilder();
            try {
                DataLoader.openConnection(url[0].toString());
                try {
                    for (String line : DataLoader.readLines()) {
                        builder.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            DataLoader.disconnect();
            json = builder.toString();
            return json;
        }

        /**
         * Looks for the feed entry whose match_id, series_id and start_time strings all equal the
         * stored ones. A complete match has its alarm cancelled and its entry removed and saved.
         * An inprogress match gets a notification with the batting team and its score. Any other
         * state does nothing. A body that is not a JSON object returns early, and a missing key
         * ends parsing quietly in the final catch.
         */
        public void parseStatus(String json) {

            JSONObject jObj;
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            try {
                if (json.length() > 0) {
                    JSONArray serverArray = jObj.getJSONArray("matches");
                    if (serverArray != null && serverArray.length() > 0) {
                        for (int i = 0; i < serverArray.length(); i++) {
                            JSONObject pObj = serverArray.getJSONObject(i);
                            if (pObj.getString("match_id").equals(matchId) && pObj.getString("series_id").equals(seriesId) && pObj.getString("start_time").equals(startTime)) {
                                if (pObj.getString("state").equals("complete")) {
                                    cancelAlarm(context, matches.get(position).getNotifyId());
                                    matches.remove(position);
                                    MatchStore.setCricketNotification(context, gson.toJson(matches));
                                } else if (pObj.getString("state").equals("inprogress")) {
                                    String battingTeam = "";
                                    String scoreInfo = "";
                                    JSONObject firstBatTeamObj = pObj.getJSONObject("bat_team");
                                    if (firstBatTeamObj != null) {
                                        JSONArray inningsArray = firstBatTeamObj.getJSONArray("innings");
                                        // Each innings gives "score/wkts (overs)"; from the second
                                        // innings on, the text is the first innings' score, then "
                                        // & ", then the current innings. Example: 150/10 (45.2)
                                        // then 80/3 (20.0) give "150 & 80/3 (20.0)".
                                        if (inningsArray.length() > 0) {
                                            String oldScoreInfo = "";
                                            for (int j = 0; j < inningsArray.length(); j++) {
                                                JSONObject pObj2 = inningsArray.getJSONObject(j);
                                                if (scoreInfo.equals("")) {
                                                    oldScoreInfo = pObj2.getString("score");
                                                    scoreInfo = pObj2.getString("score") + "/" + pObj2.getString("wkts") + " (" + pObj2.getString("overs") + ")";
                                                } else {
                                                    scoreInfo = oldScoreInfo + " & " + pObj2.getString("score") + "/" + pObj2.getString("wkts") + " (" + pObj2.getString("overs") + ")";
                                                }
                                            }
                                        }
                                        JSONObject team1Obj = pObj.getJSONObject("team1");
                                        JSONObject team2Obj = pObj.getJSONObject("team2");
                                        // The batting side is team1 when its id equals the
                                        // bat_team id, ignoring case; otherwise team2 is taken.
                                        if (team1Obj.getString("id").equalsIgnoreCase(firstBatTeamObj.getString("id"))) {
                                            battingTeam = team1Obj.getString("name");
                                        } else {
                                            battingTeam = team2Obj.getString("name");

                                        }
                                    }
                                    Intent detailIntent = new Intent(context, IS_mainActivity.class);
                                    Notification notification;
                                    // Text reads battingTeam-score, for example "TeamA-150 & 80/3
                                    // (20.0)". Integer.parseInt(matchId) cannot fail here, since
                                    // matchId came from String.valueOf of an int.
                                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.iv_icon_notificartion))
                                            .setSmallIcon(R.drawable.iv_notification)
                                            .setContentTitle(pObj.getString("series_name"))
                                            .setContentText(battingTeam + "-" + scorePrefix + scoreInfo)
                                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                            .setContentIntent(PendingIntent.getActivity(context, Integer.parseInt(matchId), detailIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                                            .setAutoCancel(true)
                                            .setOngoing(true);

                                    notificationBuilder.setPriority(Notification.PRIORITY_MAX);

                                    notification = notificationBuilder.build();

                                    if (SettingsStore.getString(context, ApiUrls.allowSoundKey).equals("")) {
                                        notification.defaults |= Notification.DEFAULT_SOUND;
                                    }
                                    if (SettingsStore.getString(context, ApiUrls.allowVibrationKey).equals("")) {
                                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                                    }
                                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // Reuses the entry's notifyId, so each score update replaces
                                    // the previous notification for that match instead of adding
                                    // another.
                                    notificationManager.notify(matches.get(position).getNotifyId(), notification);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }

        @Override
        public Object doInBackground(Object[] url) {
            return fetchBody((String[]) url);
        }

        /**
         * Runs on the main thread. fetchBody returns the builder's contents, so the cast gets a
         * string, possibly an empty one.
         */
        @Override
        public void onPostExecute(Object result) {

            parseStatus((String) result);
        }

    }
}
