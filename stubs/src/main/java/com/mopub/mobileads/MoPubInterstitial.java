// Stand-in for the MoPub SDK's MoPubInterstitial: no network; a load reports loaded on the main
// looper, a show reports shown then dismissed. noFill is set only by tests: every MoPub load
// (interstitial and native) then fails with no fill.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    public static boolean noFill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private String keywords;
    private boolean ready;

    /**
     * The activity and ad unit id are ignored.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void load() {
        final boolean noFill = MoPubInterstitial.noFill;
        handler.post(() -> {
            ready = !noFill;
            if (listener == null) {
                return;
            }
            if (noFill) {
                listener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
            } else {
                listener.onInterstitialLoaded(this);
            }
        });
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        // Dismissed follows shown at once, with no user in between.
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialShown(this);
                listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
