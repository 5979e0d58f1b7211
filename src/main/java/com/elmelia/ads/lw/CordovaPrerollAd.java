/*
 * Fronts the preroll mediation for a Cordova client. The constructor checks the ad size and ad
 * unit, and loadAd builds a fresh PrerollMediationManager with this object as its callback.
 * Partner load, fail and click events come back through the PrerollMediationCallback methods and
 * go to that manager by partner name. Readiness and the winner's name are read from the manager,
 * and destroyView clears it through the UI-thread helper. loadAd must run before any callback
 * arrives, since the callbacks use the manager it creates.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrerollMediationManager;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * This class will be used as interface from Cordova client side
 */
public class CordovaPrerollAd implements PrerollMediationCallback {
    public static final String TAG = "CordovaPrerollAd";

    private PrerollMediationManager mediationManager;

    private Activity activity;

    private CordovaPrerollAdListener prerollAdListener;

    private LVDOAdSize adSize;

    private String adUnitId;

    public CordovaPrerollAd(Activity activity,
                            LVDOAdSize adSize,
                            String adUnitId,
                            CordovaPrerollAdListener prerollAdListener) {
        // Called before validation, so the application context is kept even when the constructor
        // then throws.
        Chocolate.initContext(activity);
        this.activity = activity;
        this.prerollAdListener = prerollAdListener;
        this.adSize = adSize;
        if (this.adSize == null) {
            throw new IllegalArgumentException("AdSize Invalid.");
        }
        this.adUnitId = adUnitId;
        if (TextUtils.isEmpty(this.adUnitId)) {
            throw new IllegalArgumentException("AdUnit Invalid.");
        }
    }

    public void loadAd(final LVDOAdRequest request) {
        // Each call replaces the manager, and the callback methods always go to whichever manager
        // the field holds at that moment.
        mediationManager = new PrerollMediationManager(activity, this);
        if (request != null) {
            // The user agent of a newly built WebView is copied into the request. A null request
            // skips this step and is passed on as null.
            String userAgent = new WebView(activity).getSettings().getUserAgentString();
            request.setUserAgent(userAgent);
        }
        mediationManager.load(request, activity, adUnitId, adSize, prerollAdListener);
    }

    @Override
    public void onAdLoaded(String partnerName) {
        mediationManager.onPartnerLoaded(partnerName);
    }

    @Override
    public void onAdFailed(String partnerName) {
        mediationManager.onPartnerFailed(partnerName);
    }

    @Override
    public void onAdClicked(String partnerName) {
        mediationManager.onPartnerClicked(partnerName);
    }

    // clean up
    public void destroyView() {
        if (mediationManager != null) {
            try {
                // clear() runs through LVDOAdUtil.runOnUiThread. The field is not reset, so
                // getWinningPartnerName still asks the same manager afterwards.
                LVDOAdUtil.runOnUiThread(new Runnable() {
                    public void run()
                    {
                        mediationManager.clear();
                    }
                });
            }
            catch (Exception e)
            {
                ElmeliaLogger.e(TAG, "mediationManager.clear() failed", e);
            }
        }
    }

    public String getWinningPartnerName() {
        if (mediationManager != null) {
            return mediationManager.getWinnerName();
        } else {
            // Before any load the name is empty. isReady treats an empty or null name as not
            // ready.
            return "";

        }
    }

    public boolean isReady() {
        if (!TextUtils.isEmpty(getWinningPartnerName())) {
            return true;
        } else {
            return false;
        }
    }

}
