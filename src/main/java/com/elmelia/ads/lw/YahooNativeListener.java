/*
 * Receives Flurry native ad callbacks for one request made by YahooMediator and turns them into
 * the base listener's events. On a fetch, it inflates the native layout, fills it from the ad's
 * assets, registers it for tracking and hands a white wrapper container to onNativeLoaded. Clicks
 * report the inner ad view, and errors are mapped to LVDO error codes. The remaining callbacks
 * only log or do nothing.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeListener;
import com.elmelia.ads.lw.yahoo.R;

class YahooNativeListener extends BaseAdListener implements FlurryAdNativeListener {

	private static final String TAG = "YahooNativeListener";
	// Assets
	private static final String AD_ASSET_VIDEO_URL = "videoUrl";
	private static final String AD_ASSET_HEADLINE = "headline";
	private static final String AD_ASSET_SEC_HQ_IMAGE = "secHqImage";
	private static final String AD_ASSET_SEC_HQ_BRANDING_LOGO = "secHqBrandingLogo";
	private static final String AD_ASSET_SOURCE = "source";
	private static final String AD_ASSET_SEC_IMAGE = "secImage";
	/**
	 * Flurry error codes matched in onError; any other code becomes INTERNAL_ERROR.
	 */
	private static final int NO_FILL_ERROR = 20;
	private static final int NO_NETWORK_ERROR = 1;
	private static final int INVALID_REQUEST = 4;
	private Context mContext;
	/**
	 * Ad view inflated by the last fetch; onClicked passes it on, and it stays null until a fetch
	 * has arrived.
	 */
	private View mAdView;

	YahooNativeListener(YahooMediator mMediator, Partner partner, MediationBannerListener listener, Context ctx) {
		super(mMediator, partner, listener);
		// Keeps the mediator so that onError can report failures against its view.
		this.mMediator = mMediator;
		mContext = ctx;
	}

	@Override
	public void onFetched(FlurryAdNative flurryAdNative) {
		Log.v(TAG, "on Fetched callback with Native ad ::" + flurryAdNative);
		displayNativeAd(flurryAdNative);

	}

	private void displayNativeAd(FlurryAdNative flurryAdNative) {
		// Inflated with no parent, so the layout root's own size settings are not applied; the
		// RelativeLayout params set below give the ad its size.
		mAdView = LayoutInflater.from(mContext).inflate(R.layout.native_yahoo_ad, null, false);
		TextView adSource = mAdView.findViewById(R.id.ad_source);
		TextView adTitle = mAdView.findViewById(R.id.ad_headline);
		ViewGroup adVideoContainer = mAdView.findViewById(R.id.ad_video);
		ImageView adImage = mAdView.findViewById(R.id.ad_image);
		ImageView adSponsored_image = mAdView.findViewById(R.id.sponsored_image);

		FlurryAdNativeAsset adSourceAsset = flurryAdNative.getAsset(AD_ASSET_SOURCE);
		// Source, headline and branding logo assets are optional; a missing one leaves its view
		// empty.
		if (adSourceAsset != null) {
			adSourceAsset.loadAssetIntoView(adSource);
		}

		FlurryAdNativeAsset adTitleAsset = flurryAdNative.getAsset(AD_ASSET_HEADLINE);
		if (adTitleAsset != null) {
			adTitleAsset.loadAssetIntoView(adTitle);
		}

		// Video ads fill only the video container and leave the image view empty. Other ads use
		// the high-quality secondary image, fall back to the plain secondary image, and otherwise
		// show no image.
		if (flurryAdNative.isVideoAd()) {
			FlurryAdNativeAsset adVideoAsset = flurryAdNative.getAsset(AD_ASSET_VIDEO_URL);
			adVideoAsset.loadAssetIntoView(adVideoContainer);
		} else {
			if (flurryAdNative.getAsset(AD_ASSET_SEC_HQ_IMAGE) != null) {
				FlurryAdNativeAsset adImageContainer = flurryAdNative.getAsset(AD_ASSET_SEC_HQ_IMAGE);
				adImageContainer.loadAssetIntoView(adImage);
			} else if (flurryAdNative.getAsset(AD_ASSET_SEC_IMAGE) != null) {
				FlurryAdNativeAsset adImageContainer = flurryAdNative.getAsset(AD_ASSET_SEC_IMAGE);
				adImageContainer.loadAssetIntoView(adImage);
			}

		}

		FlurryAdNativeAsset adSponsoredAsset = flurryAdNative.getAsset(AD_ASSET_SEC_HQ_BRANDING_LOGO);
		if (adSponsoredAsset != null) {
			adSponsoredAsset.loadAssetIntoView(adSponsored_image);
		}

		// Setting the viewport which needs to be tracked
		flurryAdNative.setTrackingView(mAdView);
		// Fixes the ad at 300 by 250 density-independent pixels converted to pixels, for example
		// 600 by 500 at a density of 2.0, centred in its parent.
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		RelativeLayout.LayoutParams adParam = new RelativeLayout.LayoutParams(Math.round(300 * metrics.density),
				Math.round(250 * metrics.density));
		adParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		mAdView.setLayoutParams(adParam);

		// The white container spans the parent's width and wraps the ad's height. This container,
		// not mAdView, is what onNativeLoaded receives.
		RelativeLayout mainLayout_adContainer = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams mainLayout_ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mainLayout_.addRule(17);
		mainLayout_adContainer.setLayoutParams(mainLayout_);
		mainLayout_adContainer.setBackgroundColor(Color.WHITE);
		mainLayout_adContainer.addView(mAdView);
		onNativeLoaded(mainLayout_adContainer);
	}

	/**
	 * The fullscreen, app-exit and impression callbacks only log; expand and collapse do nothing.
	 */
	@Override
	public void onShowFullscreen(FlurryAdNative adComponent) {
		Log.v(TAG, "on Show Fullscreen callback with Native ad ::" + adComponent);
	}

	@Override
	public void onCloseFullscreen(FlurryAdNative adComponent) {
		Log.v(TAG, "on CloseFullscreen callback with Native ad ::" + adComponent);
	}

	@Override
	public void onAppExit(FlurryAdNative adComponent) {
		Log.v(TAG, "on App Exit callback with Native ad ::" + adComponent);
	}

	@Override
	public void onClicked(FlurryAdNative adComponent) {
		Log.v(TAG, "on  Clicked callback with Native ad ::" + adComponent);
		// Passes the inner ad view recorded at fetch time, not the wrapper container.
		onNativeAdClicked(mAdView);
	}

	@Override
	public void onImpressionLogged(FlurryAdNative adComponent) {
		Log.v(TAG, "on Impression  Logged with Native ad ::" + adComponent);
	}

	@Override
	public void onError(FlurryAdNative adComponent, FlurryAdErrorType adErrorType, int errorCode) {
		Log.e(TAG, String.format("on Error called. Error type: %s. Error code: %d", adErrorType, errorCode));
		// Only the numeric code picks the failure reason; the error type is just logged. For
		// example, code 20 becomes NO_FILL and code 2 becomes INTERNAL_ERROR. Each failure is
		// reported against the mediator's view.
		switch (errorCode) {
			case NO_NETWORK_ERROR:
				onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
				break;

			case NO_FILL_ERROR:
				onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.NO_FILL);
				break;
			case INVALID_REQUEST:
				onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
				break;
			default:
				onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
		}
	}
	@Override
	public void onExpanded(FlurryAdNative flurryAdNative) {

	}
	@Override
	public void onCollapsed(FlurryAdNative flurryAdNative) {

	}

}
