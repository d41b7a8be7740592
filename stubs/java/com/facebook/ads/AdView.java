/* Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): no ad ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: nothing is ever drawn in it. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing, unlike the SDK, which requests a banner.
     */
    public void loadAd() {
    }
}
