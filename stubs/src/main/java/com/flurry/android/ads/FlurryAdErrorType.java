// Stand-in for Flurry's FlurryAdErrorType: the step at which an ad failed.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
