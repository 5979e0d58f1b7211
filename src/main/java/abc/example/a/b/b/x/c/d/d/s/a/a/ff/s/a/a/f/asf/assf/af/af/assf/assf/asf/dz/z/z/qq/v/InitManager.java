/*
 * Runs SDK start-up: fetches the partner configuration for an app id on a background thread,
 * groups the partners by name, and initializes one mediator per name. status moves from
 * not_initialized to initializing, then to initialized or failed. An IOException sends control
 * back into init with a higher retryCount, and the second such failure ends in failed. init and
 * the result handling in fetchConfig both synchronize on the singleton, so status, partnerMap and
 * the listener are never changed by both at the same time. After success, getPartners exposes the
 * grouped partners, and a screen-on receiver is registered once per process.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.elmelia.ads.lw.Chocolate;
import com.elmelia.ads.lw.InitCallback;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * INTERNAL
 * manager for Chocolate Init feature
 * encapsulates and manages interactions with Chocolate SDK server,
 * and interactions with Chocolate Mediators
 */
public class InitManager {

    enum InitStatus {not_initialized, initializing, initialized, failed}

    static private InitManager instance = new InitManager();
    private InitStatus status = InitStatus.not_initialized;
    /**
     * Replaced only by a non-null listener passed to init, so a retry that passes the stored
     * listener keeps it.
     */
    private InitCallback initListener;
    /**
     * Counts IOException failures of the current sequence; reset to 0 on success or once the limit
     * is reached.
     */
    private int retryCount;
    /**
     * Keyed by partner name, with every config entry for that name in one list; cleared and
     * refilled on each successful fetch.
     */
    private Map<String, List<Partner>> partnerMap = new HashMap<>(60);
    /**
     * Static, so the receiver is registered at most once per process even if init succeeds again.
     */
    private static boolean receiverRegistered;

    private Context appContext;
    private long startTime;

    /**
     * singleton
     */
    private InitManager() {
    }

    /**
     * access the InitManager singleton instance
     */
    static public InitManager getInstance() {
        return instance;
    }

