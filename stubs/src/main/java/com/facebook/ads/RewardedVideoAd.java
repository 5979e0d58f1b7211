// Stand-in for Facebook Audience Network's RewardedVideoAd: no network (see StandInAd); a show
// reports the impression, completed and closed in that order.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    @Override
    void reportLoad(boolean noFill) {
        if (noFill) {
            listener.onError(this, AdError.NO_FILL);
        } else {
            listener.onAdLoaded(this);
        }
    }

    /**
     * No video plays, and onAdClicked is never called.
     */
    public void show() {
        show(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
