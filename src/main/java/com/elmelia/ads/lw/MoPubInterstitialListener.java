/*
 * Adapts MoPub interstitial callbacks to the mediation layer. Each callback is forwarded to the
 * matching BaseAdListener handler together with the owning mediator, and the
 * MediationInterstitialListener given to the constructor is handed to BaseAdListener.
 * MoPubMediator creates one instance per interstitial load.
 */
package com.elmelia.ads.lw;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * The Class MoPubInterstitialListener.
 */
class MoPubInterstitialListener extends BaseAdListener implements
        MoPubInterstitial.InterstitialAdListener {
    MoPubInterstitialListener(Mediator mMediator,
                              Partner mPartner,
                              MediationInterstitialListener listener) {
        super(mMediator, mPartner, listener);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        onInterstitialLoaded(mMediator, interstitial);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,
                                     MoPubErrorCode errorCode) {

        // MoPub codes fold into four LVDO codes. Timeout and no connection become NETWORK_ERROR.
        // Either no-fill code or WARMUP becomes NO_FILL. SERVER_ERROR becomes INVALID_REQUEST.
        // Every other code becomes INTERNAL_ERROR.
        switch (errorCode) {
            case NETWORK_TIMEOUT:
            case NO_CONNECTION:
                onInterstitialFailed(mMediator, interstitial,
                        LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
                break;
            case NETWORK_NO_FILL:
            case NO_FILL:
            case WARMUP:
                onInterstitialFailed(mMediator, interstitial,
                        LVDOConstants.LVDOErrorCode.NO_FILL);
                break;
            case SERVER_ERROR:
                onInterstitialFailed(mMediator, interstitial,
                        LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                break;
            default:
                onInterstitialFailed(mMediator, interstitial,
                        LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                break;
        }

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        onInterstitialShown(mMediator, interstitial);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        onInterstitialClicked(mMediator, interstitial);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        onInterstitialDismissed(mMediator, interstitial);
    }

}
