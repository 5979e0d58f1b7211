package com.elmelia.ads.lw.mraid;

/**
 * Events of an MRAID ad view built by MraidDataHandler.
 */
public interface MraidAdListner {
    void onAdLoaded(ELMELIAMraidView view);

    /**
     * Only a message is passed, since a failed load may have no view.
     */
    void onAdFailedToLoad(String error);

    void onAdClosed(ELMELIAMraidView view);

    void onAdClicked(ELMELIAMraidView view);
}
