/*
 * Wraps the Chocolate ad SDK for one activity. The constructor builds a per-user id from
 * StoreUserData, then initializes the SDK if needed and prefetches interstitial and rewarded ads.
 * Callers register an InterstitialCallback or RewardedVideoCallback and call a load method. The
 * SDK listener forwards load, failure and dismissal events to the registered callback, and the
 * matching show method displays the ad only if it is ready. Every request comes from
 * getLvdoAdRequest with fixed app metadata, banners go into a caller's LinearLayout, and lifecycle
 * methods pass resume, pause and destroy to any loaded ads.
 */
package com.ci.vidmani.util;

import add.Native.com.admodule.StoreUserData;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elmelia.ads.lw.Chocolate;
import com.elmelia.ads.lw.ChocolateAdException;
import com.elmelia.ads.lw.CordovaNativeAdListener;
import com.elmelia.ads.lw.InitCallback;
import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOBannerAd;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDOInterstitialAd;
import com.elmelia.ads.lw.LVDOInterstitialListener;
import com.elmelia.ads.lw.LVDORewardedAd;
import com.elmelia.ads.lw.RewardedAdListener;

public class ChocolateUtils {
    private final static String TAG = ChocolateUtils.class.getName();
    /**
     * Static, so the id built by the most recent constructor is the one every instance passes to
     * showRewardAd.
     */
    private static String chocolateUserId = "";
    private AppCompatActivity activity;
    private InterstitialCallback interstitialCallback;
    private RewardedVideoCallback rewardedVideoCallback;
    private StoreUserData storeUserData;
    private LVDOInterstitialAd interstitialAd;
    private LVDORewardedAd rewardedAd;

    public ChocolateUtils(AppCompatActivity activity) {
        this.activity = activity;
        storeUserData = new StoreUserData(activity);
        // Prefixes the id stored under user_id; for example, a stored value of 42 gives
        // Chocolate42.
        chocolateUserId = "Chocolate" + storeUserData.getString("user_id");
        // Runs last, after activity and storeUserData are assigned, because the prefetch requests
        // read activity through getLvdoAdRequest.
        initAds();
    }

