/*
 * A full-size, centred layout that plays a pre-roll video ad through a PrerollMediation manager
 * before the app's main video. loadAd either takes over a ready ad left in the static cachedAd by
 * prefetch, or starts a new mediated load. showAd plays the ad when isReady holds; otherwise it
 * re-inits the manager and plays the main content. Expiry is a wall-clock deadline in expiryTime,
 * with 0 meaning none. setVideoPath and setMediaController push their values into the current
 * manager, and values set before loadAd go into a new load.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InterstitialAdApi;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PrerollMediation;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PreRollVideoAd extends RelativeLayout implements InterstitialAdApi {

    public static final String TAG = "PreRollVideoAd";

    /**
     * Shared by all instances and holds at most one prefetched ad. prefetch's listener fills it
     * and loadAd empties it when taking the ad over.
     */
    static PreRollVideoAd cachedAd;

    private PrerollAdListener listener;
    private MediaController mediaController;
    private String videoPath;
    private Context context;
    private LVDOAdSize size;
    /**
     * Epoch milliseconds after which the ad counts as expired; 0 means no deadline.
     */
    private long expiryTime;
    private boolean mainContentFullscreen;

    private LVDOAdRequest adRequest;
    private PrerollMediation mediationManager;

    private String adUnitId;


    public PreRollVideoAd(Context context) {
        super(context);
        Chocolate.initContext(context);
        this.context = context;
        setupLayout();
    }


    private void setupLayout() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(lp);
    }


    public void showAd() {
        // Reports the expiry before the readiness check, which also fails on expiry and falls back
        // to the main content.
        if (isExpired() && mediationManager != null) {
            mediationManager.reportExpiredAd();
        }

        // For example, if loadAd was never called the manager is null, so isReady is false and
        // prepareMediation builds a manager and plays the main content without an ad.
        if (!isReady()) {
            ElmeliaLogger.e(TAG, "Ad not ready. winner: [" + getWinningPartnerName() + "]  isExpired? " + isExpired() + " manager: " + mediationManager + " this: " + this + " expireDate: " + new Date(expiryTime));
            prepareMediation();
        }
        else {
            // If showing the ad throws, mediation is prepared again rather than letting the
            // exception escape.
            try {
                mediationManager.showAd();
            } catch (Exception e) {
                ElmeliaLogger.e(TAG, "PreRoll not good", e);
                prepareMediation();
            }
        }
    }

    /**
     * Reuses the current manager when there is one, but always re-inits it with the latest size,
     * path, controller and listener before playing the main content.
     */
    private void prepareMediation() {
        if (mediationManager == null) {
            mediationManager = new PrerollMediation(context, this, mainContentFullscreen);
        }
        mediationManager.init(context, size, videoPath, mediaController, listener);
        mediationManager.playMainContent();
    }


    /**
     * All three must hold. For example, with expiryTime 0 and a winner named "X" the ad is ready,
     * and with an empty winner name it is not.
     */
    public boolean isReady() {
        return (mediationManager != null && !TextUtils.isEmpty(mediationManager.getWinnerName())
            && !isExpired());
    }


    public void loadAd(final LVDOAdRequest adRequest, String adUnitId, LVDOAdSize size, PrerollAdListener listener, boolean mainContentFullscreen) {

        this.adRequest = adRequest;
        this.size = size;
        this.adUnitId = adUnitId;
        this.mainContentFullscreen = mainContentFullscreen;
        this.listener = listener;

        // The cache is used only with a non-null listener, because the loaded callback below goes
        // straight to it.
        if (cachedAd != null && cachedAd.isReady() && this.listener != null) {

            ElmeliaLogger.i(TAG, "loadAd() found cached ad: " + cachedAd.getWinningPartnerName());

            // Takes over the prefetched manager and rebinds it to this view and this listener, so
            // later events no longer go to the prefetch listener.
            mediationManager = cachedAd.mediationManager;
            mediationManager.setAdListener(this.listener);
            mediationManager.setPrerollAd(this);
            mediationManager.mainContentFullscreen = mainContentFullscreen;
            expiryTime = cachedAd.expiryTime;
            // Cleared so that one prefetched ad is handed out only once.
            cachedAd = null;
            // In this path the loaded callback is made before loadAd returns.
            this.listener.onPrerollAdLoaded(this);
        }
        else {
            // A new load starts with no deadline; extendExpiry sets one.
            expiryTime = 0;
            mediationManager = new PrerollMediation(context, this, mainContentFullscreen);
            mediationManager.loadPreroll(context, this.adRequest, this.adUnitId, this.size, videoPath, mediaController, this.listener);
        }
    }



    public static void prefetch(final Context context, final String adUnitId, final LVDOAdRequest adRequest, final LVDOAdSize size, final boolean mainContentFullscreen) {

        // Returns early while a ready ad is cached, so repeated calls do not start extra loads. An
        // expired cached ad is not ready, so a new prefetch goes ahead.
        if (cachedAd != null && cachedAd.isReady()) {
            ElmeliaLogger.i(TAG, "prefetch() preroll ad already in cache: "
                + cachedAd.getWinningPartnerName());
            return;
        }

        // Stores a successful ad in cachedAd and logs a failure; its other callbacks are empty.
        final PrerollAdListener listener = new PrerollAdListener() {

            @Override
            public void onPrerollAdLoaded(View prerollAd) {
                PreRollVideoAd ad = (PreRollVideoAd) prerollAd;
                ElmeliaLogger.i(TAG, "prefetch() preroll ad success. saved "
                    + ad.getWinningPartnerName());
                // Replaces any ad cached before.
                cachedAd = ad;
            }

            @Override
            public void onPrerollAdShown(View prerollAd) {
            }

            @Override
            public void onPrerollAdFailed(View prerollAd, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                ElmeliaLogger.i(TAG, "prefetch() preroll ad failed: " + lvdoErrorCode);
            }

            @Override
            public void onPrepareMainContent(MediaPlayer mp) {
            }

            @Override
            public void onErrorMainContent(MediaPlayer mp, int what) {
            }

            @Override
            public void onCompleteMainContent(MediaPlayer mp) {
            }

            @Override
            public void onPrerollAdClicked(View prerollAd) {
            }

            @Override
            public void onPrerollAdCompleted(View prerollAd) {
            }
        };

        PreRollVideoAd ad = new PreRollVideoAd(context);
        ad.mediationManager = new PrerollMediation(context, ad, mainContentFullscreen);
        ad.mediationManager.setPrefetchEnabled(true);
        // Path and controller are null here; the view that later takes over this manager supplies
        // them through setVideoPath, setMediaController or prepareMediation.
        ad.mediationManager.loadPreroll(context, adRequest, adUnitId, size, null, null, listener);
    }


    /**
     * Sets the path of the main content video.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // init also gets the current size, controller and listener, which are still null if loadAd
        // has not run.
        if (mediationManager != null)
            mediationManager.init(context, size, this.videoPath, mediaController, listener);
    }


    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
        if (mediationManager != null)
            mediationManager.setMediaController(mediaController);
    }


    public void extendExpiry() {
        // Deadline is now plus 3,600,000 ms, measured from the call.
        expiryTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60);
    }


    public boolean isExpired() {
        // Uses a strict comparison, so the ad still counts as live at exactly expiryTime.
        return expiryTime != 0 && System.currentTimeMillis() > expiryTime;
    }


    public String getWinningPartnerName() {
        // Returns an empty string when there is no manager, which isReady treats as not ready.
        return (mediationManager !=null ? mediationManager.getWinnerName() : "");
    }


    public void destroyView() {

        // If clear throws, the error is logged and removeAllViews still runs; the manager
        // reference is kept.
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mediationManager != null) {
                    try {
                        mediationManager.clear();
                    } catch (Exception e) {
                        ElmeliaLogger.e(TAG, "mediationManager.clear() failed", e);
                    }
                }
                removeAllViews();
            }
        });
    }


    /**
     * Returns null until a manager exists and has picked a winner.
     */
    Mediator getWinningMediator() {
        if(mediationManager != null && mediationManager.winner != null)
            return mediationManager.winner;
        else
            return null;
    }


    PrerollMediation getMediationManager() {
        return mediationManager;
    }
}
