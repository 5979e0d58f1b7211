// Stand-in for AppLovin's AppLovinNativeAdService: a load hands the asked number of native ads
// to the listener on the main looper (or fails with AppLovinSdk.NO_FILL while AppLovinSdk.noFill
// is set); precaching reports images then video precached.
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppLovinNativeAdService() {
    }

    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        final boolean noFill = AppLovinSdk.noFill;
        handler.post(() -> {
            if (noFill) {
                listener.onNativeAdsFailedToLoad(AppLovinSdk.NO_FILL);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new AppLovinNativeAd());
            }
            listener.onNativeAdsLoaded(ads);
        });
    }

    public void precacheResources(final AppLovinNativeAd ad, final AppLovinNativeAdPrecacheListener listener) {
        handler.post(() -> {
            listener.onNativeAdImagesPrecached(ad);
            listener.onNativeAdVideoPreceached(ad);
        });
    }
}
