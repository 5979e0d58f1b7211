// Stand-in for the Google IMA SDK's AdsLoader: a request hands an AdsManager to the loaded
// listeners on the main looper, or an error to the error listeners while ImaSdkFactory.noFill
// is set. Listeners added right after the request still hear it.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    private final List<AdsLoadedListener> adsLoadedListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<>();

    AdsLoader() {
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        adsLoadedListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        adErrorListeners.add(listener);
    }

    /**
     * The request's ad tag is never read here; the IMA SDK loads the ad it names.
     */
    public void requestAds(AdsRequest request) {
        final boolean noFill = ImaSdkFactory.noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                AdErrorEvent event = new AdErrorEvent();
                for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(adErrorListeners)) {
                    listener.onAdError(event);
                }
            } else {
                AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager());
                for (AdsLoadedListener listener : new ArrayList<>(adsLoadedListeners)) {
                    listener.onAdsManagerLoaded(event);
                }
            }
        });
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
