/*
 * Relays Facebook rewarded video callbacks to the mediation reward listener through
 * BaseAdListener, always passing the owning mediator. A load becomes a loaded event carrying the
 * SDK Ad, completion becomes completed and close becomes dismissed. Errors use the same code
 * mapping as the native listener. Clicks and impressions are only logged.
 */
package com.elmelia.ads.lw;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

class FacebookRewardedListener extends BaseAdListener implements RewardedVideoAdListener{

    private static final String TAG = "FacebookNativeAd";

    FacebookRewardedListener(Mediator mMediator, Partner mPartner, MediationRewardVideoListener mListener) {
        super(mMediator, mPartner, mListener);
        return;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        ElmeliaLogger.d(TAG, "Facebook Rewarded Ad Error : " + error.getErrorMessage() + " " + error.getErrorCode());
        // Map Facebook SDK error codes to our error codes
        switch (error.getErrorCode()){
            // Code 1000 maps to NETWORK_ERROR, 1001 and 1002 to NO_FILL, 2000 to INVALID_REQUEST,
            // and anything else to INTERNAL_ERROR; this listener itself is passed as the second
            // argument.
            case 1000:
                super.onRewardedVideoFailed(mMediator, this, LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
                break;
            case 1001:
            case 1002:
                super.onRewardedVideoFailed(mMediator, this, LVDOConstants.LVDOErrorCode.NO_FILL);
                break;
            case 2000:
                super.onRewardedVideoFailed(mMediator, this, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                break;
            default:
                super.onRewardedVideoFailed(mMediator, this, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                break;
        }
        return;
    }

    @Override
    public void onRewardedVideoClosed() {
        // The SDK's close callback is reported as dismissal, with no ad object attached.
        super.onRewardedVideoDismissed(mMediator, null);
        return;
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completion is reported with a null ad because the SDK callback supplies none.
        super.onRewardedVideoCompleted(mMediator, null);
        return;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Unlike close and completion, the loaded event carries the SDK's Ad object.
        super.onRewardedVideoLoaded(mMediator, ad);
        return;
    }

    @Override
    public void onAdClicked(Ad ad) {
        ElmeliaLogger.d(TAG, "Facebook Rewarded Ad Clicked");
        return;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        ElmeliaLogger.d(TAG, "Facebook Rewarded Ad Logging Impression");
        return;
    }
}
