/*
 * Receives the AppLovin SDK callbacks for one rewarded video and turns the ones that matter to
 * mediation into rewarded-video events on the listener held by BaseAdListener. Load, display, hide
 * and a fully played video are forwarded with the shared mMediator and the AppLovinAd as the
 * instance. A load failure is first translated to an LVDOErrorCode. The reward-validation, quota,
 * decline, playback-start and click callbacks only log and forward nothing.
 */
package com.elmelia.ads.lw;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;

import java.util.Map;

/**
 * All the call back listener for Applovin rewarded video.
 */
class ApplovinRewardAdListener extends BaseAdListener implements
        AppLovinAdClickListener, AppLovinAdDisplayListener,
        AppLovinAdLoadListener, AppLovinAdRewardListener,
        AppLovinAdVideoPlaybackListener {

    private static final String TAG = "ApplovinRewardAd";

    /**
     * Uses the rewarded-video constructor of BaseAdListener, so only its reward listener is set.
     * The banner, interstitial and preroll helpers would find their listeners null, so only the
     * onRewardedVideo helpers may be called from this class.
     */
    ApplovinRewardAdListener(Mediator mediator, Partner partner,
                             MediationRewardVideoListener mediationRewardVideoListener) {
        super(mediator, partner, mediationRewardVideoListener);
    }

    @Override
    public void userRewardVerified(AppLovinAd ad,
                                   Map resp) {
        // The currency and amount are read from the response map only to be logged, and no reward
        // event is forwarded from here. A missing key just logs as null.
        String currency = (String) resp.get("currency");
        ElmeliaLogger.d(TAG, "Reward for Applovin Ad Amount is..." + (String) resp.get("amount") + "...name of reward..." + currency);
    }

    @Override
    public void userOverQuota(AppLovinAd ad,
                              Map response) {
        ElmeliaLogger.v(TAG, "Rewarded video user over quota.");
    }

    @Override
    public void userRewardRejected(AppLovinAd ad,
                                   Map response) {
        ElmeliaLogger.v(TAG, "Rewarded video user reward rejected.");
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad,
                                        int code) {
        ElmeliaLogger.v(TAG, "Rewarded video user validation request failed with error code..." + code);
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "Rewarded video user declined to view ad.");
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "Rewarded video loaded.");
        // The AppLovinAd itself becomes the reward instance that the mediation listener receives.
        onRewardedVideoLoaded(mMediator, ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        ElmeliaLogger.v(TAG, "Rewarded video failed." + errorCode);
        LVDOErrorCode errorCodeEnum;
        // Maps the SDK code to the SDK-neutral enum: 204 gives NO_FILL, -103 gives NETWORK_ERROR,
        // -900 gives INVALID_REQUEST, and any other value, for example -1, gives INTERNAL_ERROR.
        switch (errorCode) {
            case 204:
                errorCodeEnum = LVDOErrorCode.NO_FILL;
                break;
            case -103: // no network
                errorCodeEnum = LVDOErrorCode.NETWORK_ERROR;
                break;
            case -900:
                errorCodeEnum = LVDOErrorCode.INVALID_REQUEST;
                break;
            default:
                errorCodeEnum = LVDOErrorCode.INTERNAL_ERROR;
                break;
        }
        // No ad object exists for a failed load, so the reported instance is null.
        onRewardedVideoFailed(mMediator, null, errorCodeEnum);
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "Rewarded video playback Began.");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double value,
                                   boolean flag) {
        ElmeliaLogger.v(TAG, "Rewarded video playback ended and full played " + flag);
        // Completion is forwarded only when the flag logged as "full played" is true, so a partly
        // watched video produces no completed event. The double value is not used.
        if (flag) {
            onRewardedVideoCompleted(mMediator, ad);
        }
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "Rewarded video ad displayed.");
        // Display is reported to the reward listener as shown.
        onRewardedVideoShown(mMediator, ad);
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        ElmeliaLogger.v(TAG, "Rewarded video ad hidden.");
        // Hiding the ad is reported as dismissed.
        onRewardedVideoDismissed(mMediator, ad);
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        // Clicks are only logged and produce no rewarded-video event.
        ElmeliaLogger.v(TAG, "Rewarded video ad clicked." + ad.getType().getLabel());
    }

}
