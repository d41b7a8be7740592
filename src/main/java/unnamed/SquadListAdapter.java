/*
 * Lists StatItem entries as rows that show each item's header text, with one view type and one
 * layout for every row. onCreateViewHolder and onBindViewHolder pass their work to
 * createSquadHolder and bindSquadHolder. Tapping a row starts IS_recordDetaillActivity with the
 * item's header, its value and the recordType given to the constructor.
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

import com.renmerix.cricketscore.IS_activity.IS_recordDetaillActivity;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;

public class SquadListAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<StatItem> items = new ArrayList<>();
    /**
     * Fixed for the life of the adapter and sent unchanged with every tapped row.
     */
    String recordType;

    public SquadListAdapter(Activity activity, ArrayList<StatItem> data, String recordType) {
        this.activity = activity;
        this.items = data;
        this.recordType = recordType;
    }

    /**
     * viewType is ignored, because getItemViewType always returns 1.
     */
    public SquadViewHolder createSquadHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SquadViewHolder viewholder;
        View headerView = inflater.inflate(R.layout.list_item_squads, parent, false);
        viewholder = new SquadViewHolder(headerView);
        return viewholder;
    }

    public void bindSquadHolder(SquadViewHolder holder, final int position) {
        try {
            // The header view is hidden in every row, and the item's header text is shown in the
            // teamName view instead.
            holder.header.setVisibility(View.GONE);
            holder.teamName.setText(items.get(position).getHeader());
            holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener reads the list again at tap time using the position captured
                    // when the row was bound.
                    Intent intent = new Intent(activity, IS_recordDetaillActivity.class);
                    intent.putExtra("type", items.get(position).getHeader());
                    intent.putExtra("valuetype", items.get(position).getValue());
                    intent.putExtra("recordType", recordType);
                    activity.startActivity(intent);


                }
            });
        } catch (Exception ex) {
            // A failure while binding is printed, and the row may keep its earlier text and
            // listener.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A single constant type lets every row reuse the same SquadViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSquadHolder makes every holder this adapter receives.
        bindSquadHolder((SquadViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSquadHolder(parent, viewType);
    }

    public class SquadViewHolder extends RecyclerView.ViewHolder {
        TextView header, teamName;
        LinearLayout layoutMain;

        public SquadViewHolder(View itemView) {
            super(itemView);
            layoutMain=(LinearLayout) itemView.findViewById(R.id.lout_main);
            header = (TextView) itemView.findViewById(R.id.tvHeader);
            teamName = (TextView) itemView.findViewById(R.id.tvTeamName);

        }
    }
}
