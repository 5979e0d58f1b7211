/*
 * Connects interstitial mediation adapters to the app's LVDOInterstitialListener. loadInterstitial
 * records the listener and ad type, then defers to the base class. prepareMediator registers this
 * manager with each adapter, whose load, fail, show, click and dismiss callbacks come back here.
 * Listener calls are posted to the UI thread. The handled flag lets only the first of showMediator
 * or reportError deliver a load result, and clear drops the ad and listener so later callbacks
 * reach nobody.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDOInterstitialAd;
import com.elmelia.ads.lw.LVDOInterstitialListener;
import com.elmelia.ads.lw.MediationInterstitialListener;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

public class InterstitialMediationManager extends BaseMediationManager implements MediationInterstitialListener {

    /*
   * Listener for interstitial
   */
    private LVDOInterstitialListener interstitialListener;

    /*
     * Corresponding interstitial instance. This is needed so that it can be returned
     * to it's various callbacks.
     */
    private LVDOInterstitialAd interstitialAd;

    /*
     * Flag for checking if the response is handled already.
     */
    private boolean handled;


    /**
     * Constructor for Mediation Manager
     *
     * @param interstitialAd LVDOInterstitialAd instance to be returned in future
     */
    public InterstitialMediationManager(Context context, LVDOInterstitialAd interstitialAd) {
        super(context);
        this.interstitialAd = interstitialAd;
    }

    public void setInterstitialListener(LVDOInterstitialListener interstitialListener){
        this.interstitialListener = interstitialListener;
    }

    /**
     * After clear has nulled the ad, this is the only way to attach one again; showMediator fails
     * with INTERNAL_ERROR without one.
     */
    public void setInterstitialAd(LVDOInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void loadInterstitial(Context context, LVDOAdRequest adRequest, String adUnitId, LVDOInterstitialListener interstitialListener) {
        // adType is set before the base load so the MediationStateManager calls in this class key
        // on "interstitial".
        adType = "interstitial";
        this.interstitialListener = interstitialListener;
        super.loadInterstitial(context, adRequest, adUnitId);
    }

    public void show() {
        // If a load result has already been delivered, handled is true, so a NO_FILL here reaches
        // only the base reportError and posts no onInterstitialFailed.
        if (winner != null && winner.isAdReadyToShow()) {
            winner.showInterstitialAd();
        } else {
            reportError(LVDOConstants.LVDOErrorCode.NO_FILL, winner);
        }
    }

    @Override
    public void onInterstitialLoaded(Mediator adapter, Object info) {
        // The in-progress flag is cleared here only when prefetch is enabled, while failure and
        // dismissal clear it unconditionally.
        if (isPrefetchEnabled()) {
            MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(adapter), adType, false);
        }
        ElmeliaLogger.d("medlogs", "Interstitial received from : " + adapter);
        ElmeliaLogger.d("testlogs", "Response Received From Mediators");
        // onAdAvailable runs before onBidResponse records the response as successful; the failure
        // path mirrors this with onMediatorError.
        onAdAvailable(adapter);
        onBidResponse(adapter, null, true);
    }

    @Override
    public void onInterstitialFailed(Mediator adapter, Object info, LVDOConstants.LVDOErrorCode error) {
        ElmeliaLogger.d("medlogs", "Interstitial Failed from : " + adapter + "..with error ..." + error);
        MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(adapter), adType, false);
        onMediatorError(adapter, error);
        onBidResponse(adapter, null, false);
    }

    @Override
    public void onInterstitialShown(Mediator adapter, Object info) {
        ElmeliaLogger.d("medlogs", "InterstitialMediationManager.onInterstitialShown() fire impression: " + adapter);
        LVDOAdUtil.trackEvent(adapter, "vi");
        // Adapters may call back on any thread, so listener calls are posted to the UI thread. The
        // listener is re-checked inside the runnable because clear() may have dropped it in
        // the meantime.
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialShown(interstitialAd);
                }
            }
        });
    }

    @Override
    public void onInterstitialClicked(Mediator adapter, Object info) {
        ElmeliaLogger.d("medlogs", "Interstitial Clicked from : " + adapter);
        LVDOAdUtil.trackEvent(adapter, "cl");
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialClicked(interstitialAd);
                }
            }
        });
    }

    @Override
    public void onInterstitialDismissed(Mediator adapter, Object info) {
        ElmeliaLogger.d("medlogs", "Interstitial Dismissed from : " + adapter);
        MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(adapter), adType, false);
        // The static last-shown partner is reset on every dismissal, before the listener is
        // notified.
        LVDOInterstitialAd.setLastShownPartner(null);
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialDismissed(interstitialAd);
                }
            }
        });
    }

    @Override
    protected void showMediator(Mediator mediator) {
        // handled is private and set only to true, so each instance delivers at most one
        // onInterstitialLoaded or onInterstitialFailed.
        if (!handled) {
            handled = true;
            if(interstitialAd == null) {
                ElmeliaLogger.e("medlogs", "InterstitialMediationManager.loadAdForShow() failed since mLvdoInterstitialAd is null");
                // handled was set just above, so this reportError runs only the base handling and
                // posts no onInterstitialFailed.
                reportError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR, mediator);
            }
            else{
                // The expiry timer is started before onInterstitialLoaded is posted.
                interstitialAd.startExpiryTimer();
                ElmeliaLogger.d("medlogs", "InterstitialMediationManager.loadAdForShow() : " + mediator);
                LVDOAdUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialListener != null) {
                            interstitialListener.onInterstitialLoaded(interstitialAd);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void reportError(final LVDOConstants.LVDOErrorCode error, Mediator mediator) {
        // The base handling always runs, even after a result was already delivered; only the
        // listener notification is guarded.
        super.reportError(error, mediator);
        if (!handled) {
            handled = true;
            LVDOAdUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialListener != null) {
                        interstitialListener.onInterstitialFailed(interstitialAd, error);
                    }
                }
            });
        }
    }

    @Override
    protected void prepareMediator(Partner partner, Mediator mediator) {
        // Registers this manager as the adapter's interstitial listener, so the adapter's
        // callbacks arrive in the onInterstitial methods above.
        MediationPartnerHandler.setInterstitialListener(mediator, this);
    }

    @Override
    public void clear() {
        // Mediators are cleared and marked finished only when the bidding list is non-null and
        // non-empty.
        if (biddingMediators != null && !biddingMediators.isEmpty()) {
            LVDOAdUtil.clearMediators(biddingMediators);
            MediationStateManager.markRequestsFinished(biddingMediators, adType);
        }
        // These are dropped when the manager is cleared. Any callback that arrives later finds a null
        // listener and is silently dropped, and showMediator takes the INTERNAL_ERROR path.
        interstitialAd = null;
        interstitialListener = null;
    }

    public void resume() {
        // resume and pause do nothing until a winner exists.
        if (winner != null) {
            winner.resume();
        }
    }

    public void pause() {
        if (winner != null) {
            winner.pause();
        }
    }
}
