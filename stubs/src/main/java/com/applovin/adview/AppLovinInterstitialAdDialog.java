// Stand-in for AppLovin's AppLovinInterstitialAdDialog: showing an ad reports displayed, the
// video's start and full end, and hidden, in that order on the main looper.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        adVideoPlaybackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        showAndRender(ad, null);
    }

    /**
     * Placement is ignored, the click listener is never called, and playback always reports 100
     * percent; the AppLovin SDK reports real clicks and viewing.
     */
    public void showAndRender(final AppLovinAd ad, String placement) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adDisplayListener != null) {
                adDisplayListener.adDisplayed(ad);
            }
            if (adVideoPlaybackListener != null) {
                adVideoPlaybackListener.videoPlaybackBegan(ad);
                adVideoPlaybackListener.videoPlaybackEnded(ad, 100, true);
            }
            if (adDisplayListener != null) {
                adDisplayListener.adHidden(ad);
            }
        });
    }
}
