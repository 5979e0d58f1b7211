// Stand-in for the YouAppi SDK's BaseAd: an ad with its unit id and its wiring to the SDK.
package com.youappi.sdk;

import com.youappi.sdk.logic.impl.a_2;

public class BaseAd {
    private String adUnitId;
    private a_2 sdkInterface;

    public BaseAd() {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 sdkInterface) {
        this.sdkInterface = sdkInterface;
    }
}
