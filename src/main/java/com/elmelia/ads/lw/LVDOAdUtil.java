/*
 * Stateless static helpers shared by the ad classes. They cover posting work to the main looper or
 * to a background pool, reading device facts (memory, screen size, ids), measuring how much of an
 * ad view is on screen, hashing, and sending tracking urls. The tracking helpers work on a
 * Mediator: buildStatusUrl stores the status before building the url, and fireFinalTracking uses
 * that stored status at the end of an auction to find which mediators still need a timeout report.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MediationUtils;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.NetworkAvailabilityChecker;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TrackingUrlBuilder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.ScrollView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static helpers of the SDK: threads, device data, view visibility and the tracking calls.
 */
public class LVDOAdUtil {
    /**
     * Key under which saveApiKey and getSavedApiKey keep the key in the default shared
     * preferences.
     */
    private static final String API_KEY_PREF = "com.elmelia.ads.lw.API_KEY";
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes threads as needed and reuses idle ones, so background jobs never wait
     * for each other.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns. From any other thread it only
        // queues, so callers must not rely on its effects right away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // This always queues, even when called on the main thread.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void log(String tag, String message) {
        ElmeliaLogger.d(tag, message);
    }

    /**
     * Starts the runnable on a new thread of the given priority and returns the thread.
     */
    public static Thread startThread(Runnable runnable, int priority) {
        Thread thread = new Thread(runnable);
        thread.setPriority(priority);
        thread.start();
        return thread;
    }

    /**
     * Runs the runnable on the background executor.
     */
    public static void runInBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    /**
     * Reads the stream fully as UTF-8 text and closes it.
     */
    public static String readFully(InputStream in) throws IOException {
        // The finally block closes the stream on success and on a failed read alike. Reading stops
        // only at end of stream.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * True when the system reports low memory.
     */
    public static boolean isLowMemory() {
        Context context = Chocolate.getAppContext();
        // Without an app context this returns false rather than failing.
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.lowMemory;
    }

    /**
     * True on a device whose screen is large or extra large.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and extra large come after normal in the size constants, so a single comparison
        // covers both.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The device id sent when there is no advertising id.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the system becomes an empty string, so callers never get null.
        return id != null ? id : "";
    }

    /**
     * The Google Play Services advertising id, looked up by reflection because the ads identifier
     * library may not be present; throws when it is not.
     */
    public static String getAdvertisingId(Context context) throws Exception {
        Class<?> clientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        // Both calls go through reflection. A missing class throws ClassNotFoundException, and a
        // failing lookup surfaces as an InvocationTargetException.
        Object info = clientClass.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
        return (String) info.getClass().getMethod("getId").invoke(info);
    }

    public static void saveApiKey(Context context, String apiKey) {
        // apply() writes asynchronously, but a read right after sees the new value in memory.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(API_KEY_PREF, apiKey).apply();
    }

    public static String getSavedApiKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(API_KEY_PREF, null);
    }

    /**
     * The request's targeting as a JSON object string, "{}" when it has none.
     */
    public static String getTargetingParams(LVDOAdRequest request, Context context) {
        JSONObject json = new JSONObject();
        if (request != null) {
            try {
                // putOpt skips null values, so unset fields are simply left out of the JSON.
                json.putOpt("coppa", request.getCOPPAConfig());
                json.putOpt("age", request.getAge());
                json.putOpt("gender", request.getGender());
                json.putOpt("marital_status", request.getMaritalStatus());
                // lat and lon are sent only as a pair, and only when a location was set.
                if (request.getLocation() != null) {
                    json.put("lat", request.getLocation().getLatitude());
                    json.put("lon", request.getLocation().getLongitude());
                }
            } catch (JSONException e) {
                ElmeliaLogger.e("LVDOAdUtil", "targeting params failed", e);
            }
        }
        return json.toString();
    }

    /**
     * True when the ad html loads the MRAID script.
     */
    public static boolean isMraidAd(String html) {
        // A plain substring test on the markup, so any mention of mraid.js counts.
        return html != null && html.contains("mraid.js");
    }

    /**
     * The nearest scrolling ancestor of the view, else its direct parent.
     */
    public static View getViewParent(View view) {
        ViewParent parent = view.getParent();
        // The walk stops at the first ancestor that is not a View, which is the window root. Only
        // a ScrollView or ListView ends it early.
        while (parent instanceof View) {
            if (parent instanceof ScrollView || parent instanceof ListView) {
                return (View) parent;
            }
            parent = parent.getParent();
        }
        // With no scrolling ancestor, this falls back to the direct parent, or null when the view
        // is not attached under a View.
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    /**
     * The percentage (0 to 100) of the view's area that is visible on screen and, when a parent is
     * given, inside the parent.
     */
    public static int getViewDisplayPercentage(View view, View parent) {
        int area = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        // A view with zero size, or one with no part on screen, counts as 0%.
        if (area <= 0 || !view.getGlobalVisibleRect(visible)) {
            return 0;
        }
        if (parent != null) {
            Rect parentRect = new Rect();
            // intersect shrinks visible to the part that is also inside the parent. When they do
            // not overlap, the result is 0.
            if (!parent.getGlobalVisibleRect(parentRect) || !visible.intersect(parentRect)) {
                return 0;
            }
        }
        // long arithmetic keeps the product from overflowing on large views. For example, a
        // 200×100 view with 200×50 showing gives 100 × 10000 / 20000 = 50.
        return (int) (100L * visible.width() * visible.height() / area);
    }

    public static byte[] hash(String text) {
        try {
            // SHA-256 of the UTF-8 bytes always gives 32 bytes. Both checked exceptions become
            // unchecked, since SHA-256 and UTF-8 are always present on the platform.
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A Byte given to %02x is printed unsigned: 10 becomes "0a" and -1 becomes "ff". A
            // 32-byte hash therefore becomes 64 lowercase characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Sends the mediator's tracker for an event ("vi" view, "cl" click, ...).
     */
    public static void trackEvent(Mediator mediator, String event) {
        // The mediator builds the url, and an empty result is dropped by sendTracker.
        sendTracker(mediator.buildMeasureUrl(event));
    }

    /**
     * Sets the mediator's status and builds its status url.
     */
    public static String buildStatusUrl(Mediator mediator, LVDOConstants.ResponseStatus status) {
        // The status is stored on the mediator first, so later checks such as fireFinalTracking
        // see it, and it is also placed in the url.
        mediator.setStatus(status);
        TrackingUrlBuilder builder = new TrackingUrlBuilder();
        builder.setMediator(mediator);
        builder.setStatusValues(status);
        return builder.buildUrl();
    }

    /**
     * Queues a tracking url; empty urls are skipped.
     */
    public static void sendTracker(String url) {
        if (!TextUtils.isEmpty(url)) {
            NetworkAvailabilityChecker.sendTracker(url);
        }
    }

    /**
     * Clears the mediators of a finished auction.
     */
    public static void clearMediators(List<Mediator> mediators) {
        // A clear that throws is logged and skipped, so the remaining mediators are still cleared.
        for (Mediator mediator : mediators) {
            try {
                mediator.clear();
            } catch (Exception e) {
                ElmeliaLogger.e("LVDOAdUtil", "clear() failed: " + mediator, e);
            }
        }
    }

    /**
     * Ends an auction for the mediators that never answered: sends their timeout status and marks
     * their request of this ad type as finished. The others were tracked and cleared when they
     * answered.
     */
    public static void fireFinalTracking(List<Mediator> mediators, boolean prefetch, String adType) {
        if (mediators == null) {
            return;
        }
        for (Mediator mediator : mediators) {
            // Only mediators whose stored status is still TIMEOUT are reported, and each is sent
            // the timeout url once per call. Its request for this ad type is marked no longer in
            // progress, so the partner can be asked again.
            if (mediator.getStatus() == LVDOConstants.ResponseStatus.TIMEOUT) {
                ElmeliaLogger.d("trklogs", "final tracking (" + adType + ", prefetch " + prefetch + ") for: " + mediator);
                sendTracker(buildStatusUrl(mediator, LVDOConstants.ResponseStatus.TIMEOUT));
                MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
            }
        }
    }

    /**
     * The auction status a mediator's error code is tracked as.
     */
    public static LVDOConstants.ResponseStatus toResponseStatus(LVDOConstants.LVDOErrorCode code) {
        // A network error is tracked as a timeout, and every other code as an empty response.
        return code == LVDOConstants.LVDOErrorCode.NETWORK_ERROR
                ? LVDOConstants.ResponseStatus.TIMEOUT : LVDOConstants.ResponseStatus.RESPONSE_EMPTY;
    }

    /**
     * Sends the reward callback of a completed rewarded video. The digest of a server to server
     * callback also covers the partner id, appended as the fifth parameter.
     */
    public static void sendRewardCallback(Mediator mediator, List<String> rewardParams, boolean s2s) {
        // A null list means there is no reward to send.
        if (rewardParams == null) {
            return;
        }
        // The copy keeps the caller's list unchanged when the partner id is added.
        List<String> params = new java.util.ArrayList<>(rewardParams);
        params.add(mediator.mPartner.getPartnerId());
        sendTracker(mediator.buildRewardUrl(params, s2s));
    }
}
