/*
 * Shows news items in a RecyclerView with three kinds of row: news, a loading spinner for null
 * entries, and native ad rows. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills news rows with text, a Glide thumbnail and a click
 * that opens the detail screen. The constructor stores the caller's list without copying it, so
 * changes to that list appear once the adapter is notified. Timestamps go through formatTimestamp,
 * which turns seconds into a local date string.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmerix.cricketscore.IS_activity.IS_newsDetailActivity;
import com.renmerix.cricketscore.IS_activity.IS_splashActivity;
import com.renmerix.livecricketscore.R;

import java.util.ArrayList;
import java.util.TimeZone;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * News list. timestamp holds a Unix time in seconds, and id is sent to the detail screen.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    /**
     * The constructor replaces this empty list with its argument, which may be null; getItemCount
     * counts a null list as zero rows.
     */
    ArrayList<NewsItem> newsItems = new ArrayList<>();

    public NewsAdapter(Activity activity, ArrayList<NewsItem> newsItems) {
        this.activity = activity;
        this.newsItems = newsItems;
    }


    @Override
    public int getItemCount() {
        return this.newsItems == null ? 0 : this.newsItems.size();
    }

    // 1: progress row for a null item, 2: native ad row, 0: news row
    public int getItemViewType(int i) {
        // Any row type other than 2, for example 0, 1 or 3, falls through to a news row.
        return this.newsItems.get(i) == null ? 1 : this.newsItems.get(i).getRowType() == 2 ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        // Type 2 reaches the default branch and nothing is bound, so ad rows show only what their
        // layout holds.
        switch (getItemViewType(i)) {
            case 0:
                try {
                    NewsViewHolder rowViewHolder = (NewsViewHolder) viewHolder;
                    // timestamp is parsed as seconds. A non-numeric value throws
                    // NumberFormatException, which is caught below and leaves the row partly
                    // bound.
                    rowViewHolder.dateText.setText("" + formatTimestamp(Long.parseLong(newsItems.get(i).getTimestamp())));
                    rowViewHolder.titleText.setText("" + newsItems.get(i).getHeadline());
                    rowViewHolder.descText.setText("" + newsItems.get(i).getSummary());
                    rowViewHolder.storyTypeText.setText("" + newsItems.get(i).getStoryType());

                    Log.d("TAG", "onBindViewHolder: " + formatTimestamp(Long.parseLong(newsItems.get(i).getTimestamp())));
                    // The URL is a fixed base followed by the item's image value;
                    // DiskCacheStrategy.ALL keeps both the downloaded source and the resized
                    // result on disk.
                    Glide.with(activity).load("http://img.cricketcb.com/i/news/fth/" + newsItems.get(i).getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(rowViewHolder.thumbnail);

                    // The listener is replaced on every bind and captures this bind's position i,
                    // which it uses to read the item on click.
                    rowViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, IS_newsDetailActivity.class);
                            // The "" + prefix turns a null id or image into the text "null" rather
                            // than a null extra.
                            intent.putExtra("Imageid", "" + newsItems.get(i).getId());
                            intent.putExtra("ImageUrl", "" + newsItems.get(i).getImage());
                            activity.startActivity(intent);


                            // The interstitial is tried only after the detail screen has been
                            // started, and only for positions 0, 4, 8 and so on. It also needs the
                            // shared ad on the splash activity to exist and be loaded, so a tap on
                            // row 5 never shows it.
                            if (i % 4 == 0 && IS_splashActivity.interstitialAd != null && IS_splashActivity.interstitialAd.isAdLoaded()) {
                                IS_splashActivity.interstitialAd.show();
                            }
                        }
                    });

                } catch (Exception e) {
                    // Fields set before a failure keep their new values, and later fields keep
                    // whatever the reused holder showed before.
                    e.printStackTrace();
                }
                break;

            case 1:
                ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
                break;
            default:
                break;
        }

    }


    /**
     * The type i comes from getItemViewType, so 0, 1 and 2 are the only expected values, and any
     * other value throws.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            // The parent is passed so that the layout params are resolved, but attach is false
            // because RecyclerView adds the row itself.
            return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_iteam_news_pr, viewGroup, false));
        }
        if (i == 1) {
            return new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false));
        } else if (i == 2) {
            // With a null parent, the layout_ attributes on the ad layout's root are not applied.
            return new NativeAdHolder(View.inflate(viewGroup.getContext(), R.layout.flicker_native_adview, null), activity);
        }
        else {
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
    }

    /**
     * Converts seconds to a formatted string, so 1000 becomes 1,000,000 ms. The default zone's
     * offset is added before formatting, and the formatter reads the result as UTC, so the output
     * is the local time. Any failure returns an empty string.
     */
    public String formatTimestamp(long ts) {
        try {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            cal.setTimeInMillis(ts * 1000L);
            // With a default zone of +05:30, the offset of 19,800,000 ms is added, so epoch second
            // 0 prints as 1970-01-01 05:30:00.
            cal.add(java.util.Calendar.MILLISECOND, tz.getOffset(cal
                    .getTimeInMillis()));
            java.text.DateFormat dateFormat = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // Formatting in UTC stops the zone offset, which was already added above, from being
            // applied a second time.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat.format(cal.getTime());
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The child views are looked up once, when the holder is created, so binding does not search
     * the view tree again.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView dateText;
        TextView titleText;
        TextView descText;
        TextView storyTypeText;
        LinearLayout mainLayout;

        public NewsViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivIcon);
            this.dateText = (TextView) view.findViewById(R.id.tvDate);
            this.titleText = (TextView) view.findViewById(R.id.tvTitle);
            this.descText = (TextView) view.findViewById(R.id.tvDesc);
            this.storyTypeText = (TextView) view.findViewById(R.id.tvStoryType);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.lout_main);
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);

        }
    }

}
