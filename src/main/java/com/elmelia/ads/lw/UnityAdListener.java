/*
 * Turns Unity Ads callbacks into BaseAdListener interstitial or rewarded-video events for one
 * partner. The constructor used fixes which kind through isRewarded. The first ready report for
 * the partner's placement sends a load event, and start and finish send shown and dismissed.
 * Errors become a load event, a show failure or a load failure with a mapped error code. The
 * three-argument onUnityAdsError lets the mediator state whether showing had begun.
 */
package com.elmelia.ads.lw;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

class UnityAdListener extends BaseAdListener implements IUnityAdsListener, IUnityAdsExtendedListener {

	private final static String TAG = "UnityAdsListener";
	/**
	 * Set by onUnityAdsStart or by the three-argument error call. It decides whether an error is
	 * treated as a show failure or a load failure.
	 */
	private boolean mAdStarted = false;
	private boolean isLoadEventFired = false;
	private boolean isRewarded = false;
	/**
	 * Set to the placement that sent the load event. While it is null, onUnityAdsError skips its
	 * ready check.
	 */
	private String mReadyPlacementId = null;

	UnityAdListener(Mediator mediator, Partner partner, MediationInterstitialListener listener) {
		super(mediator, partner, listener);
	}

	UnityAdListener(Mediator mediator, Partner partner, MediationRewardVideoListener listener) {
		super(mediator, partner, listener);
		isRewarded = true;
	}

	@Override
	public void onUnityAdsReady(String placementId) {
		ElmeliaLogger.d(TAG, "onUnityAdsReady : " + placementId);
		// Unity reports ready for each of its placements, and more than once; only the first report
		// for this partner's placement sends a load event.
		if (!isLoadEventFired && placementId.equals(mPartner.getAdPlacement())) {
			isLoadEventFired = true;
			mReadyPlacementId = placementId;
			if (isRewarded) onRewardedVideoLoaded(mMediator, null);
			else onInterstitialLoaded(mMediator, null);
		}
	}

	@Override
	public void onUnityAdsStart(String placementId) {
		ElmeliaLogger.d(TAG, "onUnityAdsStart : " + placementId);
		mAdStarted = true;
		if (isRewarded) onRewardedVideoShown(mMediator, null);
		else onInterstitialShown(mMediator, null);

	}

	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
		ElmeliaLogger.d(TAG, "onUnityAdsFinish : " + placementId + " == " + finishState);
		// Only a rewarded ad that finishes COMPLETED sends the completion event. For example, a
		// rewarded SKIPPED finish sends only the dismissed event.
		if (finishState == UnityAds.FinishState.COMPLETED && isRewarded) {
			onRewardedVideoCompleted(mMediator, null);
		}
		if (isRewarded) {
			onRewardedVideoDismissed(mMediator, null);
		} else {
			onInterstitialDismissed(mMediator, null);
		}
	}

	void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message, boolean mAdStarted) {
		// The caller's value replaces the flag whatever start callbacks came before; the mediator
		// passes false when loading and true when showing.
		this.mAdStarted = mAdStarted;
		onUnityAdsError(unityAdsError, message);
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
		ElmeliaLogger.d(TAG, "onUnityAdsError : " + message + " == " + unityAdsError);

		// If Unity still has the loaded placement ready, the error is reported as a load instead of a failure.
		if (mReadyPlacementId != null && UnityAds.isReady(mReadyPlacementId)) {
			if (isRewarded) onRewardedVideoLoaded(mMediator, null);
			else onInterstitialLoaded(mMediator, null);
			return;
		}

		if (mAdStarted) {
			// Rewarded show errors carry no code, while interstitial ones are reported as failed
			// with INTERNAL_ERROR.
			if (isRewarded) onRewardedVideoShownError(mMediator, null);
			else onInterstitialFailed(mMediator, null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
		}
		else {
			LVDOConstants.LVDOErrorCode lvdoErrorCode;
			// Maps Unity errors to this SDK's codes. For example, FILE_IO_ERROR becomes
			// NETWORK_ERROR, and AD_BLOCKER_DETECTED, like any error not listed, becomes NO_FILL.
			switch (unityAdsError) {
				case INTERNAL_ERROR:
					lvdoErrorCode = LVDOConstants.LVDOErrorCode.INTERNAL_ERROR;
					break;
				case INVALID_ARGUMENT:
					lvdoErrorCode = LVDOConstants.LVDOErrorCode.INVALID_REQUEST;
					break;
				case DEVICE_ID_ERROR:
					lvdoErrorCode = LVDOConstants.LVDOErrorCode.INVALID_REQUEST;
					break;
				case FILE_IO_ERROR:
					lvdoErrorCode = LVDOConstants.LVDOErrorCode.NETWORK_ERROR;
					break;
				default:
					lvdoErrorCode = LVDOConstants.LVDOErrorCode.NO_FILL;
			}

			if (isRewarded) {
				onRewardedVideoFailed(mMediator, null, lvdoErrorCode);
			} else {
				onInterstitialFailed(mMediator, null, lvdoErrorCode);
			}
		}
	}

	@Override
	public void onUnityAdsClick(String placementId) {
		ElmeliaLogger.d(TAG, "onUnityAdsClick  s: " + placementId + " isRewarded-> " + isRewarded);
		// Clicks on rewarded ads are only logged.
		if (!isRewarded) onInterstitialClicked(mMediator, null);
	}

	@Override
	public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
		// State changes are only logged; readiness is taken from onUnityAdsReady.
		ElmeliaLogger.d(TAG, "onUnityAdsPlacementStateChanged  s: " + placementId
				+ " placementState1: " + oldState
				+ " placementState2: " + newState
				+ " isRewarded -> " + isRewarded);
	}
}
