/*
 * Loads and shows a rewarded video for one ad unit through a mediation manager, with one static
 * slot, cachedAd, for a prefetched ad. prefetch initialises the SDK if needed and starts a load
 * whose internal listener only logs, except that a successful load stores the ad in cachedAd.
 * loadAd adopts that ad if it is ready and its partner is allowed, and otherwise requests a new
 * one. showRewardAd may be called once per load: it records the reward parameters, checks expiry
 * and the server secret, remembers the partner in the static lastShownPartner so the next prefetch
 * can leave it out, and asks the manager to show.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.RewardedMediationManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InitManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InterstitialAdApi;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LVDORewardedAd implements InterstitialAdApi {

    /**
     * Single shared slot for a prefetched ad. The prefetch listener fills it on load, and
     * loadFromCacheOrRequest empties it when it adopts the ad.
     */
    private static LVDORewardedAd cachedAd;

    private String adUnitId = "";
    /**
     * The reward fields are filled by showRewardAd and read back through getRewardParams.
     */
    private String userId = "";
    private String rewardName = "";
    private String rewardAmount = "";
    private String secret = "";

    private RewardedMediationManager mediationManager;
    private RewardedAdListener listener;
    private Context context;
    private boolean shown;  // track if this ad was already shown.  This will protect from same ad being shown twice
    /**
     * Time in milliseconds after which the ad may not be shown; 0 means startExpiryTimer was never
     * called.
     */
    private long expiryTime;
    /**
     * Partner of the last shown ad, shared by all instances so that the next prefetch can exclude
     * it.
     */
    private static String lastShownPartner;


    public LVDORewardedAd(Context context, String adUnitId, RewardedAdListener listener) {
        Chocolate.initContext(context);
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }


    public void loadAd(final LVDOAdRequest adRequest) {
        if (!InitManager.getInstance().isInitialized(context)) {
            InitManager.getInstance().init(context, adUnitId, new InitCallback() {
                @Override
                public void onSuccess() {
                    ElmeliaLogger.d("LVDORewardedAd", "Chocolate.init() onSuccess()");
                    loadFromCacheOrRequest(adRequest);
                }

                @Override
                public void onError(String error) {
                    ElmeliaLogger.d("LVDORewardedAd", "Chocolate.init() error: " + error);
                    loadFromCacheOrRequest(adRequest);
                }
            });
        } else {
            loadFromCacheOrRequest(adRequest);
        }
    }

    private void loadFromCacheOrRequest(LVDOAdRequest adRequest) {
        // The cache is checked only when it holds a ready ad and this ad has a publisher listener
        // to notify.
        if (cachedAd != null && cachedAd.isReady() && listener != null) {
            ElmeliaLogger.i("LVDORewardedAd", "loadAd() found cached ad: " + cachedAd.getWinningPartnerName());

            if (adRequest == null || adRequest != null && adRequest.allowsPartner(cachedAd.getWinningPartnerName())) {
                // Adopts the cached manager. setListener moves its callbacks from the prefetch
                // logging listener to the publisher's listener, setRewardedAd its reward and callbacks
                // to this ad.
                mediationManager = cachedAd.mediationManager;
                mediationManager.setListener(listener);
                mediationManager.setRewardedAd(this);
                expiryTime = cachedAd.expiryTime;                 // carry over the cached ad's expiry time.
                // The adopted ad starts as not shown, and cachedAd is emptied so that one
                // prefetched ad serves only one load.
                shown = false;
                cachedAd = null;
                listener.onRewardedVideoLoaded(this);
                return;
            }
        }

        // Resetting shown and expiryTime lets this instance be loaded again after it has been
        // shown; expiry stays off until startExpiryTimer is called again.
        shown = false;
        expiryTime = 0;

        // no usable cached ad: request a new one.
        clearPrefetchCache();

        mediationManager = new RewardedMediationManager(context, this);
        // The publisher listener is passed directly, unlike on the prefetch path, so load results
        // go straight to the publisher.
        mediationManager.loadAd(adRequest, adUnitId, listener);
    }


    /**
     * We can prefetch the rewarded video before calling new LVDORewardedAd().
     *
     * @param adRequest (this can be null)
     */
    public static void prefetch(final Context context, final String adUnitId, final LVDOAdRequest adRequest) {

        // Prefetching goes ahead after init success and after init error.
        if (!InitManager.getInstance().isInitialized(context)) {
            InitManager.getInstance().init(context, adUnitId, new InitCallback() {
                @Override
                public void onSuccess() {
                    ElmeliaLogger.d("LVDORewardedAd", "Chocolate.init() onSuccess()");
                    prefetchAd(context, adUnitId, adRequest);
                }

                @Override
                public void onError(String error) {
                    ElmeliaLogger.d("LVDORewardedAd", "Chocolate.init() error: " + error);
                    prefetchAd(context, adUnitId, adRequest);
                }
            });
        } else {
            prefetchAd(context, adUnitId, adRequest);
        }
    }


    private static void prefetchAd(Context context, String adUnitId, LVDOAdRequest adRequest) {

        // At most one prefetched ad is held, and a ready one is never replaced here.
        if (cachedAd != null && cachedAd.isReady()) {
            ElmeliaLogger.i("LVDORewardedAd", "prefetch() rewarded ad already in cache: " + cachedAd.getWinningPartnerName());
            return;
        }

        // The partner is read before clearPrefetchCache sets lastShownPartner to null; reading it
        // afterwards would always give null.
        String excludedPartner = lastShownPartner;
        clearPrefetchCache();

        // Internal listener: only a successful load has an effect, storing the ad in cachedAd. The
        // other callbacks only log until loadFromCacheOrRequest gives the manager the publisher's
        // listener.
        RewardedAdListener listener = new RewardedAdListener() {
            @Override
            public void onRewardedVideoLoaded(LVDORewardedAd ad) {
                ElmeliaLogger.i("LVDORewardedAd", "prefetch() onRewardedVideoLoaded " + ad.getWinningPartnerName());
                cachedAd = ad;
            }

            @Override
            public void onRewardedVideoFailed(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                ElmeliaLogger.i("LVDORewardedAd", "prefetch() onRewardedVideoFailed: " + lvdoErrorCode);
            }

            @Override
            public void onRewardedVideoShown(LVDORewardedAd ad) {
                ElmeliaLogger.i("LVDORewardedAd", "prefetch() onRewardedVideoShown");
            }

            @Override
            public void onRewardedVideoShownError(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                ElmeliaLogger.i("LVDORewardedAd", "prefetch() onRewardedVideoShownError: " + lvdoErrorCode);
            }

            @Override
            public void onRewardedVideoDismissed(LVDORewardedAd ad) {
                ElmeliaLogger.i("LVDORewardedAd", "prefetch() onRewardedVideoDismissed");
            }

            @Override
            public void onRewardedVideoCompleted(LVDORewardedAd ad) {
                ElmeliaLogger.i("LVDORewardedAd", "prefetch() onRewardedVideoCompleted");
            }
        };

        ElmeliaLogger.i("LVDORewardedAd", "prefetch");

        LVDORewardedAd ad = new LVDORewardedAd(context, adUnitId, listener);

        // The manager is created directly instead of through loadAd, so prefetching skips the
        // cache lookup done there.
        ad.mediationManager = new RewardedMediationManager(context, ad);
        ad.mediationManager.setPrefetchEnabled(true);

        // LVDOInterstitialAd.shouldExcludePartner decides, for this same request, whether the
        // previous partner is left out.
        if (LVDOInterstitialAd.shouldExcludePartner(excludedPartner, adRequest)) {
            ad.mediationManager.setExcludedPartner(excludedPartner);
        }
        ad.mediationManager.loadAd(adRequest, adUnitId, listener);
    }


    /**
     * @param userId        - set to blank if you want it to be the default user id.
     * @param rewardName    - currency name ie. coin, heart.  (if you set to null, this will be sent back "coin")
     * @param rewardAmount  - currency amount ie. 1, 2.       (if you set to null, this will be sent back "1")
     * @param server_secret *optional. If you want to receive callback on your server.
     * @throws ChocolateAdException     if the same video was shown twice
     * @throws IllegalArgumentException if a secret is required but none was entered
     */
    public void showRewardAd(String server_secret, String userId, String rewardName, String rewardAmount) throws ChocolateAdException, IllegalArgumentException {

        // shown is checked and then set before any other test, so an expired ad, a missing secret
        // or a failed show still uses up this load, and a second call throws.
        if (shown) {
            throw new ChocolateAdException("Rewarded Ad has already been shown.  Please request a new ad.");
        }

        this.userId = userId;
        this.secret = server_secret;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        shown = true;

        // With no winning partner, control drops to the shown-error callback below.
        if (!TextUtils.isEmpty(getWinningPartnerName())) {

            if (isExpired()) {
                mediationManager.reportExpiredAd();
                throw new ChocolateAdExpired("Ad is more than 1 hour old.  Cannot show.");
            } else if (mediationManager.s2sEnabled && TextUtils.isEmpty(server_secret)) {
                throw new IllegalArgumentException("Please enter valid secret key for getting server-to-server callback.");
            }

            // Recorded before show, so the next prefetch can avoid this partner even if show then
            // throws.
            setLastShownPartner(getWinningPartnerName());

            try {
                mediationManager.show();
                return;
            } catch (Exception e) {
                ElmeliaLogger.e("LVDORewardedAd", "showRewardAd() failed", e);
            }
        }

        ElmeliaLogger.e("LVDORewardedAd", "Could not show rewarded ad.  winning partner -> " + getWinningPartnerName());
        // Reached when there is no winner or show threw; the listener gets INTERNAL_ERROR instead
        // of an exception.
        if (listener != null) {
            listener.onRewardedVideoShownError(this, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
        }
    }


    public List<String> getRewardParams() {
        // Empty or null user id, name and amount fall back to defaults: showRewardAd(s, "", null,
        // "5") gives the default user id, "coin", "5" and s. The secret has no default.
        List<String> rewardParams = new ArrayList<>();
        rewardParams.add(TextUtils.isEmpty(userId) ? LVDOConstants.DEFAULT_USER_ID : userId); //0 is user_id
        rewardParams.add(TextUtils.isEmpty(rewardName) ? "coin" : rewardName);  //1 is reward_name
        rewardParams.add(TextUtils.isEmpty(rewardAmount) ? "1" : rewardAmount); //2 is reward_amount
        rewardParams.add(secret);  // 3
        return rewardParams;
    }


    public void resume() {
        if (mediationManager != null) {
            try {
                mediationManager.resume();
            } catch (Exception e) {
                ElmeliaLogger.e("LVDORewardedAd", "resume() failed", e);
            }
        }
    }

    public void pause() {
        if (mediationManager != null) {
            try {
                mediationManager.pause();
            } catch (Exception e) {
                ElmeliaLogger.e("LVDORewardedAd", "pause() failed", e);
            }
        }
    }

    public void startExpiryTimer() {
        // Example: if started at time T, the ad stays showable until T + 3,600,000 ms; isExpired
        // becomes true only strictly after that.
        expiryTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60L);
    }

    private boolean isExpired() {
        // if expiryTime == 0 then the expiry timer was never started.
        return expiryTime != 0 && System.currentTimeMillis() > expiryTime;
    }

    /**
     * This method returns true if the ad has a winning partner, is not expired and has not been shown yet.
     */
    public boolean isReady() {
        try {
            // With no manager or no winner, the partner readiness check is skipped. A missing
            // manager still fails through the empty partner name: mediationManager null gives ""
            // and so false.
            if ((mediationManager == null || mediationManager.winner == null || mediationManager.winner.isAdReadyToShow())
                    && !isExpired() && !TextUtils.isEmpty(getWinningPartnerName()) && !shown) {
                return true;
            }
        } catch (Exception e) {
            // An exception from the partner check is logged and reported as not ready.
            ElmeliaLogger.e("LVDORewardedAd", "isReady() failed", e);
        }
        return false;
    }

    public String getWinningPartnerName() {
        return mediationManager != null ? mediationManager.getWinnerName() : "";
    }

    public static void setLastShownPartner(String partner) {
        lastShownPartner = partner;
    }


    public void destroyView() {
        // Once this has run the ad has no manager, so isReady returns false and showRewardAd
        // reports a shown error.
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediationManager != null) {
                    try {
                        mediationManager.clear();
                    } catch (Exception e) {
                        ElmeliaLogger.e("LVDORewardedAd", "mediationManager.clear() failed ", e);
                    }
                    mediationManager = null;
                }
            }
        });
    }

    /**
     * Only resets lastShownPartner. cachedAd is kept.
     */
    public static void clearPrefetchCache() {
        // Called by both the new-load path and prefetchAd, so the next prefetch reads null unless
        // another ad is shown in between.
        lastShownPartner = null;
    }

}
