/*
 * Receives AppLovin interstitial callbacks for load, display, click, hide and video playback. It
 * logs each one and forwards most of them through the BaseAdListener helpers to the mediation
 * interstitial listener. The mediator creates one instance per load and registers it both for
 * loading and on the display dialog, so loading and showing report through the same object. On a
 * successful load, the ad is stored on the mediator before the loaded event fires, so a show
 * started from that event finds it.
 */
package com.elmelia.ads.lw;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

class AppLovinInterstitialAdListener extends BaseAdListener implements AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener, AppLovinAdVideoPlaybackListener {

    private static final String TAG = "AppLovinAdListener";
    /**
     * Typed reference to the same mediator given to super, kept so setInstance can be called
     * without a cast.
     */
    private final AppLovinMediator mApplovinMediator;

    AppLovinInterstitialAdListener(final AppLovinMediator mediator, final Partner partner, MediationInterstitialListener listener) {
        super(mediator, partner, listener);
        mApplovinMediator = mediator;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "AppLovin Ad Clicked..");
        onInterstitialClicked(mMediator, ad);
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "AppLovin Ad Displayed..");
        onInterstitialShown(mMediator, ad);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "AppLovin Ad  Hidden..");
        onInterstitialDismissed(mMediator, ad);
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "AppLovin Ad Received..");
        mApplovinMediator.setInstance(ad);
        onInterstitialLoaded(mMediator, ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        ElmeliaLogger.v(TAG, "AppLovin failed To Receive Ad.." + errorCode);
        // Maps AppLovin error codes to LVDO codes: 204 is no fill, -103 is a network error and
        // -900 is an invalid request. Any other code, for example -1, becomes INTERNAL_ERROR. No
        // ad exists on failure, so null is passed.
        switch (errorCode) {
            case 204:
                onInterstitialFailed(mMediator, null, LVDOConstants.LVDOErrorCode.NO_FILL);
                break;
            case -103:
                onInterstitialFailed(mMediator, null, LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
                break;
            case -900:
                onInterstitialFailed(mMediator, null, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                break;
            default:
                onInterstitialFailed(mMediator, null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
        }
    }

    /**
     * Playback start and end are only logged; nothing is forwarded to the mediation listener.
     */
    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "AppLovin Video Playback Began..");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percent, boolean fullyWatched) {
        ElmeliaLogger.v(TAG, "AppLovin Video Playback Ended..");
    }
}
