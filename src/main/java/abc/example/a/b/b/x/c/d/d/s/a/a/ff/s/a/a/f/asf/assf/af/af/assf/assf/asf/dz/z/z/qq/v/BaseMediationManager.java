/*
 * Runs one ad auction across mediation partners. A load method records the request and a size key,
 * then fetches the ad-server config. processConfig builds and configures one mediator per
 * surviving partner and starts them all on the UI thread. A winner is picked once every started
 * mediator has answered or a timer fires, whichever comes first. Subclasses supply
 * prepareMediator, showMediator and clear, and mediators report back through onBidResponse,
 * onAdAvailable and onMediatorError. A load method must run before any callback, because
 * processConfig creates the lists those callbacks append to.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Build;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseMediationManager implements ResponseListener {
    /**
     * Number of answers onBidResponse waits for. It is first set to the filtered partner count,
     * then reset to the number of mediators actually started.
     */
    int partnerCount;
    /**
     * Set by fireWin; once true, later bid responses no longer close the auction.
     */
    private boolean adLoaded = false;
    String adUnitId;
    Context context;
    /**
     * Part of the config URL, the per-partner in-progress flags and final tracking; the field
     * starts as interstitial.
     */
    String adType = "interstitial";
    LVDOAdSize adSize;
    /**
     * Size segment of the config URL; full-screen formats map to 768x1024 on tablets and 320x480
     * otherwise.
     */
    private String sizeKey;

    /**
     * Mediators that have answered, in arrival order, successful or not; the winner is chosen from
     * this list.
     */
    List<Mediator> biddingMediators;
    /**
     * Mediators started for the current auction, sorted by priority; all of them receive final
     * tracking.
     */
    List<Mediator> adMediators;
    public Mediator winner;
    LVDOAdRequest adRequest;
    /**
     * Largest partner yield seen in processConfig, used only for logging; it is never reset, so it
     * keeps the maximum across loads on the same manager.
     */
    private float highestYield;
    private TimeoutTask timeoutTask;
    private boolean prefetchEnabled;
    /**
     * Set by the timer task and read only in a log line.
     */
    private boolean timedOut;
    /**
     * Partner name that getPartnersFor removes from the config's partner list.
     */
    private String excludedPartner;
    public boolean mainContentFullscreen;
    public boolean s2sEnabled;
    /**
     * Set once by onAuctionDone. After that, late callbacks still record response data but send no
     * status trackers.
     */
    boolean auctionDone;
    String placement;
    MediaController mediaController;

    long requestStartTime;
    long responseTime;

    /**
     * Starts the shared advertising-ID lookup; the load methods do not wait for it.
     */
    BaseMediationManager(Context context){
        this.context = context;
        loadAdvertisingId(context);
    }

    /**
     * Fetches the ID into a static once per process; the isEmpty check skips the lookup when an
     * earlier manager already filled it. A failure is only logged and leaves the ID empty, so the
     * next manager tries again.
     */
    private void loadAdvertisingId(final Context context) {
        if (TextUtils.isEmpty(LVDOConstants.advertisingId)){
            LVDOAdUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        LVDOConstants.advertisingId = LVDOAdUtil.getAdvertisingId(context.getApplicationContext());
                        ElmeliaLogger.d("MediationManager", "ADIDENTIFIER : "+LVDOConstants.advertisingId);
                    } catch(Throwable t){
                        ElmeliaLogger.d("MediationManager", "Error getting Google Play Services AD ID : " + t);
                    }
                }
            });
        }
    }

    /**
     * Only clears the partner's in-progress flag and ignores the error code. A null mediator, as
     * passed for config-level failures, does nothing here; subclasses can override this to surface
     * the error.
     */
    protected void reportError(LVDOConstants.LVDOErrorCode errorCode, Mediator mediator) {
        if(mediator != null){
            String partner = MediationUtils.getPartnerName(mediator);
            MediationStateManager.setAdRequestInProgress(partner, adType, false);
        }
    }

    /**
     * A null request is replaced by a fresh default one, so later code such as applyCoppa can use
     * adRequest without null checks.
     */
    private void setRequestParams(Context context, String adUnitId, LVDOAdSize adSize, LVDOAdRequest adRequest) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSize = adSize;

        if(adRequest != null) {
            this.adRequest = adRequest;
        } else {
            this.adRequest = new LVDOAdRequest(context);
        }
    }

    /**
     * The size key is the size's string form, read after setRequestParams has stored adSize.
     */
    void loadAd(Context context, LVDOAdRequest adRequest, LVDOAdSize adSize, String adUnitId) {
        setRequestParams(context, adUnitId, adSize, adRequest);
        this.sizeKey = this.adSize.toString();
        startConfigFetch();
    }

    /**
     * The requested size is not used for the URL; the key depends only on the device, e.g. 320x480
     * on a phone.
     */
    void loadInterstitial(Context context, LVDOAdRequest adRequest, String adUnitId) {
        setRequestParams(context, adUnitId, LVDOAdSize.INTERSTITIAL, adRequest);
        boolean isTablet = LVDOAdUtil.isTablet(context);
        ElmeliaLogger.d("MediationManager", "Tablet Loading : "+isTablet);
        if(isTablet) {
            sizeKey = "768x1024";
        } else {
            sizeKey = "320x480";
        }

        startConfigFetch();
    }

    /**
     * Only the two full-screen sizes are remapped by device type; any other size keeps its own
     * toString value as the key. The placement and media controller are stored so processConfig
     * can hand them to every mediator.
     */
    void loadBanner(Context context, LVDOAdRequest adrequest, String adUnitId, LVDOAdSize adSize, String placement, MediaController mediaController) {
        setRequestParams(context, adUnitId, adSize, adrequest);
        this.sizeKey = this.adSize.toString();
        this.placement = placement;
        this.mediaController = mediaController;

        if(sizeKey.equalsIgnoreCase("320x480") || sizeKey.equalsIgnoreCase("768x1024")) {
            boolean isTablet = LVDOAdUtil.isTablet(context);
            ElmeliaLogger.d("MediationManager", "Tablet Loading : "+isTablet);
            if(isTablet) {
                sizeKey = "768x1024";
            } else {
                sizeKey = "320x480";
            }
        }
        startConfigFetch();
    }

    /**
     * Uses the same tablet-or-phone key as interstitials.
     */
    void loadRewardedVideo(Context context, LVDOAdRequest adrequest, String adUnitId) {
        setRequestParams(context, adUnitId, LVDOAdSize.REWARDED, adrequest);
        boolean isTablet = LVDOAdUtil.isTablet(context);
        ElmeliaLogger.d("MediationManager", "Tablet Loading : "+isTablet);
        if(isTablet) {
            sizeKey = "768x1024";
        } else {
            sizeKey = "320x480";
        }

        startConfigFetch();
    }

    /**
     * The request reports back through onResponse, because this manager is passed in as its
     * listener.
     */
    private void startConfigFetch() {
        new ConfigRequest(this, getConfigRequestUrl()).start();
    }

    /**
     * Builds base/adserver/ssp/getconfig/{adUnitId}/{adType}/{sizeKey} plus a fixed trailing
     * segment. For example, unit abc loading an interstitial on a phone gives
     * .../getconfig/abc/interstitial/320x480/ followed by that segment.
     */
    @VisibleForTesting
    String getConfigRequestUrl() {
        return LVDOConstants.getConfigUrl(context) + "/adserver/ssp/getconfig/" +
                adUnitId + "/" +
                adType + "/" +
                sizeKey +
                "/2.5.5.1";
    }

    /**
     * Results of any other type are ignored.
     */
    @Override
    public void onResponse(WebServiceResult result) {
        if (result.getType() == 777) {
            handleResponse(result);
        }
    }

    /**
     * Status 0 means success. A success without a payload counts as a network error, and any other
     * status passes the server's own error code on.
     */
    private void handleResponse(WebServiceResult result) {
        if (result.getStatus() == 0) {
            AdConfig lvdoConfig = (AdConfig) result.getPayload();

            if (lvdoConfig != null) {
                processConfig(lvdoConfig);
            } else {
                reportError(LVDOConstants.LVDOErrorCode.NETWORK_ERROR, null);
            }
        } else {
            reportError(result.getErrorCode(), null);
        }
    }

    /**
     * Turns the config into running mediators. It drops partners that have no adapter, need a
     * higher API level, are not GDPR-ready under GDPR, or are busy without allowing concurrent
     * requests. It configures the rest and starts them under a timeout.
     */
    void processConfig(final AdConfig lvdoConfig) {
        List<Partner> partnersList = getPartnersFor(lvdoConfig);

        biddingMediators = new ArrayList<>();
        adMediators = new ArrayList<>();

        final String auctionId = lvdoConfig.getAuctionId();
        s2sEnabled = lvdoConfig.isS2S();

        // filterPartners may remove entries from this list in place.
        partnersList = filterPartners(partnersList);

        partnerCount = partnersList.size();

        // Exits before any mediator is created, so no in-progress flags need clearing.
        if(partnerCount == 0) {
            reportError(LVDOConstants.LVDOErrorCode.NO_FILL, null);
            return;
        }

        for(int i = 0; i < partnersList.size(); i++){

            final Partner partner = partnersList.get(i);
            Mediator mediator = MediationPartnerHandler.create(partner, context);

            if (mediator == null) {
                ElmeliaLogger.w("MediationManager",
                        "Skipping mediation on partner: " + ((partner != null) ? partner.getPartnerName() : "Null") + " adapter does not exist.");
                continue;
            }

            if(Build.VERSION.SDK_INT < mediator.minSDKIntVersion()) {
                ElmeliaLogger.e("MediationManager",
                        "Skipping mediation on partner: " + MediationUtils.getPartnerName(mediator) + " min sdk not met: " + mediator.minSDKIntVersion() + " device: " + Build.VERSION.SDK_INT);
                continue;
            }

            if(GdprUtil.isGdpr(context) && !mediator.isGDPRReady()) {
                ElmeliaLogger.e("MediationManager",
                        "Skipping mediation on partner: " + MediationUtils.getPartnerName(mediator) + " is not GDPR compliant. ");
                continue;
            }

            partner.setType(adType);

            mediator.setPrefetch(prefetchEnabled);
            // In-progress flags are keyed by partner name and ad type. A busy partner is used only
            // if it allows concurrent requests, and only a request that found the flag clear sets
            // it.
            if(MediationStateManager.isAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType)) {
                if(!mediator.isConcurrentRequestAllowed(adType)) {
                    ElmeliaLogger.e("MediationManager", "Concurrent request of this type not allowed by this mediator: " + MediationUtils.getPartnerName(mediator) + " " + adType);
                    continue;
                }
            } else {
                MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, true);
            }

            // The subclass hook runs before the common setters below, so those values are not yet
            // on the mediator when it runs.
            prepareMediator(partner, mediator);

            mediator.setAdSize(adSize);
            mediator.setAdUnitId(adUnitId);
            mediator.setAuctionId(auctionId);
            mediator.setAdRequest(adRequest);
            mediator.setUrl(lvdoConfig.getUrl());
            mediator.setTracker(lvdoConfig.getTracker());
            mediator.setRewardUrl(lvdoConfig.getRewardUrl());
            mediator.setPlacement(placement);
            mediator.setMainContentFullscreen(mainContentFullscreen);
            mediator.setMediaController(mediaController);

            adMediators.add(mediator);

            if(partner.getYield() > highestYield) {
                highestYield = partner.getYield();
            }
        }

        // Every partner may have been skipped in the loop; this is a separate no-fill case from an
        // empty partner list.
        if(adMediators.isEmpty()) {
            reportError(LVDOConstants.LVDOErrorCode.NO_FILL, null);
            return;
        }
        ElmeliaLogger.d("medlogs", "Highest Yield : " + highestYield);

        // The auction then completes when every started mediator has answered, not every listed
        // partner. For example, with 4 partners of which one lacks an adapter, 3 answers are
        // needed.
        partnerCount = adMediators.size();
        MediationUtils.sortByPriority(adMediators);

        // The UI-thread loop iterates this snapshot rather than the field itself.
        final List<Mediator> mediators = new ArrayList<>(adMediators);

        // COPPA is settled on the shared request before any fetch is posted.
        applyCoppa(lvdoConfig);

        ElmeliaLogger.d("testlogs", "Time Taken For Yield Optimization And Initialization Of Parallel Request for mediators");
        ElmeliaLogger.d("trklogs", "START TIMER");
        requestStartTime = System.currentTimeMillis();

        // Auction timeout in milliseconds, longer when prefetching
        Timer timeoutTimer = new Timer();
        // Kept in a field so onBidResponse can cancel it when all answers arrive first.
        timeoutTask = new TimeoutTask();
        // 36000 ms when prefetching, 5000 ms otherwise; the timer thread then calls onAuctionDone
        // even if some answers are missing.
        timeoutTimer.schedule(timeoutTask, prefetchEnabled ? 36000L : 5000L);

        // An exception from one mediator's fetchAd is logged, and the loop moves on to the next
        // mediator.
        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < mediators.size(); i++) {
                    Mediator mediator;
                    try {
                        mediator = mediators.get(i);
                        ElmeliaLogger.d("medlogs", "Requesting to.."+mediator);
                        mediator.fetchAd();
                    } catch(Exception e) {
                        ElmeliaLogger.e("MediationManager", "mediator.fetchAd() ", e);
                    }
                }
            }
        });
    }

    /**
     * A COPPA value already set on the request wins. Otherwise any non-empty config value other
     * than False, in any letter case, enables COPPA: e.g. true or 1 enable it, while empty or
     * FALSE disable it.
     */
    private void applyCoppa(AdConfig lvdoConfig) {
        String coppa = lvdoConfig.getCoppa();
        Log.v("MediationManager", "Coppa is..."+coppa);

        if(TextUtils.isEmpty(adRequest.getCOPPAConfig())) {
            if(!TextUtils.isEmpty(coppa) && !coppa.equalsIgnoreCase("False")) {
                adRequest.setCOPPAConfig(LVDOAdRequest.COPPA.ENABLE);
            } else {
                adRequest.setCOPPAConfig(LVDOAdRequest.COPPA.DISABLE);
            }
        }
    }

    /**
     * Keeps only the partners named in the request; with no names, or with ALL among them, the
     * list comes back unchanged. The backwards walk keeps the indices of unchecked entries valid
     * while removing, and it changes the passed list itself.
     */
    @VisibleForTesting
    List<Partner> filterPartners(List<Partner> partnersList) {
        if(adRequest != null && adRequest.getPartnerNames() != null && adRequest.getPartnerNames().size() > 0) {
            Set<String> partnerNames = new HashSet<>();
            for(int i = 0; i < adRequest.getPartnerNames().size(); i++) {
                LVDOConstants.PARTNER p = adRequest.getPartnerNames().get(i);
                if(p.toString().equals(LVDOConstants.PARTNER.ALL.toString())) {
                    return partnersList;
                } else {
                    partnerNames.add(p.toString());
                }
            }

            for(int i = partnersList.size() - 1; partnerNames != null && i >= 0; i--) {
                if(!partnerNames.contains(partnersList.get(i).getPartnerName())) {
                    partnersList.remove(i);
                }
            }
            return partnersList;
        }
        return partnersList;
    }

    protected abstract void clear();

    protected abstract void prepareMediator(Partner partner, Mediator mediator);
    protected abstract void showMediator(Mediator mediator);

    /**
     * Marks the timeout and closes the auction with whatever answers have arrived; the auctionDone
     * check in onAuctionDone makes a late firing do nothing.
     */
    class TimeoutTask extends TimerTask {
        private TimeoutTask() {
        }

        @Override
        public void run() {
            ElmeliaLogger.d("trklogs", "TIMEOUT OCCURRED");
            timedOut = true;
            onAuctionDone();
        }
    }

    /**
     * Records every response before the done checks, so late answers still land in
     * biddingMediators. The auction closes when the count reaches partnerCount, e.g. on the third
     * of 3 answers; cancel stops the pending timeout task.
     */
    synchronized void onBidResponse(Mediator mediator, View view, boolean success) {
        if(view != null) {
            mediator.saveView(view);
        }
        biddingMediators.add(mediator);

        ElmeliaLogger.v("MediationManager", "Response Received for AdMediator is..."+mediator);
        ElmeliaLogger.v("MediationManager", "Size of BiddingMediator is..."+biddingMediators.size());
        ElmeliaLogger.v("MediationManager", "Size of AdMediator is..."+adMediators.size() + " SUCCESS : "+success);

        if(adLoaded || auctionDone) {
            return;
        }

        if(biddingMediators.size() == partnerCount) {
            timeoutTask.cancel();
            onAuctionDone();
        } else {
            ElmeliaLogger.d("trklogs", "Waiting for highest bidder to come...");
        }
    }

    /**
     * Runs its body at most once, since this class never clears auctionDone. Without a prior win,
     * it asks selectBest for a winner among the responders; no responders or no pick means no
     * fill. It then stamps the elapsed time on mediators still at zero and fires final tracking
     * for all started mediators.
     */
    private synchronized void onAuctionDone() {
        ElmeliaLogger.d("trklogs", "PerformActionOnTimeOut : Value of isAdLoaded..."+adLoaded+ " and isTimedOut..."+timedOut);
        ElmeliaLogger.v("trklogs", "PerformActionOnTimeOut : Size of AdMediator..."+((adMediators != null) ? adMediators.size() : 0)+" and BiddingMediator..."+((biddingMediators!=null) ? biddingMediators.size(): 0));
        if (auctionDone) {
            return;
        }

        auctionDone = true;


        if (!adLoaded) {
            if(!biddingMediators.isEmpty()) {
                winner = MediationUtils.selectBest(biddingMediators);

                if(winner != null) {
                    fireWin(winner);
                } else {
                    reportError(LVDOConstants.LVDOErrorCode.NO_FILL, null);
                }

            } else {
                reportError(LVDOConstants.LVDOErrorCode.NO_FILL, null);
            }
        }

        ElmeliaLogger.d("trklogs", "PerformActionOnAuctionDone FIRING FINAL TRACKING FOR : ALL");
        long currentTime = System.currentTimeMillis();
        // Elapsed time since the fetches were started, measured at auction close.
        long responseTime = currentTime - requestStartTime;

        for(int i = 0; adMediators != null && i < adMediators.size(); i++){
            if(adMediators.get(i).getResponseTime() == 0L) {
                adMediators.get(i).setResponseTime(responseTime);
            }
        }

        LVDOAdUtil.fireFinalTracking(adMediators, prefetchEnabled, adType);
    }

    /**
     * Marks the load as done, sends the WON tracker and flags the ad ready. It then shows the ad
     * through the subclass hook on the UI thread.
     */
    private synchronized void fireWin(final Mediator mediator) {
        adLoaded = true;

        if (mediator != null) {
            ElmeliaLogger.d("trklogs", "FIRING WIN FOR : " + mediator);
            mediator.setStatus(LVDOConstants.ResponseStatus.WON);
            LVDOAdUtil.sendTracker(LVDOAdUtil.buildStatusUrl(mediator, LVDOConstants.ResponseStatus.WON));
            mediator.setIsAdReadyToShow(true);
        }

        LVDOAdUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediator != null) {
                    showMediator(mediator);
                    ElmeliaLogger.d("testlogs", "Time Taken To Show Ad On Device");
                    ElmeliaLogger.d("medlogs", "Winner is : " + String.valueOf(mediator));

                } else {
                    reportError(LVDOConstants.LVDOErrorCode.NO_FILL, null);
                }
            }
        });
    }

    /**
     * With an exclusion set, removes only the first entry with that name from the list the config
     * returns, keeping the rest in order.
     */
    private List<Partner> getPartnersFor(AdConfig lvdoConfig) {

        List<Partner> partners;

        if (excludedPartner == null || excludedPartner == "") {

            partners = lvdoConfig.getPartners();

        } else {

            partners = lvdoConfig.getPartners();

            for (int i = 0; i < partners.size(); i++) {

                if (partners.get(i).getPartnerName().equals(excludedPartner)) {

                    partners.remove(i);
                    break;
                }
            }
        }

        return partners;
    }

    /**
     * The response time, measured from the fetch start, is recorded on every call. The
     * AD_AVAILABLE tracker is sent only while the auction is still open.
     */
    synchronized void onAdAvailable(Mediator mediator) {
        mediator.setHasAd(true);
        responseTime = System.currentTimeMillis();
        mediator.setResponseTime(responseTime - requestStartTime);

        if(auctionDone) {
            return;
        }
        ElmeliaLogger.d("trklogs", " FIRING SI FOR : " + mediator);
        mediator.setStatus(LVDOConstants.ResponseStatus.AD_AVAILABLE);
        LVDOAdUtil.sendTracker(LVDOAdUtil.buildStatusUrl(mediator, LVDOConstants.ResponseStatus.AD_AVAILABLE));
    }

    /**
     * Error data and response time are always recorded. A status tracker is sent only while the
     * auction is open and the mediator's status is still TIMEOUT; the new status comes from the
     * error code, with a TIMEOUT mapping turned into RESPONSE_EMPTY.
     */
    synchronized void onMediatorError(Mediator mediator, LVDOConstants.LVDOErrorCode code) {
        mediator.setHasAd(false);
        mediator.setErrorCode(code);

        responseTime = System.currentTimeMillis();
        mediator.setResponseTime(responseTime - requestStartTime);

        if (auctionDone) {
            return;
        }

        if(mediator.getStatus() == LVDOConstants.ResponseStatus.TIMEOUT) {
            ElmeliaLogger.d("trklogs", "FIRING UI FOR : " + mediator);

            LVDOConstants.ResponseStatus responseStatus = LVDOAdUtil.toResponseStatus(code);
            mediator.setStatus((responseStatus == LVDOConstants.ResponseStatus.TIMEOUT) ? LVDOConstants.ResponseStatus.RESPONSE_EMPTY : responseStatus);
            LVDOAdUtil.sendTracker(LVDOAdUtil.buildStatusUrl(mediator, mediator.getStatus()));
        }

    }

    /**
     * A request to exclude CHOCOLATE is ignored and keeps any earlier value; null clears the
     * exclusion.
     */
    public void setExcludedPartner(String excludedPartner) {
        if(excludedPartner == null || !excludedPartner.equals(LVDOConstants.PARTNER.CHOCOLATE.toString())) {
            this.excludedPartner = excludedPartner;
        }
    }

    /**
     * Does nothing before an auction has picked a winner.
     */
    public void reportExpiredAd() {
        if (winner != null) {
            LVDOAdUtil.trackEvent(winner, "attempt_to_start_expired_ad");
        }
    }

    /**
     * Reads the winner field, which stays null until onAuctionDone picks one.
     */
    public String getWinnerName() {
        return MediationUtils.getPartnerName(winner);
    }

    public void setPrefetchEnabled(boolean prefetchEnabled) {
        this.prefetchEnabled = prefetchEnabled;
    }

    boolean isPrefetchEnabled() { return prefetchEnabled; }
}
