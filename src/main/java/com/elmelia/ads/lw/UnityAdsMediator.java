/*
 * Mediates Unity Ads interstitial and rewarded video for one Partner, using its adUnitId as the id
 * passed to UnityAds.initialize and its adPlacement as the placement. Both load calls share
 * loadAd: it installs a new UnityAdListener as the Unity listener, then either answers at once
 * from the SDK state or initializes the SDK. Both show calls share showAd. The banner, native,
 * pushdown and lifecycle hooks have empty bodies.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

public class UnityAdsMediator extends Mediator {

	private final static String TAG = "UnityAdsMediator";

	public UnityAdsMediator(Partner partner, Context context) {
		super(partner, context);
	}

	@Override
	public void clear() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void showBannerAd() {

	}

	@Override
	public void showNativeAd() {

	}

	private UnityAdListener adListener;
	/**
	 * Records the kind of the last load, which showAd uses for its log message.
	 */
	private boolean isRewarded;

	@Override
	public void loadInterstitialAd() {
		isRewarded = false;
		loadAd(isRewarded);
	}

	@Override
	public void showInterstitialAd() {
		showAd();
	}

	@Override
	public void showPushdownAd() {

	}

	private void loadAd(boolean isRewarded) {
		ElmeliaLogger.d(TAG, "loadAd() adUnitId: " + mPartner.getAdUnitId()
				+ " placement: " + mPartner.getAdPlacement() + " " + ((isRewarded) ? "Rewarded" : "Interstitial"));

		if (isRewarded)
			adListener = new UnityAdListener(this, mPartner, mMediationRewardVideoListener);
		else
			adListener = new UnityAdListener(this, mPartner, mInterstitialListener);
		// UnityAds.setListener replaces the SDK-wide listener, so only the listener from the
		// latest load receives Unity events.
		UnityAds.setListener(adListener);

		if (UnityAds.isInitialized()) {
			if (UnityAds.isReady(mPartner.getAdPlacement())) {
				// When the placement is already ready, the load is reported at once without
				// waiting for a callback.
				adListener.onUnityAdsReady(mPartner.getAdPlacement());
				return;
			}

			UnityAds.PlacementState placementState = UnityAds.getPlacementState(mPartner.getAdPlacement());
			switch (placementState) {
				case NOT_AVAILABLE:
				case NO_FILL:
					// Traced: a NOT_AVAILABLE or NO_FILL state is passed as AD_BLOCKER_DETECTED,
					// which the listener maps to NO_FILL; any other state gives INTERNAL_ERROR.
					// Passing false makes both cases load failures.
					adListener.onUnityAdsError(UnityAds.UnityAdsError.AD_BLOCKER_DETECTED, mPartner.getAdPlacement(), false);
					break;
				default:
					adListener.onUnityAdsError(UnityAds.UnityAdsError.INTERNAL_ERROR, mPartner.getAdPlacement(), false);
					break;
			}
		}
		else
			UnityAds.initialize((Activity) mContext, mPartner.getAdUnitId(), adListener);
	}

	@Override
	public void loadRewardedAd() {
		isRewarded = true;
		loadAd(isRewarded);
	}

	private void showAd() {
		ElmeliaLogger.d(TAG, "Start Showing UnityAds: " + ((isRewarded) ? "Rewarded" : "Interstitial"));

		if (UnityAds.isReady(mPartner.getAdPlacement()))
			UnityAds.show((Activity) mContext, mPartner.getAdPlacement());
		else if (null != adListener)
			adListener.onUnityAdsError(UnityAds.UnityAdsError.INTERNAL_ERROR, mPartner.getAdPlacement(), true);
	}

	@Override
	public void showRewardedAd() {
		showAd();
	}

	@Override
	public boolean isGDPRReady() {
		return true;
	}
}
