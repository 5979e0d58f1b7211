// Stand-in for Google Mobile Ads' NativeContentAdView: a layout root that keeps the views given
// for each asset of a content ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeContentAdView extends FrameLayout {
    private View headlineView;
    private View advertiserView;
    private View bodyView;
    private View callToActionView;
    private View imageView;
    private View logoView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setters here only store the view, while the SDK also registers each asset view so taps on it
     * count as ad clicks.
     */
    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setAdvertiserView(View advertiserView) {
        this.advertiserView = advertiserView;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setImageView(View imageView) {
        this.imageView = imageView;
    }

    public void setLogoView(View logoView) {
        this.logoView = logoView;
    }
}
