// Stand-in for MoPub's native NativeAd: shown in the view of the first registered renderer; no
// image to fetch. Preparing a view reports an impression, and a tap on it a click.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final MoPubAdRenderer renderer;
    private MoPubNativeEventListener eventListener;

    NativeAd(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void prepare(final View view) {
        view.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onClick(view);
            }
        });
        // Reported at once; the SDK waits until the view is visible.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (eventListener != null) {
                eventListener.onImpression(view);
            }
        });
    }

    public void renderAdView(View view) {
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
