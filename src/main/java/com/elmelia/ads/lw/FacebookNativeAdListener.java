/*
 * Turns Facebook native ad callbacks into mediation banner events through BaseAdListener. When an
 * ad loads, it renders the NativeAd with the SDK's fixed-height template inside a full-width
 * LinearLayout and passes that layout up as the result. SDK error codes are mapped to LVDO error
 * codes. Clicks are forwarded without a view, and impression and media-download events are only
 * logged.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

class FacebookNativeAdListener extends BaseAdListener implements NativeAdListener{

    private static final String TAG = "FacebookNativeAd";
    private Activity mActivity;
    private NativeAd mNativeAd;

    FacebookNativeAdListener(Mediator mMediator, Partner mPartner, MediationBannerListener mListener, NativeAd nativeAd) {
        super(mMediator, mPartner, mListener);
        // The Activity is needed to build views in onAdLoaded, so the mediator's context must be
        // an Activity.
        this.mActivity = (Activity) mMediator.mContext;
        this.mNativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        ElmeliaLogger.d(TAG, "Facebook Native Ad Error : " + error.getErrorMessage() + " " + error.getErrorCode());

        // Map Facebook SDK error codes to our error codes
        switch (error.getErrorCode()){
            // Code 1000 becomes NETWORK_ERROR, 1001 and 1002 become NO_FILL, and 2000 becomes
            // INVALID_REQUEST; any other code, for example 3001, becomes INTERNAL_ERROR.
            case 1000:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
                break;
            case 1001:
            case 1002:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.NO_FILL);
                break;
            case 2000:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                break;
            default:
                onNativeAdFailed(null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                break;
        }
        return;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        ElmeliaLogger.d(TAG, "Facebook Native Ad Loaded.");
        // The wrapper uses full width and wrap-content height, so the HEIGHT_300 template decides
        // how tall the delivered view is.
        LinearLayout nativeAdLayout = new LinearLayout(mActivity);
        nativeAdLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        View adView = NativeAdView.render(mActivity, mNativeAd, NativeAdView.Type.HEIGHT_300);
        nativeAdLayout.addView(adView);
        List<View> clickableList = new ArrayList<>();
        clickableList.add(adView);
        // Registering the rendered view lets the SDK attach its interaction handling to it before
        // the view is handed on.
        mNativeAd.registerViewForInteraction(adView, null);
        // The wrapper layout is reported as the loaded native view, not the template view itself.
        onNativeLoaded(nativeAdLayout);
    }

    @Override
    public void onAdClicked(Ad ad) {
        ElmeliaLogger.d(TAG, "Facebook Native Ad Clicked.");
        onNativeAdClicked(null); //Facebook onAdClicked doesnot provide view parameter
        return;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        ElmeliaLogger.d(TAG, "Facebook Native Ad Logging Impression.");
        return;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        ElmeliaLogger.d(TAG, "onMediaDownloaded: ad: " + ad);
        return;
    }
}
