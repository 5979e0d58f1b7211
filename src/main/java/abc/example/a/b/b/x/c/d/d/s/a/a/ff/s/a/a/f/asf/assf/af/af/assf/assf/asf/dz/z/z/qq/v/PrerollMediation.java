/*
 * Drives preroll mediation on top of BaseMediationManager. loadPreroll starts the auction through
 * the base loadBanner, and each mediator reports back through the MediationPrerollVideoListener
 * callbacks, which feed onAdAvailable, onBidResponse or onMediatorError. showMediator tells the
 * app a preroll is loaded, and showAd plays the winner or falls back to the main content. After
 * completion, no fill, or a failure once loaded, a new MainContentPlayer is shown inside prerollAd
 * or in a fullscreen dialog. The prerollLoaded flag links the load, error and completion paths,
 * and clear tears everything down.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MediationPrerollVideoListener;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.PreRollVideoAd;
import com.elmelia.ads.lw.PrerollAdListener;
import com.elmelia.ads.lw.ElmeliaLogger;

/**
 * Preroll mediation. It runs the auction, shows the winning preroll inside prerollAd, and then
 * plays the main content either inline or in a fullscreen dialog when mainContentFullscreen is set.
 */
public class PrerollMediation extends BaseMediationManager implements MediationPrerollVideoListener {

    /**
     * May be null; every use below checks it first.
     */
    private PrerollAdListener adListener;
    /**
     * Container that holds the winning preroll and, when inline, later the main content player.
     */
    private PreRollVideoAd prerollAd;
    /**
     * Set when showMediator reports a load and cleared on completion or in reportError; it decides
     * whether an error also starts the main content.
     */
    private boolean prerollLoaded = false;
    /**
     * Replaced by each prepareMainContent call; released by clear or when the fullscreen dialog is
     * dismissed.
     */
    private MainContentPlayer mainContentView;

    public PrerollMediation(Context context, PreRollVideoAd ad, boolean mainContentFullscreen) {
        super(context);
        this.prerollAd = ad;
        this.mainContentFullscreen = mainContentFullscreen;
    }

    public void setPrerollAd(PreRollVideoAd prerollAd) {
        this.prerollAd = prerollAd;
    }

    public void loadPreroll(Context context, LVDOAdRequest lvdoAdRequest, String lvdoAppKey, LVDOAdSize lvdoAdSize, String zoneID,
                            MediaController controller, PrerollAdListener prerollAdListener) {
        // adType must be set before the base load, because the callbacks use it to flag
        // per-partner request state.
        this.adType = "preroll";
        this.mediaController = controller;
        this.adListener = prerollAdListener;
        super.loadBanner(context, lvdoAdRequest, lvdoAppKey, lvdoAdSize, zoneID, mediaController);
    }

    /**
     * Sets the same listener and view state as loadPreroll but starts no auction.
     */
    public void init(Context context, LVDOAdSize lvdoAdSize, String zoneID, MediaController controller,
                     PrerollAdListener prerollAdListener) {
        this.context = context;
        this.adSize = lvdoAdSize;
        this.placement = zoneID;
        this.mediaController = controller;
        this.adListener = prerollAdListener;
    }

    @Override
    public void onPrerollAdLoaded(Mediator mediator, View prerollAd) {
        // The in-progress flag is cleared here only with prefetch enabled, while failure and
        // completion clear it every time.
        if (isPrefetchEnabled()) {
            MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        }

        ElmeliaLogger.d("medlogs", "Preroll Received from : " + mediator + "...successfully with priority value... " + mediator.mPartner.getPriority());
        ElmeliaLogger.d("testlogs", "Response Received From Mediators");
        onAdAvailable(mediator);
        // The mediator is recorded as available before its successful bid is counted.
        onBidResponse(mediator, prerollAd, true);
    }

    @Override
    public void onPrerollAdClicked(Mediator mediator, View prerollAd) {
        ElmeliaLogger.d("medlogs", "Preroll Clicked from : " + mediator);
        LVDOAdUtil.trackEvent(mediator, "cl");
        if (adListener != null)
            adListener.onPrerollAdClicked(prerollAd);
    }


