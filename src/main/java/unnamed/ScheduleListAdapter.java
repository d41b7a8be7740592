/*
 * Shows ScheduleData entries as rows with a title and a description, all built from one layout.
 * onCreateViewHolder and onBindViewHolder pass their work to createScheduleHolder and
 * bindScheduleHolder. Tapping a row starts IS_scheduleFilterActivity with the entry's id, filter
 * list and title. It may then show the shared interstitial held by IS_splashActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_scheduleFilterActivity;
import com.renmerix.cricketscore.IS_activity.IS_splashActivity;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;

public class ScheduleListAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Replaced by the constructor with the caller's list, not a copy, so positions index straight
     * into that list.
     */
    ArrayList<ScheduleData> items = new ArrayList<>();

    public ScheduleListAdapter(Activity activity, ArrayList<ScheduleData> data) {
        this.activity = activity;
        this.items = data;
    }

    /**
     * viewType is ignored, because every row uses the same layout and holder.
     */
    public ScheduleViewHolder createScheduleHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ScheduleViewHolder viewholder;
        View headerView = inflater.inflate(R.layout.list_iteamshedulematchlistadapter, parent, false);
        viewholder = new ScheduleViewHolder(headerView);
        return viewholder;
    }

    /**
     * The listener captures the position at bind time and reads the entry again when tapped, so it
     * uses whatever the list holds at that index then.
     */
    public void bindScheduleHolder(ScheduleViewHolder holder, final int position) {
        try {
            holder.title.setText(items.get(position).getTitle());
            holder.description.setText(items.get(position).getDesc());
            holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(activity, IS_scheduleFilterActivity.class);
                    intent1.putExtra("id", items.get(position).getId());
                    intent1.putExtra("filter", items.get(position).getFilterArrayList());
                    intent1.putExtra("title", items.get(position).getTitle());
                    // The activity is started before any ad is considered, so an ad, when shown,
                    // appears after navigation begins.
                    activity.startActivity(intent1);

                    // Show the interstitial ad on every second item
                    if (position%2==0) {
                        // Positions 0, 2 and 4 qualify, and the ad is shown only if the shared
                        // instance exists and has loaded.
                        if (IS_splashActivity.interstitialAd != null && IS_splashActivity.interstitialAd.isAdLoaded()) {
                            IS_splashActivity.interstitialAd.show();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // A failure while binding is printed, and the row may keep the text from its earlier
            // binding.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createScheduleHolder makes every holder this adapter receives.
        bindScheduleHolder((ScheduleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createScheduleHolder(parent, viewType);
    }

    public class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        LinearLayout layoutMain;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            description = (TextView) itemView.findViewById(R.id.tvDesc);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.lout_main);
        }
    }
}
