/*
 * Lists stat categories as tappable rows, each showing a StatItem header in upper case, and opens
 * the stats detail screen for the tapped category. It reuses the squads row layout, hiding its
 * team-name text and showing the header text. On a tap the full list is handed over twice, through
 * a static setter on the detail activity and as a serializable bundle, together with the series
 * number, the match type and the tapped item's header and value.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_statsDetailActivity;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;

public class StatsTypeAdapter extends RecyclerView.Adapter {

    ArrayList<StatItem> items = new ArrayList<StatItem>();
    Activity activity;
    String seriesNum;
    String matchType;


    /**
     * seriesNum and matchType are only passed on as intent extras.
     */
    public StatsTypeAdapter(Activity activity, ArrayList<StatItem> items, String seriesNum,String matchType) {
        this.activity = activity;
        this.items = items;
        this.seriesNum = seriesNum;
        this.matchType = matchType;
    }

    public StatsTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        return new StatsTypeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_squads, parent, false));
    }

    public void bindHolder(final StatsTypeViewHolder holder, final int position) {
        try {
            // The squads layout has a team-name line this list does not use, so it is hidden and
            // the header shown; both are set on every bind because the holder may be recycled.
            holder.teamNameView.setVisibility(View.GONE);
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(items.get(position).getHeader().toUpperCase());
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, IS_statsDetailActivity.class);
                    // Sets the list on the detail activity class before startActivity, in addition
                    // to the bundle copy below.
                    IS_statsDetailActivity.setSeriesList(items);
                    Log.d("TAG", "onClick1254: "+seriesNum);
                    intent.putExtra("seriesNum", seriesNum);
                    intent.putExtra("matchType",matchType);
                    Bundle bundle = new Bundle();
                    // The list goes into the bundle under "ARRAYLIST" and the bundle under
                    // "BUNDLE"; "type" and "valuetype" identify the tapped category.
                    bundle.putSerializable("ARRAYLIST", items);
                    intent.putExtra("BUNDLE",bundle);
                    intent.putExtra("type",items.get(position).getHeader());
                    intent.putExtra("valuetype",items.get(position).getValue());


                    activity.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // A failed bind is printed and the row keeps its earlier state.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((StatsTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks up the container, header and team-name views once per inflated row.
     */
    public class StatsTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headerView,teamNameView;
        LinearLayout mainLayout;

        public StatsTypeViewHolder(View view) {
            super(view);
            mainLayout  = (LinearLayout) view.findViewById(R.id.lout_main);
            headerView = (TextView) view.findViewById(R.id.tvHeader);
            teamNameView = (TextView) view.findViewById(R.id.tvTeamName);

        }

    }
}
