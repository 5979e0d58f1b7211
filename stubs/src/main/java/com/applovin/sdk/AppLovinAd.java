// Stand-in for AppLovin's AppLovinAd: an ad of one type, with no content to fetch.
package com.applovin.sdk;

public class AppLovinAd {
    private final AppLovinAdType type;

    public AppLovinAd(AppLovinAdType type) {
        this.type = type;
    }

    public AppLovinAdType getType() {
        return type;
    }
}
