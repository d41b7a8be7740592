/*
 * Feeds a RecyclerView from one list whose entries are either match rows or native ad rows, as
 * getItemViewType decides from each entry's row type. Match rows show the match and series text,
 * team short names, flags loaded by Glide, scores per innings, and a status line holding either a
 * formatted start time or the result text. For matches in progress, a bell toggles a reminder. The
 * reminder list is read as JSON from MatchStore, an alarm is scheduled or cancelled through
 * IS_alarmReceiver, and the list is written back before every row is rebound. Tapping a row passes
 * the match details to IS_liveMatchActivity as intent extras and static team lists, and may show a
 * loaded interstitial ad.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_liveMatchActivity;
import com.renmerix.cricketscore.IS_activity.IS_splashActivity;
import com.renmerix.cricketscore.IS_service.IS_alarmReceiver;
import com.renmerix.livecricketscore.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Adapter that mixes match rows and native ad rows, chosen per item by getRowType.
 */
public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, not a copy, so changes
     * the caller makes appear once the adapter is notified. Every position below indexes into it.
     */
    ArrayList<MatchInfo> matches = new ArrayList<>();
    Activity activity;

    /**
     * Holds the reminder list last read from MatchStore. Each bind of an in-progress row and each
     * bell click reloads it, so it is only a working copy of the stored JSON.
     */
    ArrayList<MatchNotification> reminders;

    /**
     * Indexed by Calendar.MONTH, which runs from 0 to 11, so month 2 gives "March".
     */
    String[] monthNames = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Gson needs this TypeToken to rebuild the stored JSON array as MatchNotification objects
     * rather than untyped maps.
     */
    Type reminderType = new TypeToken<List<MatchNotification>>() {
    }.getType();
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because that field runs from 1 for Sunday to 7
     * for Saturday.
     */
    String[] weekdayNames = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};

    public MatchListAdapter(Activity activity, ArrayList<MatchInfo> matches) {
        this.activity = activity;
        this.matches = matches;

    }

    /**
     * Holds the alarm time that the bell click builds from the match start; only that click
     * handler sets and reads it.
     */
    private Calendar calendar;


    @Override
    public int getItemCount() {
        // Ad rows are entries of the same list, so they count toward this size.
        return matches.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Row type 1 marks a match; any other value, not just 2, makes the entry an ad row.
        if (matches.get(position).getRowType() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only match rows are bound here; ad holders are left as onCreateViewHolder built them.
        if (getItemViewType(position) == 1) {
            // Any exception while binding, such as a NumberFormatException from parseLong or
            // parseInt or a null field, is printed, and the row stays partly filled.
            try {
                final MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
                matchViewHolder.matchNumText.setText(matches.get(position).getSummary().getMatchDesc() + " . " + matches.get(position).getSeriesName());
                matchViewHolder.country1Text.setText(matches.get(position).getTeam1().getShortName());
                matchViewHolder.country2Text.setText(matches.get(position).getTeam2().getShortName());

                // A "preview" match shows its start time in the date colour; every other state
                // shows the result text in the status_live_match colour.
                if (matches.get(position).getSummary().getState().equals("preview")) {
                    // The start time string must parse as a long; formatTime reads it as seconds
                    // since the epoch.
                    matchViewHolder.statusText.setText(formatTime(Long.parseLong(matches.get(position).getSummary().getStartTime())));
                    matchViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.date_color));
                } else {
                    matchViewHolder.statusText.setText(matches.get(position).getSummary().getResultText());
                    matchViewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.status_live_match));
                }

                // The flag URL is built from the team id. Caching both the source and the resized
                // image on disk lets a row scrolled back into view show the flag without fetching
                // it again.
                Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matches.get(position).getTeam1().getId() + "_50.png")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(matchViewHolder.flag1Image);

                Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matches.get(position).getTeam2().getId() + "_50.png")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(matchViewHolder.flag2Image);


                // Both columns are emptied first, so a recycled row keeps no score of another
                // match.
                matchViewHolder.score1Text.setText("");
                matchViewHolder.score2Text.setText("");
                // Each entry is "score/wickets (overs)". A later entry is prefixed with the
                // first score and " & ". For example, entries (120, 2, A) then (80, 3, B) give
                // "120/2 (A)" and then "120 & 80/3 (B)".
                if (matches.get(position).getBatting() != null) {
                    // s keeps the first innings score on its own and s2 holds the text being
                    // built; an empty s2 marks the first pass through the loop.
                    String s = "";
                    String s2 = "";
                    for (int i = 0; i < matches.get(position).getBatting().getInnings().size(); i++) {
                        if (s2.equals("")) {
                            s = matches.get(position).getBatting().getInnings().get(i).getScore();
                            s2 = matches.get(position).getBatting().getInnings().get(i).getScore() + "/" + matches.get(position).getBatting().getInnings().get(i).getWickets() + " (" + matches.get(position).getBatting().getInnings().get(i).getOvers() + ")";
                        } else {
                            s2 = s + " & " + matches.get(position).getBatting().getInnings().get(i).getScore() + "/" + matches.get(position).getBatting().getInnings().get(i).getWickets() + " (" + matches.get(position).getBatting().getInnings().get(i).getOvers() + ")";
                        }


                    }
                    // The text goes to the first column when the batting team id equals the first
                    // team's id, and to the second column otherwise.
                    if (matches.get(position).getTeam1().getId().equals(matches.get(position).getBatting().getId())) {
                        matchViewHolder.score1Text.setText(s2);
                    } else {
                        matchViewHolder.score2Text.setText(s2);
                    }

                }
                // Bowling innings are formatted the same way after batting, so when both ids match
                // the same team, the bowling text replaces the batting text in that column.
                if (matches.get(position).getBowling() != null) {
                    String s = "";
                    String s2 = "";
                    for (int i = 0; i < matches.get(position).getBowling().getInnings().size(); i++) {
                        if (s2.equals("")) {
                            s = matches.get(position).getBowling().getInnings().get(i).getScore();
                            s2 = matches.get(position).getBowling().getInnings().get(i).getScore() + "/" + matches.get(position).getBowling().getInnings().get(i).getWickets() + " (" + matches.get(position).getBowling().getInnings().get(i).getOvers() + ")";
                        } else {
                            s2 = s + " & " + matches.get(position).getBowling().getInnings().get(i).getScore() + "/" + matches.get(position).getBowling().getInnings().get(i).getWickets() + " (" + matches.get(position).getBowling().getInnings().get(i).getOvers() + ")";
                        }


                    }
                    if (matches.get(position).getTeam1().getId().equals(matches.get(position).getBowling().getId())) {
                        matchViewHolder.score1Text.setText(s2);
                    } else {
                        matchViewHolder.score2Text.setText(s2);
                    }

                }

                // Only a match in progress gets the bell, and its selected state is worked out
                // again on each bind so a recycled row does not keep another match's state.
                if (matches.get(position).getSummary().getState().equals("inprogress")) {

                    // An empty stored value means no reminders have been saved yet, so Gson is not
                    // asked to parse it and the list starts empty.
                    if (MatchStore.getCricketNotification(activity).equals("")) {
                        reminders = new ArrayList<>();
                    } else {
                        Gson gson = new Gson();
                        String json = MatchStore.getCricketNotification(activity);
                        reminders = gson.fromJson(json, reminderType);
                    }

                    matchViewHolder.notificationIcon.setVisibility(View.VISIBLE);

                    // Builds a probe with the match id, series id and start time; contains
                    // compares it with the stored entries through MatchNotification's equals.
                    MatchNotification current = new MatchNotification();
                    current.setMatchId(matches.get(position).getMatchId());
                    current.setSeriesId(matches.get(position).getSeriesId());

                    Calendar c = Calendar.getInstance();
                    c.setTime(new Date(Long.parseLong(matches.get(position).getSummary().getStartTime())));
                    current.setStartTime(matches.get(position).getSummary().getStartTime());

                    // The bell shows selected while this match has a stored reminder.
                    matchViewHolder.notificationIcon.setSelected(reminders.contains(current));

                } else {
                    matchViewHolder.notificationIcon.setVisibility(View.GONE);
                }

                // The listener is set on every bind, even when the bell is hidden, and captures
                // this row's position. It reloads the reminder list because a click on another row
                // may have changed the stored copy.
                matchViewHolder.notificationIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MatchStore.getCricketNotification(activity).equals("")) {
                            reminders = new ArrayList<>();
                        } else {
                            Gson gson = new Gson();
                            String json = MatchStore.getCricketNotification(activity);
                            reminders = gson.fromJson(json, reminderType);
                        }
                        // The full reminder record is built before the membership test so that a
                        // new entry can be saved as it is.
                        MatchNotification m = new MatchNotification();
                        m.setMatchId(matches.get(position).getMatchId());
                        m.setMatchName(matches.get(position).getSummary().getMatchDesc());
                        m.setTeamA(matches.get(position).getTeam1().getName());
                        m.setTeamB(matches.get(position).getTeam2().getName());
                        m.setSeriesName(matches.get(position).getSeriesName());
                        m.setSeriesId(matches.get(position).getSeriesId());
                        m.setOriginalStamp(matches.get(position).getSummary().getStartTime());
                        m.setUrl(ApiUrls.liveMatchesUrl);

                        // The match id is the alarm's request code, so it is stored as notifyId
                        // to cancel the alarm later.
                        m.setNotifyId(Integer.parseInt(matches.get(position).getMatchId()));

                        // Copies the start's year, month, day, hour, minute and second into a
                        // Calendar for the current instant. The milliseconds stay those of now, so
                        // the alarm time can differ from the start by less than a second.
                        Calendar c1 = Calendar.getInstance();
                        c1.setTime(new Date(Long.parseLong(matches.get(position).getSummary().getStartTime())));
                        int year = c1.get(Calendar.YEAR);
                        int month = c1.get(Calendar.MONTH);
                        int date = c1.get(Calendar.DATE);
                        int hour = c1.get(Calendar.HOUR_OF_DAY);
                        int minute = c1.get(Calendar.MINUTE);
                        int second = c1.get(Calendar.SECOND);

                        calendar = Calendar.getInstance();
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.DATE, date);
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, second);

                        m.setStartTime(matches.get(position).getSummary().getStartTime());

                        // A click on a match that is already stored cancels its alarm through the
                        // stored notifyId, removes the entry and saves the shorter list.
                        if (reminders.contains(m)) {
                            if (reminders.indexOf(m) != -1) {
                                int index = reminders.indexOf(m);
                                IS_alarmReceiver is_alarmReceiver = new IS_alarmReceiver();
                                is_alarmReceiver.cancelAlarm(activity, reminders.get(index).getNotifyId());
                                reminders.remove(index);
                                MatchStore.setCricketNotification(activity, new Gson().toJson(reminders));
                            }
                        } else {
                            // If the start is still ahead, the repeating alarm begins at the
                            // start; if it has passed, the alarm begins now. Either way the
                            // interval is three fifteen-minute periods, which is 45 minutes, and
                            // the list with the new entry is saved.
                            if (calendar.getTimeInMillis() >= System.currentTimeMillis()) {
                                reminders.add(m);
                                new IS_alarmReceiver().scheduleRepeatingAlarm(activity, calendar,
                                        Integer.parseInt(matches.get(position).getMatchId()), AlarmManager.INTERVAL_FIFTEEN_MINUTES * 3,
                                        Integer.parseInt(matches.get(position).getSeriesId()),
                                        Long.parseLong(matches.get(position).getSummary().getStartTime()), 1);
                                MatchStore.setCricketNotification(activity, new Gson().toJson(reminders));
                            } else {
                                reminders.add(m);
                                Calendar c2 = Calendar.getInstance();
                                c2.setTimeInMillis(System.currentTimeMillis());
                                new IS_alarmReceiver().scheduleRepeatingAlarm(activity, c2,
                                        Integer.parseInt(matches.get(position).getMatchId()), AlarmManager.INTERVAL_FIFTEEN_MINUTES * 3,
                                        Integer.parseInt(matches.get(position).getSeriesId()),
                                        Long.parseLong(matches.get(position).getSummary().getStartTime()), 1);
                                MatchStore.setCricketNotification(activity, new Gson().toJson(reminders));
                            }


                        }
                        // Rebinds every row so each bell shows the new state of the stored list.
                        notifyDataSetChanged();

                    }
                });

                matchViewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The team lists are rebuilt on each tap. They hold only the first team,
                        // and only when the state is inprogress or Complete in any letter case;
                        // otherwise they stay empty.
                        teamIds = new ArrayList<String>();
                        teamNames = new ArrayList<String>();

                        if (matches.get(position).summary.getState().equalsIgnoreCase("inprogress") || matches.get(position).summary.getState().equalsIgnoreCase("Complete")) {
                            teamIds.add(matches.get(position).team1.getId());
                            teamNames.add(matches.get(position).team1.getName());

                        }

                        Log.d("TAG", "onClick: " + matches.get(position).getSummary().getMatchDesc());
                        Intent intent = new Intent(activity, IS_liveMatchActivity.class);
                        // The team lists go to static setters on the activity class rather than
                        // into the intent, so they must be set before startActivity runs.
                        IS_liveMatchActivity.setTeamIds(teamIds);
                        IS_liveMatchActivity.setTeamNames(teamNames);

                        intent.putExtra("team1Id", matches.get(position).getTeam1().getId() + "");
                        intent.putExtra("team2Id", matches.get(position).getTeam2().getId() + "");
                        intent.putExtra("team1", matches.get(position).getTeam1().getShortName() + "");
                        intent.putExtra("team2", matches.get(position).getTeam2().getShortName() + "");
                        intent.putExtra("state", matches.get(position).summary.getState());
                        // The score extras are read back from the row's text views, so they carry
                        // the strings the bind step built, or empty text if no innings were given.
                        intent.putExtra("score1", matchViewHolder.score1Text.getText().toString() + "");
                        intent.putExtra("score2", matchViewHolder.score2Text.getText().toString() + "");
                        intent.putExtra("status", matches.get(position).getSummary().getResultText() + "");
                        intent.putExtra("id", matches.get(position).getMatchId());
                        intent.putExtra("seriesid", matches.get(position).getSeriesId());
                        intent.putExtra("datapath", matches.get(position).getDataPath());
                        intent.putExtra("name", matches.get(position).getSummary().getMatchDesc() + " . " + matches.get(position).getSeriesName());
                        intent.putExtra("timeDiff", "123456");
                        activity.startActivity(intent);
                        // Only taps on even positions try the splash screen's interstitial, and
                        // only when that ad exists and reports itself loaded.
                        if (position % 2 == 0) {
                            if (IS_splashActivity.interstitialAd != null) {
                                if (IS_splashActivity.interstitialAd.isAdLoaded()) {
                                    IS_splashActivity.interstitialAd.show();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // The exception is only printed, so a failing bind leaves the earlier field values
                // on a recycled row.
                e.printStackTrace();
            }
        }
    }


    /**
     * Filled by each row tap and handed to IS_liveMatchActivity; both are null until the first
     * tap.
     */
    ArrayList<String> teamIds;
    ArrayList<String> teamNames;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so the exception is reached only through a type
        // value other than those two.
        if (viewType == 1) {
            // Passing the parent with attachToRoot false lets the row's XML layout params apply
            // without adding the view to the parent here.
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.listiteam_livematch_f_new, parent, false);
            return new MatchViewHolder(v1);
        } else if (viewType == 2) {
            // The ad row is inflated with no parent, so the layout params on its XML root are not
            // applied.
            return new NativeAdHolder(View.inflate(parent.getContext(), R.layout.flicker_native_adview, null), activity);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

    }


    /**
     * Hands out request codes 1, 2, 3 and so on from one static counter; incrementAndGet gives
     * each concurrent caller a distinct value.
     */
    public static class RequestCodeCounter {
        public static AtomicInteger counter = new AtomicInteger(0);

        public static int nextCode() {
            return counter.incrementAndGet();
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets their
     * contents.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutMain;
        TextView matchNumText;
        TextView statusText;
        TextView country1Text;
        TextView country2Text;
        TextView score1Text;
        TextView score2Text;
        CircleImageView flag1Image;
        CircleImageView flag2Image;
        ImageView notificationIcon;

        public MatchViewHolder(View itemView) {
            super(itemView);

            layoutMain = itemView.findViewById(R.id.lout_main);
            matchNumText = itemView.findViewById(R.id.tvMatchNum);
            country1Text = itemView.findViewById(R.id.tvCountry1);
            score1Text = itemView.findViewById(R.id.tvScore1);
            country2Text = itemView.findViewById(R.id.tvCountry2);
            score2Text = itemView.findViewById(R.id.tvScore2);
            statusText = itemView.findViewById(R.id.tvStatus);
            notificationIcon = itemView.findViewById(R.id.iv_notification);
            flag1Image = itemView.findViewById(R.id.ivCountryFlag1);
            flag2Image = itemView.findViewById(R.id.ivCountryFlag2);


        }
    }

    /**
     * Turns a time in seconds since the epoch into the weekday, day, month name, year and 12-hour
     * clock time, in the device's default time zone.
     */
    private String formatTime(long time) {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        sdf.setTimeZone(tz);
        String Times = sdf.format(new Date(time * 1000L));
        Date date = new Date();
        try {
            // The time is formatted and then parsed back with a pattern that has no seconds, which
            // cuts it to the minute, so the seconds part always comes out as 00.
            date = sdf.parse(Times);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DATE);
            int hour = c.get(Calendar.HOUR);
            int minute = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);
            int weekday = c.get(Calendar.DAY_OF_WEEK);
            int am_pm = c.get(Calendar.AM_PM);

            String sHour = null, sMinute, sSecond;

            // The hour, minute and second are each padded to two digits; for example, minute 7
            // becomes "07".
            if (hour < 10) {
                sHour = "0" + hour;
            } else {
                sHour = String.valueOf(hour);
            }

            if (minute < 10) {
                sMinute = "0" + minute;
            } else {
                sMinute = String.valueOf(minute);
            }

            if (second < 10) {
                sSecond = "0" + second;
            } else {
                sSecond = String.valueOf(second);
            }
            // For example, weekday 4, day 5, month 2, hour 3, minute 7 in the afternoon give "Wed,
            // 5 March ", then the year, then ", 03:07:00 PM".
            return weekdayNames[weekday - 1] + ", " + day + " " + monthNames[month] + " " + year + ", " + sHour + ":" + sMinute + ":" + sSecond + (am_pm == Calendar.AM ? " AM" : " PM");
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
