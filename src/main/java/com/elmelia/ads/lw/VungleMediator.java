/*
 * Runs Vungle interstitial and rewarded ads for the mediation layer; the banner, native, pushdown
 * and lifecycle overrides are empty. init registers every given partner's placement with Vungle,
 * using this partner's ad unit id as the app id. loadInterstitialAd and loadRewardedAd share
 * loadAd, which stores placementId, applies GDPR consent at most once across all instances, and
 * reports loaded or failed to the matching listener. The show methods play the stored placementId,
 * so a load must come first, and every load and play callback is reported with a null ad object.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.os.Build;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VungleMediator extends Mediator {

    private static final String TAG = "VungleMediator";

    /** true after the partner has been notified of GDPR status where otherwise required.  false otherwise. */
    private static boolean sIsGDPRInitialized;

    /**
     * Written by loadAd and read by both show methods; it is null until the first load, and each
     * load overwrites it.
     */
    private String placementId;

    public VungleMediator(Partner mPartner, Context mContext) {
        super(mPartner, mContext);
    }

    @Override
    public void clear() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void showBannerAd() {

    }

    @Override
    public void showNativeAd() {

    }

    /** Requires: call prior to load any ad */
    private void setGDPR() {
        // The flag is set before the GDPR test, so the test runs once even when the user is not
        // subject to GDPR.
        if (!sIsGDPRInitialized) {
            sIsGDPRInitialized = true;
            // Only an opt-out is pushed; when GDPR does not apply, no consent status is sent.
            if (Chocolate.isSubjectToGDPR(mContext)) {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT);
            }
        }
    }

    @Override
    public void loadInterstitialAd() {
        loadAd(false);
    }

    private void loadAd(boolean isRewarded) {
        // Re-read from the partner on every load, so a show plays whichever placement was loaded
        // last.
        placementId = mPartner.getAdPlacement();
        setGDPR();
        // There are three outcomes: an ad already cached is reported as loaded at once without a
        // new request; an uninitialized SDK is reported as failed with INTERNAL_ERROR; otherwise
        // an asynchronous load is started.
        if (Vungle.canPlayAd(placementId)) {
            ElmeliaLogger.d(TAG, "loadAd() Vungle.canPlayAd is true. Vungle ad is already cached. placementId: " + placementId);
            if (isRewarded) {
                if (mMediationRewardVideoListener != null) {
                    mMediationRewardVideoListener.onRewardedVideoLoaded(this, null);
                }
            } else {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialLoaded(this, null);
                }
            }
        } else if (!Vungle.isInitialized()) {
            ElmeliaLogger.d(TAG, "loadAd() Vungle is NOT initialized.  Ad fail.  PlacementId: " + placementId
                + "  appId: " + mPartner.getAdUnitId()
                + " isRewarded: " + isRewarded);

            if (isRewarded) {
                if (mMediationRewardVideoListener != null) {
                    mMediationRewardVideoListener.onRewardedVideoFailed(this, null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            } else {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialFailed(this, null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        } else {
            ElmeliaLogger.d(TAG, "loadAd() Vungle is initialized.  placementId: " + placementId);
            if (isRewarded) {
                loadRewarded(placementId);
            } else {
                loadInterstitial(placementId);
            }
        }
    }

    private void loadRewarded(String placementId) {
        ElmeliaLogger.d(TAG, "loadRewarded: placementId: " + placementId);
        // The callbacks run later; each checks the rewarded listener for null at that time and
        // reports with a null ad, mapping every load error to INTERNAL_ERROR.
        Vungle.loadAd(placementId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                ElmeliaLogger.d(TAG, "onAdLoad in loadRewarded() placementRefId: " + id);
                if (mMediationRewardVideoListener != null) {
                    mMediationRewardVideoListener.onRewardedVideoLoaded(VungleMediator.this, null);
                }
            }

            @Override
            public void onError(String id, Throwable throwable) {
                ElmeliaLogger.d(TAG, "onError in loadRewarded() placementRefId: " + id, throwable);

                if (mMediationRewardVideoListener != null) {
                    mMediationRewardVideoListener.onRewardedVideoFailed(VungleMediator.this,
                        null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        });
    }

    private void loadInterstitial(String placementId) {
        ElmeliaLogger.d(TAG, "loadInterstitial: placementId: " + placementId);

        // Same flow as the rewarded load, but it reports to mInterstitialListener.
        Vungle.loadAd(placementId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                ElmeliaLogger.d(TAG, "onAdLoad in loadInterstitial. placementRefId: " + id);
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialLoaded(VungleMediator.this, null);
                }
            }

            @Override
            public void onError(String id, Throwable throwable) {
                ElmeliaLogger.d(TAG, "onError in loadInterstitial. placementRefId: " + id, throwable);
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialFailed(VungleMediator.this,
                        null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        });
    }

    private void _showInterstitialAd() {
        // Plays the placement stored by the last load; with no prior load, placementId is null.
        Vungle.playAd(placementId, null, new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                ElmeliaLogger.d(TAG, "onAdStart() in _showInterstitialAd() placementRefId: " + id);
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialShown(VungleMediator.this, null);
                }
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                ElmeliaLogger.d(TAG, "onAdEnd() in _showInterstitialAd() placementRefId: " + id
                    + " wasSuccessfulView: " + completed + " wasCallToActionClicked: " + isCTAClicked);
                // A call-to-action click is only learned when the ad ends, so it is reported as a
                // click just before the dismissal.
                if (isCTAClicked) {
                    if (mInterstitialListener != null) {
                        mInterstitialListener.onInterstitialClicked(VungleMediator.this, null);
                    }
                }
                // Dismissal is reported on every end, whether or not the view finished.
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialDismissed(VungleMediator.this, null);
                }
            }

            @Override
            public void onError(String id, Throwable throwable) {
                ElmeliaLogger.e(TAG, "onError() in _showInterstitialAd() placementRefId: " + id, throwable);
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialFailed(VungleMediator.this,
                        null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        ElmeliaLogger.d(TAG, "showInterstitialAd() placementId: " + placementId);
        // A synchronous exception from playAd schedules exactly one more attempt with a delay of
        // 250. The first failure is only logged, and only the retry's failure reaches the
        // listener. Errors delivered later through onError are not retried.
        try {
            _showInterstitialAd();
        } catch (Exception e) {
            ElmeliaLogger.e(TAG, "showInterstitialAd() failed.  re-try.  placementId: " + placementId + " exception: " + e);

            // re-try once after a short delay, then report failure if it fails again
            LVDOAdUtil.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        _showInterstitialAd();
                    } catch (Exception e) {
                        ElmeliaLogger.e(TAG, "showInterstitialAd() delayed re-try failed.  placementId: " + placementId + " exception: " + e);
                        if (mInterstitialListener != null) {
                            mInterstitialListener.onInterstitialFailed(VungleMediator.this,
                                null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                        }
                    }

                }
            }, 250);
        }
    }

    @Override
    public void showPushdownAd() {

    }

    @Override
    public void loadRewardedAd() {
        loadAd(true);
    }

    private void _showRewardedAd() {
        // Mirrors _showInterstitialAd for the rewarded listener, except that clicks are not
        // reported and playback errors use onRewardedVideoShownError instead of the load-failure
        // call.
        Vungle.playAd(placementId, null, new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                ElmeliaLogger.d(TAG, "onAdStart() placementRefId: " + id);
                if (mMediationRewardVideoListener != null) {
                    mMediationRewardVideoListener.onRewardedVideoShown(VungleMediator.this, null);
                }
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                ElmeliaLogger.d(TAG, "onAdEnd() placementRefId: " + id
                    + " wasSuccessfulView: " + completed + " wasCallToActionClicked: " + isCTAClicked);
                // Completion is reported only for a finished view, and dismissal follows on every
                // end, so a skipped ad yields dismissal alone.
                if (completed) {
                    if (mMediationRewardVideoListener != null) {
                        mMediationRewardVideoListener.onRewardedVideoCompleted(VungleMediator.this, null);
                    }
                }
                if (mMediationRewardVideoListener != null) {
                    mMediationRewardVideoListener.onRewardedVideoDismissed(VungleMediator.this, null);
                }
            }

            @Override
            public void onError(String id, Throwable throwable) {
                ElmeliaLogger.e(TAG, "onError() placementRefId: " + id, throwable);
                if (mMediationRewardVideoListener != null) {
                    mMediationRewardVideoListener.onRewardedVideoShownError(VungleMediator.this,
                        null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            }
        });
    }

    @Override
    public void showRewardedAd() {
        ElmeliaLogger.d(TAG, "showRewardedAd() placementId: " + placementId);
        // Uses the same single delayed retry as showInterstitialAd, reporting a second failure
        // through onRewardedVideoShownError.
        try {
            _showRewardedAd();
        } catch (Exception e) {
            ElmeliaLogger.e(TAG, "showRewardedAd() failed.  re-try.  placementId: " + placementId + " exception: " + e);

            // re-try once after a short delay, then report failure if it fails again
            LVDOAdUtil.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        _showRewardedAd();
                    } catch (Exception e) {
                        ElmeliaLogger.e(TAG, "showRewardedAd() delayed re-try failed.  placementId: " + placementId + " exception: " + e);
                        if (mMediationRewardVideoListener != null) {
                            mMediationRewardVideoListener.onRewardedVideoShownError(VungleMediator.this,
                                null, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                        }
                    }

                }
            }, 250);
        }
    }

    @Override
    public boolean isGDPRReady() {
        return true;
    }

    @Override
    public void init(Context context, List<Partner> partners) {
        // Below KitKat (API 19) Vungle.init is never called, so later loads that find no cached ad
        // take the not-initialized failure branch.
        if (Build.VERSION.SDK_INT < minSDKIntVersion()) {
            ElmeliaLogger.e(TAG, "Skipping init on partner: " + mPartner.getPartnerName()
                + " min sdk not met: " + minSDKIntVersion() + " device: " + Build.VERSION.SDK_INT);
            return;
        }
        // Starts with capacity 2 and grows as needed; one entry is added per partner, duplicates
        // included.
        Collection<String> placementsLst = new ArrayList<String>(2);
        // With a null or empty list, Vungle.init is not called at all.
        if (partners != null && !partners.isEmpty()) {
            for (int i = 0; i < partners.size(); i++) {
                placementsLst.add(partners.get(i).getAdPlacement());
            }
            // All placements share this mediator's ad unit id as the app id, and the application
            // context is passed. The callbacks only log, so no listener hears of init success or
            // failure; loadAd instead checks Vungle.isInitialized when it is called.
            Vungle.init(placementsLst, this.mPartner.getAdUnitId(), mContext.getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    ElmeliaLogger.d(TAG, "Vungle.init() onSuccess() valid placements: " + Vungle.getValidPlacements());
                }

                @Override
                public void onError(Throwable throwable) {
                    ElmeliaLogger.d(TAG, "Vungle.init() onError in init()", throwable);

                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    ElmeliaLogger.d(TAG, "Vungle.init() onAutoCacheAdAvailable()  placementRefId: " + placementId);
                }
            });
            ElmeliaLogger.d(TAG, "init() appId: " + this.mPartner.getAdUnitId() + " placements: " + placementsLst);
        }
    }

    @Override
    public int minSDKIntVersion() {
        // KITKAT is API level 19, the lowest level at which init() goes ahead.
        return Build.VERSION_CODES.KITKAT;
    }


}
