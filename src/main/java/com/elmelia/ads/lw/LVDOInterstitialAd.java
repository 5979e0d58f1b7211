/*
 * A full-screen interstitial whose loading, auction and display are handled by an
 * InterstitialMediationManager. loadAd first makes sure InitManager has run, then either takes
 * over the process-wide prefetched ad (its manager, its expiry time) or starts a new auction.
 * prefetch fills that single slot through a listener that only stores the loaded ad. It can leave
 * out the partner shown last. show() can succeed once per instance, and only within 60 minutes of
 * startExpiryTimer.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InitManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InterstitialAdApi;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InterstitialMediationManager;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

/**
 * A full screen interstitial ad. Like LVDORewardedAd, the static cachedAd holds at most one
 * prefetched ad for the whole process, and loadAd takes over its mediation manager.
 */
public class LVDOInterstitialAd implements InterstitialAdApi {

    /**
     * Holds at most one prefetched ad. The prefetch listener sets it, and the instance that takes
     * it over clears it.
     */
    private static LVDOInterstitialAd cachedAd;
    /**
     * The partner shown last, left out of the next prefetch.
     */
    private static String lastShownPartner;

    /**
     * The ad unit id passed to init and to every auction.
     */
    private String adUnitId = "";
    private InterstitialMediationManager mediationManager;
    private LVDOInterstitialListener listener;
    private Context context;
    /**
     * Set by show() and reset whenever a new manager is taken or created. Once set, isReady is
     * false and another show() throws.
     */
    private boolean shown;
    /**
     * Epoch milliseconds. 0 means the timer was never started.
     */
    private long expiryTime;

