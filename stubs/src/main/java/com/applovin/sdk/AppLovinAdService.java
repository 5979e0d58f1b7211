// Stand-in for AppLovin's AppLovinAdService: a load hands a fresh ad to the listener on the main
// looper, or fails with AppLovinSdk.NO_FILL while AppLovinSdk.noFill is set.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize adSize, final AppLovinAdLoadListener listener) {
        final boolean noFill = AppLovinSdk.noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                listener.failedToReceiveAd(AppLovinSdk.NO_FILL);
            } else {
                listener.adReceived(new AppLovinAd(AppLovinAdType.REGULAR));
            }
        });
    }
}
