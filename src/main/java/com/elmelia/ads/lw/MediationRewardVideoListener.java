/*
 * Callback contract through which a Mediator reports a rewarded video's events. Every method
 * passes the reporting Mediator and the network's ad object, and both error paths carry an
 * LVDOErrorCode.
 */
package com.elmelia.ads.lw;

/**
 * Receives a network adapter's rewarded video events; adNetworkObject is the network's own ad.
 */
public interface MediationRewardVideoListener {
    void onRewardedVideoLoaded(Mediator mediator, Object adNetworkObject);

    void onRewardedVideoFailed(Mediator mediator, Object adNetworkObject, LVDOConstants.LVDOErrorCode errorCode);

    void onRewardedVideoShown(Mediator mediator, Object adNetworkObject);

    void onRewardedVideoShownError(Mediator mediator, Object adNetworkObject, LVDOConstants.LVDOErrorCode errorCode);

    void onRewardedVideoDismissed(Mediator mediator, Object adNetworkObject);

    void onRewardedVideoCompleted(Mediator mediator, Object adNetworkObject);
}
