/*
 * Turns the MraidInterstitial loader's callbacks into either interstitial or rewarded-video
 * notifications, and which constructor built the object fixes the mode. Each interstitial callback
 * tests isRewarded and passes mMediator plus the ad to the matching inherited method. The four
 * banner callbacks have empty bodies, so banner events are dropped.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MraidInterstitial;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoadListener;

public class ElmeliaInterstitialListener extends BaseAdListener implements AdLoadListener {

    /**
     * Set only in the constructors: false when given an interstitial listener, true when given a
     * rewarded-video listener, and never changed afterwards.
     */
    private boolean isRewarded;

    public ElmeliaInterstitialListener(Mediator mMediator, Partner mPartner, MediationInterstitialListener mInterstitialListener) {
        super(mMediator, mPartner, mInterstitialListener);
        isRewarded = false;
    }

    public ElmeliaInterstitialListener(Mediator mMediator, Partner mPartner, MediationRewardVideoListener mRewardVideoListener) {
        super(mMediator, mPartner, mRewardVideoListener);
        isRewarded = true;
    }

    @Override
    public void onBannerLoadAdSuccess(ElmeliaBanner elmeliaBanner) {
    }

    @Override
    public void onBannerLoadAdFailed(ElmeliaBanner elmeliaBanner, LVDOConstants.LVDOErrorCode errorCode) {
    }

    @Override
    public void onBannerLoadAdClicked(ElmeliaBanner elmeliaBanner) {
    }

    @Override
    public void onBannerLoadAdClosed(ElmeliaBanner elmeliaBanner) {
    }

    @Override
    public void onInterstitialLoadAdSuccess(MraidInterstitial adLoad) {
        if (isRewarded) {
            onRewardedVideoLoaded(mMediator, adLoad);
        } else {
            onInterstitialLoaded(mMediator, adLoad);
        }

    }

    @Override
    public void onInterstitialLoadAdFailed(MraidInterstitial adLoad, LVDOConstants.LVDOErrorCode errorCode) {
        if (isRewarded) {
            onRewardedVideoFailed(mMediator, adLoad, errorCode);
        } else {
            onInterstitialFailed(mMediator, adLoad, errorCode);
        }
    }

    @Override
    public void onInterstitialLoadAdClicked(MraidInterstitial adLoad) {
        // Clicks are forwarded only in interstitial mode; a rewarded instance ignores them.
        if (!isRewarded) {
            onInterstitialClicked(mMediator, adLoad);
        }
    }

    @Override
    public void onInterstitialAdShown(MraidInterstitial adLoad) {
        if (isRewarded) {
            onRewardedVideoShown(mMediator, adLoad);
        } else {
            onInterstitialShown(mMediator, adLoad);
        }
    }

    @Override
    public void onInterstitialAdDismissed(MraidInterstitial adLoad) {
        // In rewarded mode a dismissal always reports completion first and then dismissal, so
        // every closed rewarded ad counts as completed here.
        if (isRewarded) {
            onRewardedVideoCompleted(mMediator, adLoad);
            onRewardedVideoDismissed(mMediator, adLoad);
        } else {
            onInterstitialDismissed(mMediator, adLoad);
        }
    }
}
