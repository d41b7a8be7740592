/*
 * Shows ranking entries, each as a row with name, country, rank, rating, a trend icon and a face
 * image. A single fixed view type sends every row through inflateHolder and bindHolder. Tapping a
 * row opens the player detail screen with the entry's match type id, its id and its country.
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

public class RankAdapter extends RecyclerView.Adapter {
    ArrayList<RankingEntry> rankings = new ArrayList<>();
    Activity activity;

    public RankAdapter(Activity activity, ArrayList<RankingEntry> rankings) {
        this.activity = activity;
        this.rankings = rankings;
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports one type, so every row uses the same layout and holder.
        return 1;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rankViewHolder, int i) {
        bindHolder((RankViewHolder) rankViewHolder, i);
    }

    public int getItemCount() {
        // The list is not checked for null, so a null list throws here.
        return this.rankings.size();
    }

    public RankViewHolder inflateHolder(ViewGroup viewGroup, int i) {
        return new RankViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_iteam_ranking_setting, viewGroup, false));
    }

    public void bindHolder(RankViewHolder rankViewHolder, final int i) {
        try {


            rankViewHolder.teamNameText.setText(rankings.get(i).getName());
            rankViewHolder.roleText.setText(rankings.get(i).getCountry());
            rankViewHolder.rankText.setText(rankings.get(i).getCurrentRank());
            rankViewHolder.pointsText.setText(rankings.get(i).getCurrentRating());

            // The trend is compared exactly and case-sensitively. "Flat" and "Up" get their own
            // icons, and anything else, such as "up" or "", gets the down icon. A null trend
            // throws and is caught below, and in that case the image and the click listener are
            // not set for this row.
            if (rankings.get(i).getTrend().equals("Flat")) {
                rankViewHolder.rankIcon.setBackgroundResource(R.drawable.iv_flat_rank);
            } else if (rankings.get(i).getTrend().equals("Up")) {
                rankViewHolder.rankIcon.setBackgroundResource(R.drawable.iv_up_rank);
            } else {
                rankViewHolder.rankIcon.setBackgroundResource(R.drawable.v_down_rank);
            }

            // The face URL is built from the entry id, and the default user drawable shows while
            // the image loads.
            Glide.with(activity).load("https://i.cricketcb.com/a/images/player/face/" + rankings.get(i).getId() + ".jpg?p=thumb&d=high").diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.iv_default_user).into(rankViewHolder.profileImage);


            // The position i is final so that the inner listener can read it, and the listener is
            // replaced on every bind.
            rankViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {


                    Intent intent = new Intent(activity, IS_playerDetailActivity.class);
                    // The match type id travels under the key "seriesId" and the country under
                    // "seriesName", next to the player id.
                    intent.putExtra("seriesId", "" + RankAdapter.this.rankings.get(i).getMatchTypeId());
                    intent.putExtra("playerId", "" + RankAdapter.this.rankings.get(i).getId());
                    intent.putExtra("seriesName", RankAdapter.this.rankings.get(i).getCountry());
                    activity.startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Any failure is printed, and the row keeps whatever was already bound.
            e.printStackTrace();
        }
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        ImageView rankIcon;
        ImageView profileImage;
        LinearLayout mainLayout;
        TextView rankText;
        TextView teamNameText;
        LinearLayout childLayout;
        TextView roleText;
        TextView pointsText;

        public RankViewHolder(View view) {
            super(view);
            this.rankIcon = (ImageView) view.findViewById(R.id.ivRank);
            this.profileImage = (ImageView) view.findViewById(R.id.ivProfile);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.lout_main);
            this.rankText = (TextView) view.findViewById(R.id.tvRank);
            this.teamNameText = (TextView) view.findViewById(R.id.tvTeamName);
            this.childLayout = (LinearLayout) view.findViewById(R.id.lout_child);
            this.roleText = (TextView) view.findViewById(R.id.tvRole);
            this.pointsText = (TextView) view.findViewById(R.id.tvPoints);
        }
    }
}
