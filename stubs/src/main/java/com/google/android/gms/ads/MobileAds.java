// Stand-in for Google Mobile Ads' MobileAds (pre-v19 API): no network, answers as a network with
// an ad ready. noFill is set only by tests: every Google ad load then fails with
// AdRequest.ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.WeakHashMap;

public class MobileAds {
    public static boolean noFill;

    private static final Map<Context, RewardedVideoAd> rewardedVideoAds = new WeakHashMap<>();

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    /** One rewarded video instance per context, as the callers expect. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd rewardedVideoAd = rewardedVideoAds.get(context);
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd();
            rewardedVideoAds.put(context, rewardedVideoAd);
        }
        return rewardedVideoAd;
    }
}
