// Stand-in for Google Mobile Ads' RewardedVideoAd: no network; a load reports loaded on the main
// looper (or no fill while MobileAds.noFill is set), a show reports opened, started, completed,
// rewarded and closed in that order. The listener is read when the callbacks run, as callers set
// it after loadAd.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private String userId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Ignores adUnitId and adRequest, which the SDK uses to pick and target the ad.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        final boolean noFill = MobileAds.noFill;
        handler.post(() -> {
            loaded = !noFill;
            if (listener == null) {
                return;
            }
            if (noFill) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem());
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
