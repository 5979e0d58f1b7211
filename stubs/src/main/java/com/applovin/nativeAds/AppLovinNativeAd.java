// Stand-in for AppLovin's AppLovinNativeAd: plain text fields and a rating; no image or video
// to fetch, and no click target to open.
package com.applovin.nativeAds;

import android.content.Context;

public class AppLovinNativeAd {
    AppLovinNativeAd() {
    }

    public String getTitle() {
        return "Sample App";
    }

    public String getDescriptionText() {
        return "An app to install.";
    }

    public float getStarRating() {
        return 4.5f;
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public String getVideoUrl() {
        return null;
    }

    public boolean isVideoPrecached() {
        return false;
    }

    public void launchClickTarget(Context context) {
    }

    public String getImpressionTrackingUrl() {
        return "";
    }

    public String getVideoStartTrackingUrl() {
        return "";
    }

    public String getVideoEndTrackingUrl(int percentViewed, boolean firstPlay) {
        return "";
    }
}
