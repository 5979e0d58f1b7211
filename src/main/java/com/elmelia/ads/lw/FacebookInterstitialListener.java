/*
 * Adapts the Facebook interstitial callbacks to the interstitial helpers of BaseAdListener, using
 * the mediator given at construction. Load, display, click and dismissal pass the Facebook Ad on
 * as the interstitial instance. Errors are first mapped to an LVDOErrorCode. Impression logging is
 * only written to the log.
 */
package com.elmelia.ads.lw;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;

class FacebookInterstitialListener extends BaseAdListener implements InterstitialAdListener {

	private static final String TAG = "FacebookNativeAd";

	FacebookInterstitialListener(Mediator mediator, Partner partner, MediationInterstitialListener mediationInterstitialListener) {
		super(mediator, partner, mediationInterstitialListener);
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		onInterstitialShown(mMediator, ad);
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Shares its name with the inherited two-argument helper, and the different parameter list
		// makes this call that helper rather than itself.
		onInterstitialDismissed(mMediator, ad);
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.d(TAG, "Facebook Interstitial Ad Error : " + adError.getErrorMessage() + " " + adError.getErrorCode());
		// Codes map as follows: 1000 to NETWORK_ERROR, 1001 and 1002 to NO_FILL, 2000 to
		// INVALID_REQUEST, and anything else to INTERNAL_ERROR. The instance reported as failed is
		// this listener, not the Ad.
		switch (adError.getErrorCode())
		{
			case 1000:
				onInterstitialFailed(mMediator, this, LVDOErrorCode.NETWORK_ERROR);
				break;
			case 1001:
			case 1002:
				onInterstitialFailed(mMediator, this, LVDOErrorCode.NO_FILL);
				break;

			case 2000:
				onInterstitialFailed(mMediator, this, LVDOErrorCode.INVALID_REQUEST);
				break;
			default:
				onInterstitialFailed(mMediator, this, LVDOErrorCode.INTERNAL_ERROR);
				break;
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		onInterstitialLoaded(mMediator, ad);
	}

	@Override
	public void onAdClicked(Ad ad) {
		onInterstitialClicked(mMediator, ad);
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		Log.d(TAG, "Facebook Interstitial Ad Logging Impression");
	}

}
