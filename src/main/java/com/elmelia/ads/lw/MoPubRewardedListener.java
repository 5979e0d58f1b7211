/*
 * Adapts MoPub rewarded video callbacks to BaseAdListener's rewarded handlers, passing the owning
 * mediator with each event. The forwarded events are load success, load failure with a mapped
 * error code, playback start as shown, playback error, close as dismissed, and completion with the
 * MoPub reward. Clicks are ignored.
 */
package com.elmelia.ads.lw;

import android.support.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

/**
 * The Class MoPubRewardedListener.
 */
class MoPubRewardedListener extends BaseAdListener implements MoPubRewardedVideoListener {

    MoPubRewardedListener(Mediator mMediator,
                          Partner mPartner,
                          MediationRewardVideoListener listener) {
        super(mMediator, mPartner, listener);
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        super.onRewardedVideoLoaded(mMediator, adUnitId);
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        // Uses the same mapping as the interstitial listener. Timeout and no connection become
        // NETWORK_ERROR, no-fill and WARMUP become NO_FILL, SERVER_ERROR becomes INVALID_REQUEST,
        // and the rest become INTERNAL_ERROR.
        switch (errorCode) {
            case NETWORK_TIMEOUT:
            case NO_CONNECTION:
                super.onRewardedVideoFailed(mMediator, adUnitId,
                        LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
                break;
            case NETWORK_NO_FILL:
            case NO_FILL:
            case WARMUP:
                super.onRewardedVideoFailed(mMediator, adUnitId,
                        LVDOConstants.LVDOErrorCode.NO_FILL);
                break;
            case SERVER_ERROR:
                super.onRewardedVideoFailed(mMediator, adUnitId,
                        LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                break;
            default:
                super.onRewardedVideoFailed(mMediator, adUnitId,
                        LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                break;
        }
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        // MoPub's start of playback is reported as the ad being shown.
        super.onRewardedVideoShown(mMediator, adUnitId);
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        // The MoPub error code is dropped; only the ad unit ID is reported.
        super.onRewardedVideoShownError(mMediator, adUnitId);
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        /**
         * Empty Implementation
         */
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        super.onRewardedVideoDismissed(mMediator, adUnitId);
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        // Only the reward is forwarded; the set of ad unit IDs that MoPub passes is not used.
        super.onRewardedVideoCompleted(mMediator, reward);
    }

}
