/*
 * Holds the mediator, partner and one mediation listener for an ad, and gives partner-specific
 * listeners helper methods that forward ad events to that listener. Each constructor sets the
 * listener for one format (banner, interstitial, preroll or rewarded video) and leaves the other
 * three null. Subclasses call the helpers for their own format. A helper for another format would
 * dereference a null listener and throw NullPointerException. Native ads have no listener of their
 * own and are reported through the banner listener, so a native subclass needs the banner
 * constructor.
 */
package com.elmelia.ads.lw;

import android.media.MediaPlayer;
import android.view.View;

import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;

/**
 * All the call back listener for common ad interaction(i.e. start,stop,failed,clicked..).
 */
public class BaseAdListener {

    /**
     * Shared with subclasses, which pass it as the mediator argument to the helpers that take one.
     */
    protected Mediator mMediator;

    /**
     * Kept for subclasses; none of the helpers here read it.
     */
    protected Partner mPartner;

    /**
     * At most one of these four is set: the one matching the constructor that was used.
     */
    private MediationBannerListener bannerListener;
    private MediationInterstitialListener interstitialListener;
    private MediationPrerollVideoListener prerollListener;
    private MediationRewardVideoListener rewardListener;

    public BaseAdListener(Mediator mediator, Partner partner, MediationBannerListener mediationBannerListener) {
        mMediator = mediator;
        mPartner = partner;
        bannerListener = mediationBannerListener;
    }

    public BaseAdListener(Mediator mediator, Partner partner, MediationInterstitialListener mediationInterstitialListener) {
        mMediator = mediator;
        mPartner = partner;
        interstitialListener = mediationInterstitialListener;
    }

    public BaseAdListener(Mediator mediator, Partner partner, MediationPrerollVideoListener mMediationPrerollVideoListener) {
        mMediator = mediator;
        mPartner = partner;
        prerollListener = mMediationPrerollVideoListener;
    }

    public BaseAdListener(Mediator mediator, Partner partner, MediationRewardVideoListener mMediationRewardVideoListener) {
        mMediator = mediator;
        mPartner = partner;
        rewardListener = mMediationRewardVideoListener;
    }

    /**
     * Banner and native helpers always report mMediator. The interstitial, preroll and rewarded
     * helpers instead forward whatever mediator the caller passes.
     */
    protected void onBannerAdLoaded(final View banner) {
        bannerListener.onBannerAdLoaded(mMediator, banner);
    }

    protected void onBannerAdFailed(final View banner, final LVDOErrorCode errorCode) {
        bannerListener.onBannerAdFailed(mMediator, banner, errorCode);
    }

    protected void onBannerAdClicked(final View banner) {
        bannerListener.onBannerAdClicked(mMediator, banner);
    }

    protected void onBannerAdClosed(final View banner) {
        bannerListener.onBannerAdClosed(mMediator, banner);
    }

    /**
     * Public, unlike the other helpers, so the interstitial events can also be raised from outside
     * a subclass. The Facebook subclass passes mMediator here.
     */
    public void onInterstitialLoaded(Mediator mediator, Object interstitialInstance) {
        interstitialListener.onInterstitialLoaded(mediator, interstitialInstance);
    }

    public void onInterstitialFailed(Mediator mediator, Object interstitialInstance, LVDOErrorCode errorCode) {
        interstitialListener.onInterstitialFailed(mediator, interstitialInstance, errorCode);
    }

    public void onInterstitialShown(Mediator mediator, Object interstitialInstance) {
        interstitialListener.onInterstitialShown(mediator, interstitialInstance);
    }

    public void onInterstitialClicked(Mediator mediator, Object interstitialInstance) {
        interstitialListener.onInterstitialClicked(mediator, interstitialInstance);
    }

    public void onInterstitialDismissed(Mediator mediator, Object interstitialInstance) {
        interstitialListener.onInterstitialDismissed(mediator, interstitialInstance);
    }

    //Native callbacks (forwarded to the banner listener)
    protected void onNativeLoaded(final View view) {
        // A loaded native view is reported as a banner load, so the banner listener cannot tell
        // native from banner by the call alone.
        bannerListener.onBannerAdLoaded(mMediator, view);
    }

    protected void onNativeAdFailed(final View view, final LVDOErrorCode errorCode) {
        bannerListener.onBannerAdFailed(mMediator, view, errorCode);
    }

    protected void onNativeAdClicked(final View view) {
        bannerListener.onBannerAdClicked(mMediator, view);
    }

    protected void onNativeAdClosed(final View view) {
        bannerListener.onBannerAdClosed(mMediator, view);
    }


    //Preroll Callbacks
    protected void onPrerollAdLoaded(Mediator mediator, View view) {
        prerollListener.onPrerollAdLoaded(mediator, view);
    }

    protected void onPrerollAdClicked(Mediator mediator, View view) {
        prerollListener.onPrerollAdClicked(mediator, view);
    }

    protected void onPrerollAdFailed(Mediator mediator, View view, LVDOErrorCode errorCode) {
        prerollListener.onPrerollAdFailed(mediator, view, errorCode);
    }

    protected void onPrerollAdShown(Mediator mediator, View view) {
        prerollListener.onPrerollAdShown(mediator, view);
    }

    protected void onPrerollAdCompleted(Mediator mediator, View view) {
        prerollListener.onPrerollAdCompleted(mediator, view);
    }

    /**
     * The main-content callbacks carry the MediaPlayer of the main content rather than an ad view.
     */
    protected void onMainContentPrepared(Mediator mediator, MediaPlayer player) {
        prerollListener.onMainContentPrepared(mediator, player);
    }

    protected void onMainContentCompleted(Mediator mediator, MediaPlayer player) {
        prerollListener.onMainContentCompleted(mediator, player);
    }

    protected void onMainContentFailed(Mediator mediator, MediaPlayer player, int errorCode) {
        // The error code stays a raw int here, unlike the LVDOErrorCode that the ad-failure
        // helpers take.
        prerollListener.onMainContentFailed(mediator, player, errorCode);
    }

    //Rewarded Listeners
    protected void onRewardedVideoLoaded(Mediator mediator, Object rewardAdInstance) {
        // The rewarded helpers forward the given mediator and ad instance unchanged to the reward
        // listener.
        rewardListener.onRewardedVideoLoaded(mediator, rewardAdInstance);
    }

    protected void onRewardedVideoFailed(Mediator mediator, Object rewardAdInstance, LVDOErrorCode errorCode) {
        rewardListener.onRewardedVideoFailed(mediator, rewardAdInstance, errorCode);
    }

    protected void onRewardedVideoShown(Mediator mediator, Object rewardAdInstance) {
        rewardListener.onRewardedVideoShown(mediator, rewardAdInstance);
    }

    protected void onRewardedVideoShownError(Mediator mediator, Object rewardAdInstance) {
        // Always reports INTERNAL_ERROR, because callers of this helper have no way to pass a more
        // specific code.
        rewardListener.onRewardedVideoShownError(mediator, rewardAdInstance, LVDOErrorCode.INTERNAL_ERROR);
    }

    protected void onRewardedVideoDismissed(Mediator mediator, Object rewardAdInstance) {
        rewardListener.onRewardedVideoDismissed(mediator, rewardAdInstance);
    }

    protected void onRewardedVideoCompleted(Mediator mediator, Object rewardAdInstance) {
        rewardListener.onRewardedVideoCompleted(mediator, rewardAdInstance);
    }
}
