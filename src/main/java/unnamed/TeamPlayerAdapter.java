/*
 * Shows a team's players with section headers between them, using one view type and one layout for
 * every row. bindHolder treats an entry as a header when its header value is "true" and as a
 * player otherwise, and toggles the two blocks to match. Each row loads a face image, and a tap
 * opens the player detail screen with the series id and name from the constructor plus the
 * player's id and name.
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
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class TeamPlayerAdapter extends RecyclerView.Adapter {
    ArrayList<SquadMember> players = new ArrayList<>();
    Activity activity;
    String seriesId,seriesName;

    public TeamPlayerAdapter(Activity activity, ArrayList<SquadMember> players,String seriesId,String seriesName) {
        this.activity = activity;
        this.players = players;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
    }

    @Override
    public int getItemViewType(int i) {
        // A single type for every position means the cast in onBindViewHolder always matches the
        // created holder.
        return 1;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder newsViewHolder, int i) {
        bindHolder((PlayerViewHolder) newsViewHolder, i);
    }

    public int getItemCount() {
        // The list is used as given, so a null list throws here.
        return this.players.size();
    }

    public PlayerViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        return new PlayerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_match_team, viewGroup, false));
    }
    public void bindHolder(final PlayerViewHolder newsViewHolder, final int i) {
        try {
            // Only the exact string "true" makes a header, so "True" or "1" gives a player row. A
            // null value throws, and the row stays unbound.
            if (this.players.get(i).getIsHeader().equals("true")) {
                // Both visibilities and the background are set on each bind because holders are
                // reused between header and player entries.
                newsViewHolder.childLayout.setVisibility(View.GONE);
                newsViewHolder.headerText.setVisibility(View.VISIBLE);
                // toUpperCase uses the default locale, so with a Turkish locale an "i" becomes a
                // dotted capital.
                newsViewHolder.headerText.setText(this.players.get(i).getName().toUpperCase());
                newsViewHolder.headerText.setBackgroundColor(activity.getResources().getColor(R.color.app_back));
            } else {
                newsViewHolder.headerText.setVisibility(View.GONE);
                newsViewHolder.childLayout.setVisibility(View.VISIBLE);
                newsViewHolder.teamNameText.setText(this.players.get(i).getName());
                // Player rows color only the name text white, not the whole row.
                newsViewHolder.teamNameText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }

            // The face image is requested for header entries as well, using the entry's id.
            Glide.with(activity).load("https://i.cricketcb.com/a/images/player/face/" + this.players.get(i).getId() + ".jpg?p=thumb&d=high").diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.iv_default_user).into(newsViewHolder.profileImage);

            newsViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(activity, IS_playerDetailActivity.class);
                    intent.putExtra("seriesId", "" + seriesId);
                    intent.putExtra("playerId", "" + TeamPlayerAdapter.this.players.get(i).getId());
                    intent.putExtra("seriesName", seriesName);
                    // In addition to the series and player ids, this list sends the player's name
                    // under "playerName".
                    intent.putExtra("playerName", TeamPlayerAdapter.this.players.get(i).getName());
                    activity.startActivity(intent);

                }
            });
        } catch (Exception e) {
            // Any failure is printed, and the row keeps whatever was bound before it.
            e.printStackTrace();
        }
    }
    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        TextView headerText;
        TextView teamNameText;
        LinearLayout childLayout;
        ImageView profileImage;

        public PlayerViewHolder(View view) {
            super(view);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.lout_main);
            this.headerText = (TextView) view.findViewById(R.id.tvHeader);
            this.teamNameText = (TextView) view.findViewById(R.id.tvTeamName);
            this.childLayout = (LinearLayout) view.findViewById(R.id.lout_child);
            this.profileImage = (ImageView) view.findViewById(R.id.ivProfile);
        }
    }
}
