/*
 * Plays a single preroll video ad from an ad tag URL with the Google IMA SDK, inside a centred
 * child container that this layout creates. The constructor builds the container, creates the
 * loader and sends the request. When the ads manager arrives, it gets event and error listeners
 * and is initialised. Its LOADED event reaches the publisher through the preroll listener, and the
 * publisher then calls startToPlayAd. SDK events update mIsAdDisplayed and mIsAdError, which
 * decide what is reported as shown or completed and whether window focus changes pause or resume
 * the ad.
 */
package com.elmelia.ads.lw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

/**
 * The view has only a (Context, String) constructor, so it is built in code and cannot be inflated
 * from layout XML.
 */
@SuppressLint("ViewConstructor")
class GoogleVideoController extends RelativeLayout {

    private static final String TAG = "GoogleVideoController";

    /**
     * Set by handleError and never cleared. Once it is true, later STARTED and
     * CONTENT_RESUME_REQUESTED events log and remove the views instead of reporting shown or
     * completed.
     */
    private boolean mIsAdError = false;

    /**
     * True only while this view has paused the ad because window focus was lost, so a focus gain
     * resumes only an ad this view paused.
     */
    private boolean mIsAdPaused = false;

    private String mAdTagUrl;

    private Activity mActivity;

    private ViewGroup mAdContainer;
    private AdsManager mAdsManager;
    private AdsLoader mAdsLoader;
    private ImaSdkFactory mSdkFactory;
    /**
     * Set on CONTENT_PAUSE_REQUESTED or STARTED and cleared on CONTENT_RESUME_REQUESTED. Focus
     * changes pause or resume the ad only while it is set.
     */
    private boolean mIsAdDisplayed;
    /**
     * Must be set through setAdListener before the SDK reports any event or error, because every
     * path that reports to it calls it without a null check.
     */
    private ElmeliaPrerollAdListener mElmeliaPrerollAdListener;

    public GoogleVideoController(Context context, String tagUrl) {
        super(context);

        mAdTagUrl = tagUrl;
        // The context must be an Activity; any other Context throws ClassCastException here.
        mActivity = (Activity) context;
        // setupView must run before initAd, because requestAds hands mAdContainer to the display
        // container.
        setupView();
        initAd();
    }

    private void setupView() {
        // container the IMA SDK renders the ad into
        mAdContainer = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, so this turns the centring rule on.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mAdContainer.setLayoutParams(layoutParams);
        this.addView(mAdContainer);
    }

    private void initAd() {
        mSdkFactory = ImaSdkFactory.getInstance();

        // The factory and the loader must exist before requestAds, which uses both.
        mAdsLoader = mSdkFactory.createAdsLoader(mActivity);
        requestAds(mAdTagUrl);

        mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                mAdsManager = adsManagerLoadedEvent.getAdsManager();
                mAdsManager.addAdEventListener(new AdEvent.AdEventListener() {
                    @Override
                    public void onAdEvent(AdEvent event) {
                        eventListener(event);
                    }
                });

                mAdsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                    @Override
                    public void onAdError(AdErrorEvent event) {
                        handleError();
                    }
                });

                // init lets the manager prepare the ad; its LOADED event then reaches
                // eventListener and is passed on as onPrerollAdLoaded.
                mAdsManager.init();
            }
        });

        // Errors in the request arrive on the loader and errors in a loaded ad arrive on the
        // manager; both end in handleError.
        mAdsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent event) {
                handleError();
            }
        });
    }

    private void handleError() {
        ElmeliaLogger.e(TAG, "Google Ad Error...");
        mIsAdError = true;
        mElmeliaPrerollAdListener.onPrerollAdFailed(this, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
    }

    private void eventListener(AdEvent event) {
        ElmeliaLogger.v(TAG, "Event : " + event.getType());
        switch (event.getType()) {
            case LOADED:
                mElmeliaPrerollAdListener.onPrerollAdLoaded(this);
                break;
            case CONTENT_PAUSE_REQUESTED:
                mIsAdDisplayed = true;
                break;
            case STARTED:
                adStarted();
                break;
            case CONTENT_RESUME_REQUESTED:
                adCompleted();
                break;
            // Releases the manager's resources once the SDK reports that every ad in the session
            // has finished.
            case ALL_ADS_COMPLETED:
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                }
                break;
            default:
                break;
        }
    }

    private void adStarted() {
        mIsAdDisplayed = true;
        if (!mIsAdError) {
            mElmeliaPrerollAdListener.onPrerollAdShown(this);
        } else {
            ElmeliaLogger.e(TAG, "Ad Playback Error");
            removeAllViews();
        }
    }

    private void adCompleted() {
        mIsAdDisplayed = false;
        if (!mIsAdError) {
            mElmeliaPrerollAdListener.onPrerollAdCompleted(this);
        } else {
            ElmeliaLogger.e(TAG, "Ad Playback Error");
        }
        // The views are removed whether or not an error occurred, so the ad area is cleared at the
        // end in both cases.
        removeAllViews();
    }

    private void requestAds(String adTagUrl) {
        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(mAdContainer);

        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(adDisplayContainer);

        mAdsLoader.requestAds(request);
    }

    public void setAdListener(ElmeliaPrerollAdListener listener) {

        mElmeliaPrerollAdListener = listener;
    }

    /**
     * Does nothing until onAdsManagerLoaded has stored the manager. onPrerollAdLoaded is reported
     * only after that, so a call made after that callback starts the ad.
     */
    public void startToPlayAd() {
        if (mAdsManager != null) {
            mAdsManager.start();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Example: losing focus during playback pauses the ad and sets mIsAdPaused, and regaining
        // focus resumes it and clears the flag. Losing focus with no ad on screen does nothing, so
        // the next focus gain resumes nothing.
        if (hasWindowFocus) {
            if (null != mAdsManager && mIsAdDisplayed && mIsAdPaused) {
                mAdsManager.resume();
                mIsAdPaused = false;
            }
        } else {
            if (null != mAdsManager && mIsAdDisplayed) {
                mAdsManager.pause();
                mIsAdPaused = true;
            }
        }
    }
}
