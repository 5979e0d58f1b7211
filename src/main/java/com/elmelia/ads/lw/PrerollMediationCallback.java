package com.elmelia.ads.lw;

/**
 * Partner results of a Cordova preroll auction, reported by the host by partner name.
 */
public interface PrerollMediationCallback {
    /**
     * Partners are identified by name alone, as the host reports them.
     */
    void onAdLoaded(String partnerName);

    void onAdFailed(String partnerName);

    void onAdClicked(String partnerName);
}
