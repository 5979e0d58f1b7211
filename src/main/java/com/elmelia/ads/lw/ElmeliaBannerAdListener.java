/*
 * Adapts AdLoadListener callbacks from an ElmeliaBanner to the banner events of BaseAdListener,
 * passing the banner and any error code through unchanged. The interstitial callbacks that the
 * interface requires have empty bodies, so MraidInterstitial events sent here are dropped.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoadListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MraidInterstitial;

/**
 *	Forwards Elmelia banner ad events to the mediation banner listener.
 */
public class ElmeliaBannerAdListener extends BaseAdListener implements AdLoadListener {

    /**
     * Only passes its arguments up; the four banner callbacks below depend on BaseAdListener for
     * delivery.
     */
    public ElmeliaBannerAdListener(Mediator mediator, Partner partner, MediationBannerListener listener) {
        super(mediator, partner, listener);
    }

    @Override
    public void onBannerLoadAdSuccess(ElmeliaBanner elmeliaBanner) {
        onBannerAdLoaded(elmeliaBanner);
    }

    @Override
    public void onBannerLoadAdClicked(ElmeliaBanner elmeliaBanner) {
        onBannerAdClicked(elmeliaBanner);
    }

    @Override
    public void onBannerLoadAdClosed(ElmeliaBanner elmeliaBanner) {
        onBannerAdClosed(elmeliaBanner);
    }

    @Override
    public void onBannerLoadAdFailed(ElmeliaBanner elmeliaBanner, LVDOConstants.LVDOErrorCode errorCode) {
        onBannerAdFailed(elmeliaBanner, errorCode);
    }

    /**
     * The five interstitial callbacks do nothing: this listener is only built with a banner
     * listener, so there is nowhere to forward them.
     */
    @Override
    public void onInterstitialLoadAdSuccess(MraidInterstitial interstitialAd) {

    }

    @Override
    public void onInterstitialLoadAdClicked(MraidInterstitial interstitialAd) {

    }

    @Override
    public void onInterstitialAdShown(MraidInterstitial interstitialAd) {

    }

    @Override
    public void onInterstitialAdDismissed(MraidInterstitial interstitialAd) {

    }

    @Override
    public void onInterstitialLoadAdFailed(MraidInterstitial interstitialAd, LVDOConstants.LVDOErrorCode errorCode) {

    }
}
