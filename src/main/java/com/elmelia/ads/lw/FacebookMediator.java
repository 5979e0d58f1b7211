/*
 * Adapts Facebook Audience Network native, interstitial and rewarded video ads to the Mediator
 * contract. The constructor picks one ID for all requests. Each load method checks that ID,
 * creates a fresh SDK ad object, attaches a Facebook listener that wraps the matching mediation
 * listener, applies the global AdSettings, then calls loadAd. The show methods act on the object
 * created by the latest load, and clear destroys every held ad and resets the test-device list.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.RewardedVideoAd;

public class FacebookMediator extends Mediator {

    private static final String TAG = "FacebookMediator";
    /**
     * Holds the partner's placement ID if it is non-empty, otherwise its ad unit ID. It stays null
     * when both are empty, and then the native, interstitial and rewarded requests each fail at
     * once with INVALID_REQUEST.
     */
    private String adUnitOrPlacementId;

    private Activity mActivity;

    private NativeAd mNativeAd;
    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;

    public FacebookMediator(Partner mPartner, Context mContext) {
        super(mPartner, mContext);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) mContext;
        // Placement takes precedence: with placement "P" and ad unit "U" the ID is "P"; with
        // placement "" and ad unit "U" it is "U".
        if (!TextUtils.isEmpty(mPartner.getAdPlacement()))
            adUnitOrPlacementId = mPartner.getAdPlacement();
        else if (!TextUtils.isEmpty(mPartner.getAdUnitId()))
            adUnitOrPlacementId = mPartner.getAdUnitId();
    }

    @Override
    public void clear() {
        // Each ad is destroyed and nulled only if present, so clear can run before any load or
        // more than once.
        if(mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        if(mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if(mRewardedVideoAd!= null) {
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }

        // AdSettings is SDK-wide, so this drops every test device that setAdSettings registered,
        // not just this mediator's.
        AdSettings.clearTestDevices();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
    @Override
    public void showBannerAd() {
        // Banner requests are not served here and no listener is notified.
        return;
    }

    @Override
    public void showNativeAd() {
        // The failure goes to the banner listener because native results are delivered as a banner
        // view.
        if(adUnitOrPlacementId == null) {
            if(mBannerListener != null)
                mBannerListener.onBannerAdFailed(this, null, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
            return;
        }
        ElmeliaLogger.d(TAG, "showNativeAd() adUnitOrPlacementId : " + adUnitOrPlacementId);
        mNativeAd = new NativeAd(mActivity, adUnitOrPlacementId);
        // The listener receives the same NativeAd so it can render and register it once loading
        // finishes.
        FacebookNativeAdListener nativeAdListener = new FacebookNativeAdListener(this,
                mPartner, mBannerListener, mNativeAd);
        mNativeAd.setAdListener(nativeAdListener);
        // Settings must be applied before loadAd so that test devices and the child-directed flag
        // affect this request.
        setAdSettings();
        mNativeAd.loadAd();
        return;
    }

    @Override
    public void loadInterstitialAd() {
        if(adUnitOrPlacementId == null) {
            if(mInterstitialListener != null)
                mInterstitialListener.onInterstitialFailed(this, null, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
            return;
        }
        ElmeliaLogger.d(TAG, "Interstitial adUnitOrPlacementId : " + adUnitOrPlacementId);
        FacebookInterstitialListener interstitialListener = new FacebookInterstitialListener(this, mPartner, mInterstitialListener);
        mInterstitialAd = new InterstitialAd(mActivity, adUnitOrPlacementId);
        mInterstitialAd.setAdListener(interstitialListener);
        setAdSettings();
        mInterstitialAd.loadAd();
    }

    @Override
    public void showInterstitialAd() {
        // Shows the ad created by the most recent loadInterstitialAd call.
        mInterstitialAd.show();
    }

    @Override
    public void showPushdownAd() {
        return;
    }

    @Override
    public void loadRewardedAd() {
        if(adUnitOrPlacementId == null) {
            if(mMediationRewardVideoListener != null)
                mMediationRewardVideoListener.onRewardedVideoFailed(this, null, LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
            return;
        }
        ElmeliaLogger.d(TAG, "Reward adUnitOrPlacementId : " + adUnitOrPlacementId);
        FacebookRewardedListener rewardVideoListener = new FacebookRewardedListener(this, mPartner, mMediationRewardVideoListener);
        // Unlike the other formats, the rewarded ad is built with the plain context rather than
        // the Activity.
        mRewardedVideoAd = new RewardedVideoAd(mContext, adUnitOrPlacementId);
        mRewardedVideoAd.setAdListener(rewardVideoListener);
        setAdSettings();
        mRewardedVideoAd.loadAd();
    }

    @Override
    public void showRewardedAd() {
        mRewardedVideoAd.show();
    }

    /**
     * Copies request options into the global AdSettings: test devices are added only when the list
     * is non-empty, and a null request or null COPPA value leaves the child-directed flag
     * untouched.
     */
    void setAdSettings() {
        if(mLvdoAdRequest!= null && mLvdoAdRequest.getTestDevices() != null && !mLvdoAdRequest.getTestDevices().isEmpty())
            AdSettings.addTestDevices(mLvdoAdRequest.getTestDevices());
        if(mLvdoAdRequest != null && mLvdoAdRequest.getCOPPAConfig() != null) {
            // The comparison ignores case, so "false" or "FALSE" clears the flag, while any other
            // value such as "true" or "no" sets it.
            if(mLvdoAdRequest.getCOPPAConfig().equalsIgnoreCase("False"))
                AdSettings.setIsChildDirected(false);
            else
                AdSettings.setIsChildDirected(true);
        }
    }
}
