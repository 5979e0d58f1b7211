// Stand-in for AppLovin's AppLovinAdType: a regular or an incentivized ad.
package com.applovin.sdk;

public class AppLovinAdType {
    public static final AppLovinAdType REGULAR = new AppLovinAdType("REGULAR");
    public static final AppLovinAdType INCENTIVIZED = new AppLovinAdType("INCENTIVIZED");

    private final String label;

    private AppLovinAdType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
