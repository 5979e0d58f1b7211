/*
 * Shows a full-screen interstitial ad before running a caller-supplied OpenView action, and places
 * a banner into a given layout. openActivityWithAd stores the activity, progress dialog and action
 * in static fields, shows the dialog, and picks an AdMob or Chocolate interstitial. The ad
 * listeners later read those statics to dismiss the dialog and call open() once the ad fails or is
 * closed. Banners alternate between AdMob and Facebook views using a flag kept in StoreUserData.
 */
package com.ci.vidmani.util;

import add.Native.com.admodule.StoreUserData;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ci.vidmani.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDOInterstitialAd;

public class AdUtil {

    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Each openActivityWithAd call overwrites these statics, and the AdMob listener reads them
     * through AdUtil when its events fire. A second call before the first ad finishes therefore
     * redirects the first ad's dismissal and open() to the newer dialog and action.
     */
    public static AppCompatActivity context;
    public static OpenView openActivity;
    public static Dialog spotsDialog;
    public static long adLoadInterval = 1000;
    public static int type = -1;
    private static ChocolateUtils chocolateUtils;
    // Alternates between AdMob and Chocolate interstitials on each call
    private static int adType = 0;

    public static void openActivityWithAd(AppCompatActivity context, Dialog spotsDialog, OpenView openActivity, boolean isForVideo) {
        AdUtil.context = context;
        AdUtil.spotsDialog = spotsDialog;
        AdUtil.openActivity = openActivity;
        // The dialog stays visible while the ad loads. Every load or failure callback dismisses
        // it, and AdMob's onAdClosed relies on the dismissal already done in onAdLoaded.
        AdUtil.spotsDialog.show();
        // A new ChocolateUtils is built on every call, even when AdMob is chosen. Its constructor
        // reads the stored user id and then initializes or prefetches Chocolate ads.
        chocolateUtils = new ChocolateUtils(context);
        // Trace with adType 0: a non-video call shows AdMob and stores 1, the next call shows
        // Chocolate and stores 0, and the third shows AdMob again. A video call always shows AdMob
        // and stores 1, so the following non-video call goes to Chocolate.
        if (isForVideo) {
            adType = 1;
            openActivityWithAdmobAd();
        } else {
            if (adType == 0) {
                adType = 1;
                openActivityWithAdmobAd();
            } else {
                adType = 0;
                openActivityWithChocolateAd();
            }
        }
    }

    public static void openActivityWithAdmobAd() {
        System.out.println("CALL AdUtil go openActivityWithAdmobAd");
        // A fresh InterstitialAd is made per call; the final local lets the listener show exactly
        // the instance it is attached to.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_fullad));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdUtil.spotsDialog.dismiss();
                // The ad is shown only after it has loaded, and open() waits for onAdClosed, so
                // the action runs after the user closes the ad.
                interstitialAd.show();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AdUtil.spotsDialog.dismiss();
                // On load failure the action runs straight away, so the user moves on without an
                // ad.
                AdUtil.openActivity.open();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdUtil.openActivity.open();
            }
        });
        AdRequest adRequest = getAdRequest();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Builds a plain request with no targeting or test-device settings; the interstitial and
     * banner loads share it.
     */
    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Needs openActivityWithAd to have set chocolateUtils, spotsDialog and openActivity first. The
     * callback is registered before loadInterstitialAd because ChocolateUtils forwards SDK events
     * to whatever callback is stored when they arrive.
     */
    public static void openActivityWithChocolateAd() {
        chocolateUtils.setInterstitialCallback(new ChocolateUtils.InterstitialCallback() {
            @Override
            public void onInterstitialLoaded(LVDOInterstitialAd lvdoInterstitialAd) {
                spotsDialog.dismiss();
                chocolateUtils.showInterstitialAd();
            }

            @Override
            public void onInterstitialFailed(LVDOInterstitialAd lvdoInterstitialAd, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                spotsDialog.dismiss();
                openActivity.open();
            }

            @Override
            public void onInterstitialDismissed(LVDOInterstitialAd lvdoInterstitialAd) {
                spotsDialog.dismiss();
                openActivity.open();
            }
        });
        chocolateUtils.loadInterstitialAd();
    }

    /**
     * Each call flips the stored IS_ADMOB_BANNER flag. When the flag is true, an AdMob smart
     * banner is added and the flag becomes false; otherwise a Facebook 50dp banner is added and
     * the flag becomes true. The next call, even from another screen, therefore uses the other
     * network.
     */
    public static void loadBannerAd(final Context context, LinearLayout adContainerView) {
       try{
           StoreUserData data = new StoreUserData(context);
           if(data.getBoolean("IS_ADMOB_BANNER")) {
               data.setBoolean("IS_ADMOB_BANNER",false);
               AdView mAdView = new AdView(context);
               mAdView.setAdSize(AdSize.SMART_BANNER);
               mAdView.setAdUnitId(context.getString(R.string.admob_banner));
               AdRequest adRequest = getAdRequest();
               mAdView.loadAd(adRequest);
               adContainerView.addView(mAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
           } else {
               data.setBoolean("IS_ADMOB_BANNER",true);
               com.facebook.ads.AdView mAdView = new com.facebook.ads.AdView(context, context.getString(R.string.facebook_ad_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
               adContainerView.addView(mAdView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
               mAdView.loadAd();
           }
       } catch (Exception e ){
           e.printStackTrace();
       }
    }

}
