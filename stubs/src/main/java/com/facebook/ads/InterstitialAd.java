// Stand-in for Facebook Audience Network's InterstitialAd: no network (see StandInAd); a show
// reports displayed, the impression and dismissed in that order.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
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
     * No screen appears, and onAdClicked is never called.
     */
    public void show() {
        show(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
