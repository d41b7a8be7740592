/*
 * Binds a list of RecentMatch entries to RecyclerView rows. getItemViewType picks the row kind
 * from each entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * only match rows, so ad rows keep what NativeAdHolder set up with the activity. A match row shows
 * the series line, short team names, flags loaded through Glide, and either a formatted start time
 * or the status text with both scores. Tapping a row reads the entry again and hands team lists to
 * IS_liveMatchActivity through its static setters. It then starts that activity with the match
 * details as extras and may show the shared interstitial held by IS_splashActivity.
 */
package unnamed;

import android.app.Activity;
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
import com.renmerix.livecricketscore.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Adapter that shows RecentMatch entries as match rows, with native ad rows mixed in. The view
 * type of each entry comes from getRowType(): 1 gives a match row, any other value gives an ad row.
 */
public class RecentMatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor with the caller's own list, not a copy, so every lookup by
     * position goes to that list.
     */
    ArrayList<RecentMatch> matches = new ArrayList<>();
    Activity activity;
    /**
     * Indexed by Calendar.MONTH, which runs from 0 to 11, so index 0 gives "Jan" and 11 gives
     * "Dec".
     */
    String[] months = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; Calendar numbers Sunday as 1, so Sunday maps to
     * index 0 and Saturday (7) to index 6.
     */
    String[] days = {"Sun", "Mon", "Tues", "Wed", "Thur", "Fri", "Sat"};

    public RecentMatchListAdapter(Activity activity, ArrayList<RecentMatch> data) {
        this.activity = activity;
        this.matches = data;
    }

    // Formats and re-parses the time and builds the text from its parts, or "" if parsing fails
    private String formatTime(long timestamp) {
        Date dt = null;


        TimeZone tz = Calendar.getInstance().getTimeZone();
        String date = null;
        // The pattern stops at minutes, so the parsed Date carries no seconds.
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        sf.setTimeZone(tz);
        // The timestamp is read as seconds and multiplied by 1000 because Date takes milliseconds;
        // 1500 seconds becomes 1,500,000 ms.
        date = sf.format(new Date(timestamp * 1000));

        dt = new Date();
        try {
            dt = sf.parse(date);
            // The Calendar uses the same default zone as the formatter, so the fields read below
            // match the formatted text.
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            int hour = cal.get(Calendar.HOUR);
            int min = cal.get(Calendar.MINUTE);
            int sec = cal.get(Calendar.SECOND);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            int aMpM = cal.get(Calendar.AM_PM);

            // Pads to two digits: hour 7 becomes "07", while 12 stays "12".
            String hour_str = hour < 10 ? "0" + hour : String.valueOf(hour);
            String min_str = min < 10 ? "0" + min : String.valueOf(min);
            String sec_str = sec < 10 ? "0" + sec : String.valueOf(sec);

            // For example, a Wednesday with day 5, month index 2, hour 7 and minute 5 in the
            // morning yields "Wed, 5 March ", then the year, then ", 07:05:00 AM".
            return days[dayOfWeek - 1] + ", " + day + " " + months[month] + " " + year + ", " + hour_str + ":" + min_str + ":" + sec_str + (aMpM == Calendar.AM ? " AM" : " PM");
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                // Inflated against the parent so the row gets its layout params, but not attached,
                // because RecyclerView adds the view itself.
                View v = inflater.inflate(R.layout.iteam_recent_matchlist_new_f, parent, false);
                viewHolder = new MatchViewHolder(v);
                break;
            case 2:
                // Inflated with no parent, so the ad view's root gets no layout params from the
                // list.
                View view = View.inflate(parent.getContext(), R.layout.flicker_native_adview, null);
                viewHolder = new NativeAdHolder(view, activity);
                break;
            default:
                // getItemViewType returns only 1 or 2, so this branch is reached only by a view
                // type this adapter never reports.
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Shared by all rows and rebuilt on each tap before being passed to IS_liveMatchActivity.
     */
    ArrayList<String> teamIds, teamNames;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only match rows are filled; type 2 falls to the default branch and is left as created.
        switch (getItemViewType(position)) {
            case 1:
                // Any exception here is printed and ends binding early, so a recycled holder can
                // keep text from its earlier row.
                try {

                    final MatchViewHolder vh = (MatchViewHolder) holder;
                    vh.matchNum.setText(matches.get(position).getHeader().getMatchNumber() + " . " + matches.get(position).getSeriesName());
                    vh.country1.setText(matches.get(position).getTeam1().getShortName());
                    vh.country2.setText(matches.get(position).getTeam2().getShortName());
                    // Preview matches show their start time: the timestamp string is parsed as a
                    // long, and a non-numeric value throws a NumberFormatException, which the
                    // catch below handles.
                    if (matches.get(position).getHeader().getState().equals("preview")) {
                        vh.status.setText(formatTime(Long.parseLong(matches.get(position).getHeader().getTimestamp())));
                        vh.status.setTextColor(activity.getResources().getColor(R.color.ict_red));
                    } else {
                        vh.status.setText(matches.get(position).getHeader().getStatus());
                        vh.status.setTextColor(activity.getResources().getColor(R.color.ict_red));
                    }
                    Glide.with(activity)
                            .load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matches.get(position).getTeam1().getId() + "_50.png")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(vh.flag1);
                    Glide.with(activity)
                            .load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matches.get(position).getTeam2().getId() + "_50.png")
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(vh.flag2);

                    // Preview rows hide both score views; other states show scores only when a
                    // batting team is set.
                    if (matches.get(position).getHeader().getState().equals("preview")) {
                        vh.score1.setVisibility(View.GONE);
                        vh.score2.setVisibility(View.GONE);
                    } else {
                        // A batting team id of "n" means there is no score to show, so both score
                        // views are hidden.
                        if (!matches.get(position).getMiniScore().getBatTeamId().equals("n")) {
                            vh.score1.setVisibility(View.VISIBLE);
                            vh.score2.setVisibility(View.VISIBLE);

                            // The first score belongs to the team given by getBatTeamId()
                            if (matches.get(position).getMiniScore().getBatTeamId().equals(matches.get(position).getTeam1().getId())) {
                                // Each score is shown with its overs in brackets, such as "145/3
                                // (20.0)"; the bowling team's line uses getBowlTeamOvers().
                                vh.score1.setText(matches.get(position).getMiniScore().getBatTeamScore() + " (" + matches.get(position).getMiniScore().getOvers() + ")");

                                vh.score2.setText(matches.get(position).getMiniScore().getBowlTeamScore() + " (" + matches.get(position).getMiniScore().getBowlTeamOvers() + ")");
                            } else {
                                vh.score2.setText(matches.get(position).getMiniScore().getBatTeamScore() + " (" + matches.get(position).getMiniScore().getOvers() + ")");

                                vh.score1.setText(matches.get(position).getMiniScore().getBowlTeamScore() + " (" + matches.get(position).getMiniScore().getBowlTeamOvers() + ")");
                            }

                        } else {
                            vh.score1.setVisibility(View.GONE);
                            vh.score2.setVisibility(View.GONE);
                        }


                    }
                    // A new listener is set on each bind and replaces the one left by the holder's
                    // earlier row.
                    vh.layoutMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            teamIds = new ArrayList<>();
                            teamNames = new ArrayList<>();
                            // The state check ignores case, and only team1 is added; any other
                            // state leaves both lists empty.
                            if (matches.get(position).header.getState().equalsIgnoreCase("inprogress") ||
                                    matches.get(position).header.getState().equalsIgnoreCase("Complete")) {
                                teamIds.add(matches.get(position).team1.getId());
                                teamNames.add(matches.get(position).team1.getName());

                            }
                            Log.d("TAG", "onClick: " + matches.get(position).getHeader().getMatchNumber());
                            Intent intent = new Intent(activity, IS_liveMatchActivity.class);
                            // The lists go through static setters before the activity starts, so
                            // the new screen can read them once it opens.
                            IS_liveMatchActivity.setTeamIds(teamIds);
                            IS_liveMatchActivity.setTeamNames(teamNames);
                            intent.putExtra("team1Id", matches.get(position).getTeam1().getId() + "");
                            intent.putExtra("team2Id", matches.get(position).getTeam2().getId() + "");
                            intent.putExtra("team1", matches.get(position).getTeam1().getShortName() + "");
                            intent.putExtra("team2", matches.get(position).getTeam2().getShortName() + "");
                            intent.putExtra("state", matches.get(position).header.getState());
                            // Sends whatever text the score views hold at tap time, including when
                            // they are hidden.
                            intent.putExtra("score1", vh.score1.getText().toString() + "");
                            intent.putExtra("score2", vh.score2.getText().toString() + "");
                            intent.putExtra("status", matches.get(position).getHeader().getStatus() + "");
                            intent.putExtra("id", matches.get(position).getMatchId());
                            intent.putExtra("seriesid", matches.get(position).getSeriesId());
                            intent.putExtra("datapath", matches.get(position).getDataPath());
                            intent.putExtra("name", matches.get(position).getHeader().getMatchNumber() + " . " + matches.get(position).getSeriesName());
                            intent.putExtra("timeDiff", "123456");
                            activity.startActivity(intent);
                            // Show the interstitial ad on every fourth item
                            if (position % 4 == 0) {
                                // The ad shows only if the shared instance exists and has finished
                                // loading; otherwise the tap just opens the match.
                                if (IS_splashActivity.interstitialAd != null && IS_splashActivity.interstitialAd.isAdLoaded()) {
                                    IS_splashActivity.interstitialAd.show();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {

        // Entries whose getRowType() is 1 are match rows; all others are ad slots.
        if (matches.get(position).getRowType() == 1) {
            return 1;
        } else {
            return 2;
        }

    }

    /**
     * Looks up each child view once per inflation, so binding reuses these references instead of
     * searching the layout again.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView matchNum, country1, score1, country2, score2, status;
        ImageView flag1, flag2;
        LinearLayout layoutMain;

        public MatchViewHolder(View itemView) {
            super(itemView);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.lout_main);
            matchNum = (TextView) itemView.findViewById(R.id.tvMatchNum);
            country1 = (TextView) itemView.findViewById(R.id.tvCountry1);
            score1 = (TextView) itemView.findViewById(R.id.tvScore1);
            country2 = (TextView) itemView.findViewById(R.id.tvCountry2);
            score2 = (TextView) itemView.findViewById(R.id.tvScore2);
            status = (TextView) itemView.findViewById(R.id.tvStatus);
            flag1 = (ImageView) itemView.findViewById(R.id.ivCountryFlag1);
            flag2 = (ImageView) itemView.findViewById(R.id.ivCountryFlag2);
        }
    }
}
