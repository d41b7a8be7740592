/*
 * Reacts to the boot-completed broadcast by reading the stored match list and passing each entry
 * to IS_alarmReceiver to be scheduled again. Each entry's start time is stored in seconds since
 * the epoch. It is rebuilt as a local calendar time at minute precision, and whether that moment
 * has passed decides which scheduling call is used.
 */
package com.renmerix.cricketscore.IS_service;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.MatchNotification;
import unnamed.MatchStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * After boot, schedules the alarm of each stored match again, because alarms do not survive a
 * reboot.
 */
public class IS_bootReceiver extends BroadcastReceiver {

    /**
     * Reused for every entry; scheduleAlarm receives it within that entry's iteration, before the
     * next entry overwrites it.
     */
    private Calendar alarmTime;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            Type listType = new TypeToken<List<MatchNotification>>() {}.getType();
            Gson gson = new Gson();
            if (MatchStore.getCricketNotification(context).equals("")) {
                ArrayList<MatchNotification> matches = new ArrayList<MatchNotification>();
            } else {
                ArrayList<MatchNotification> matches = gson.fromJson(MatchStore.getCricketNotification(context), listType);
                // Each entry's ids and start time are parsed from strings, and each entry is
                // scheduled with its match id as the alarm's request code.
                for (int i = 0; i < matches.size(); i++)
                {

                        Calendar calCompare = Calendar.getInstance();
                        calCompare.add(Calendar.MILLISECOND, TimeZone.getDefault().getOffset(calCompare.getTimeInMillis()));

                        Date date = new Date(Long.parseLong(matches.get(i).getStartTime()) * 1000); // converting seconds to milliseconds
                        Calendar calSet = Calendar.getInstance();
                        calSet.setTime(date);

                        // Fields are read in the default time zone and written back into a
                        // calendar in that same zone, so the wall-clock time is preserved.
                        int hour = calSet.get(Calendar.HOUR_OF_DAY);
                        int minute = calSet.get(Calendar.MINUTE);
                        int year = calSet.get(Calendar.YEAR);
                        int month = calSet.get(Calendar.MONTH);
                        int day = calSet.get(Calendar.DAY_OF_MONTH);

                        // Copying fields one by one drops seconds and milliseconds: a start at
                        // 14:05:37 becomes 14:05:00 on the same day. A past time repeats from now
                        // every INTERVAL_FIFTEEN_MINUTES × 3, that is 2,700,000 ms.
                        alarmTime = Calendar.getInstance();
                        alarmTime.set(Calendar.MONTH, month);
                        alarmTime.set(Calendar.YEAR, year);
                        alarmTime.set(Calendar.DATE, day);
                        alarmTime.set(Calendar.HOUR_OF_DAY, hour);
                        alarmTime.set(Calendar.MINUTE, minute);
                        alarmTime.set(Calendar.SECOND, 0);

                        // A match that has already started gets the bell's alarm again, repeating
                        // every 45 minutes from now; one still ahead gets its alarm at the start.
                        if (alarmTime.getTimeInMillis() < System.currentTimeMillis()) {
                            (new IS_alarmReceiver()).scheduleRepeatingAlarm(context, Calendar.getInstance(), Integer.parseInt(matches.get(i).getMatchId()), AlarmManager.INTERVAL_FIFTEEN_MINUTES * 3, Integer.parseInt(matches.get(i).getSeriesId()), Long.parseLong(matches.get(i).getStartTime()), 1);
                        } else {
                            (new IS_alarmReceiver()).scheduleAlarm(context, alarmTime, Integer.parseInt(matches.get(i).getMatchId()), Integer.parseInt(matches.get(i).getSeriesId()), Long.parseLong(matches.get(i).getStartTime()), 1);
                        }

                    }

            }

        }

    }
}
