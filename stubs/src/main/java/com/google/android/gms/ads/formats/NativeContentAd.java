// Stand-in for Google Mobile Ads' old native content ad: plain text fields, no network.
package com.google.android.gms.ads.formats;

public class NativeContentAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;

    public NativeContentAd(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public CharSequence getAdvertiser() {
        return advertiser;
    }

    /**
     * Empty here, while the SDK's destroy frees the ad's resources.
     */
    public void destroy() {
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
