/*
 * Shows a list of players in a RecyclerView using one row layout. Each row shows the player's full
 * name, the team text and a face thumbnail that Glide fetches using the player's id.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindPlayer. Tapping a row
 * opens IS_playerDetailActivity with the player's ids as intent extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PlayerListAdapter extends RecyclerView.Adapter {

    Activity activity;
    /**
     * The constructor keeps the caller's own list, so changes the caller makes appear once the
     * adapter is notified.
     */
    ArrayList<PlayerData> players=new ArrayList<>();

    public PlayerListAdapter(Activity activity, ArrayList<PlayerData> players) {
        this.activity = activity;
        this.players=players;
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, so onBindViewHolder can cast each holder to
        // PlayerViewHolder without a check.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlayer((PlayerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutMain;
        TextView teamNameText;
        TextView roleText;
        ImageView profileImage;
        RelativeLayout childLayout;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.lout_main);
            roleText = itemView.findViewById(R.id.tvRole);
            profileImage = itemView.findViewById(R.id.ivProfile);
            teamNameText = itemView.findViewById(R.id.tvTeamName);
            childLayout = itemView.findViewById(R.id.lout_child);
        }
    }

    public PlayerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_browse_player, parent, false);
        return new PlayerViewHolder(view);
    }


    /**
     * Binding errors, such as a null player field, are printed, and the row stays partly set.
     */
    public void bindPlayer(PlayerViewHolder holder, final int position) {
        try {
            // The full name goes into the view named for the team name, and the team text goes
            // into the role view.
            holder.teamNameText.setText(players.get(position).getFullName());
            holder.roleText.setText(players.get(position).getTeam());

            // The face URL is built from the player id, and the default user image shows while it
            // loads.
            Glide.with(activity)
                    .load("https://i.cricketcb.com/a/images/player/face/"+players.get(position).getId()+".jpg?p=thumb&d=high")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.iv_default_user)
                    .into(holder.profileImage);
            // The listener captures this bind's position. The seriesId extra is filled from the
            // player's team id, and seriesName from the team text.
            holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, IS_playerDetailActivity.class);
                    intent.putExtra("seriesId", players.get(position).getTeamId() + "");
                    intent.putExtra("playerId", players.get(position).getId() + "");
                    intent.putExtra("seriesName", players.get(position).getTeam());
                    activity.startActivity(intent);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
