package com.elmelia.ads.lw;

/**
 * Interface for all the callback method launched in cordova native client app
 *
 */
public interface CordovaNativeAdListener extends LVDOBannerAdListener {

    /**
     * This adds a loaded callback that carries only the winning partner's name.
     */
    void onBannerAdLoaded(String winningPartnerName);
}
