/*
 * Shows a rewarded video, switching provider on each call between Google Mobile Ads and the
 * ChocolateUtils path. All state is static, so each call overwrites the activity, dialog and
 * callback that pending listeners use. Both paths show the progress dialog and dismiss it on load
 * or on failure. They set isComplete when the reward is earned and report it through onRewarded
 * when the ad closes; load and show errors go to onFailed.
 */
package com.ci.vidmani.util;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.ci.vidmani.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDORewardedAd;

public class VideoAdUtil {
    public static AppCompatActivity mActivity;
    public static Dialog spotsDialog;
    private static ChocolateUtils chocolateUtils;
    private static int adType = 0;
    private static boolean isComplete = false;
    private static VideoCallback videoCallback;

    public VideoAdUtil() {
    }

    public static void openActivityWithAd(AppCompatActivity activity, Dialog progress, VideoCallback callback) {
        mActivity = activity;
        spotsDialog = progress;
        videoCallback = callback;
        spotsDialog.show();
        chocolateUtils = new ChocolateUtils(activity);
        // adType switches on each call: the first call uses the Google ad, the second the
        // ChocolateUtils path, the third the Google ad again.
        if (adType == 0) {
            adType = 1;
            loadAdMobRewardedVideo();
        } else {
            adType = 0;
            openRewardChocolateVideo();
        }
    }

    private static void loadAdMobRewardedVideo() {
        // Reset so that a reward from an earlier ad is not carried over to this one.
        isComplete = false;
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        rewardedVideoAd.loadAd(mActivity.getString(R.string.reward_video_ad_id), AdUtil.getAdRequest());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                spotsDialog.dismiss();
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // If the ad is closed before onRewarded fires, false is reported.
                videoCallback.onRewarded(isComplete);
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                isComplete = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                spotsDialog.dismiss();
                videoCallback.onFailed();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    public static void openRewardChocolateVideo() {
        isComplete = false;
        // The callback is set before loadRewardedVideoAd so that the load result reaches it; a
        // successful load shows the ad at once.
        chocolateUtils.setRewardedVideoCallback(new ChocolateUtils.RewardedVideoCallback() {
            @Override
            public void onRewardedVideoLoaded(LVDORewardedAd lvdoRewardedAd) {
                spotsDialog.dismiss();
                chocolateUtils.showRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoFailed(LVDORewardedAd lvdoRewardedAd, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                spotsDialog.dismiss();
                videoCallback.onFailed();
            }

            @Override
            public void onRewardedVideoShownError(LVDORewardedAd lvdoRewardedAd, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                spotsDialog.dismiss();
                videoCallback.onFailed();
            }

            @Override
            public void onRewardedVideoDismissed(LVDORewardedAd lvdoRewardedAd) {
                // Reports whether onRewardedVideoCompleted fired before the ad was dismissed.
                videoCallback.onRewarded(isComplete);
            }

            @Override
            public void onRewardedVideoCompleted(LVDORewardedAd lvdoRewardedAd) {
                isComplete = true;
            }
        });
        chocolateUtils.loadRewardedVideoAd();
    }
}
