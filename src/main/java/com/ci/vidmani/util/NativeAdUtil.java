/*
 * Binds AdMob native app-install and content ads to their layouts. The first call on a view
 * registers its asset views by id. Every call then writes the ad's text into the views that are
 * TextViews and hides those whose text is null.
 */
package com.ci.vidmani.util;

import android.view.View;
import android.widget.TextView;

import com.ci.vidmani.R;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Fills an AdMob native ad view (ad_app_install*, ad_content* and their list rows) with its ad's
 * text. The asset views are looked up by id when the caller has not registered them yet.
 */
public class NativeAdUtil {

    public static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        // The headline view works as the marker: once it is registered, later binds of the same
        // view skip the lookups.
        if (adView.getHeadlineView() == null) {
            adView.setMediaView(adView.findViewById(R.id.appinstall_media));
            adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
            adView.setBodyView(adView.findViewById(R.id.tvDescription));
            adView.setCallToActionView(adView.findViewById(R.id.btnAction));
            adView.setIconView(adView.findViewById(R.id.ivLogo));
            adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        }

        // Only text assets are set here. The media, icon, star rating, image and logo views are
        // registered, but this class never fills them.
        setText(adView.getHeadlineView(), nativeAppInstallAd.getHeadline());
        setText(adView.getBodyView(), nativeAppInstallAd.getBody());
        setText(adView.getCallToActionView(), nativeAppInstallAd.getCallToAction());
    }

    public static void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        if (adView.getHeadlineView() == null) {
            adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
            adView.setAdvertiserView(adView.findViewById(R.id.tvAdvertiser));
            adView.setBodyView(adView.findViewById(R.id.tvDescription));
            adView.setCallToActionView(adView.findViewById(R.id.btnAction));
            adView.setImageView(adView.findViewById(R.id.ivImage));
            adView.setLogoView(adView.findViewById(R.id.ivLogo));
        }

        setText(adView.getHeadlineView(), nativeContentAd.getHeadline());
        setText(adView.getBodyView(), nativeContentAd.getBody());
        setText(adView.getCallToActionView(), nativeContentAd.getCallToAction());
        // The advertiser view exists only on content ads, so this line has no app-install
        // counterpart.
        setText(adView.getAdvertiserView(), nativeContentAd.getAdvertiser());
    }

    private static void setText(View view, CharSequence text) {
        // A view that is missing or not a TextView is skipped. A Button passes, since it extends
        // TextView.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            // INVISIBLE rather than GONE, so an empty asset still keeps its space in the layout.
            view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
