// Stand-in for Google Mobile Ads' AdLoader of the old native formats: no network; a load hands
// an app install ad (or, without that listener, a content ad) with plain text fields to its
// listener on the main looper, or reports no fill while MobileAds.noFill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean noFill = MobileAds.noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            } else if (builder.appInstallAdListener != null) {
                builder.appInstallAdListener.onAppInstallAdLoaded(
                        new NativeAppInstallAd("Sample App", "An app to install.", "Install"));
            } else if (builder.contentAdListener != null) {
                builder.contentAdListener.onContentAdLoaded(
                        new NativeContentAd("Sample Content", "Some content to read.", "Open", "Sample Advertiser"));
            }
        });
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        /**
         * Context and ad unit id are ignored here, while the SDK uses the id to choose which ads
         * to request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallAdListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
