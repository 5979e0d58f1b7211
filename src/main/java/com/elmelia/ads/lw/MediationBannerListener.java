package com.elmelia.ads.lw;

import android.view.View;

/**
 * Receives a network adapter's banner and native ad events during an auction.
 */
public interface MediationBannerListener {
    /**
     * mediator names the adapter that raised the event, so results from several networks can be
     * told apart.
     */
    void onBannerAdLoaded(Mediator mediator, View adView);

    void onBannerAdFailed(Mediator mediator, View adView, LVDOConstants.LVDOErrorCode errorCode);

    void onBannerAdClicked(Mediator mediator, View adView);

    void onBannerAdClosed(Mediator mediator, View adView);
}
