/*
 * Runs background prefetch work for the mediation partners on the JobIntentService worker thread,
 * for the boot intent or any other intent enqueued through enqueueBootWork. Each run first needs a
 * saved API key and network access, then starts SDK initialization if needed and polls up to 45
 * seconds for it. A timestamp in the default SharedPreferences throttles the work: a non-boot run
 * does nothing on the very first call and within 30 minutes of the stored time, while a boot
 * intent always passes. When the run is allowed and the SDK is initialized, each partner list from
 * InitManager gets a mediator from its first entry, and that mediator prefetches the whole list.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InitManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MediatorFactory;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MediationUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkAvailabilityChecker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.JobIntentService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background service which prefetches ad related data.
 * Extends JobIntentService so that it can do network
 * calls in a background task.
 *
 */
public class ChocolateJobIntentService extends JobIntentService {
    public static void enqueueBootWork(Context context, Intent intent) {
        // All work for this service is enqueued with job id 1000. JobIntentService expects one job
        // id per service class, so any other enqueue path must use the same id.
        enqueueWork(context, ChocolateJobIntentService.class, 1000, intent);
    }

    @Override
    protected void onHandleWork(final Intent intent) {
        try {

            // Without a key saved by an earlier init there is nothing to initialize with. The run
            // ends before any throttling timestamp is written.
            if (LVDOAdUtil.getSavedApiKey(this) == null) {
                ElmeliaLogger.e("ChocolateJobIntentService", "Cannot do any work until API KEY has been saved via init");
                return;
            }

            // Like the missing-key case, this returns before the timestamp is touched, so the next
            // run with network is judged against the old time.
            if (!NetworkAvailabilityChecker.isInternetAvailable(this)) {
                ElmeliaLogger.d("ChocolateJobIntentService", "network not available, cannot do work.");
                return;
            }

            // Either callback, success or error, sets this flag, so it signals that init finished,
            // not that it succeeded. It is an AtomicBoolean so that a write from another thread is
            // seen by this polling loop.
            final AtomicBoolean initialized = new AtomicBoolean(false);
            if (!InitManager.getInstance().isInitialized(this)) {
                InitManager.getInstance().init(this, LVDOAdUtil.getSavedApiKey(this), new InitCallback() {
                    @Override
                    public void onSuccess() {
                        initialized.set(true);
                        ElmeliaLogger.d("ChocolateJobIntentService", "Chocolate.init success");
                    }

                    @Override
                    public void onError(String errorMsg) {
                        initialized.set(true);
                        ElmeliaLogger.d("ChocolateJobIntentService", "Chocolate.init failed: " + errorMsg);
                    }

                });

                // wait up to 45 seconds for init to finish
                for (int i = 0; initialized.get() == false && i < 45; ++i) {
                    ElmeliaLogger.d("ChocolateJobIntentService", "Wait for init to complete");
                    // Sleeping blocks only this worker thread. If init still has not reported
                    // after the last check, the run goes on, and the isInitialized check further
                    // down decides whether prefetch happens.
                    Thread.sleep(1000);
                }
            }
        } catch (Exception x) {
            // Any failure above, including an interrupted sleep, is only logged, and the
            // throttling logic below still runs.
            ElmeliaLogger.e("ChocolateJobIntentService", "Failed in boot completed: ", x);
        }
        boolean isBootCompleted = false;
        try {
            // A null intent or action throws here and is caught, so such an intent counts as not
            // boot.
            isBootCompleted = intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED);
        } catch (Exception x) {
            // ignore
        }
        // A stored value of 0 means no timestamp was written yet or reading it failed. The run
        // only records the current time and defers the work.
        if (!isBootCompleted && getLastBackgroundCheckTimestamp(this) == 0) {
            markBackgroundCheckTimestamp(this);
            ElmeliaLogger.d("ChocolateJobIntentService", "Too soon. Wait until the next screen event.");
        } else if (!isBootCompleted
                && System.currentTimeMillis() - getLastBackgroundCheckTimestamp(this) <= 1800000L) { // 30 minutes
            // Example: with the stored time t, a run at t plus 20 minutes gives 1,200,000 ms,
            // which is within 1,800,000, so it stops here, while a run at t plus 31 minutes
            // proceeds. This path does not rewrite the timestamp.
            ElmeliaLogger.d("ChocolateJobIntentService", "Too soon to do any work.");
        } else {
            // Written before the init check, so a run that finds the SDK uninitialized still
            // starts a new 30-minute window.
            markBackgroundCheckTimestamp(this);
            if (InitManager.getInstance().isInitialized(this)) {
                ElmeliaLogger.d("ChocolateJobIntentService", "Chocolate is initialized. Do work.");
                Map<String, List<Partner>> partnerMap = InitManager.getInstance().getPartners();
                // A null or empty partner map means nothing to prefetch and is only logged.
                if (partnerMap != null && (false == partnerMap.isEmpty())) {
                    try {
                        for (String partnerName : partnerMap.keySet()) {
                            List<Partner> partners = partnerMap.get(partnerName);
                            // The first partner picks the mediator. An empty list throws here, and
                            // the outer catch then stops the remaining partners.
                            Mediator mediator = MediatorFactory.create(partners.get(0), this);
                            // Partners for which the factory returns no mediator are skipped.
                            if (mediator == null) {
                                continue;
                            }
                            // Per-partner failures are caught so the other partners still
                            // prefetch.
                            try {
                                // The whole partner list goes to the mediator, not only the first
                                // entry that chose it.
                                mediator.nativePrefetch(this, partners);
                            } catch (Exception x) {
                                ElmeliaLogger.e("ChocolateJobIntentService",  "mediator.nativePrefetch failed: " + MediationUtils.getPartnerName(mediator), x);
                            }
                        }
                    } catch (Exception x) {
                        ElmeliaLogger.e("ChocolateJobIntentService", "Background work failed: ", x);
                    }
                } else {
                    ElmeliaLogger.e("ChocolateJobIntentService", "Chocolate is initialized. Mediators map is empty.");
                }
            } else {
                ElmeliaLogger.d("ChocolateJobIntentService", "Chocolate is not initialized");
            }
        }
    }

    /**
     * Stores wall-clock milliseconds. apply() updates the in-memory preferences at once and writes
     * to disk asynchronously.
     */
    private void markBackgroundCheckTimestamp(Context context) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putLong("com.elmelia.ads.lw.BG_TIMESTAMP", System.currentTimeMillis()).apply();
        } catch (Exception e) {
            ElmeliaLogger.e("ChocolateJobIntentService", "markBackgroundCheckTimeStamp() failed", e);
        }
    }

    /**
     * Returns 0 both when nothing has been stored and when reading fails, and onHandleWork treats
     * either one as a first run.
     */
    private long getLastBackgroundCheckTimestamp(Context context) {
        long epoch = 0;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            epoch = preferences.getLong("com.elmelia.ads.lw.BG_TIMESTAMP", 0);
        } catch (Exception e) {
            ElmeliaLogger.e("ChocolateJobIntentService", "getLastBackgroundCheckTimestamp() failed", e);
        }
        return epoch;
    }


}
