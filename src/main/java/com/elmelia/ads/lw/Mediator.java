/*
 * Holds the per-partner state of one ad network adapter during a mediation run, and builds the
 * reporting URLs for it. A caller sets the listeners, ad unit, size, request and the partner's URL
 * templates through setters, then calls fetchAd. fetchAd picks the load or show hook that matches
 * the partner's type. Subclasses implement those hooks and record the outcome through setHasAd,
 * setStatus, setErrorCode and setResponseTime. buildUrl, buildRewardUrl and buildMeasureUrl later
 * fill template placeholders from that recorded state, so they should run after the outcome is
 * stored.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MediationUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;

import java.util.List;

@SuppressWarnings("ALL")
public abstract class Mediator {
    public Context mContext;
    public String mAdUnitID;
    public LVDOAdRequest mLvdoAdRequest;
    public Partner mPartner;
    protected MediationBannerListener mBannerListener;
    public MediationPrerollVideoListener mPrerollVideoListener;
    protected MediationInterstitialListener mInterstitialListener;
    protected MediationRewardVideoListener mMediationRewardVideoListener;
    public LVDOAdSize mLvdoAdSize;
    private View view;
    private long responseTime;
    private boolean hasAd;
    private boolean readyToShow;
    private boolean prefetch;
    private MediaController mediaController;
    private String measureData;
    private String url;
    private String rewardUrl;
    /**
     * Starts as TIMEOUT, so a mediator whose outcome is never recorded reports TIMEOUT, and
     * buildUrl fills STATUS and MEASURE from that value.
     */
    private LVDOConstants.ResponseStatus status = LVDOConstants.ResponseStatus.TIMEOUT;
    private LVDOConstants.LVDOErrorCode errorCode;
    private String auctionId;
    private String tracker;
    private boolean winner;
    private String placement;
    private boolean mainContentFullscreen;

    /**
     * Only the partner and context are stored here; every other field keeps its default until its
     * setter runs.
     */
    public Mediator(Partner partner, Context context) {
        this.mPartner = partner;
        mContext = context;
    }

    /**
     * Base answer is false; a subclass overrides this to report GDPR readiness.
     */
    public boolean isGDPRReady() {
        return false;
    }

    /**
     * Sets the ad listener to be notified of mediation events.
     */

    public void setBannerListener(MediationBannerListener listener) {
        this.mBannerListener = listener;
    }

    /**
     * Sets the ad listener to be notified of interstitial mediation events.
     */

    public void setInterstitialListener(
            MediationInterstitialListener listener) {
        this.mInterstitialListener = listener;
    }

    /**
     * Sets the Preroll listener to be notified of video mediation events.
     */

    public void setPrerollVideoListener(
            MediationPrerollVideoListener listener) {
        this.mPrerollVideoListener = listener;
    }

    /**
     * Sets the reward video listener to be notified of video mediation events.
     */

    public void setRewardVideoListener(
            MediationRewardVideoListener listener) {
        this.mMediationRewardVideoListener = listener;
    }

    /**
     * Sets the ad unit ID.
     */

    public void setAdUnitId(String adUnitID) {
        this.mAdUnitID = adUnitID;
    }

    /**
     * Sets the ad size.
     */

    public void setAdSize(LVDOAdSize adSize) {
        this.mLvdoAdSize = adSize;
    }

    /**
     * Sets the ad request.
     */

    public void setAdRequest(LVDOAdRequest adRequest) {
        this.mLvdoAdRequest = adRequest;
    }

    public abstract void clear();

    public abstract void pause();

    public abstract void resume();

    public LVDOConstants.LVDOErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Set the Error Code
     */
    public void setErrorCode(LVDOConstants.LVDOErrorCode mErrorCode) {
        this.errorCode = mErrorCode;
    }

    String getAuctionId() {
        return auctionId;
    }

    /**
     * Sets this Mediator' auction Id
     */
    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    /**
     * No-op defaults that subclasses serving preroll or rewarded video override; fetchAd calls the
     * two load methods for the matching partner types.
     */
    public void loadPreRollAd() {
    }

    public void loadRewardedAd() {
    }

    public void showRewardedAd() {

    }

    public void showPreRollAd(PreRollVideoAd mLVDOPreroll) {
    }

    public void fireMediatorImpressionEvent() {
    }

    abstract public void showBannerAd();

    public View getView() {
        return view;
    }

    /**
     * Stores reference to inner Banner.
     */
    public void saveView(View banner) {
        this.view = banner;
    }

    public boolean hasAd() {
        return hasAd;
    }

    /**
     * Set the Has Ad
     */
    public void setHasAd(boolean result) {
        this.hasAd = result;
    }

    public LVDOConstants.ResponseStatus getStatus() {
        return status;
    }

    /**
     * Set the status
     */
    public void setStatus(LVDOConstants.ResponseStatus status) {
        this.status = status;
    }

    /**
     * Replaces each placeholder found in url with the partner ID, the status and measure codes,
     * the response time and the partner's yield, then appends the version parameter. For example,
     * with responseTime 420, RESPONSE_TIME becomes 420. The result is written back to the url
     * field, so setUrl must have run first, and a later call starts from the already substituted
     * string.
     */
    String buildUrl() {
        if (url.contains("PARTNER_ID"))
            url = url.replace("PARTNER_ID", mPartner.getPartnerId());
        if (url.contains("STATUS"))
            url = url.replace("STATUS", status.getStatusCode());
        if (url.contains("MEASURE"))
            url = url.replace("MEASURE", status.getMeasureCode());
        if (url.contains("RESPONSE_TIME"))
            url = url.replace("RESPONSE_TIME", String.valueOf(responseTime));
        if (url.contains("YIELD"))
            url = url.replace("YIELD", String.valueOf(mPartner.getYield()));
        // Appended whether or not any placeholder was found.
        url = url + "&v=2.5.5.1";
        return url;
    }

    /**
     * Fills the reward URL template from params: index 0 is the user ID, 1 the name, 2 the amount,
     * and 3 and 4 are read only for the digest. A null or empty rewardUrl yields an empty string.
     * An index is read only when its placeholder is present, so params must be long enough for the
     * placeholders the template holds, or List.get throws. As in buildUrl, the substituted string
     * is stored back into rewardUrl.
     */
    String buildRewardUrl(List<String> params, boolean s2s) {
        String responseUrl;
        if (TextUtils.isEmpty(rewardUrl))
            return "";
        else {
            if (rewardUrl.contains("PARTNER_ID"))
                rewardUrl = rewardUrl.replace("PARTNER_ID", mPartner.getPartnerId());
            if (rewardUrl.contains("USER_ID"))
                rewardUrl = rewardUrl.replace("USER_ID", params.get(0));
            if (rewardUrl.contains("NAME"))
                rewardUrl = rewardUrl.replace("NAME", params.get(1));
            if (rewardUrl.contains("AMOUNT"))
                rewardUrl = rewardUrl.replace("AMOUNT", params.get(2));
            // Read once so that the TIMESTAMP in the URL and the value fed to the digest are
            // identical; two separate clock reads could differ.
            long timeStamp = System.currentTimeMillis();
            if (rewardUrl.contains("TIMESTAMP")) {
                rewardUrl = rewardUrl.replace("TIMESTAMP", String.valueOf(timeStamp));
            }
            // The digest is filled only for server-to-server callbacks; without s2s, a DIGEST
            // placeholder stays in the URL as is.
            if (rewardUrl.contains("DIGEST") && s2s) {
                StringBuilder sb = new StringBuilder();
                // Input order is params 3, params 4, user ID, amount, name, then the timestamp;
                // changing this order changes the digest.
                sb.append(params.get(3)).append(params.get(4)).append(params.get(0)).append(params.get(2))
                        .append(params.get(1)).append(String.valueOf(timeStamp));
                ElmeliaLogger.d("MediatorDigest", "Input :" + sb.substring(10));
                // The concatenated input goes through LVDOAdUtil.hash and then LVDOAdUtil.toHex
                // before it replaces DIGEST.
                String sha = LVDOAdUtil.toHex(LVDOAdUtil.hash(sb.toString()));
                rewardUrl = rewardUrl.replace("DIGEST", sha);
            }
            responseUrl = rewardUrl;
        }
        return responseUrl;
    }

    /**
     * Substitutes MEASURE in a local copy of the tracker, so the stored tracker keeps its MEASURE
     * placeholder and can be reused for other measurements.
     */
    String buildMeasureUrl(String params) {
        String url = getTracker();
        if (url.contains("MEASURE")) {
            url = url.replace("MEASURE", params);
        }
        return url;
    }

    /**
     * Replaces PARTNER_ID and stores the result back in tracker. setTracker must have been called
     * first, since contains on a null tracker throws NullPointerException.
     */
    String getTracker() {
        if (tracker.contains("PARTNER_ID"))
            tracker = tracker.replace("PARTNER_ID", mPartner.getPartnerId());
        return tracker;
    }

    public void setTracker(String trackerUrl) {
        this.tracker = trackerUrl;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /**
     * Set the Response Time
     */
    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setMeasureData(String data) {
        this.measureData = data;
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    public boolean isAdReadyToShow() {
        return readyToShow;
    }

    public void setIsAdReadyToShow(boolean isAdreadyToShow) {
        this.readyToShow = isAdreadyToShow;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Sets the Tag URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Dispatches on the partner type, compared ignoring case. For example, "Inview" calls
     * showNativeAd, while "interstitial" only loads and leaves showInterstitialAd to a later call.
     * A type that matches none of the six strings does nothing, so no listener is notified.
     */
    public void fetchAd() {
        if (mPartner.getType().equalsIgnoreCase("Banner")) {
            showBannerAd();
        } else if (mPartner.getType().equalsIgnoreCase("inview")) {
            showNativeAd();
        } else if (mPartner.getType().equalsIgnoreCase("inviewp")) {
            showPushdownAd();
        } else if (mPartner.getType().equalsIgnoreCase("interstitial")) {
            loadInterstitialAd();
        } else if (mPartner.getType().equalsIgnoreCase("preroll")) {
            loadPreRollAd();
        } else if (mPartner.getType().equalsIgnoreCase("rewardvideo")) {
            loadRewardedAd();
        }
    }

    public abstract void showNativeAd();

    public abstract void loadInterstitialAd();

    public abstract void showInterstitialAd();

    public abstract void showPushdownAd();

    public void setWinner(boolean result) {
        winner = result;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    /**
     * Return the String Format
     */
    @Override
    public String toString() {
        // Partner name, priority, yield and type come from MediationUtils; the rest comes from
        // this object's own fields.
        return "Mediator(" + MediationUtils.getPartnerName(this) + ") "
                + " Priority: " + MediationUtils.getPriority(this)
                + "  Yield: " + MediationUtils.getYield(this)
                + "  Type: " + MediationUtils.getType(this)
                + "  Response Time: " + getResponseTime()
                + "  hasAd ->" + hasAd
                + "  isWinner -> " + readyToShow
                + "  AuctionId: " + auctionId
                + "  Status: " + status;
    }

    /**
     * Base answer is false for every ad type; a subclass may override it per type.
     */
    public boolean isConcurrentRequestAllowed(String adType) {
        return false;
    }

    /**
     * Minimum Android API level for this adapter, API 17 by default; subclasses may raise it.
     */
    public int minSDKIntVersion() {
        return Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    protected boolean isPrefetch() {
        return prefetch;
    }

    public void setPrefetch(boolean isPrefetch) {
        this.prefetch = isPrefetch;
    }

    /**
     * Hooks for one-time SDK setup and native prefetch with the partner list; the base versions do
     * nothing.
     */
    public void init(Context applicationContext, List<Partner> priorityMap) {
    }

    public void nativePrefetch(Context applicationContext, List<Partner> priorityMap) {
    }

    /**
     * Sets the main content video path (or zone) the preroll plays after the ad.
     */
    public void setPlacement(String placement) {
        this.placement = placement;
    }

    /**
     * Sets whether the main content after a preroll plays full screen.
     */
    public void setMainContentFullscreen(boolean mainContentFullscreen) {
        this.mainContentFullscreen = mainContentFullscreen;
    }

}
