/*
 * Drives one native ad from load to display. It takes the first ad the SDK returns, inflates the
 * native layout into a white holder saved on the mediator, then asks the SDK to precache the ad's
 * resources. Only the video-precached callback fills the views, on the activity's main looper,
 * stores the ad on the mediator and reports the load; image precaching and its failure are only
 * logged. Load failures and exceptions while filling the views are turned into LVDO error codes by
 * sendErrorCodes. The constructor casts its Context to an Activity, so it must be one.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdPrecacheListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.elmelia.ads.lw.applovin.R;

import java.util.List;

class ApplovinNativeAdListener extends BaseAdListener implements AppLovinNativeAdLoadListener, AppLovinNativeAdPrecacheListener, AppLovinPostbackListener {
    /**
     * View references set by setUpNativeAdView; they stay null until onNativeAdsLoaded runs, and
     * the render step needs them.
     */
    private TextView mAdTitle, mAdDescription;
    private ImageView mAdIcon, mRating;
    private static final String TAG = "ApplovinNativeAd";
    private ApplovinNativeMediaView mNativeMediaView;
    private AppLovinNativeAd mNativeAd;
    private AppLovinSdk mAppLovinSdk;
    private Activity mActivity;

    /**
     * Error code passed when rendering throws; it matches no case in sendErrorCodes, so it reports
     * INTERNAL_ERROR.
     */
    private static final int ZERO = 0;

    ApplovinNativeAdListener(Mediator mediator, Partner partner, MediationBannerListener listener, AppLovinSdk mAppLovinSdk, Context context) {
        super(mediator, partner, listener);
        this.mAppLovinSdk = mAppLovinSdk;
        this.mActivity = (Activity) context;
    }

    @Override
    public void onNativeAdImagesPrecached(AppLovinNativeAd ad) {
        ElmeliaLogger.v(TAG, "Native ad pre cached images..");
    }

    @Override
    public void onNativeAdVideoPreceached(AppLovinNativeAd ad) {
        ElmeliaLogger.v(TAG, "Native ad pre cached videos..");
        Handler uiHandler;
        // View updates are posted to the activity's main looper so they run on the UI thread,
        // whatever thread delivers this callback.
        uiHandler = new Handler(mActivity.getMainLooper());
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                ElmeliaLogger.v(TAG, "Native ad rendered..");
                try {
                    //setup View params..............
                    mAdTitle.setText(mNativeAd.getTitle());
                    mAdDescription.setText(mNativeAd.getDescriptionText());

                    // The icon is sized to 50dp converted to pixels; at density 2.0 that is 100
                    // px.
                    AppLovinSdkUtils.safePopulateImageView(mAdIcon, Uri.parse(mNativeAd.getIconUrl()), AppLovinSdkUtils.dpToPx(mActivity, 50));
                    Drawable drawable = getStarRatingDrawable(mNativeAd.getStarRating());
                    mRating.setImageDrawable(drawable);

                    // The media view receives the ad, a new view state, the SDK and a main-thread
                    // handler before setUpView; autoplay starts only after setup.
                    mNativeMediaView.setAd(mNativeAd);
                    mNativeMediaView.setmCustomeviewstate(new ApplovinCustomViewState());
                    mNativeMediaView.setSdk(mAppLovinSdk);
                    mNativeMediaView.setUiHandler(new Handler(Looper.getMainLooper()));
                    mNativeMediaView.setUpView(mActivity);
                    mNativeMediaView.autoplayVideo();

                    ((AppLovinMediator) mMediator).setNativeAd(mNativeAd);
                    onNativeLoaded(mMediator.getView());

                } catch (Exception e) {
                    // Any exception while filling the views is logged, then reported as an
                    // internal error through ZERO.
                    ElmeliaLogger.e(TAG, "onNativeAdVideoPreceached() failed: " + e.getMessage());
                    onNativeAdVideoPrecachingFailed(mNativeAd, ZERO);
                    sendErrorCodes(ZERO);
                }
            }
        });
    }

    @Override
    public void onNativeAdImagePrecachingFailed(AppLovinNativeAd ad, int errorCode) {
        ElmeliaLogger.e(TAG, "Native ad failed to pre cache images with error code " + errorCode);
    }

    @Override
    public void onNativeAdVideoPrecachingFailed(AppLovinNativeAd ad, int errorCode) {
        ElmeliaLogger.e(TAG, "Native ad failed to pre cache video with error code " + errorCode);
    }

    @Override
    public void onNativeAdsLoaded(List list) {
        ElmeliaLogger.v(TAG, "Native ad is loaded but assets not retrieved yet..");
        // Only the first ad is used; an empty list would throw IndexOutOfBoundsException here. The
        // mediator requests a single ad.
        final AppLovinNativeAd nativeAd = (AppLovinNativeAd) list.get(0);
        mNativeAd = nativeAd;

        // The views are inflated and saved before precaching starts, so the render callback finds
        // them ready.
        setUpNativeAdView();
        mAppLovinSdk.getNativeAdService().precacheResources(nativeAd, this);

    }

    private void setUpNativeAdView() {
        LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; its layout params are set by hand below.
        View mRelativeLayout = mInflater.inflate(R.layout.applovin_native_ad_view, null, false);

        mNativeMediaView = (ApplovinNativeMediaView) mRelativeLayout.findViewById(R.id.mediaView);
        mAdDescription = (TextView) mRelativeLayout.findViewById(R.id.adDescription);
        mAdTitle = (TextView) mRelativeLayout.findViewById(R.id.adTitle);
        mRating = (ImageView) mRelativeLayout.findViewById(R.id.adRating);
        mAdIcon = (ImageView) mRelativeLayout.findViewById(R.id.adIcon);

        setOnClickListeners();

        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        // Fixed 300x250 dp frame converted to pixels and rounded; at density 3.0 that is 900x750
        // px.
        int width = Math.round(300 * dm.density); // 300 is default Native Banner width.
        int height = Math.round(250 * dm.density); // 250 is default Native Banner height.

        // This sets the height and width of the relative layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width,
                height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayout.setLayoutParams(layoutParams);

        // The sized ad view is centred inside a white holder that spans the full width and wraps
        // its height; the holder is what gets saved on the mediator.
        RelativeLayout layoutHolder = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams depParans = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        depParans.addRule(17);
        layoutHolder.setLayoutParams(depParans);
        layoutHolder.setBackgroundColor(Color.WHITE);
        layoutHolder.addView(mRelativeLayout);
        mMediator.saveView(layoutHolder);

    }

    private void setOnClickListeners() {
        //set click listeners here.
        // open target url, default click handlers
        mAdDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mAdTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mAdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchTarget();
            }
        });
        mNativeMediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchTarget();
            }
        });
    }


    private void launchTarget() {

        // Does nothing before an ad has loaded; otherwise it reports the click first, then opens
        // the ad's target from the activity.
        if (mNativeAd != null) {
            onNativeAdClicked(mMediator.getView());
            mNativeAd.launchClickTarget(mActivity);

        }
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        ElmeliaLogger.e(TAG, "Native ad is failed to load with error code.." + errorCode);
        sendErrorCodes(errorCode);

    }

    /**
     * Same mapping as the interstitial listener: 204 is no fill, -103 a network error, -900 an
     * invalid request, and anything else, including ZERO, an internal error.
     */
    private void sendErrorCodes(int errorCode) {
        switch (errorCode) {
            case 204:
                onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.NO_FILL);
                break;
            case -103:
                onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
                break;
            case -900:
                onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                break;
            default:
                onNativeAdFailed(mMediator.getView(), LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    public void onPostbackSuccess(String url) {
        ElmeliaLogger.d(TAG, "on Post back Success with url : " + url);
    }

    @Override
    public void onPostbackFailure(String url, int errorCode) {
        ElmeliaLogger.e(TAG, "on Post back Failure with url : " + url);
        ElmeliaLogger.e(TAG, "on Post back Failure with err : " + errorCode);
    }


    /**
     *
     * @param rating
     * @return Drawable of the star rating image.
     */
    private Drawable getStarRatingDrawable(float rating) {
        // Builds the drawable name from the rating's Float.toString form with the dot replaced:
        // 4.5f gives applovin_star_sprite_4_5 and 3f gives applovin_star_sprite_3_0.
        String stringRating = Float.toString(rating);
        stringRating = stringRating.replace(".", "_");

        String resourceName = "applovin_star_sprite_" + stringRating;
        ElmeliaLogger.e(TAG, "Resource Name ::::::::::: " + resourceName);

        // getIdentifier returns 0 when no such drawable exists; getDrawable then throws, and the
        // render step's catch turns that into an error report.
        int resourceId = mActivity.getResources().getIdentifier(resourceName, "drawable", mActivity.getPackageName());
        // The themed getDrawable overload is used on API 22 (LOLLIPOP_MR1) and above.
        Drawable drawable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? mActivity.getResources().getDrawable(resourceId, mActivity.getTheme()) : mActivity.getResources().getDrawable(resourceId);
        return drawable;
    }
}
