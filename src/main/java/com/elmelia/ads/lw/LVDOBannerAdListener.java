/*
 * Callbacks a publisher gets for a banner (loaded, failed with an error code, clicked and closed),
 * each passing the banner's view.
 */
package com.elmelia.ads.lw;

import android.view.View;

/**
 * Publisher callbacks of a banner ad.
 */
public interface LVDOBannerAdListener {
    void onBannerAdLoaded(View adView);

    void onBannerAdFailed(View adView, LVDOConstants.LVDOErrorCode errorCode);

    void onBannerAdClicked(View adView);

    void onBannerAdClosed(View adView);
}
