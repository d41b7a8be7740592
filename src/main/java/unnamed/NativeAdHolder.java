/*
 * Holds the two views of a native ad row, the root layout and the media image, which the
 * constructor looks up once in the inflated row. NewsAdapter creates it for rows of type 2, and
 * its bind step leaves these rows as inflated.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renmerix.livecricketscore.R;

public class NativeAdHolder extends RecyclerView.ViewHolder {
    public static int viewCount = 0;
    public RelativeLayout adRoot;
    public ImageView mediaView;

    public NativeAdHolder(View inflate, Context context) {
        super(inflate);
        adRoot = (RelativeLayout) inflate.findViewById(R.id.rel_ad_root);
        mediaView = (ImageView) inflate.findViewById(R.id.iv_media);
    }
}