    public LVDOInterstitialAd(Context context, String adUnitId, LVDOInterstitialListener listener) {
        Chocolate.initContext(context);
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd(final LVDOAdRequest adRequest) {
        if (!InitManager.getInstance().isInitialized(context)) {
            // Loading goes ahead whether init succeeds or fails, so a failed init still leads to
            // an ad request.
            InitManager.getInstance().init(context, adUnitId, new InitCallback() {
                @Override
                public void onSuccess() {
                    ElmeliaLogger.d("LVDOInterstitialAd", "Chocolate.init() onSuccess()");
                    loadFromCacheOrRequest(adRequest);
                }

                @Override
                public void onError(String error) {
                    ElmeliaLogger.d("LVDOInterstitialAd", "Chocolate.init() error: " + error);
                    loadFromCacheOrRequest(adRequest);
                }
            });
        } else {
            loadFromCacheOrRequest(adRequest);
        }
    }

    private void loadFromCacheOrRequest(LVDOAdRequest adRequest) {
        // The cached ad is taken only when it is still ready, this instance has a listener to
        // tell, and the request allows the cached winner's partner. Otherwise a new auction runs
        // and the cache is left as it is.
        if (cachedAd != null && cachedAd.isReady() && listener != null
                && (adRequest == null || adRequest.allowsPartner(cachedAd.getWinningPartnerName()))) {
            ElmeliaLogger.i("LVDOInterstitialAd", "loadAd() found cached ad: " + cachedAd.getWinningPartnerName());
            mediationManager = cachedAd.mediationManager;
            // Rebinding the listener and the ad makes later callbacks reach this instance and its
            // listener instead of the prefetch ones.
            mediationManager.setInterstitialListener(listener);
            mediationManager.setInterstitialAd(this);
            // The expiry time is copied, not restarted, so the 60 minutes keep counting from the
            // prefetched load.
            expiryTime = cachedAd.expiryTime;
            shown = false;
            // Clearing the slot makes sure only one instance can take the prefetched ad.
            cachedAd = null;
            // On this path onInterstitialLoaded runs synchronously, inside the loadAd call.
            listener.onInterstitialLoaded(this);
            return;
        }

        // A new auction starts unshown and without an expiry time, which stays at 0 until
        // startExpiryTimer is called.
        shown = false;
        expiryTime = 0;
        mediationManager = new InterstitialMediationManager(context, this);
        mediationManager.loadInterstitial(context, adRequest, adUnitId, listener);
    }

    /**
     * Prefetches an interstitial before one is created; adRequest may be null.
     */
    public static void prefetch(final Context context, final String adUnitId, final LVDOAdRequest adRequest) {
        if (!InitManager.getInstance().isInitialized(context)) {
            InitManager.getInstance().init(context, adUnitId, new InitCallback() {
                @Override
                public void onSuccess() {
                    prefetchAd(context, adUnitId, adRequest);
                }

                @Override
                public void onError(String error) {
                    ElmeliaLogger.d("LVDOInterstitialAd", "Chocolate.init() error: " + error);
                    prefetchAd(context, adUnitId, adRequest);
                }
            });
        } else {
            prefetchAd(context, adUnitId, adRequest);
        }
    }

    private static void prefetchAd(Context context, String adUnitId, LVDOAdRequest adRequest) {
        // A ready cached ad means there is nothing to do. An expired or already used one is
        // replaced by the new prefetch once that loads.
        if (cachedAd != null && cachedAd.isReady()) {
            ElmeliaLogger.i("LVDOInterstitialAd", "prefetch() interstitial already in cache: " + cachedAd.getWinningPartnerName());
            return;
        }

        LVDOInterstitialListener listener = new LVDOInterstitialListener() {
            @Override
            public void onInterstitialLoaded(LVDOInterstitialAd ad) {
                ElmeliaLogger.i("LVDOInterstitialAd", "prefetch() onInterstitialLoaded " + ad.getWinningPartnerName());
                // This is the only place the cache is filled. A failed prefetch leaves the
                // previous value as it was.
                cachedAd = ad;
            }

            @Override
            public void onInterstitialFailed(LVDOInterstitialAd ad, LVDOConstants.LVDOErrorCode errorCode) {
                ElmeliaLogger.i("LVDOInterstitialAd", "prefetch() onInterstitialFailed: " + errorCode);
            }

            @Override
            public void onInterstitialShown(LVDOInterstitialAd ad) {
            }

            @Override
            public void onInterstitialClicked(LVDOInterstitialAd ad) {
            }

            @Override
            public void onInterstitialDismissed(LVDOInterstitialAd ad) {
            }
        };

        LVDOInterstitialAd ad = new LVDOInterstitialAd(context, adUnitId, listener);
        ad.mediationManager = new InterstitialMediationManager(context, ad);
        ad.mediationManager.setPrefetchEnabled(true);
        // Leaving out the last shown partner lets the next ad come from a different partner when
        // the request does not limit partners.
        if (shouldExcludePartner(lastShownPartner, adRequest)) {
            ad.mediationManager.setExcludedPartner(lastShownPartner);
        }
        ad.mediationManager.loadInterstitial(context, adRequest, adUnitId, listener);
    }

    /**
     * True when partner was shown before and the request does not pin its partners, so
     * that partner can be left out of the next prefetch.
     */
    static boolean shouldExcludePartner(String partner, LVDOAdRequest adRequest) {
        // For example, lastShownPartner "facebook" with a null request, or with a request naming
        // no partners, gives true. An empty or null partner, or a request that names partners,
        // gives false.
        return !TextUtils.isEmpty(partner)
                && (adRequest == null || adRequest.getPartnerNames().isEmpty());
    }

    /**
     * @throws ChocolateAdException if this ad was already shown or is expired
     */
    public void show() throws ChocolateAdException {
        if (shown) {
            throw new ChocolateAdException("Interstitial Ad has already been shown.  Please request a new ad.");
        }
        // The flag is set before the checks, so an ad that failed to show for expiry or a missing
        // manager still cannot be shown again.
        shown = true;
        if (mediationManager == null) {
            ElmeliaLogger.e("LVDOInterstitialAd", "show() called before loadAd()");
            return;
        }
        if (isExpired()) {
            // The manager reports the expiry before the exception reaches the caller.
            mediationManager.reportExpiredAd();
            throw new ChocolateAdExpired("Ad is more than 1 hour old.  Cannot show.");
        }
        // The winner is recorded before showing, so a prefetch started from a show callback
        // already leaves it out.
        setLastShownPartner(getWinningPartnerName());
        mediationManager.show();
    }

    public void resume() {
        if (mediationManager != null) {
            mediationManager.resume();
        }
    }

    public void pause() {
        if (mediationManager != null) {
            mediationManager.pause();
        }
    }

    public void startExpiryTimer() {
        // For example, a timer started at time t expires at t + 3,600,000 ms. Calling it again
        // restarts the full hour.
        expiryTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60L);
    }

    private boolean isExpired() {
        // While the value is 0 the ad never expires. Past that time, isReady is false and show()
        // throws.
        return expiryTime != 0 && System.currentTimeMillis() > expiryTime;
    }

    /**
     * True if the ad has a winning partner, is not expired and was not shown yet.
     */
    @Override
    public boolean isReady() {
        // The ad needs a manager with a winner whose own ad is ready. Expiry and the shown flag
        // are checked on top of that.
        return mediationManager != null && mediationManager.winner != null
                && mediationManager.winner.isAdReadyToShow() && !isExpired() && !shown;
    }

    @Override
    public String getWinningPartnerName() {
        // Before loadAd or after destroyView, this returns the empty string rather than null.
        return mediationManager != null ? mediationManager.getWinnerName() : "";
    }

    public static void setLastShownPartner(String partner) {
        lastShownPartner = partner;
    }

    /**
     * Runs on the UI thread; afterwards the ad is no longer ready.
     */
    public void destroyView() {
        // On the UI thread the clear happens before this returns. From any other thread it is
        // queued.
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediationManager != null) {
                    try {
                        // A clear that throws is logged, and the manager reference is still
                        // dropped, so the ad always ends up not ready.
                        mediationManager.clear();
                    } catch (Exception e) {
                        ElmeliaLogger.e("LVDOInterstitialAd", "mediationManager.clear() failed ", e);
                    }
                    mediationManager = null;
                }
            }
        });
    }
}
