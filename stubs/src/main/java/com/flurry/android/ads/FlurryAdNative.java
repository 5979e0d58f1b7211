// Stand-in for Flurry's FlurryAdNative: no network; a fetch reports a static (non-video) ad with
// plain assets on the main looper. Tracking a view logs an impression, and a tap on it a click.
// noFill is set only by tests: fetches then fail with Flurry's no-fill code 20.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FlurryAdNative {
    public static final int NO_FILL = 20;

    public static boolean noFill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, FlurryAdNativeAsset> assets = new HashMap<>();
    private FlurryAdNativeListener listener;
    private FlurryAdTargeting targeting;

    /**
     * The ad space name is ignored.
     */
    public FlurryAdNative(Context context, String adSpaceName) {
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void setTargeting(FlurryAdTargeting targeting) {
        // Kept but never read, so test ads change no fetch.
        this.targeting = targeting;
    }

    public void fetchAd() {
        final boolean noFill = FlurryAdNative.noFill;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (noFill) {
                listener.onError(this, FlurryAdErrorType.FETCH, NO_FILL);
                return;
            }
            assets.put("source", new FlurryAdNativeAsset("Sample Advertiser"));
            assets.put("headline", new FlurryAdNativeAsset("Sample headline"));
            assets.put("secHqImage", new FlurryAdNativeAsset(""));
            assets.put("secHqBrandingLogo", new FlurryAdNativeAsset(""));
            listener.onFetched(this);
        });
    }

    public FlurryAdNativeAsset getAsset(String name) {
        return assets.get(name);
    }

    public boolean isVideoAd() {
        return false;
    }

    public void setTrackingView(View view) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(this);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onImpressionLogged(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        assets.clear();
    }
}
