/*
 * Serves MoPub native and interstitial ads for one partner; banner, pushdown, pause and resume do
 * nothing. showNativeAd and loadInterstitialAd first copy demographics from the LVDO request into
 * fields. They then build the MoPub object with the partner's ad unit and a listener that reports
 * back through this mediator, and start the request. Demographic keywords and location are sent
 * only when the request's COPPA setting equals "False", ignoring case. The created MoPub objects
 * are kept so that showInterstitialAd and clear can use them later.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.elmelia.ads.lw.mopub.R;

import java.util.EnumSet;

/**
 * The Class MoPubMediator.
 */
public class MoPubMediator extends Mediator {
    private static final String TAG = "MoPubMediator";
    private String mStatus, mAge, mGender;
    private Location mLocation;
    private MoPubInterstitial mInterstitial;
    private static final String FALSE = "False";
    private static final String M_GENDER = ",m_gender:";
    private static final String M_MARITAL = ",m_marital:";
    private static final String M_AGE = "m_age:";
    private MoPubNative moPubNative;

    public MoPubMediator(Partner partner, Context context) {
        super(partner, context);
    }

    @Override
    public void clear() {
        // Either object stays null until its load path has run, hence the checks.
        if (mInterstitial != null)
            mInterstitial.destroy();
        if (moPubNative != null)
            moPubNative.destroy();
    }

    @Override
    public void resume() {
        /**
         * Empty Implementation
         */
    }

    @Override
    public void pause() {
        /**
         * Empty Implementation
         */

    }

    @Override
    public void showBannerAd() {
        /**
         * Empty Implementation
         */
    }

    @Override
    public void showNativeAd() {
        setDemographics();
        String mAdUnitId = "";
        // A missing or empty partner ad unit leaves the ID as an empty string rather than null.
        if (mPartner.getAdUnitId() != null && !mPartner.getAdUnitId().isEmpty()) {
            mAdUnitId = mPartner.getAdUnitId();
        }

        final MoPubNativeAdListener moPubNativeAdListener = new MoPubNativeAdListener(this, mPartner, mBannerListener);;
        moPubNative = new MoPubNative(mContext, mAdUnitId, moPubNativeAdListener);
        // Two renderers are registered so that both static-image and video native creatives can be
        // drawn, each into its own layout; only the main image asset is requested.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.static_ad_list_item)
                .mainImageId(R.id.native_image_layout)
                .build();
        MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        MediaViewBinder mediaViewBinder = new MediaViewBinder.Builder(R.layout.video_ad_list_item)
                .mediaLayoutId(R.id.native_media_layout)
                .build();
        MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(mediaViewBinder);
        moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        moPubNative.registerAdRenderer(moPubVideoNativeAdRenderer);
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.MAIN_IMAGE);
        RequestParameters requestParameters;
        // Keywords take the form m_age:<age>,m_gender:<f|m|other>,m_marital:<status>; with age 30
        // and a male user, the string starts m_age:30,m_gender:m. Any other COPPA value, or a
        // missing request, sends only the asset list.
        if (mLvdoAdRequest != null && mLvdoAdRequest.getCOPPAConfig().equalsIgnoreCase(FALSE)) {
            ElmeliaLogger.v(TAG, M_AGE + mAge + M_GENDER + mGender + M_MARITAL + mStatus);
            requestParameters = new RequestParameters.Builder()
                    .location(mLocation)
                    .keywords(M_AGE + mAge + M_GENDER + mGender + M_MARITAL + mStatus)
                    .desiredAssets(desiredAssets).build();
        } else {
            requestParameters = new RequestParameters.Builder()
                    .desiredAssets(desiredAssets)
                    .build();
        }
        moPubNative.makeRequest(requestParameters);
    }

    @Override
    public void loadInterstitialAd() {
        setDemographics();
        String mAdUnitId = "";
        if (mPartner.getAdUnitId() != null && !mPartner.getAdUnitId().isEmpty()) {
            mAdUnitId = mPartner.getAdUnitId();
        }
        // The context must be an Activity here, or the cast throws ClassCastException.
        mInterstitial = new MoPubInterstitial((Activity) (mContext), mAdUnitId);
        final MoPubInterstitialListener moPubInterstitialListener =
                new MoPubInterstitialListener(this, mPartner, mInterstitialListener);
        mInterstitial.setInterstitialAdListener(moPubInterstitialListener);
        if (mLvdoAdRequest != null && mLvdoAdRequest.getCOPPAConfig().equalsIgnoreCase(FALSE)) {
            ElmeliaLogger.v(TAG, M_AGE + mAge + M_GENDER + mGender + M_MARITAL + mStatus);
            mInterstitial.setKeywords(M_AGE + mAge + M_GENDER + mGender + M_MARITAL + mStatus);
        }
        mInterstitial.load();
    }

    @Override
    public void showInterstitialAd() {
        // Needs a prior loadInterstitialAd, which is what creates mInterstitial.
        mInterstitial.show();
    }

    @Override
    public void showPushdownAd() {
        /**
         * Empty Implementation
         */
    }

    /**
     * Runs only when a request is present, so the setters below may read it. When no request is
     * present, the demographic fields keep whatever an earlier call stored.
     */
    private void setDemographics() {
        if (mLvdoAdRequest != null) {
            setLocation();
            setAge();
            setMartialStatus();
            setGender();
        }
    }

    private void setAge() {
        if (mLvdoAdRequest != null)
            mAge = mLvdoAdRequest.getAge();
    }

    private void setMartialStatus() {
        if (mLvdoAdRequest != null && mLvdoAdRequest.getMaritalStatus() != null)
            mStatus = mLvdoAdRequest.getMaritalStatus().toString();
    }

    private void setGender() {
        // The request itself is not null-checked here; this relies on the check in
        // setDemographics. A null gender leaves mGender unchanged, and any value other than FEMALE
        // or MALE maps to other.
        if (mLvdoAdRequest.getGender() != null)
            switch (mLvdoAdRequest.getGender()) {
                case FEMALE:
                    mGender = "f";
                    break;
                case MALE:
                    mGender = "m";
                    break;
                default:
                    mGender = "other";
                    break;
            }
    }

    private void setLocation() {
        if (mLvdoAdRequest != null)
            mLocation = mLvdoAdRequest.getLocation();
    }

    @Override
    public boolean isConcurrentRequestAllowed(String adType) {
        return false;
    }
}
