/*
 * Implements the Google Mobile Ads RewardedVideoAdListener with callbacks that only write a debug
 * line under a fixed tag. None of them forwards events to mediation listeners or keeps state, so
 * an ad that uses this listener produces log output only.
 */
package com.elmelia.ads.lw;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class GoogleFakeRewardedAdListener implements RewardedVideoAdListener {

    private static final String TAG = "GoogleMediatorNP";

    public GoogleFakeRewardedAdListener() {
        super();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        ElmeliaLogger.d(TAG, "nativePrefech() onRewardedVideoAdLoaded()");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        ElmeliaLogger.d(TAG, "nativePrefech() onRewardedVideoAdOpened()");
    }

    @Override
    public void onRewardedVideoStarted() {
        ElmeliaLogger.d(TAG, "nativePrefech() onRewardedVideoStarted()");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        ElmeliaLogger.d(TAG, "nativePrefech() onRewardedVideoAdClosed()");
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The RewardItem is ignored, so no reward is recorded or passed on.
        ElmeliaLogger.d(TAG, "nativePrefech() onRewarded()");
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        ElmeliaLogger.d(TAG, "nativePrefech() onRewardedVideoAdLeftApplication()");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The failure code i is neither logged nor reported; only the event name is written.
        ElmeliaLogger.d(TAG, "nativePrefech() onRewardedVideoAdFailedToLoad()");
    }

    @Override
    public void onRewardedVideoCompleted() {
        ElmeliaLogger.d(TAG, "nativePrefech() onRewardedVideoCompleted()");
    }
}
