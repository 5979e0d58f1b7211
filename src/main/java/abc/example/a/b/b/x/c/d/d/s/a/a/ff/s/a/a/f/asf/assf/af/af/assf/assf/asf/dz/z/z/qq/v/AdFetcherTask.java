/*
 * Downloads ad markup on a low-priority background thread and reports the outcome to a banner or
 * MRAID interstitial target. execute starts the thread, which checks connectivity and reads the
 * first URL into an LVDOAdConfig, then hands the result to handleConfig on the UI thread.
 * handleConfig depends on isValidAd, which classifies the markup and also stores priority and
 * price in fields that are then passed to the bidder listener. isValidAd sends its own failure
 * callbacks. Every failure reaches the listener through notifyError, which only knows banner and
 * interstitial targets.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.support.annotation.VisibleForTesting;

import com.elmelia.ads.lw.LVDOAdConfig;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaBanner;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;

public class AdFetcherTask {
    /**
     * Starts true and is set false only by fetchConfig when there is no connection; nothing in
     * this class sets it back, so once a check fails every later handleConfig on this instance
     * reports NETWORK_ERROR.
     */
    private boolean networkAvailable = true;
    /**
     * priority and price are written by isValidAd and read right after by handleConfig; both are
     * -1 when the markup carries no values that can be parsed.
     */
    private int priority;
    private float price;
    /**
     * Assigned by execute and read by cancel; it stays null until execute has run.
     */
    private Thread fetchThread;

    private AdLoadListener listener;
    private InterstitialAdApi adTarget; // banner or interstitial
    private BidderListener bidderListener;
    private Activity activity;

    /**
     * Standard constructor for LVDOAdFetcherTask class.
     * @param activity activity hosting the ad
     * @param adTarget banner or Mraid interstitial
     * @param listener listener that handles callbacks from network layer.
     * @param bidderListener  listener that receives the ad priority and price
     */
    public AdFetcherTask(Activity activity, InterstitialAdApi adTarget, AdLoadListener listener, BidderListener bidderListener) {
        this.activity = activity;
        this.adTarget = adTarget;
        this.listener = listener;
        this.bidderListener = bidderListener;
    }

    /**
     * Returns null on any failure. SocketTimeoutException is caught first because it is an
     * IOException and the general catch would otherwise absorb it. Both catches only log, and
     * handleConfig turns the null into INTERNAL_ERROR.
     */
    private LVDOAdConfig fetchAd(String urlStr) {
        ElmeliaLogger.d("LVDOAdFetcherTask", "LVDOAdFetcherTask.fetchAdHtml() " + urlStr);

        try {
            String response = LVDOAdUtil.readFully(NetworkAvailabilityChecker.openStream(urlStr));
            LVDOAdConfig config = new LVDOAdConfig();
            config.setText(response); // populates html content

            // A non-MRAID response is still returned with its text, only marked disabled; validity
            // is judged later by isValidAd.
            if (!LVDOAdUtil.isMraidAd(response)) {
                LVDOAdUtil.log("LVDOAdFetcherTask", "MRAID unsupported Ad.");
                config.setEnabled(false);
            } else {
                LVDOAdUtil.log("LVDOAdFetcherTask", "MRAID supported Ad.");
                config.setEnabled(true);
            }
            ElmeliaLogger.i("LVDOAdFetcherTask", "Ad Fetch Request Successful.");
            return config;
        } catch (SocketTimeoutException e) {
            ElmeliaLogger.info("LVDOAdFetcherTask", e);
            ElmeliaLogger.e("LVDOAdFetcherTask", "Response timed out, during fetching ad.");
            LVDOAdUtil.log("LVDOAdFetcherTask", "SocketTimeoutException in AdFetcherTask");
        } catch (Exception e) {
            ElmeliaLogger.info("LVDOAdFetcherTask", e);
            ElmeliaLogger.e("LVDOAdFetcherTask", "Error during fetching ad.");
            LVDOAdUtil.log("LVDOAdFetcherTask", "Error in AdFetcherTask: " + e.getMessage());
        }

        return null;
    }

    @VisibleForTesting
    LVDOAdConfig fetchConfig(String... params) {
        // Only the first argument is used; an empty array throws ArrayIndexOutOfBoundsException.
        String urlStr = params[0];

        LVDOAdConfig config = null;
        // When offline, no request is made and null is returned; the flag is what makes
        // handleConfig report NETWORK_ERROR instead of INTERNAL_ERROR.
        boolean isInternetAvailable = NetworkAvailabilityChecker.isInternetAvailable(activity);
        if (isInternetAvailable) {
            config = fetchAd(urlStr);
        } else {
            networkAvailable = false;
        }

        return config;
    }

    private void handleConfig(final LVDOAdConfig config) {
        if(networkAvailable) {
            // isValidAd has side effects. It sets priority and price, and it calls notifyError
            // itself for an invalid ad, so only a null config is reported here.
            if (config != null && isValidAd(config.getText())) {
                // The bidder is told the priority and price before any success callback; either
                // may be -1 if the markup had no priority block.
                if (bidderListener != null) {
                    LVDOAdUtil.log("LVDOAdFetcherTask", "Chocolate Ad Priority and price CPM : " + priority + "..." + price);
                    bidderListener.setPriority(priority);
                    bidderListener.reportYield(price);
                }
                // The two targets are handled in different orders: a banner gets the listener
                // callback first and then doAfterFetchAd through runOnUiThread, while an
                // interstitial gets onAdFetched before the listener callback.
                if (adTarget instanceof ElmeliaBanner) {
                    if (listener != null) {
                        listener.onBannerLoadAdSuccess((ElmeliaBanner) adTarget);
                    }
                    LVDOAdUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ElmeliaBanner) adTarget).doAfterFetchAd(config);
                        }
                    });
                } else if (adTarget instanceof MraidInterstitial) {
                    ((MraidInterstitial) adTarget).onAdFetched(config);
                    if (listener != null) {
                        listener.onInterstitialLoadAdSuccess((MraidInterstitial) adTarget);
                    }
                }
            } else if (config == null) {
                LVDOAdUtil.log("LVDOAdFetcherTask", "AdConfig retrieved null value");
                notifyError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
            }
        } else {
            LVDOAdUtil.log("LVDOAdFetcherTask", "network not available");
            notifyError(LVDOConstants.LVDOErrorCode.NETWORK_ERROR);
        }
    }

    /**
     * Does nothing if the listener is null or the target is neither a banner nor an interstitial.
     * It is reached from handleConfig and from isValidAd, both on the UI thread.
     */
    private void notifyError(LVDOConstants.LVDOErrorCode errorCode) {
        if (listener != null) {
            if (adTarget instanceof ElmeliaBanner) {
                listener.onBannerLoadAdFailed((ElmeliaBanner) adTarget, errorCode);
            } else if (adTarget instanceof MraidInterstitial) {
                listener.onInterstitialLoadAdFailed((MraidInterstitial) adTarget, errorCode);
            }
        }
    }

    @VisibleForTesting
    boolean isValidAd(String html) {
        boolean isValidAd = true;
        // Lowercasing with Locale.ENGLISH makes the markers match in any case (for example
        // "<PriorityLevel>") without the default locale changing how letters fold.
        if (html.toLowerCase(Locale.ENGLISH).contains("<prioritylevel>") ||
                html.toLowerCase(Locale.ENGLISH).contains("\"price\":\"{")) {
            try {
                HashMap<String, Number> priorityHashMap = AdResponseParser.parsePriority(html);
                // A missing key returns null, and assigning that to the int throws
                // NullPointerException; a value of another Number type throws ClassCastException.
                // Both land in the catch, which resets priority and price to -1.
                priority = (Integer) priorityHashMap.get("PriorityLevel");
                price = (Float) priorityHashMap.get("Price");
            } catch (Exception e) {
                ElmeliaLogger.e("LVDOAdFetcherTask", "Exception : " + e);
                priority = -1;
                price = -1.0F;
            }
        } else {
            priority = -1;
            price = -1.0F;
        }
        // This check is independent of the priority pass above, so priority and price stay set
        // even when the ad then proves invalid. Both quote styles of the type attribute are
        // accepted.
        if (html.toLowerCase(Locale.ENGLISH).contains("<ad type='xhtml'>") ||
                html.toLowerCase(Locale.ENGLISH).contains("<ad type=\"xhtml\">")) {
            LVDOAdUtil.log("LVDOAdFetcherTask", "Ad html is valid");
        } else if (html.toLowerCase(Locale.ENGLISH).contains("<ad type='error'>") ||
                html.toLowerCase(Locale.ENGLISH).contains("<ad type=\"error\">")) {
            try {
                AdErrorResponse errorResponse = AdResponseParser.parseErrorCode(html);
                // Error codes map as "201" to INVALID_REQUEST, "203" to NO_FILL, and any other
                // code or a parse failure to INTERNAL_ERROR. Comparing from the literal side
                // tolerates a null code.
                if ("201".equals(errorResponse.getErrorCode())) {
                    LVDOAdUtil.log("LVDOAdFetcherTask", "Ad html is not valid 201");
                    notifyError(LVDOConstants.LVDOErrorCode.INVALID_REQUEST);
                } else if ("203".equals(errorResponse.getErrorCode())) {
                    LVDOAdUtil.log("LVDOAdFetcherTask", "Ad html is not valid 203");
                    notifyError(LVDOConstants.LVDOErrorCode.NO_FILL);
                } else {
                    LVDOAdUtil.log("LVDOAdFetcherTask", "Ad html is not valid unknown");
                    notifyError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
            } catch (Exception e) {
                ElmeliaLogger.info("LVDOAdFetcherTask", e);
                LVDOAdUtil.log("LVDOAdFetcherTask", "Ad html is not valid exception");
                notifyError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
            }

            isValidAd = false;
        } else {
            LVDOAdUtil.log("LVDOAdFetcherTask", "Ad html is not valid other");
            notifyError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
            isValidAd = false;
        }
        return isValidAd;
    }

    /**
     * Fetch creative html from server
     */
    public void execute(final String... urls) {
        // Only urls[0] is fetched, on a thread with Thread.MIN_PRIORITY.
        fetchThread = LVDOAdUtil.startThread(new Runnable() {
            @Override
            public void run() {
                final LVDOAdConfig config = fetchConfig(urls[0]);
                // With a null activity the result is dropped, and the listener gets neither
                // success nor failure.
                if (activity != null) {
                    LVDOAdUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleConfig(config);
                        }
                    });
                }
            }
        }, Thread.MIN_PRIORITY);
    }


    /**
     * Stop ad-fetch in progress.
     */
    public void cancel() {
        // interrupt only sets the thread's interrupt flag. The fetch runnable never checks it, so
        // a fetch that still completes posts handleConfig as usual. Before execute the thread is
        // null and this only logs.
        try {
            if (fetchThread != null) {
                fetchThread.interrupt();
            } else {
                ElmeliaLogger.i("LVDOAdFetcherTask", "Thread thread is getting null");
            }
        } catch (Exception e) {
            ElmeliaLogger.info("LVDOAdFetcherTask", e);
            ElmeliaLogger.e("LVDOAdFetcherTask", "Exception : " + e.getMessage());
        }
    }
}
