package com.elmelia.ads.lw.mraid;

import android.app.Activity;
import android.text.TextUtils;

import com.elmelia.ads.lw.LVDOAdSize;

/**
 * Builds the MRAID view for an ad's html and reports it to the listener once loaded.
 */
public class MraidDataHandler {
    private final String html;
    private final LVDOAdSize adSize;
    private final boolean interstitial;
    private final Activity activity;
    private final MraidAdListner listener;

    public MraidDataHandler(String html, LVDOAdSize adSize, boolean interstitial, Activity activity, MraidAdListner listener) {
        this.html = html;
        this.adSize = adSize;
        this.interstitial = interstitial;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Loads the html into a new view; an empty ad fails at once.
     */
    public void requestMraidView() {
        if (TextUtils.isEmpty(html)) {
            // No view is built, so the failure carries only text; the ad size is named only for
            // non-interstitials.
            listener.onAdFailedToLoad("empty ad for " + (interstitial ? "interstitial" : String.valueOf(adSize)));
            return;
        }
        // The view is not returned; it reaches the caller through the listener's onAdLoaded.
        ELMELIAMraidView view = new ELMELIAMraidView(activity, listener);
        view.loadHtml(html);
    }
}
