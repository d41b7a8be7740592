/*
 * Shows a squad list in which each entry is either a player row or a section header, chosen by
 * whether its header value is empty. Every position uses one view type and one layout, and
 * bindHolder toggles visibility between the header text and the player block. Each row loads a
 * face image through Glide and opens the player detail screen when tapped, passing the series id
 * given to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_playerDetailActivity;
import com.renmerix.livecricketscore.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SquadAdapter extends RecyclerView.Adapter {
    ArrayList<SquadMember> player = new ArrayList<>();
    Activity activity;
    String seriesId;

    public SquadAdapter(Activity activity, ArrayList<SquadMember> player, String seriesId) {
        this.activity = activity;
        this.player = player;
        this.seriesId = seriesId;
    }

    @Override
    public int getItemViewType(int i) {
        // All positions share this type, so header and player entries use the same layout and are
        // told apart only in bindHolder.
        return 1;
    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder newsViewHolder, int i) {
        bindHolder((RoleViewHolder) newsViewHolder, i);
    }

    public int getItemCount() {
        return this.player.size();
    }

    public RoleViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        return new RoleViewHolder( LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_iteam_match_team_one_f_new, viewGroup, false));
    }

    public void bindHolder(final RoleViewHolder newsViewHolder, final int i) {
        try {
            // The role is logged at error level on every bind.
            Log.e("TAG", "onBindViewHolder: role " + player.get(i).getRole());

            // An empty header value means a player row. For example, "" shows the name, while
            // "Bowlers" hides the player block and shows "Bowlers". A null header throws, is
            // caught below, and leaves the row unbound.
            if (player.get(i).getIsHeader().equals("")) {
                // Both visibilities are set on every bind because holders are reused, and a former
                // header row would otherwise keep its player block hidden.
                newsViewHolder.headerText.setVisibility(View.GONE);
                newsViewHolder.childLayout.setVisibility(View.VISIBLE);
                newsViewHolder.teamNameText.setText(player.get(i).getName());
            } else {
                newsViewHolder.childLayout.setVisibility(View.GONE);
                newsViewHolder.headerText.setVisibility(View.VISIBLE);
                newsViewHolder.headerText.setText(player.get(i).getIsHeader());
            }
            // The image is requested for every entry, headers included, using the entry's id in
            // the face URL.
            Glide.with(activity).load("https://i.cricketcb.com/a/images/player/face/" + this.player.get(i).getId() + ".jpg?p=thumb&d=high").diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.iv_default_user).into(newsViewHolder.profileImage);
            // The listener sits on the outer layout, so header rows open the detail screen too.
            newsViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(activity, IS_playerDetailActivity.class);
                    intent.putExtra("seriesId", "" + seriesId);
                    intent.putExtra("playerId", "" + player.get(i).getId());
                    // The series name is always sent as the literal "name", while the series id
                    // comes from the constructor.
                    intent.putExtra("seriesName", "name");
                    activity.startActivity(intent);
                }
            });
        } catch (Exception e2) {
            // Any failure is printed, and the row keeps its previous state.
            e2.printStackTrace();
        }
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mainLayout;
        CircleImageView profileImage;
        TextView headerText;
        TextView teamNameText;
        RelativeLayout childLayout;
        TextView roleText;
        public RoleViewHolder(View view) {
            super(view);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.lout_main);
            this.profileImage = (CircleImageView) view.findViewById(R.id.ivProfile);
            this.headerText = (TextView) view.findViewById(R.id.tvHeader);
            this.teamNameText = (TextView) view.findViewById(R.id.tvTeamName);
            this.childLayout = (RelativeLayout) view.findViewById(R.id.lout_child);
            this.roleText = (TextView) view.findViewById(R.id.tvRole);
        }
    }
}
