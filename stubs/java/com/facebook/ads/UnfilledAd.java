/* Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): no ad ever loads. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** A requested ad that never fills: each load tells the listener, if one is set by then, of an error. */
class UnfilledAd implements Ad {
    AdListener listener;

    @Override
    public void loadAd() {
        // Always fails here; the SDK can call onAdLoaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(UnfilledAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }
}