    public void setInterstitialCallback(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    public void setRewardedVideoCallback(RewardedVideoCallback rewardedVideoCallback) {
        this.rewardedVideoCallback = rewardedVideoCallback;
    }

    private void initAds() {
        // When the SDK is already initialized, the prefetches run at once. Otherwise they wait for
        // onSuccess, and on error nothing is prefetched and only a debug log line is written.
        if (!Chocolate.isInitialized(activity)) {
            Chocolate.init(activity, "YOUR_CHOCOLATE_API_KEY", new InitCallback() {
                @Override
                public void onSuccess() {
                    LVDOInterstitialAd.prefetch(activity, "YOUR_CHOCOLATE_API_KEY", getLvdoAdRequest());
                    LVDORewardedAd.prefetch(activity, "YOUR_CHOCOLATE_API_KEY", getLvdoAdRequest());
                }

                @Override
                public void onError(String error) {
                    Log.d(TAG, "Error : " + error);
                }
            });
        } else {
            LVDOInterstitialAd.prefetch(activity, "YOUR_CHOCOLATE_API_KEY", getLvdoAdRequest());
            LVDORewardedAd.prefetch(activity, "YOUR_CHOCOLATE_API_KEY", getLvdoAdRequest());
        }
    }

    /**
     * Returns a new request on each call, with test mode off and fixed app store, requester,
     * domain, name, IAB category and publisher values. Every load and prefetch in this class uses
     * such a request.
     */
    public LVDOAdRequest getLvdoAdRequest() {
        LVDOAdRequest lvdoAdRequest = new LVDOAdRequest(activity);
        lvdoAdRequest.setTestModeEnabled(false);

        lvdoAdRequest.setAppStoreUrl("https://play.google.com/store/apps/details?id=com.example.video.network");
        lvdoAdRequest.setRequester("Example Media LLC");
        lvdoAdRequest.setAppDomain("com.example.video.network");
        lvdoAdRequest.setAppName("Example Media Lite");
        lvdoAdRequest.setCategory("IAB-1");
        lvdoAdRequest.setPublisherDomain("publisher.example");
        return lvdoAdRequest;
    }

    /**
     * Each call replaces interstitialAd with a new object, so showInterstitialAd always acts on
     * the latest load. Load, failure and dismissal events go to interstitialCallback as it is when
     * the event fires, while shown and clicked events are ignored.
     */
    public void loadInterstitialAd() {
        interstitialAd = new LVDOInterstitialAd(activity, "YOUR_CHOCOLATE_API_KEY", new LVDOInterstitialListener() {
            @Override
            public void onInterstitialLoaded(LVDOInterstitialAd lvdoInterstitialAd) {
                interstitialCallback.onInterstitialLoaded(lvdoInterstitialAd);
            }

            @Override
            public void onInterstitialFailed(LVDOInterstitialAd lvdoInterstitialAd, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                interstitialCallback.onInterstitialFailed(lvdoInterstitialAd, lvdoErrorCode);
            }

            @Override
            public void onInterstitialShown(LVDOInterstitialAd lvdoInterstitialAd) {

            }

            @Override
            public void onInterstitialClicked(LVDOInterstitialAd lvdoInterstitialAd) {

            }

            @Override
            public void onInterstitialDismissed(LVDOInterstitialAd lvdoInterstitialAd) {
                interstitialCallback.onInterstitialDismissed(lvdoInterstitialAd);
            }
        });
        interstitialAd.loadAd(getLvdoAdRequest());
    }

    /**
     * Shows only when the latest ad reports ready; otherwise it returns without doing anything, so
     * calling it before onInterstitialLoaded has no effect. A ChocolateAdException is logged and
     * not rethrown.
     */
    public void showInterstitialAd() {
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.show();
            }
        } catch (ChocolateAdException e) {
            Log.e(TAG, "Could not show interstitial ad", e);
        }
    }

    /**
     * Follows the interstitial pattern: a new LVDORewardedAd replaces the last one. Every event
     * except onRewardedVideoShown is forwarded to rewardedVideoCallback, which must be set before
     * the load result arrives.
     */
    public void loadRewardedVideoAd() {
        rewardedAd = new LVDORewardedAd(activity, "YOUR_CHOCOLATE_API_KEY", new RewardedAdListener() {
            @Override
            public void onRewardedVideoLoaded(LVDORewardedAd lvdoRewardedAd) {
                rewardedVideoCallback.onRewardedVideoLoaded(lvdoRewardedAd);
            }

            @Override
            public void onRewardedVideoFailed(LVDORewardedAd lvdoRewardedAd, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                rewardedVideoCallback.onRewardedVideoFailed(lvdoRewardedAd, lvdoErrorCode);
            }

            @Override
            public void onRewardedVideoShown(LVDORewardedAd lvdoRewardedAd) {

            }

            @Override
            public void onRewardedVideoShownError(LVDORewardedAd lvdoRewardedAd, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                rewardedVideoCallback.onRewardedVideoShownError(lvdoRewardedAd, lvdoErrorCode);
            }

            @Override
            public void onRewardedVideoDismissed(LVDORewardedAd lvdoRewardedAd) {
                rewardedVideoCallback.onRewardedVideoDismissed(lvdoRewardedAd);
            }

            @Override
            public void onRewardedVideoCompleted(LVDORewardedAd lvdoRewardedAd) {
                rewardedVideoCallback.onRewardedVideoCompleted(lvdoRewardedAd);
            }
        });
        rewardedAd.loadAd(getLvdoAdRequest());
    }

    /**
     * Needs a ready ad, then passes the fixed strings shown together with chocolateUserId to
     * showRewardAd. Any ChocolateAdException is printed rather than thrown.
     */
    public void showRewardedVideoAd() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            try {
                rewardedAd.showRewardAd("abcdefghijklmnop", chocolateUserId, "coin", "5");
            } catch (ChocolateAdException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new in-view leaderboard banner on each call. The listener moves the delivered view
     * into linearLayout, and any exception while creating or loading it is printed.
     */
    public void loadBannerAd(final LinearLayout linearLayout) {
                try {
            LVDOBannerAd lvdoBannerAd = new LVDOBannerAd(activity, LVDOAdSize.INVIEW_LEADERBOARD, "YOUR_CHOCOLATE_API_KEY", new CordovaNativeAdListener() {

                @Override
                public void onBannerAdLoaded(View view) {
                    if (view != null) {
                        // Android refuses to add a view that still has a parent, so its old parent
                        // is emptied first. The target layout is then cleared so that only one
                        // banner remains.
                        ViewGroup viewGroup = (ViewGroup) view.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                        }
                        if (linearLayout.getChildCount() > 0) {
                            linearLayout.removeAllViews();
                        }
                        linearLayout.addView(view);
                    }
                }

                @Override
                public void onBannerAdLoaded(String str) {

                }

                @Override
                public void onBannerAdFailed(View view, LVDOConstants.LVDOErrorCode errorReason) {
                    loadBannerAd(linearLayout);
                }

                @Override
                public void onBannerAdClicked(View view) {

                }

                @Override
                public void onBannerAdClosed(View view) {
                }
            });
            lvdoBannerAd.loadAd(getLvdoAdRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resume, pause and destroy are passed only to ad objects that exist; the null checks skip any
     * ad that was never loaded.
     */
    protected void onResume() {
        if (interstitialAd != null) {
            interstitialAd.resume();
        }
        if (rewardedAd != null) {
            rewardedAd.resume();
        }
    }

    protected void onPause() {
        if (interstitialAd != null) {
            interstitialAd.pause();
        }
        if (rewardedAd != null) {
            rewardedAd.pause();
        }
    }

    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroyView();
        }
        if (rewardedAd != null) {
            rewardedAd.destroyView();
        }
    }

    /**
     * Interstitial events that reach callers; shown and clicked events are not forwarded.
     */
    public interface InterstitialCallback {
        void onInterstitialLoaded(LVDOInterstitialAd lvdoInterstitialAd);

        void onInterstitialFailed(LVDOInterstitialAd lvdoInterstitialAd, LVDOConstants.LVDOErrorCode lvdoErrorCode);

        void onInterstitialDismissed(LVDOInterstitialAd lvdoInterstitialAd);
    }

    /**
     * Rewarded-video events forwarded by loadRewardedVideoAd. Completion, dismissal and show
     * errors arrive as separate calls, so a caller handles each one on its own.
     */
    public interface RewardedVideoCallback {
        void onRewardedVideoLoaded(LVDORewardedAd lvdoRewardedAd);

        void onRewardedVideoFailed(LVDORewardedAd lvdoRewardedAd, LVDOConstants.LVDOErrorCode lvdoErrorCode);

        void onRewardedVideoShownError(LVDORewardedAd lvdoRewardedAd, LVDOConstants.LVDOErrorCode lvdoErrorCode);

        void onRewardedVideoDismissed(LVDORewardedAd lvdoRewardedAd);

        void onRewardedVideoCompleted(LVDORewardedAd lvdoRewardedAd);

    }

}
