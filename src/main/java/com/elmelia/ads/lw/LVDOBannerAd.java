/*
 * Loads a banner ad for one ad unit and size through a mediation manager, then watches the winning
 * partner's banner view. loadAd first makes sure the SDK is initialised, going on after success or
 * error alike. loadFromCacheOrRequest then either adopts a prefetched ad from the shared
 * BannerAdCache or starts a new mediation through requestAd. trackView registers this object for
 * scroll, layout and attach events on the view, and those callbacks drive checkImpression, which
 * fires one impression and pauses or resumes the partner banner. destroyView clears the manager
 * and unhooks the listeners on the UI thread.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.BannerMediationManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InitManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InterstitialAdApi;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.BannerAdCache;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

public class LVDOBannerAd implements InterstitialAdApi, View.OnAttachStateChangeListener,
        View.OnLayoutChangeListener, ViewTreeObserver.OnScrollChangedListener {
    private BannerMediationManager mediationManager;
    /**
     * Set when the first impression fires and never reset, so each LVDOBannerAd reports at most
     * one impression.
     */
    private boolean impressionLogged;
    /**
     * Changed only by the attach and detach callbacks of the tracked view.
     */
    private boolean attached;
    /**
     * paused and resumed record the last state sent to the winning partner, so pause and resume
     * are not repeated on every scroll or layout change.
     */
    private boolean paused;
    private boolean resumed;
    private Context context;
    private String adUnitId;
    private LVDOAdSize adSize;
    private LVDOBannerAdListener listener;  // this is the listener from the publisher -- NOT from the winning partner.
    /**
     * When set, requestAd turns prefetch mode on for the new mediation manager.
     */
    private boolean prefetchFlag;

    public LVDOBannerAd(Context context, LVDOAdSize adSize, String adUnitId, LVDOBannerAdListener listener) {
        // The context is registered before the arguments are checked, so this runs even when the
        // constructor then throws.
        Chocolate.initContext(context);
        this.context = context;
        this.listener = listener;

        this.adSize = adSize;
        if (this.adSize == null) {
            throw new IllegalArgumentException("AdSize invalid.");
        }

        this.adUnitId = adUnitId;
        // A null or empty ad unit id is rejected. The listener is not checked and may be null.
        if (this.adUnitId == null || "".equals(this.adUnitId)) {
            throw new IllegalArgumentException("AdUnit invalid.");
        }
    }

    public void setListener(LVDOBannerAdListener _listener) {
        listener = _listener;
    }

    public void setPrefetchFlag(boolean prefetchFlag) {
        this.prefetchFlag = prefetchFlag;
    }


    /**
     * We can prefetch the banner ad before calling new LVDOBannerAd().
     *
     * @param adRequest (this can be null)
     */
    public static void prefetch(final Context context, final LVDOAdSize adSize, final String adUnitId, final LVDOAdRequest adRequest) {

        // Prefetching goes ahead whether initialisation succeeds or fails; onError only adds a log
        // line.
        if (!InitManager.getInstance().isInitialized(context)) {
            InitManager.getInstance().init(context, adUnitId, new InitCallback() {
                @Override
                public void onSuccess() {
                    ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() success");
                    BannerAdCache.getInstance().prefetch(context, adSize, adUnitId, adRequest);
                }

                @Override
                public void onError(String error) {
                    ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() error: " + error);
                    BannerAdCache.getInstance().prefetch(context, adSize, adUnitId, adRequest);
                }
            });
        } else {
            ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() already initialized.  Do prefetch.");
            BannerAdCache.getInstance().prefetch(context, adSize, adUnitId, adRequest);
        }
    }

    public static int getNumPrefetchedAds() {
        return BannerAdCache.getInstance().getCacheCount();
    }

    public static void clearPrefetchCache() {
        BannerAdCache.getInstance().clearCache();
    }

    public void requestAd(LVDOAdRequest adRequest) {
        // Each call creates a new manager and replaces any manager this ad held before.
        mediationManager = new BannerMediationManager(context, this);
        if (prefetchFlag) {
            mediationManager.setPrefetchEnabled(true);
        }
        mediationManager.loadAd(context, adRequest, adSize, adUnitId, listener);
    }

    public void loadAd(final LVDOAdRequest adRequest) {
        // As in prefetch, loading continues after both init success and init error.
        if (!InitManager.getInstance().isInitialized(context)) {
            InitManager.getInstance().init(context, adUnitId, new InitCallback() {
                @Override
                public void onSuccess() {
                    ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() success");
                    loadFromCacheOrRequest(adRequest);
                }

                @Override
                public void onError(String error) {
                    ElmeliaLogger.d("LVDOBannerAd", "Chocolate.init() onError: " + error);
                    loadFromCacheOrRequest(adRequest);
                }
            });
        } else {
            loadFromCacheOrRequest(adRequest);
        }
    }

    private void loadFromCacheOrRequest(LVDOAdRequest adRequest) {
        // The cache is used only when there is a publisher listener, because a cached ad is
        // reported as loaded at once through it. With no listener the request goes straight to
        // mediation.
        if (listener != null) {
            try {
                // use cache if available, don't ask for mediated partner list if we have a cached ad
                LVDOBannerAd cachedAd = BannerAdCache.getInstance().getAdFromCache();
                // A cached ad is used when there is no request or when the request allows the
                // cached ad's winning partner; otherwise a new mediation runs.
                if (cachedAd != null && (adRequest == null || adRequest != null && adRequest.allowsPartner(cachedAd.getWinningPartnerName()))) {

                    // The cached ad's own listeners are removed so that, after trackView below,
                    // only this ad reacts to the view's scroll, layout and attach events.
                    cachedAd.removeViewListenersOnUiThread();   // remove onScrollChange() listeners on MAIN thread

                    // move cached mediation manager to this banner ad.
                    mediationManager = cachedAd.mediationManager;
                    // The manager's publisher listener and banner owner are switched to this ad
                    // before the view is tracked again and reported.
                    mediationManager.setBannerAdListener(listener);
                    mediationManager.setBannerAd(this);
                    trackView(mediationManager.winner.getView());

                    // notify the publisher that the banner view is loaded.
                    listener.onBannerAdLoaded(mediationManager.winner.getView());
                    return;
                }
            } catch (Exception e) {
                // Any exception while adopting the cached ad falls through to a new request.
                ElmeliaLogger.e("LVDOBannerAd", "loadAd() failed to get from cache ", e);
            }
        }
        requestAd(adRequest);
    }

    public void trackView(View adView) {
        if (adView != null) {
            // This object is added for all three events, and removeViewListeners removes the same
            // three.
            adView.getViewTreeObserver().addOnScrollChangedListener(this);
            adView.addOnLayoutChangeListener(this);
            adView.addOnAttachStateChangeListener(this);
            ElmeliaLogger.d("medlogs", "Banner Ad has been loaded Successfully: " + adView);
        } else {
            ElmeliaLogger.e("medlogs", "Banner Ad created while no ads are available, returning blank view");
        }
    }

    /**
     * Chocolate public api method.
     * <p>
     * Releases the mediation manager and removes the listeners from the banner view.
     */
    public void destroyView() {
        // Clearing, listener removal and nulling run together on the UI thread. The field is
        // nulled last because removeViewListeners finds the view through mediationManager.winner.
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediationManager != null) {
                        mediationManager.clear();
                    }
                } catch (Exception e) {
                    ElmeliaLogger.e("LVDOBannerAd", "destroyView() mediationManager.removeBannerViewListeners() failed", e);
                }

                // remove view listener
                removeViewListeners();

                mediationManager = null;
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////                LISTENERS FOR THIS BANNER AD     //////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Removes the scroll, layout and attach listeners from the winning partner's banner view.
     */
    private void removeViewListeners() {
        // With no manager, no winner or no view there is nothing to unhook, and the call does
        // nothing.
        if (mediationManager != null && mediationManager.winner != null && mediationManager.winner.getView() != null) {
            try {
                View bannerView = mediationManager.winner.getView();
                bannerView.getViewTreeObserver().removeOnScrollChangedListener(this);
                bannerView.removeOnLayoutChangeListener(this);
                bannerView.removeOnAttachStateChangeListener(this);
                ElmeliaLogger.d(LVDOBannerAd.class.getSimpleName(), "removeBannerViewListeners() Removed listeners");
            } catch (Exception e) {
                ElmeliaLogger.e(LVDOBannerAd.class.getSimpleName(), "removeBannerViewListeners() Couldn't remove listeners", e);
            }
        }
    }

    private void removeViewListenersOnUiThread() {
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeViewListeners();
            }
        });
    }

    public String getWinningPartnerName() {
        // An empty string means there is no mediation manager yet, which isReady treats as not
        // ready.
        return (mediationManager != null) ? mediationManager.getWinnerName() : "";
    }


    /**
     * This method returns true if the ad has a winning partner.
     */
    public boolean isReady() {
        // TextUtils.isEmpty also counts a null winner name as not ready.
        return !TextUtils.isEmpty(getWinningPartnerName());
    }


    /**
     * This method is used to ensure maximum client-side impression tracking.
     */
    private void checkImpression(String methodName) {
        if (mediationManager != null && mediationManager.winner != null && mediationManager.winner.getView() != null) {
            View bannerContentView = mediationManager.winner.getView();
            // The parent view is the frame against which the visible share of the banner is
            // measured.
            View bannerFrameView = (View) bannerContentView.getParent();

            if (bannerFrameView == null) {
                ElmeliaLogger.w("LVDOBannerAd", "checkImpression() failed.  winning partner banner view has no parent.  LVDOBannerAd: " + this);
                return;
            }

            int displayPercentage = LVDOAdUtil.getViewDisplayPercentage(bannerContentView, bannerFrameView);
            // Only a share strictly above 50 percent counts: 51 fires the impression and 50 does
            // not. The view must also be attached.
            if (!impressionLogged && attached && displayPercentage > 50) {
                impressionLogged = true;
                mediationManager.fireBannerImpression(displayPercentage, methodName);
            }

            // pause or resume the native banner here
            if (attached && displayPercentage > 50 && !resumed) {
                // Example: attached and 80 percent visible resumes once, and resumed then blocks
                // repeats; after a detach, the next scroll or layout change pauses once. Attached
                // but 40 percent visible changes nothing.
                resumeNativeBanner();
            } else if (!attached && !paused) {
                pauseNativeBanner();
            }
        } else {
            ElmeliaLogger.w("LVDOBannerAd", "checkImpression() failed.  no winning partner. LVDOBannerAd: " + this);
        }
    }

    private void pauseNativeBanner() {
        try {
            mediationManager.winner.pause();
            // The flags change only if the partner call does not throw, so a failed pause is tried
            // again on the next check.
            paused = true;
            resumed = false;
            ElmeliaLogger.d("LVDOBannerAd", "native banner pause.  partner: " + getWinningPartnerName());
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAd", "native banner pause failed", e);
        }
    }

    private void resumeNativeBanner() {
        try {
            mediationManager.winner.resume();
            paused = false;
            resumed = true;
            ElmeliaLogger.d("LVDOBannerAd", "native banner resume.  partner: " + getWinningPartnerName());
        } catch (Exception e) {
            ElmeliaLogger.e("LVDOBannerAd", "native banner resume failed", e);
        }
    }

    // the listeners are added to the content view

    @Override
    public void onScrollChanged() {
        checkImpression("onScrollChanged");
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        checkImpression("onLayoutChange");
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // attached is read only on the next scroll or layout change; attaching does not by itself
        // trigger an impression check.
        attached = true;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        attached = false;
    }
}
