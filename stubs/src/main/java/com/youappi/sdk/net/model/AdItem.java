// Stand-in for the YouAppi SDK's AdItem: an ad the server offered, of one type.
package com.youappi.sdk.net.model;

import com.youappi.sdk.AdType;

public class AdItem {
    private final AdType adType;

    public AdItem(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }
}
