// Stand-in for Facebook Audience Network's NativeAd: no network (see StandInAd); a load reports
// the media downloaded and the ad loaded; the ad carries plain text fields. Registering a view
// logs an impression, and a tap on a registered clickable view reports a click.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeAd extends StandInAd<NativeAdListener> {
    private List<View> registeredViews = Collections.emptyList();

    public NativeAd(Context context, String placementId) {
    }

    @Override
    void reportLoad(boolean noFill) {
        if (noFill) {
            listener.onError(this, AdError.NO_FILL);
        } else {
            listener.onMediaDownloaded(this);
            listener.onAdLoaded(this);
        }
    }

    @Override
    public void destroy() {
        unregisterView();
        super.destroy();
    }

    public String getAdvertiserName() {
        return loaded ? "Sample Advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "An ad to look at." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        registerViewForInteraction(view, mediaView, null, Collections.singletonList(view));
    }

    /**
     * mediaView and adIconView stay empty.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        unregisterView();
        registeredViews = new ArrayList<>(clickableViews);
        for (View clickableView : registeredViews) {
            clickableView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
        // Logged at once, even if the view never shows; the real ad logs only a visible
        // impression.
        handler.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        for (View clickableView : registeredViews) {
            clickableView.setOnClickListener(null);
        }
        registeredViews = Collections.emptyList();
    }
}
