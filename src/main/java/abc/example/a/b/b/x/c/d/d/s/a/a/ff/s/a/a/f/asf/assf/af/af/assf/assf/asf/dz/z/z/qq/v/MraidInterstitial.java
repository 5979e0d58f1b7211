/*
 * Loads and shows a full-screen ad in its own activity and relays that activity's broadcast
 * messages to an app listener. loadAd hands the URL to a fetch task, which calls onAdFetched to
 * store the config and mark the ad ready. show then registers a local broadcast receiver and
 * starts the ad activity with the config and the reward flag. Each broadcast is handled on the UI
 * thread and mapped to a listener callback. The receiver is unregistered on a "Close" or "Fail"
 * message or by close(). Both listeners must be set before loadAd, because the fetch task takes
 * them when it is built.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.elmelia.ads.lw.LVDOAdActivity;
import com.elmelia.ads.lw.LVDOAdConfig;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

public class MraidInterstitial implements InterstitialAdApi {

    private static final String TAG = "ElmeliaInterstitial";
    private Activity activity;
    private LVDOAdConfig adConfig;
    private AdLoadListener adListener;
    private BidderListener bidderListener;
    private boolean adReady;
    private boolean rewardEnabled;

    /**
     * Package-private, so instances come from code in this package, which also sets the listeners.
     */
    MraidInterstitial(Activity activity, boolean reward) {
        this.activity = activity;
        rewardEnabled = reward;
    }


    public boolean getAdReady() {
        return adReady;
    }

    @Override
    public boolean isReady() {
        return adReady;
    }

    @Override
    public String getWinningPartnerName() {
        return LVDOConstants.PARTNER.CHOCOLATE.toString();
    }

    /**
     * Receives the string extra "Message" from the ad activity and hops to the activity's UI
     * thread before acting on it. If the activity reference is null, the message is only logged.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            if (MraidInterstitial.this.activity != null) {
                ElmeliaLogger.d(TAG, "onReceive ");
                MraidInterstitial.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = intent.getStringExtra("Message");
                        ElmeliaLogger.i(TAG, "Interstitial Ad message..." + message);
                        callEvent(message);
                        // "Fail" maps to no listener callback, but like "Close" it ends the
                        // session, so no later broadcast reaches this receiver.
                        if ((message.equals("Close") || message.equals("Fail"))) {
                            unregisterReceiver();
                        }
                    }
                });
            } else {
                ElmeliaLogger.d(TAG, "Context is null");
            }
        }

        // "Load" is reported as the ad being shown, since it arrives only after the ad activity
        // has started. Actions not listed, and every action while no listener is set, are ignored.
        private void callEvent(String action) {
            ElmeliaLogger.d(TAG, "callEvent() " + action);

            if (adListener != null) {
                switch (action) {
                    case "Load":
                        adListener.onInterstitialAdShown(MraidInterstitial.this);
                        break;

                    case "Click":
                        adListener.onInterstitialLoadAdClicked(MraidInterstitial.this);
                        break;
                    case "Close":
                        adListener.onInterstitialAdDismissed(MraidInterstitial.this);
                        break;
                }
            }
        }
    };

    /**
     * The task captures the current listeners, so setting a listener after this call does not
     * reach this load.
     */
    public void loadAd(String adUrl) {
        ElmeliaLogger.d(TAG, "loadAd()");
        (new AdFetcherTask(activity, this, adListener, bidderListener)).execute(adUrl);
    }

    void onAdFetched(LVDOAdConfig config) {
        ElmeliaLogger.d(TAG, "doAfterFetchAd()");
        LVDOAdUtil.log(TAG, "DoAfterFetchAd called in Interstitial Ad...");
        adConfig = config;
        // The only assignment to adReady, so once a fetch succeeds, show can start the ad activity
        // again with the same config.
        adReady = true;
    }

    void setAdListener(AdLoadListener listener) {
        this.adListener = listener;
    }

    void setBidderListener(BidderListener bidderListener) {
        this.bidderListener = bidderListener;
    }

    public void show() {
        try {
            ElmeliaLogger.d(TAG, "show() isReady: " + getAdReady());
            if (getAdReady()) {
                ElmeliaLogger.i(TAG, "Interstitial Ad is ready to show...");
                // Registering before startActivity means the first broadcasts from the new
                // activity already have a receiver.
                LocalBroadcastManager.getInstance(activity).registerReceiver(messageReceiver, new IntentFilter("ELMELIA_BROADCAST_NAME"));
                Intent intent = new Intent(activity, LVDOAdActivity.class);
                intent.putExtra("extra_ad_config", adConfig);
                intent.putExtra("extra_ad_reward", rewardEnabled);
                activity.startActivity(intent);
                // Passing zero for both animations starts the ad activity with no transition.
                activity.overridePendingTransition(0, 0);
            } else {
                ElmeliaLogger.i(TAG, "Interstitial Ad is not ready to show...");
            }
        } catch (ActivityNotFoundException e) {
            ElmeliaLogger.e(TAG, "ActivityNotFoundException : " + e);
        }
    }

    public void close() {
        unregisterReceiver();
    }

    private void unregisterReceiver() {
        ElmeliaLogger.d(TAG, "unregisterReceiver()");
        // If unregistering throws, the receiver reference is cleared, so later calls skip
        // unregistering.
        if ((messageReceiver != null) && (activity != null)) {
            try {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(messageReceiver);
            } catch (Exception ex) {
                ElmeliaLogger.e(TAG, "IllegalArgumentException : " + ex);
                messageReceiver = null;
            }
        }
    }
}
