/*
 * Runs a rewarded-video auction on top of the base mediation manager and relays its outcome to an
 * app RewardedAdListener. loadAd sets the ad type and starts the load. Partner mediators report
 * back through the MediationRewardVideoListener callbacks, which feed onAdAvailable and
 * onBidResponse or onMediatorError. The overridden showMediator and reportError hooks carry a win
 * or a failure to the app. The resultHandled flag lets only the first of these two reach the
 * listener. Every app callback is posted to the UI thread and checks the listener for null,
 * because clear() drops it. show(), pause() and resume() act on the winner chosen by the auction.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;
import com.elmelia.ads.lw.LVDORewardedAd;
import com.elmelia.ads.lw.MediationRewardVideoListener;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.RewardedAdListener;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.ArrayList;
import java.util.List;

public class RewardedMediationManager extends BaseMediationManager implements MediationRewardVideoListener {
    private RewardedAdListener listener;
    private LVDORewardedAd rewardedAd;
    private List rewardItems;
    private boolean resultHandled;

    public RewardedMediationManager(Context context, LVDORewardedAd ad) {
        super(context);
        this.context = context;
        rewardedAd = ad;
    }

    public void loadAd(LVDOAdRequest lVDOAdRequest, String appId, RewardedAdListener listener) {
        // adType must be set before loading, because the callbacks key the per-partner in-progress
        // state on it.
        super.adType = "rewardvideo";
        this.listener = listener;
        super.loadRewardedVideo(context, lVDOAdRequest, appId);
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRewardedAd(LVDORewardedAd ad) {
        rewardedAd = ad;
    }

    public void show() {
        try {
            if (rewardedAd != null) {
                // Takes a copy of the reward params at show time. A completion then uses the
                // values as they were when the ad was shown.
                rewardItems = new ArrayList(rewardedAd.getRewardParams());
            }
            // A null winner throws here, and the catch sends it down the same error path as a
            // winner that is not ready.
            if (winner.isAdReadyToShow()) {
                winner.showRewardedAd();
                return;
            }
        } catch (Exception e) {
            ElmeliaLogger.e("RewardedMediationManager", "showRewardedAd() failed", e);
        }
        // Reached when the winner is not ready or when preparing or showing it throws; the failed
        // show goes through the one-shot error path and is also reported to the listener as a show error.
        reportError(LVDOErrorCode.INTERNAL_ERROR, winner);
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoShownError(rewardedAd, LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        });
    }

    //Reward Callbacks related Methods
    @Override
    public void onRewardedVideoLoaded(final Mediator mediator, Object adNetworkObject) {
        // On success, the in-progress flag is cleared only when prefetch is enabled. The failure,
        // show-error and dismiss callbacks always clear it.
        if (isPrefetchEnabled()) {
            MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        }
        try {
            ElmeliaLogger.d("medlogs", "Rewarded Ad Received from : " + mediator);
            // The mediator is first marked available and then counted as a successful bid. A
            // failure mirrors this with onMediatorError and a failed bid.
            onAdAvailable(mediator);
            onBidResponse(mediator, null, true);
        } catch (Exception e) {
            ElmeliaLogger.e("RewardedMediationManager", "onRewardedVideoLoaded() failed. mediator: " + mediator + " rewardAd: " + adNetworkObject, e);
        }
    }

    @Override
    public void onRewardedVideoFailed(final Mediator mediator, Object adNetworkObject, final LVDOErrorCode errorCode) {
        MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        try {
            ElmeliaLogger.d("medlogs", "Rewarded Ad Failed from : " + mediator + "..with error ..." + errorCode);
            onMediatorError(mediator, errorCode);
            onBidResponse(mediator, null, false);
        } catch (Exception exception) {
            ElmeliaLogger.e("RewardedMediationManager", "onRewardedVideoFailed() failed. mediator: " + mediator + " rewardAd: " + adNetworkObject + " errorCode: " + errorCode, exception);
        }
    }

    @Override
    public void onRewardedVideoShown(Mediator mediator, Object adNetworkObject) {
        try {
            ElmeliaLogger.d("medlogs", "Rewarded Ad Shown from : " + mediator);
            // The tracking event is recorded against the auction winner, not against the mediator
            // passed in.
            LVDOAdUtil.trackEvent(winner, "vi");
            LVDOAdUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoShown(rewardedAd);
                    }
                }
            });
        } catch (Exception e) {
            ElmeliaLogger.e("RewardedMediationManager", "onRewardedVideoShown() failed. mediator: " + mediator + " rewardAd: " + adNetworkObject, e);
        }
    }

    @Override
    public void onRewardedVideoShownError(Mediator mediator, Object adNetworkObject, final LVDOErrorCode errorCode) {
        ElmeliaLogger.d("medlogs", "Rewarded Ad Shown Error From : " + mediator);
        MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoShownError(rewardedAd, errorCode);
                }
            }
        });
    }

    @Override
    public void onRewardedVideoDismissed(final Mediator mediator, Object adNetworkObject) {
        ElmeliaLogger.d("medlogs", "Rewarded Ad Dismissed from : " + mediator);
        MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        // Clears the static last-shown partner, so a dismissed ad no longer counts as the one on
        // screen.
        LVDORewardedAd.setLastShownPartner(null);
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoDismissed(rewardedAd);
                }
            }
        });
    }

    @Override
    public void onRewardedVideoCompleted(final Mediator mediator, Object adNetworkObject) {
        try {
            // Fallback for a completion that arrives without show having run first;
            // may stay null if rewardedAd is null.
            if (rewardItems == null) {
                rewardItems = rewardedAd != null ? rewardedAd.getRewardParams() : null;
            }
            ElmeliaLogger.d("medlogs", "Rewarded Completed from : " + mediator);
            // The reward callback is sent with the reward items and the s2s flag before the app
            // listener hears of the completion.
            LVDOAdUtil.sendRewardCallback(mediator, rewardItems, s2sEnabled);
            LVDOAdUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        ElmeliaLogger.d("RewardedMediationManager", "mLvdoRewardedAdListener: " + listener);
                        listener.onRewardedVideoCompleted(rewardedAd);
                    }
                }
            });
        } catch (Exception e) {
            ElmeliaLogger.e("RewardedMediationManager", "onRewardedVideoCompleted() failed. mediator: " + mediator + " rewardAd: " + adNetworkObject, e);
        }
    }

    @Override
    protected void showMediator(Mediator mediator) {
        // Only the first result of a load is reported to the listener
        if (!resultHandled) {
            resultHandled = true;

            // Because resultHandled is already true, reportError here only runs the base-class
            // handling. The listener gets neither a loaded nor a failed callback.
            if (rewardedAd == null) {
                ElmeliaLogger.e("medlogs", "loadAdForShow() failed since mLvdoRewardedAd is null");
                reportError(LVDOErrorCode.INTERNAL_ERROR, mediator);
            } else {
                // The expiry timer starts when the winner is chosen, not when the app calls show.
                rewardedAd.startExpiryTimer();
                ElmeliaLogger.d("medlogs", "Rewarded AD Winner from : " + mediator);
                LVDOAdUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRewardedVideoLoaded(rewardedAd);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void reportError(final LVDOErrorCode errorCode, Mediator mediator) {
        // The base-class handling runs on every error, but the listener is told at most once. For
        // example, after showMediator has won, a later error from show() only produces the
        // shown-error callback sent by show itself.
        super.reportError(errorCode, mediator);

        if (!resultHandled) {
            resultHandled = true;
            ElmeliaLogger.d("medlogs", "Reward AD Error From : " + errorCode);
            LVDOAdUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoFailed(rewardedAd, errorCode);
                    }
                }
            });
        }
    }

    @Override
    protected void prepareMediator(Partner partner, Mediator mediator) {
        // Each mediator gets this manager as its reward-video listener, so its callbacks land in
        // the methods above.
        MediationPartnerHandler.setRewardVideoListener(mediator, this);
    }

    @Override
    public void clear() {
        // Mediators are released and their requests marked finished only when the bidding list
        // exists and is non-empty.
        if ((biddingMediators != null) && !biddingMediators.isEmpty()) {
            LVDOAdUtil.clearMediators(biddingMediators);
            MediationStateManager.markRequestsFinished(biddingMediators, adType);
        }
        // Drops the ad and the listener when cleared, so callbacks from then on reach the
        // listener only if setListener is called again.
        rewardedAd = null;
        listener = null;
    }

    /**
     * Both lifecycle forwards do nothing before a winner exists.
     */
    public void resume() {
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
