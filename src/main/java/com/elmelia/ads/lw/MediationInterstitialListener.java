package com.elmelia.ads.lw;

/**
 * Receives a network adapter's interstitial events; info is the network's own ad object.
 */
public interface MediationInterstitialListener {
    /**
     * Each call names the mediator whose adapter raised it, so results from several networks can
     * be told apart.
     */
    void onInterstitialLoaded(Mediator mediator, Object info);

    void onInterstitialFailed(Mediator mediator, Object info, LVDOConstants.LVDOErrorCode errorCode);

    void onInterstitialShown(Mediator mediator, Object info);

    void onInterstitialClicked(Mediator mediator, Object info);

    void onInterstitialDismissed(Mediator mediator, Object info);
}
