// Stand-in for Facebook Audience Network's RewardedVideoAd: no network; a load reports loaded on
// the main looper (or AdError.NO_FILL while AdSettings.noFill is set), a show reports the
// impression, completed and closed in that order.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean noFill = AdSettings.noFill;
        handler.post(() -> {
            loaded = !noFill;
            if (listener == null) {
                return;
            }
            if (noFill) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
