/*
 * Adapts the AppLovin SDK to the Mediator contract for interstitial, rewarded and native ads; the
 * banner, pushdown and lifecycle methods do nothing. The constructor and init both resolve an SDK
 * instance from the partner's SDK key and take its ad service, and a static flag makes
 * initializeSdk run once per process. Interstitial and rewarded ads follow load-then-show: the
 * show methods use the dialog, incentivized object and ad that loading creates. Listener callbacks
 * write back through setInstance and setNativeAd, and the stored native ad drives the impression
 * postback.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.List;

public class AppLovinMediator extends Mediator {
    private static final String TAG = "AppLovinMediator";
    /**
     * Number of native ads asked for per request; the native listener reads only the first element
     * of the returned list.
     */
    private static final int NUM_OF_ADS = 1;
    /**
     * Static, so it is shared by every mediator instance. It is set before initializeSdk is
     * called, so later constructors and init calls skip initialization.
     */
    private static boolean isInitialized = false;

    private AppLovinSdk mAppLovinSdk;
    private AppLovinAdService mAppLovinAdService;
    private AppLovinInterstitialAdDialog mInterstitialAdDialog;

    /**
     * Interstitial ad from the last successful load, stored by the interstitial listener's
     * adReceived; null until then.
     */
    private AppLovinAd mAppLovinAd;

    //Reward....
    private ApplovinRewardAdListener mApplovinRewardAdListener;
    /**
     * Created by loadRewardedAd; showRewardedAd dereferences it, so a load must come first.
     */
    private AppLovinIncentivizedInterstitial mAppLovinIncentivizedInterstitial;

    //Native
    private AppLovinNativeAd mNativeAd;


    public AppLovinMediator(Partner partner, Context context) {
        super(partner, context);

        if (!isInitialized) {
            AppLovinMediator.isInitialized = true;
            AppLovinSdk.initializeSdk(context);
        }
        // A new default settings object is built on each construction and passed to getInstance
        // together with the partner's SDK key.
        AppLovinSdkSettings appLovinSettings = new AppLovinSdkSettings();



        ElmeliaLogger.d(TAG, "ID : " + mPartner.getSdkKey() + " PL : " + mPartner.getAdPlacement());
        mAppLovinSdk = AppLovinSdk.getInstance(mPartner.getSdkKey(), appLovinSettings, mContext);
        mAppLovinAdService = mAppLovinSdk.getAdService();
    }


    //***************************************
    //***************************************
    // Lifecycle Methods
    //***************************************
    //***************************************

    @Override
    public void clear() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    //***************************************
    //***************************************
    // Banner Methods
    //***************************************
    //***************************************

    @Override
    public void showBannerAd() {

    }


    @Override
    public void showNativeAd() {
        //For native.
        final ApplovinNativeAdListener nativeAdListener = new ApplovinNativeAdListener(this, mPartner, mBannerListener, mAppLovinSdk, mContext);
        // The listener is given mBannerListener and the activity, and handles view building, asset
        // precaching and reporting once the ad arrives.
        mAppLovinSdk.getNativeAdService().loadNativeAds(NUM_OF_ADS, nativeAdListener);
    }

    //***************************************
    //***************************************
    // Interstitial Methods
    //***************************************
    //***************************************


    @Override
    public void loadInterstitialAd() {
        // The cast requires mContext to be an Activity; any other context throws
        // ClassCastException here.
        mInterstitialAdDialog = AppLovinInterstitialAd.create(mAppLovinSdk, (Activity) mContext);
        AppLovinInterstitialAdListener appLovinAdListener =new AppLovinInterstitialAdListener(this, mPartner, mInterstitialListener);
        // The same listener handles the load and the dialog's display, click and video events.
        // Each call replaces the previous dialog and listener.
        mAppLovinAdService.loadNextAd(AppLovinAdSize.INTERSTITIAL, appLovinAdListener);
        mInterstitialAdDialog.setAdDisplayListener(appLovinAdListener);
        mInterstitialAdDialog.setAdClickListener(appLovinAdListener);
        mInterstitialAdDialog.setAdVideoPlaybackListener(appLovinAdListener);
    }


    @Override
    public void showInterstitialAd() {
        // TextUtils.isEmpty treats both null and "" as no placement, and the ad is then shown
        // without one. mAppLovinAd is whatever adReceived last stored.
        if (TextUtils.isEmpty(mPartner.getAdPlacement())) {
            mInterstitialAdDialog.showAndRender(mAppLovinAd);
        } else {
            mInterstitialAdDialog.showAndRender(mAppLovinAd, mPartner.getAdPlacement());
        }
    }


    //***************************************
    //***************************************
    // PushDown Methods
    //***************************************
    //***************************************
    @Override
    public void showPushdownAd() {

    }


    //***************************************
    //***************************************
    // Reward Methods
    //***************************************
    //***************************************

    @Override
    public void loadRewardedAd() {
        // Each call creates a new incentivized interstitial and listener and starts preloading.
        // The listener is kept so that show can pass it again.
        mAppLovinIncentivizedInterstitial = AppLovinIncentivizedInterstitial.create(mAppLovinSdk);
        mApplovinRewardAdListener = new ApplovinRewardAdListener(this,mPartner, mMediationRewardVideoListener);
        mAppLovinIncentivizedInterstitial.preload(mApplovinRewardAdListener);
    }


    @Override
    public void showRewardedAd() {
        // If preloading has not finished, nothing is shown and no callback fires.
        if (mAppLovinIncentivizedInterstitial.isAdReadyToDisplay()) {
            if (TextUtils.isEmpty(mPartner.getAdPlacement())) {
                // One reward listener fills all four callback arguments, after the activity and,
                // when set, the placement.
                mAppLovinIncentivizedInterstitial.show((Activity) mContext, mApplovinRewardAdListener, mApplovinRewardAdListener, mApplovinRewardAdListener, mApplovinRewardAdListener);
            } else {
                mAppLovinIncentivizedInterstitial.show((Activity) mContext, mPartner.getAdPlacement(), mApplovinRewardAdListener, mApplovinRewardAdListener, mApplovinRewardAdListener, mApplovinRewardAdListener);
            }
        }
    }


    //***************************************
    //***************************************
    // Utility Methods
    //***************************************
    //***************************************

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }


    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Called by the interstitial listener in adReceived, just before it reports the load.
     */
    void setInstance(AppLovinAd ad) {
        mAppLovinAd = ad;
    }

    @Override
    public void fireMediatorImpressionEvent() {

        //setImpression for native....
        if (mNativeAd != null) {
            ElmeliaLogger.d(TAG, "Fire Ad Not Null");
            String impressionTrackingUrl = mNativeAd.getImpressionTrackingUrl();

            mAppLovinSdk.getPostbackService().dispatchPostbackAsync(impressionTrackingUrl, new AppLovinPostbackListener() {
                @Override
                public void onPostbackSuccess(String url) {
                    ElmeliaLogger.d(TAG, "on Post back Success with url : " + url);
                }

                @Override
                public void onPostbackFailure(String url, int errorCode) {
                    ElmeliaLogger.e(TAG, "on Post back Failure with url : " + url);
                    ElmeliaLogger.e(TAG, "on Post back Failure with err : " + errorCode);

                }
            });
        } else {
            ElmeliaLogger.d(TAG, "No Fire Ad Null");
        }
    }


    AppLovinNativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * Set by the native listener after it fills the ad's views, which enables the impression
     * postback.
     */
    void setNativeAd(AppLovinNativeAd nativeAd) {
        mNativeAd = nativeAd;
    }

    @Override
    public boolean isGDPRReady() {
        return true;
    }


    @Override
    public void init(Context context, List<Partner> partners) {
        // Below minSDKIntVersion (Lollipop, API 21), init only logs and leaves the SDK fields as
        // the constructor set them.
        if (Build.VERSION.SDK_INT < minSDKIntVersion()) {
            ElmeliaLogger.e(TAG, "Skipping init on partner: " + mPartner.getPartnerName() + " min sdk not met: " + minSDKIntVersion() + " device: " + Build.VERSION.SDK_INT);
        } else {
            // Repeats the constructor's setup. The context argument is used only for
            // initializeSdk, while getInstance still receives mContext.
            if (!isInitialized) {
                AppLovinMediator.isInitialized = true;
                AppLovinSdk.initializeSdk(context);
            }
            AppLovinSdkSettings appLovinSettings = new AppLovinSdkSettings();
            ElmeliaLogger.d(TAG, "mediator init. ID : " + mPartner.getSdkKey() + " PL : " + mPartner.getAdPlacement());
            mAppLovinSdk = AppLovinSdk.getInstance(mPartner.getSdkKey(), appLovinSettings, mContext);
            mAppLovinAdService = mAppLovinSdk.getAdService();
        }
    }

    @Override
    public int minSDKIntVersion() {
        return Build.VERSION_CODES.LOLLIPOP;
    }

}
