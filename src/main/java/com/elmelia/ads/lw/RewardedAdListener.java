/*
 * Publisher-facing counterpart of the mediation rewarded callbacks: the same six events, keyed by
 * the LVDORewardedAd instead of a Mediator and network object, with an LVDOErrorCode on both
 * failure paths.
 */
package com.elmelia.ads.lw;

/**
 * Publisher callbacks of a rewarded video ad.
 */
public interface RewardedAdListener {
    void onRewardedVideoLoaded(LVDORewardedAd ad);

    void onRewardedVideoFailed(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode errorCode);

    void onRewardedVideoShown(LVDORewardedAd ad);

    void onRewardedVideoShownError(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode errorCode);

    void onRewardedVideoDismissed(LVDORewardedAd ad);

    void onRewardedVideoCompleted(LVDORewardedAd ad);
}