    /**
     * initiate background SDK init with Chocolate
     * call this from a non-background thread to avoid waiting
     *
     * @param context      - activity as context
     * @param appId        - Chocolate app id
     * @param initListener - callback for result of init sequence
     */
    public synchronized void init(Context context, String appId, InitCallback initListener) {
        if(!TextUtils.isEmpty(appId)){
            LVDOAdUtil.saveApiKey(context,appId);
        }
        Chocolate.initContext(context);
        ElmeliaLogger.d("ChocolateInternal", "init()");
        if (initListener != null)
            this.initListener = initListener;
        // Trace: the first fetch fails with IOException, so retryCount becomes 1 and init runs
        // again; the second fails, so retryCount becomes 2 and this check reports failure. Two
        // fetch attempts are made in total.
        if (retryCount >= 2) {
            retryCount = 0;
            status = InitStatus.failed;
            if (this.initListener != null)
                initListener.onError("init failed. please try again.");
            return;
        }

        // A repeated call while a fetch is running only logs; the listener set just above will
        // still get the result of that fetch.
        if (status == InitStatus.initializing) {
            ElmeliaLogger.w("ChocolateInternal", "init alreadying initializing: " + appId);
            return;
        }

        try {
            appContext = context.getApplicationContext();
        } catch (Exception ex) {
            ElmeliaLogger.e("ChocolateInternal", "init() context failed: " + ex);
        }

        // Reset on each attempt, including retries, so the 7-second limit in fetchConfig applies
        // to each attempt separately.
        startTime = System.currentTimeMillis();
        status = InitStatus.initializing;
        Thread thread = new Thread() {
            public void run() {
                try {
                    ElmeliaLogger.d("ChocolateInternal", "getInitConfig() retryCount: " + retryCount);
                    fetchConfig(appContext, appId);
                } catch (IOException ex) {
                    retryCount++;
                    // Set back before re-entering init, so the initializing guard does not stop
                    // the retry.
                    status = InitStatus.not_initialized;
                    init(appContext, appId, InitManager.this.initListener);
                } catch (Exception ex) {
                    ElmeliaLogger.e("ChocolateInternal", "Chocolate.init() failed", ex);
                    status = InitStatus.failed;
                    if (initListener != null)
                        initListener.onError("init failed. please try again.");
                }
            }
        };
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * fetch init config
     */
    private void fetchConfig(Context context, String appId) throws IOException, JSONException, Exception {
        String url = LVDOConstants.getConfigUrl(context) + "/adserver/ssp/getinitconfig/" + appId + "/";
        // The network call runs outside the lock, so init and isInitialized are not blocked while
        // it waits.
        String configRaw = new CachedHttpMessage(context, appId, url).fetch();
        synchronized (this) {
            // Example: a response 8000 ms after startTime is over the 7000 ms limit, so it is
            // thrown away and reported as failed.
            if (System.currentTimeMillis() - startTime > 7 * 1000) {
                ElmeliaLogger.e("ChocolateInternal", "Chocolate.init() timed out: " + (System.currentTimeMillis() - startTime));
                status = InitStatus.failed;
                if (initListener != null)
                    initListener.onError("init failed. please try again.");
            } else {
                List<JSONObject> objList = parseConfig(configRaw);
                partnerMap.clear();
                for (int i = 0; i < objList.size(); i++) {
                    JSONObject partnerJson = objList.get(i);
                    // Entries whose partner_name matches the CHOCOLATE constant are skipped and
                    // never get a mediator.
                    if (partnerJson.getString("partner_name").equals(LVDOConstants.PARTNER.CHOCOLATE.toString())) {
                        continue;
                    }
                    Partner partner = PartnerParser.parsePartner(partnerJson);
                    partner.setType(parseAdType(partnerJson.getString("ad_format")));
                    if (partnerMap.containsKey(partner.getPartnerName())) {
                        partnerMap.get(partner.getPartnerName()).add(partner);
                    } else {
                        List<Partner> partners = new ArrayList<>(3);
                        partners.add(partner);
                        partnerMap.put(partner.getPartnerName(), partners);
                    }
                }
                retryCount = 0;
                ElmeliaLogger.d("ChocolateInternal", "init() successful");
                initMediators(context);

            }
        }
    }

    /**
     * parse init config into a List of JSONObjects
     */
    private List<JSONObject> parseConfig(String configRaw) throws Exception {
        JSONObject configurationObject = new JSONObject(configRaw);
        List<JSONObject> objList = new ArrayList<>(60);
        // Keys "0", "1", … are read until the first missing one; with keys 0, 1 and 3 only 0 and 1
        // are kept.
        for (int i = 0; configurationObject.has("" + i); i++)
            objList.add(configurationObject.getJSONObject("" + i));
        return objList;
    }

    /**
     * parse ad format from configuration object
     */
    private String parseAdType(String adFormat) {
        // Keeps the text before the first '|', so "banner|320x50" gives "banner". Without a '|',
        // indexOf returns -1 and substring throws, which init's general catch reports as failed.
        return adFormat.substring(0, adFormat.indexOf('|'));
    }


    /**
     * initialize all mediators, record the init time and register the screen-on receiver
     */
    private void initMediators(Context context) {
        // With no usable partners only onError is called; mediators, timestamp and receiver are
        // left untouched.
        if (partnerMap.size() == 0) {
            if (initListener != null)
                initListener.onError("init failed. please try again.");
        } else {
            for (String partnerName : partnerMap.keySet()) {
                List<Partner> partners = partnerMap.get(partnerName);
                // The mediator type comes from the first partner in the group, but the whole list
                // is passed to init and nativePrefetch.
                Mediator mediator = MediatorFactory.create(partners.get(0), context);
                if (mediator != null) {
                    try {
                        // Each step has its own catch, so a failing mediator does not stop its own
                        // prefetch or the remaining partners.
                        mediator.init(context, partners);
                    } catch (Exception ex) {
                        ElmeliaLogger.e("ChocolateInternal", "mediator.init failed: " + mediator, ex);
                    }
                    try {
                        mediator.nativePrefetch(context, partners);
                    } catch (Exception ex) {
                        ElmeliaLogger.e("ChocolateInternal", "mediator.nativePrefetch failed: " + mediator, ex);
                    }
                }
            }
            markInitTimestamp(context);
            // Set to initialized even when some mediator calls failed, since those failures are
            // only logged.
            status = InitStatus.initialized;
            if (initListener != null)
                initListener.onSuccess();
            if (!receiverRegistered) {
                receiverRegistered = true;
                try {
                    IntentFilter intf = new IntentFilter();
                    intf.addAction(Intent.ACTION_SCREEN_ON);
                    context.getApplicationContext().registerReceiver(new ScreenStateReceiver(), intf);
                } catch (Throwable throwable) {
                    ElmeliaLogger.e("ChocolateInternal", "failed to register receiver: ", throwable);
                }
            }
        }
    }

    /**
     * store the current time in SharedPreferences
     */
    private void markInitTimestamp(Context context) {
        try {
            long now = System.currentTimeMillis();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("com.elmelia.ads.lw.INIT_TIMESTAMP", now);
            editor.apply();
        } catch (Exception ex) {
            ElmeliaLogger.e("ChocolateInternal", "markSuccessTimestamp() failed", ex);
        }
    }

    public Map<String, List<Partner>> getPartners() {
        // Returns the live map, which a later successful fetch clears and refills.
        return partnerMap;
    }

    /**
     * get current SDK init status
     */
    public synchronized boolean isInitialized(Context context) {
        // The context argument is not used; only the in-memory status is checked.
        try {
            return status == InitStatus.initialized;
        } catch (Exception ex) {
            ElmeliaLogger.e("ChocolateInternal", "getInitTime() failed", ex);
            return false;
        }
    }

}
