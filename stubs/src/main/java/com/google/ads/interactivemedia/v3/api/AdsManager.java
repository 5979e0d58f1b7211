// Stand-in for the Google IMA SDK's AdsManager: init reports LOADED; start plays the one ad,
// reporting CONTENT_PAUSE_REQUESTED, STARTED, COMPLETED, CONTENT_RESUME_REQUESTED and
// ALL_ADS_COMPLETED in that order on the main looper.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdEvent.AdEventListener> adEventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> adErrorListeners = new ArrayList<>();

    AdsManager() {
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        adEventListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        adErrorListeners.add(listener);
    }

    public void init() {
        report(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        report(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, AdEvent.AdEventType.STARTED,
                AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.CONTENT_RESUME_REQUESTED,
                AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    /**
     * Empty here, while the IMA SDK pauses the ad that is playing; resume below likewise does
     * nothing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adEventListeners.clear();
        adErrorListeners.clear();
    }

    private void report(final AdEvent.AdEventType... types) {
        handler.post(() -> {
            for (AdEvent.AdEventType type : types) {
                AdEvent event = new AdEvent(type);
                for (AdEvent.AdEventListener listener : new ArrayList<>(adEventListeners)) {
                    listener.onAdEvent(event);
                }
            }
        });
    }
}
