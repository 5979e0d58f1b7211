/*
 * Callbacks a publisher gets for an interstitial (loaded, failed with an error code, shown,
 * clicked and dismissed), each passing the ad it concerns.
 */
package com.elmelia.ads.lw;

/**
 * Publisher callbacks of an interstitial ad.
 */
public interface LVDOInterstitialListener {
    void onInterstitialLoaded(LVDOInterstitialAd ad);

    void onInterstitialFailed(LVDOInterstitialAd ad, LVDOConstants.LVDOErrorCode errorCode);

    void onInterstitialShown(LVDOInterstitialAd ad);

    void onInterstitialClicked(LVDOInterstitialAd ad);

    void onInterstitialDismissed(LVDOInterstitialAd ad);
}
