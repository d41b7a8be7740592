/*
 * Shows a list of Match rows, each giving the match description, venue and series name, and opens
 * the schedule screen for that row's series when the row is tapped. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createHolder and bindHolder. The
 * ViewHolder looks up the three text views and the clickable container once per inflated row. The
 * items list is kept by reference, so its size is the row count.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_scheduleActivity;
import com.renmerix.livecricketscore.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ScheduleDetailAdapter extends RecyclerView.Adapter {

    private Object selectedValue;
    ArrayList<Match> items = new ArrayList<Match>();
    Type listType = new TypeToken<List<MatchNotification>>() {
    }.getType();
    Activity activity;

    /**
     * Keeps the caller's list by reference; changes to it show on screen only after the adapter is
     * notified.
     */
    public ScheduleDetailAdapter(Activity activity, ArrayList<Match> items) {
        this.activity = activity;
        this.items = items;
    }


    public ScheduleViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_iteam_shedule_detail_new_pr, parent, false));
    }

    /**
     * Any exception while binding, such as a position past the list end or a null series id
     * reaching the equals call, is printed and the row is left partly bound.
     */
    public void bindHolder(final ScheduleViewHolder holder, final int position) {
        try {
            holder.matchNumView.setText(items.get(position).getDesc());
            holder.countryView.setText(items.get(position).getVenue());
            holder.seriesView.setText(items.get(position).getSeriesName());
            // A row opens its series: news, stats and points table.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry type "1", the series id and name, and the match's
                    // matchTypeId; the position is captured at bind time, so a tap reads whatever
                    // entry sits at that index when it happens.
                    activity.startActivity(new Intent(activity, IS_scheduleActivity.class).putExtra("type", "1")
                            .putExtra("seriesId", items.get(position).getSeriesId()).putExtra("seriesName", items.get(position).getSeriesName())
                            .putExtra("matchType", items.get(position).matchTypeId));
                }
            });


            boolean isSelected = items.get(position).getSeriesId().equals(selectedValue);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per Match, with no header rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((ScheduleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Holds the row's views so bindHolder avoids repeated lookups; the ids must exist in
     * list_iteam_shedule_detail_new_pr or the fields stay null.
     */
    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView matchNumView, countryView, seriesView;
        LinearLayout mainLayout;


        public ScheduleViewHolder(View view) {
            super(view);
            matchNumView = (TextView) view.findViewById(R.id.tvMatchNum);
            countryView = (TextView) view.findViewById(R.id.tvCountry1);
            seriesView = (TextView) view.findViewById(R.id.tvSeriesname);
            mainLayout = (LinearLayout) view.findViewById(R.id.lout_main);


        }

    }


}
