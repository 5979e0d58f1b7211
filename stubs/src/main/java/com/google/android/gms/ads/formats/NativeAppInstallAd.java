// Stand-in for Google Mobile Ads' old native app install ad: plain text fields, no network.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    public NativeAppInstallAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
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

    /**
     * Empty here, while the SDK's destroy frees the ad's resources.
     */
    public void destroy() {
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
