/*
 * Adapts the Google Mobile Ads SDK's banner, interstitial and rewarded video ads, and a preroll
 * video player, to the Mediator callbacks used by the rest of the SDK. Each load builds the Google
 * ad object and attaches a listener that forwards Google events to the matching listener inherited
 * from Mediator. It then loads with an AdRequest tagged from the request's COPPA value through
 * getAdRequest and readCoppa. Static flags record which ad kinds have had MobileAds initialized
 * and are shared by all instances; init and nativePrefetch can set them ahead of any load.
 * Interstitial and rewarded ads must be loaded before the matching show call does anything.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.List;

public class GoogleMediator extends Mediator {

	/**
	 * When true, the rewarded flow uses FAKE_REWARDED_AD_UNIT_ID instead of the partner's ad unit id.
	 * */
	private boolean DO_FAKE_REWARDED = false;

	/**
	 * Static, so every instance in the process shares it: once any instance or init has
	 * initialized MobileAds for banners, later banner loads skip the call.
	 */
	private static boolean isBannerInitialized = false;
	private static boolean isInterstitialInitialized = false;
	private static boolean isRewardedInitialized = false;
	/**
	 * Used in place of the partner's ad unit id in initialize, loadAd and the prefetch only when
	 * DO_FAKE_REWARDED is true.
	 */
	private String FAKE_REWARDED_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Compared case-insensitively against the COPPA string, so "true" or "TRUE" count as
	 * child-directed and any other non-null value counts as not child-directed.
	 */
	private static final String TRUE = "True" ;

	private static final String TAG = "GoogleMediator";

	/**
	 * Set on the first onRewarded call so that completion reaches the rewarded listener once for
	 * this instance.
	 */
	private boolean isRewarded;

	/**
	 * Refreshed by readCoppa immediately before getAdRequest and loadPreRollAd read it, so each
	 * request reflects the COPPA value current at that moment.
	 */
	private String childTargeted ;

	public GoogleMediator(Partner partner, Context context) {
		super(partner, context);
		ElmeliaLogger.d(TAG, "[new instantiation] GoogleMediator(parter, context)");
	}

	/**
	 * Reads the request's COPPA value when an ad is requested, after the auction has set the
	 * request and applied the config's COPPA to it. childTargeted stays null when no COPPA value
	 * is supplied, which means requests are sent untagged.
	 */
	private void readCoppa() {
		childTargeted = mLvdoAdRequest != null ? mLvdoAdRequest.getCOPPAConfig() : null;
	}

	/**
	 * Nothing is released here; the rewarded ad is destroyed in its own close callback instead.
	 */
	@Override
	public void clear() {
	}


	@Override
	public void resume() {
		// Each ad is resumed in its own try block so that a failure in the rewarded ad does not
		// stop the banner from resuming; errors are only logged.
		if (mRewardedVideoAd != null) {
			try {
				mRewardedVideoAd.resume(mContext);
			} catch (Exception e) {
				ElmeliaLogger.e(TAG, "google rewarded resume failed: " + e);
			}
		}
		if (bannerAdView != null) {
			try {
				bannerAdView.resume();
			} catch (Exception e) {
				ElmeliaLogger.e(TAG, "google banner resume failed: " + e);
			}
		}
	}

	@Override
	public void pause() {
		// Same split as resume: a rewarded pause failure is logged and the banner is still paused.
		if (mRewardedVideoAd != null) {
			try {
				mRewardedVideoAd.pause(mContext);
			}catch (Exception e) {
				ElmeliaLogger.e(TAG, "google rewarded pause failed: " + e);
			}
		}
		if (bannerAdView != null) {
			try {
				bannerAdView.pause();
			} catch (Exception e) {
				ElmeliaLogger.e(TAG, "google banner pause failed: " + e);
			}
		}
	}


	/**
	 * Replaced by a new AdView on every showBannerAd call, so resume and pause act only on the
	 * latest banner.
	 */
	private AdView bannerAdView;
	/**
	 * onAdLeftApplication and onAdClicked both report clicks through this flag, so only the first
	 * of them to run reaches the banner listener.
	 */
	private boolean isBannerClicked;

	@Override
	public void showBannerAd() {
		// The initialize call is given the partner's ad unit id, and only the first banner load in
		// the process makes it.
		if (!isBannerInitialized){
			MobileAds.initialize(mContext, mPartner.getAdUnitId());
			isBannerInitialized = true;
		}

		bannerAdView = new AdView(mContext);
		// Banners are always medium rectangles with their video muted.
		bannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		bannerAdView.setAdUnitId(mPartner.getAdUnitId());
		bannerAdView.getVideoController().mute(true);
		AdListener adListener = new AdListener() {

			@Override
			public void onAdClosed() {
				if(mBannerListener != null){
					mBannerListener.onBannerAdClosed(GoogleMediator.this, bannerAdView);
					ElmeliaLogger.d(TAG, "banner onAdClosed()");
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				if(mBannerListener != null){
					mBannerListener.onBannerAdFailed(GoogleMediator.this, bannerAdView,
								GoogleMediatorHelper.errorCodeFrom(errorCode));
					ElmeliaLogger.d(TAG, "banner onAdFailedToLoad()");
				}
			}

			@Override
			public void onAdLeftApplication() {
				ElmeliaLogger.d(TAG, "banner onAdLeftApplication()");
				if (mBannerListener != null && !isBannerClicked) {
					isBannerClicked = true;
					mBannerListener.onBannerAdClicked(GoogleMediator.this,
								bannerAdView);
				}
			}

			@Override
			public void onAdOpened() {
				ElmeliaLogger.d(TAG, "banner onAdOpened()");
			}

			@Override
			public void onAdLoaded() {
				if(mBannerListener != null){
					mBannerListener.onBannerAdLoaded(GoogleMediator.this, bannerAdView);
					ElmeliaLogger.d(TAG, "banner onAdLoaded()");
				}
			}

			@Override
			public void onAdClicked() {
				if (mBannerListener != null && !isBannerClicked) {
					isBannerClicked = true;
					mBannerListener.onBannerAdClicked(GoogleMediator.this,
								bannerAdView);
					ElmeliaLogger.d(TAG, "banner onAdClicked()");
				}
			}

			@Override
			public void onAdImpression() {
				ElmeliaLogger.d(TAG, "banner onAdImpression()");
			}

		};
		bannerAdView.setAdListener(adListener);

		AdRequest.Builder builder = new AdRequest.Builder();
		if(mLvdoAdRequest != null && mLvdoAdRequest.getTestDevices() != null && !mLvdoAdRequest.getTestDevices().isEmpty()){
			String hashDeviceId = mLvdoAdRequest.getTestDevices().iterator().next();
			builder.addTestDevice(hashDeviceId);
		}
		// The request comes from getAdRequest, which carries the child-directed tag when a COPPA
		// value is set.
		AdRequest adRequest = getAdRequest();
		bannerAdView.loadAd(adRequest);
	}

	@Override
	public void showNativeAd() {
		ElmeliaLogger.d(TAG, "showNativeAd() AD Id : " + mPartner.getAdUnitId());
		// Native requests are served as the same medium-rectangle banner, so their events arrive
		// through the banner listener.
		showBannerAd();
	}

	private InterstitialAd mInterstitialAd;
	private boolean isInterstitialClicked;
	@Override
	public void loadInterstitialAd() {
		if (!isInterstitialInitialized){
			MobileAds.initialize(mContext, mPartner.getAdUnitId());
			isInterstitialInitialized = true;
		}

		// A new InterstitialAd is built on every load and replaces the previous one, so
		// showInterstitialAd and isReady see only the latest.
		mInterstitialAd = new InterstitialAd(mContext);
		mInterstitialAd.setAdUnitId(mPartner.getAdUnitId());
		mInterstitialAd.setImmersiveMode(true);
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				ElmeliaLogger.i(TAG, "[interstitial] onAdClosed()");
				if (mInterstitialListener != null) {
					mInterstitialListener.onInterstitialDismissed(
							GoogleMediator.this, mInterstitialAd);
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				ElmeliaLogger.i(TAG, "[interstitial] onAdFailedToLoad()");
				if (mInterstitialListener != null) {
					// Every Google load failure is reported as INTERNAL_ERROR here, whereas the
					// banner and rewarded listeners map the Google code through
					// GoogleMediatorHelper.
					mInterstitialListener.onInterstitialFailed(
							GoogleMediator.this, mInterstitialAd,
								LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
				}

			}

			@Override
			public void onAdLeftApplication() {
				ElmeliaLogger.i(TAG, "[interstitial] onAdLeftApplication()");
				if (mInterstitialListener != null && !isInterstitialClicked) {
					isInterstitialClicked = true;
					mInterstitialListener.onInterstitialClicked(
							GoogleMediator.this, mInterstitialAd);
				}
			}

			@Override
			public void onAdOpened() {
				ElmeliaLogger.i(TAG, "[interstitial] onAdOpened()");
				// Opening the interstitial is what reports it as shown.
				if (mInterstitialListener != null) {
					mInterstitialListener.onInterstitialShown(
							GoogleMediator.this, mInterstitialAd);
				}
			}

			@Override
			public void onAdLoaded() {
				ElmeliaLogger.i(TAG, "[interstitial] onAdLoaded()");
				if (mInterstitialListener != null) {
					mInterstitialListener.onInterstitialLoaded(
							GoogleMediator.this, mInterstitialAd);
				}
			}

			@Override
			public void onAdClicked() {
				ElmeliaLogger.i(TAG, "[interstitial] onAdClicked()");
				if (mInterstitialListener != null && !isInterstitialClicked) {
					isInterstitialClicked = true;
					mInterstitialListener.onInterstitialClicked(
							GoogleMediator.this, mInterstitialAd);
				}

			}

			@Override
			public void onAdImpression() {
				ElmeliaLogger.i(TAG, "[interstitial] onAdImpression()");
			}
		});

		AdRequest adRequest = getAdRequest();
		mInterstitialAd.loadAd(adRequest);

	}

	@Override
	public void showInterstitialAd() {
		// Calling this before onAdLoaded does nothing and reports nothing, so callers wait for
		// onInterstitialLoaded.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/***
	 * showPushdownAd is not implemented for Google Native AD
	 */
	@Override
	public void showPushdownAd() {
	}


	private GoogleVideoController mVideoController;
	@Override
	public void loadPreRollAd() {
		// Only the secure ad URL is used; without one, failure is reported at once with
		// SECURITY_ERROR and no controller is built.
		if (mPartner.isAdURLSecure()) {
			ElmeliaLogger.v(TAG, "Preroll Google AD URL..."
					+ mPartner.getAdURLSecure());
			String adUrl = mPartner.getAdURLSecure();
			readCoppa();
			if (childTargeted != null) {
				// For example, COPPA "true" appends "&tfcd=1", "False" appends "&tfcd=0", and null
				// leaves the URL unchanged; the text starts with & so it extends the URL's
				// existing query.
				adUrl = adUrl + "&tfcd=" + (childTargeted.equalsIgnoreCase(TRUE) ? 1 : 0);
			}
			ElmeliaLogger.v(TAG, "Preroll Google AD URL child Targeted..."
					+ adUrl);
			// Copied into a final local so the Runnable below can capture it.
			final String finalAdUrl = adUrl;
			// The controller is a view, so it is built on the main thread; until this posted task
			// runs mVideoController stays null, and showPreRollAd then reports INTERNAL_ERROR.
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					mVideoController = new GoogleVideoController(mContext,
							finalAdUrl);
					ElmeliaPrerollAdListener adListener = new ElmeliaPrerollAdListener(
							GoogleMediator.this, mPartner, mPrerollVideoListener);
					mVideoController.setAdListener(adListener);

				}
			});

		} else {
			mPrerollVideoListener.onPrerollAdFailed(this, getView(),
					LVDOConstants.LVDOErrorCode.SECURITY_ERROR);

		}
	}

	@Override
	public void showPreRollAd(PreRollVideoAd preRollVideoAd) {
		if (preRollVideoAd != null) {
			// The container is emptied first so it holds only this controller's view.
			preRollVideoAd.removeAllViews();
			if (mVideoController != null) {
				preRollVideoAd.addView(mVideoController);
				mVideoController.startToPlayAd();
			} else {
				ElmeliaLogger.v(TAG,
						"Google Video Controller is not available to play ad...");
				mPrerollVideoListener.onPrerollAdFailed(this, getView(),
						LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);

			}
		}

	}


	private RewardedVideoAd mRewardedVideoAd;
	private RewardItem rewardItem;

	@Override
	public void loadRewardedAd() {
		ElmeliaLogger.i(TAG, "loadRewardedAd()");

		// Only the first rewarded load in the process initializes MobileAds, using the fake id
		// when DO_FAKE_REWARDED is set.
		if (!isRewardedInitialized) {
			MobileAds.initialize(mContext,
					DO_FAKE_REWARDED ? FAKE_REWARDED_AD_UNIT_ID : mPartner
							.getAdUnitId());
			isRewardedInitialized = true;
		}
		// The Google SDK keeps one rewarded instance, so this can be the object nativePrefetch
		// already loaded; the isLoaded check below reuses it.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);

		// The user id goes with the rewarded ad only when Chocolate returns a non-empty one.
		if (!TextUtils.isEmpty(Chocolate.getUserId(mContext))) {
			// Pass the user id along with the rewarded ad.
			mRewardedVideoAd.setUserId(Chocolate.getUserId(mContext));
		}

		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

			@Override
			public void onRewardedVideoAdLoaded() {
				ElmeliaLogger.i(TAG, "onRewardedVideoAdLoaded()");
				if(mMediationRewardVideoListener != null)
					mMediationRewardVideoListener.onRewardedVideoLoaded(GoogleMediator.this, mRewardedVideoAd);

			}

			@Override
			public void onRewardedVideoAdOpened() {
				ElmeliaLogger.i(TAG, "onRewardedVideoAdOpened()");
				if(mMediationRewardVideoListener != null)
					mMediationRewardVideoListener.onRewardedVideoShown(GoogleMediator.this, mRewardedVideoAd);
			}

			@Override
			public void onRewardedVideoStarted() {
				ElmeliaLogger.i(TAG, "onRewardedVideoStarted()");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				ElmeliaLogger.i(TAG, "onRewardedVideoAdClosed()");

				if(mMediationRewardVideoListener != null)
					mMediationRewardVideoListener.onRewardedVideoDismissed(GoogleMediator.this, mRewardedVideoAd);
				// After dismissal the ad is destroyed and the field cleared, so showRewardedAd and
				// isReady see no rewarded ad until the next load.
				try {
					if(mRewardedVideoAd != null){
						mRewardedVideoAd.destroy(mContext);
						mRewardedVideoAd = null;
						ElmeliaLogger.d(TAG, "onRewardedVideoAdClosed Rewarded Ad Destroyed");
					}
				} catch (Exception e) {
					ElmeliaLogger.e(TAG, "onRewardedVideoAdClosed destroy failed: ", e);
				}
			}

			@Override
			public void onRewarded(RewardItem rItem) {
				ElmeliaLogger.i(TAG, "onRewarded() isRewarded: " + isRewarded
						+ " rewardItem: " + rItem + " mMediationRewardVideoListener: " + mMediationRewardVideoListener);
				// A null reward keeps the earlier item; rewardItem is only logged, and the
				// listener receives null as the reward.
				if(rItem != null){
					rewardItem = rItem;
				}
				if (mMediationRewardVideoListener != null && !isRewarded) {
					isRewarded = true;
					mMediationRewardVideoListener
					.onRewardedVideoCompleted(GoogleMediator.this, null);
				}
			}

			@Override
			public void onRewardedVideoCompleted() {
				ElmeliaLogger.i(TAG, "onRewardedVideoCompleted() isRewarded: "
						+ isRewarded + " rewardItem: " + rewardItem);
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				ElmeliaLogger.i(TAG, "onRewardedVideoAdLeftApplication()");
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				ElmeliaLogger.i(TAG, "onRewardedVideoAdFailedToLoad() "
						+ errorCode);
				if (mMediationRewardVideoListener != null) {
					mMediationRewardVideoListener.onRewardedVideoFailed(
								GoogleMediator.this, mRewardedVideoAd,
								GoogleMediatorHelper.errorCodeFrom(errorCode));
				}
			}

		});

		// An ad that is already loaded is reported as loaded at once and no new request is sent.
		if (mRewardedVideoAd.isLoaded()) {
			ElmeliaLogger.d(TAG,
					"loadRewardedAd() native ad already loaded; use it.");
			if (mMediationRewardVideoListener != null) {
				mMediationRewardVideoListener.onRewardedVideoLoaded(GoogleMediator.this, mRewardedVideoAd);
			}
		} else {
			mRewardedVideoAd.loadAd(DO_FAKE_REWARDED ? FAKE_REWARDED_AD_UNIT_ID
					: mPartner.getAdUnitId(), getAdRequest());
		}
	}

	/**
	 * Each call rereads COPPA: "TRUE" builds a request tagged child-directed, "no" one tagged not
	 * child-directed, and null one with no tag.
	 */
	private AdRequest getAdRequest(){
		AdRequest adRequest = null;
		readCoppa();
		if(childTargeted != null){
			if(childTargeted.equalsIgnoreCase(TRUE)){
				adRequest = new AdRequest.Builder()
						.tagForChildDirectedTreatment(true)
						.build();
			}else{
				adRequest = new AdRequest.Builder()
						.tagForChildDirectedTreatment(false)
						.build();
			}

		}else{
			adRequest = new AdRequest.Builder().build();
		}
		return adRequest;
	}

	@Override
	public void showRewardedAd() {
		if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
			ElmeliaLogger.i(TAG, " showRewardedAd()");
			mRewardedVideoAd.show();
		}
	}

	/**
	 * Checks run in a fixed order: if an interstitial object exists its state alone decides, even
	 * when a rewarded ad is loaded; otherwise the rewarded ad decides, and without either the base
	 * class answers.
	 */
	private boolean isReady() {

		if (mInterstitialAd != null) {
			return mInterstitialAd.isLoaded();
		}

		if (mRewardedVideoAd != null) {
			return mRewardedVideoAd.isLoaded();
		}

		return super.isAdReadyToShow();
	}


	@Override
	public boolean isAdReadyToShow() {
		boolean isReadyToShow = isReady();
		ElmeliaLogger.i(TAG, "getIsAdReadyToShow() " + isReadyToShow);
		return isReadyToShow;
	}

	/**
	 * Google is not reported as GDPR-ready.
	 *
	 */
	@Override
	public boolean isGDPRReady() {
		return false;
	}

	/**
	 * A rewarded request is not allowed concurrently while prefetching.
	 *
	 */
	@Override
	public boolean isConcurrentRequestAllowed(String chocolateAdType) {
		// chocolateAdType must be non-null because equals is called on it; every type other than a
		// prefetching rewardvideo is allowed.
		if (chocolateAdType.equals("rewardvideo") && isPrefetch()){
			return false;
		}
		return true;
	}

	@Override
	public void init(Context context, List<Partner> partnerList) {
		// A null or empty list does nothing.
		if(partnerList == null || partnerList.isEmpty())
			return;
		for (int i = 0; i < partnerList.size(); i++) {
			Partner partner = partnerList.get(i);

			// Here initialize runs for every matching partner regardless of the flags; partners of
			// other types are only logged.
			if (partner.getType().equals("rewardvideo")) {
				MobileAds.initialize(context,
						DO_FAKE_REWARDED ? FAKE_REWARDED_AD_UNIT_ID
								: partner.getAdUnitId());
				isRewardedInitialized = true;
			}

			else if (partner.getType().equals("interstitial")) {
				MobileAds.initialize(context, partner.getAdUnitId());
				isInterstitialInitialized = true;
			}

			else if (partner.getType().equals("inview")) {
				MobileAds.initialize(context, partner.getAdUnitId());
				isBannerInitialized = true;
			}

			ElmeliaLogger.d(TAG, "init " + partner.getPartnerName() + " "
						+ partner.getType() + "  adUnitId: "
						+ partner.getAdUnitId());

		}
	}

	@Override
	public void nativePrefetch(final Context context, final List<Partner> partnerList) {
		if(partnerList == null || partnerList.isEmpty())
			return;
		for (final Partner partner : partnerList) {

			/**
			 * Fake prefetching for Google Rewarded
			 *
			 * Checking is given to ensure no parallel pre-fetching requests running
			 * for the same slot.
			 *
			 */
			if (partner.getType().equals("rewardvideo")) {

				// When a request for this slot is already in progress the method returns, and no
				// later partner in the list is looked at.
				if (MediationStateManager.isAdRequestInProgress(
						partner.getPartnerName(), partner.getType())) {
					ElmeliaLogger.i(TAG,
							"nativePrefetch() rewarded video already in progress, don't disturb.");
					return;
				}
				// The load runs on the UI thread; any exception there is logged and not passed to
				// a listener.
				LVDOAdUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							if (!isRewardedInitialized) {
								MobileAds.initialize(context,
										DO_FAKE_REWARDED ? FAKE_REWARDED_AD_UNIT_ID
												: partner.getAdUnitId());
								isRewardedInitialized = true;
							}
							RewardedVideoAd fakeRewardedAd = MobileAds
									.getRewardedVideoAdInstance(context);

							// An ad that is already loaded is left alone, so no second request is
							// sent.
							if (fakeRewardedAd.isLoaded()) {
								ElmeliaLogger.i(TAG,
										"nativePrefetch() rewarded video already loaded");
							}

							else {
								fakeRewardedAd
										.setRewardedVideoAdListener(new GoogleFakeRewardedAdListener());

								// The prefetch request is a plain AdRequest and carries no COPPA
								// tag, unlike the one getAdRequest builds.
								fakeRewardedAd.loadAd(
										DO_FAKE_REWARDED ? FAKE_REWARDED_AD_UNIT_ID
												: partner.getAdUnitId(),
										new AdRequest.Builder().build());

								ElmeliaLogger
										.i(TAG,
												"nativePrefetch() rewarded video");
							}
						} catch (Exception e) {
							ElmeliaLogger.e(TAG,
									"nativePrefetch failed: " + e);

						}

					}
				});
				// Only the first rewardvideo partner in the list is prefetched; the loop ends
				// here.
				return;
			}
		}
	}

}