    @Override
    public void onPrerollAdFailed(Mediator mediator, View prerollAd, LVDOConstants.LVDOErrorCode error) {
        ElmeliaLogger.d("medlogs", "Preroll Ad Failed From : " + mediator + "...with error..." + error);

        MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        onMediatorError(mediator, error);
        onBidResponse(mediator, prerollAd, false);
    }

    @Override
    public void onPrerollAdCompleted(Mediator mediator, View prerollAd) {
        ElmeliaLogger.d("medlogs", "Preroll Ad Completed for partner..." + mediator.mPartner.getPartnerName() +
                "... is ad shown... " + (mediator != null ? mediator.isAdReadyToShow() : false));
        MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        prerollLoaded = false;
        if (adListener != null)
            adListener.onPrerollAdCompleted(prerollAd);
        // The main content starts 100 ms later on a posted runnable, after the listener has heard
        // of the completion.
        LVDOAdUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                ElmeliaLogger.d("testlogs", "Requesting to...Main content");
                if (mainContentFullscreen) showFullscreen();
                else showInlineMainContent();
            }
        }, 100);

    }

    @Override
    public void onMainContentPrepared(Mediator mediator, MediaPlayer mp) {
        if (adListener != null) {
            adListener.onPrepareMainContent(mp);
        }
    }

    @Override
    public void onMainContentCompleted(Mediator mediator, MediaPlayer mp) {
        if (adListener != null) {
            adListener.onCompleteMainContent(mp);
        }
    }

    @Override
    public void onMainContentFailed(Mediator mediator, MediaPlayer mp, int errorCode) {
        if (adListener != null) {
            adListener.onErrorMainContent(mp, errorCode);
        }
    }

    @Override
    public void onPrerollAdShown(Mediator mediator, View prerollAd) {
        ElmeliaLogger.v("PrerollMediationManager", "onPrerollAdShown()");
        if (adListener != null) {
            adListener.onPrerollAdShown(prerollAd);
        }
    }

    @Override
    protected void showMediator(Mediator mediator) {
        ElmeliaLogger.v("prefetch_preroll", "Preroll Mediation manager... load ad to show.  main content uri: " + placement);
        // The prerollLoaded flag makes this notify the listener only once per load, until
        // reportError or preroll completion clears it.
        if (prerollAd != null && !prerollLoaded) {
            prerollLoaded = true;
            prerollAd.extendExpiry();
            if (adListener != null) {
                adListener.onPrerollAdLoaded(prerollAd);
            }
        }
    }

    @Override
    protected void reportError(LVDOConstants.LVDOErrorCode error, Mediator mediator) {
        // The base handling runs first; the lines below only add the listener call and fallback.
        super.reportError(error, mediator);

        ElmeliaLogger.v("prefetch_preroll", "Ad is failed to play.." + error.toString() + "...is Ad shown..." + prerollLoaded);
        // A preroll already reported as loaded gets the failure plus the main content, and the
        // flag resets so the next load notifies again; otherwise only the failure is sent.
        if (prerollLoaded) {
            notifyAdFailed(prerollAd, error);
            playMainContent();
            prerollLoaded = false;
        } else
            notifyAdFailed(prerollAd, error);
    }

    @Override
    protected void prepareMediator(Partner partner, Mediator mediator) {
        // Routes this mediator's preroll callbacks to the methods above.
        MediationPartnerHandler.setPrerollListener(mediator, this);
    }

    @Override
    public void clear() {
        // This releases the bidders' state and tears down any views or player left from the last
        // run.
        if (biddingMediators != null && !biddingMediators.isEmpty()) {
            LVDOAdUtil.clearMediators(biddingMediators);
            MediationStateManager.markRequestsFinished(biddingMediators, adType);
        }
        if (prerollAd != null) {
            prerollAd.removeAllViews();
        }

        if (mainContentView != null) {
            mainContentView.release();
        }
    }

    /**
     * The listener is always called on the UI thread, even when the failure comes from another
     * thread.
     */
    private void notifyAdFailed(final View view, final LVDOConstants.LVDOErrorCode error) {
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onPrerollAdFailed(view, error);
                }
            }
        });
    }

    /**
     * This plays the main content on the UI thread. It is the fallback after a
     * failure or no fill.
     */
    public void playMainContent() {
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ElmeliaLogger.d("testlogs", "Requesting to play Main content");
                if (mainContentFullscreen) showFullscreen();
                else showInlineMainContent();
            }
        });
    }

    private void showFullscreen() {
        // A new dialog is built on every call; the player is created and started before it is
        // attached to the layout.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        prepareMainContent();
        // A view can have only one parent, so if the player is already attached, every child of
        // that parent is removed before it is added here.
        ViewGroup p = (ViewGroup) mainContentView.getParent();
        if (p != null) {
            p.removeAllViews();
        }
        layout.addView(mainContentView);

        dialog.setContentView(layout);
        // Dismissing the dialog counts as main content completion: the listener gets
        // onCompleteMainContent with null, and the player is released.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ElmeliaLogger.d("PrerollMediationManager", "Fullscreen Dialog dismissed");
                if (adListener != null) {
                    adListener.onCompleteMainContent(null);
                }
                if (mainContentView != null) {
                    mainContentView.release();
                }
            }
        });
        // The dialog is shown only while the activity is alive; otherwise it is built but never
        // shown.
        if (!isActivityGone()) {
            ElmeliaLogger.i("PrerollMediationManager", "createFullScreenContent()");
            dialog.show();
        }
    }

    /**
     * A null context counts as gone and a non-Activity context as alive; for an Activity,
     * isDestroyed exists only from API 17, so older versions check isFinishing alone.
     */
    private boolean isActivityGone() {
        boolean isActivityGone = true;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isActivityGone = activity.isDestroyed() || activity.isFinishing();
                } else {
                    isActivityGone = activity.isFinishing();
                }
            } else {
                isActivityGone = false;
            }
        }
        return isActivityGone;
    }

    private void showInlineMainContent() {
        prepareMainContent();
        // Inline mode replaces whatever prerollAd holds, including the finished preroll, with the
        // player.
        prerollAd.removeAllViews();
        prerollAd.addView(mainContentView);
    }

    private void prepareMainContent() {
        // Each call makes a new player filling and centred in its parent; it starts playing only
        // while the activity is alive.
        mainContentView = new MainContentPlayer(context, adListener, placement);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainContentView.setLayoutParams(layoutParams);
        ElmeliaLogger.d("PrerollMediationManager", "renderMainContentVideo attempt to play: " + placement);
        if (!isActivityGone()) {
            ElmeliaLogger.d("PrerollMediationManager", "renderMainContentVideo attempt to play (activity still inview): " + placement);
            mainContentView.play();
        }
    }

    // Shows the winning preroll if it is ready, otherwise reports no fill and plays the main content
    public void showAd() {
        // A missing winner and one that is not ready both lead to NO_FILL and the main content
        // fallback.
        if (winner != null && winner.isAdReadyToShow()) {
            ElmeliaLogger.v("prefetch_preroll", "Prefetch ad is ready to show.");
            ElmeliaLogger.v("prefetch_preroll", "Showing ad from prefetch queue for partner ::" + winner);
            // The event is tracked before the winner is asked to show its ad.
            LVDOAdUtil.trackEvent(winner, "vi");
            winner.showPreRollAd(prerollAd);
        } else {
            ElmeliaLogger.v("prefetch_preroll", "Prefetch ad is no fill leads to play main content. ");
            notifyAdFailed(prerollAd, LVDOConstants.LVDOErrorCode.NO_FILL);
            playMainContent();
        }
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void setAdListener(PrerollAdListener adListener) {
        this.adListener = adListener;
    }


}
