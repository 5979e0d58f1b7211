/*
 * Turns a loaded MoPub native ad into a view, hands it to the mediation layer, and maps native
 * failures to LVDO error codes. The constructor casts the mediator's context to Activity and
 * creates a RelativeLayout that becomes the parent for the ad view. On load, the ad view is
 * created, prepared and rendered, then sized to 300 by 250 density-independent pixels. It is then
 * wrapped in a white, full-width container and passed to onNativeLoaded.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

/**
 * The Class MoPubNativeAdListener.
 */
class MoPubNativeAdListener extends BaseAdListener implements
        MoPubNative.MoPubNativeNetworkListener {

    private RelativeLayout nativeAdView;
    private View mView;
    private Activity mActivity;
    private static final String TAG = "MoPubNativeAdListener";

    MoPubNativeAdListener(Mediator mMediator,
                          Partner mPartner,
                          MediationBannerListener listener) {
        super(mMediator, mPartner, listener);
        // The mediator's context must be an Activity, or construction throws ClassCastException.
        mActivity = (Activity) mMediator.mContext;
        nativeAdView = new RelativeLayout(mActivity);
    }

    @Override
    public void onNativeLoad(final NativeAd nativeAd) {
        ElmeliaLogger.d(TAG, "Native Mopub has been loaded 0...");
        mView = nativeAd.createAdView(mActivity, nativeAdView);
        nativeAd.prepare(mView);
        nativeAd.renderAdView(mView);

        // Impressions are only logged; clicks are forwarded through onNativeAdClicked with the
        // stored ad view.
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                ElmeliaLogger.d(TAG, "Native Mopub Impression 1...");
            }

            @Override
            public void onClick(View view) {
                ElmeliaLogger.d(TAG, "Native Mopub has been clicked 3...");
                onNativeAdClicked(mView);
            }
        });

        final Resources resources = mActivity.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Converts 300 by 250 dp to pixels using the screen density; at density 2.0, this gives
        // 600 by 500 pixels.
        final int adWidthPx = Math.round(300 * displayMetrics.density);
        final int adHeightPx = Math.round(250 * displayMetrics.density);
        RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(adWidthPx,
                adHeightPx);
        imageparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mView.setLayoutParams(imageparams);
        RelativeLayout layout = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.END_OF);
        layout.setLayoutParams(params);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(mView);
        onNativeLoaded(layout);

    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        ElmeliaLogger.d(TAG, "Native MoPub has been failed 2..." + errorCode.toString());
        // Each failure is reported with a null view. Connection errors become NETWORK_ERROR; empty
        // responses and network no-fill become NO_FILL; a bad URL or request becomes
        // INVALID_REQUEST; everything else becomes INTERNAL_ERROR.
        switch (errorCode) {
            case CONNECTION_ERROR:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
                break;
            case EMPTY_AD_RESPONSE:
            case NETWORK_NO_FILL:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.NO_FILL);
                break;
            case INVALID_REQUEST_URL:
            case NETWORK_INVALID_REQUEST:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                break;
            default:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                break;
        }
    }
}
