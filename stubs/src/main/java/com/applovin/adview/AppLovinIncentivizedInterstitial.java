// Stand-in for AppLovin's AppLovinIncentivizedInterstitial: a preload reports the ad received on
// the main looper (or fails with AppLovinSdk.NO_FILL while AppLovinSdk.noFill is set); a show
// reports displayed, the video's start and full end, the verified reward, and hidden, in that
// order.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial() {
    }

    /**
     * The sdk argument is ignored in this stub.
     */
    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        final boolean noFill = AppLovinSdk.noFill;
        handler.post(() -> {
            if (noFill) {
                listener.failedToReceiveAd(AppLovinSdk.NO_FILL);
            } else {
                ad = new AppLovinAd(AppLovinAdType.INCENTIVIZED);
                listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoPlaybackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        show(context, null, rewardListener, videoPlaybackListener, displayListener, clickListener);
    }

    /**
     * In this stub, context, placement and clickListener are ignored, and playback always reports
     * 100 percent, fully watched, with a fixed one-coin reward; the AppLovin SDK shows the ad in
     * the context and reports real viewing and the reward its server returns.
     */
    public void show(Context context, String placement, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener videoPlaybackListener, final AppLovinAdDisplayListener displayListener,
                     AppLovinAdClickListener clickListener) {
        final AppLovinAd shownAd = ad;
        if (shownAd == null) {
            return;
        }
        ad = null;
        handler.post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(shownAd);
            }
            if (videoPlaybackListener != null) {
                videoPlaybackListener.videoPlaybackBegan(shownAd);
                videoPlaybackListener.videoPlaybackEnded(shownAd, 100, true);
            }
            if (rewardListener != null) {
                Map<String, String> response = new HashMap<>();
                response.put("currency", "coins");
                response.put("amount", "1");
                rewardListener.userRewardVerified(shownAd, response);
            }
            if (displayListener != null) {
                displayListener.adHidden(shownAd);
            }
        });
    }
}
