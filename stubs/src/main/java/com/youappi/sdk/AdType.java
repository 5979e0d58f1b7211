// Stand-in for the YouAppi SDK's AdType: the kinds of ad it serves.
package com.youappi.sdk;

public enum AdType {
    REWARDED_VIDEO, INTERSTITIAL
}
