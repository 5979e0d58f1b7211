/*
 * Connects the Flurry native ad SDK to the shared mediation flow. The constructor runs a one-time
 * FlurryAgent setup, and showNativeAd starts each native request, whose outcome arrives later
 * through a YahooNativeListener. Only native ads are handled here; banner, interstitial and
 * pushdown calls do nothing.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConsent;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdTargeting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YahooMediator extends Mediator {

	private static final String TAG = "YahooMediator";
	private static boolean isNativeInitialized;
	private FlurryAdNative mFlurryAdNative;

	public YahooMediator(Partner partner, Context ctx) {
		super(partner, ctx);
		ElmeliaLogger.d(TAG, "ID : " + mPartner.getApiKey() + " AS : " + mPartner.getAdSpaceName());
		init(ctx, null);
	}

	@Override
	public void clear() {
		if(mFlurryAdNative!=null){
			mFlurryAdNative.destroy();
		}
	}

	@Override
	public void resume() {}

	@Override
	public void pause() {}

	@Override
	public void showBannerAd() {}

	@Override
	public void showNativeAd() {
		// Any earlier native ad is destroyed before a new one replaces it, so only one
		// FlurryAdNative is held at a time.
		if (mFlurryAdNative != null) {
			mFlurryAdNative.destroy();
		}
		mFlurryAdNative = new FlurryAdNative(mContext, mPartner.getAdSpaceName());
		YahooNativeListener listener = new YahooNativeListener(this, mPartner, mBannerListener, mContext);
		mFlurryAdNative.setListener(listener);
		// Test ads are requested only when a request object exists and has test mode on; otherwise
		// no targeting is set.
		if (mLvdoAdRequest != null && mLvdoAdRequest.isTestModeEnabled()) {
			FlurryAdTargeting targeting = new FlurryAdTargeting();
			targeting.setEnableTestAds(true);
			mFlurryAdNative.setTargeting(targeting);
		}
		// fetchAd gives no result here; success or failure reaches the listener set above.
		mFlurryAdNative.fetchAd();
	}

	@Override
	public void loadInterstitialAd() {}

	@Override
	public void showInterstitialAd() {}

	@Override
	public void showPushdownAd() {}

	@Override
	public boolean isGDPRReady() {
		return true;
	}

	@Override
	public boolean isConcurrentRequestAllowed(String adType) {
		return true;
	}

	@Override
	public void init(Context context, List<Partner> partner) {

		// The flag is static, so only the first mediator built runs setup, with its own partner's
		// API key; later ones return at once, even with a different key. The partner list argument
		// is never read.
		if (isNativeInitialized) {
			return;
		}
		isNativeInitialized = true;
		// When GDPR applies, the consent string goes to Flurry under the IAB key; otherwise the
		// agent is built without consent data.
		if (Chocolate.isSubjectToGDPR(context)) {
			Map<String, String> ccpaMap = new HashMap<>();
			ccpaMap.put("IAB", ""+Chocolate.getGDPRConsentString(context));
			new FlurryAgent.Builder().withConsent(new FlurryConsent(Chocolate.isSubjectToGDPR(context), ccpaMap))
					.withCaptureUncaughtExceptions(true).withContinueSessionMillis(10).withLogEnabled(true)
					.withLogLevel(Log.VERBOSE).build(context, mPartner.getApiKey());
		} else {
			new FlurryAgent.Builder().withCaptureUncaughtExceptions(true).withContinueSessionMillis(10)
					.withLogEnabled(true).withLogLevel(Log.VERBOSE).build(context, mPartner.getApiKey());
		}
	}
}
