package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InitManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.GdprUtil;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.SegmentPreferences;

import android.app.Activity;
import android.content.Context;

/**
 * Use this class to initialize chocolate sdk and start using any Lightwork
 *
 */

public final class Chocolate {

    /**
     * Only an application context is stored here, so keeping it in a static field does not hold on
     * to an Activity.
     */
    private static Context appContext;

    private Chocolate() {
        // no constructor allowed
    }

    /**
     * This will keep the application context to be used by the SDK.
     *
     * @param context any context; its application context is kept
     */
    public static void initContext(final Context context) {
        // Only the first usable context is kept; later calls never replace it.
        if (appContext == null && context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
        // This runs on every call, even when the context is null or was not kept.
        ElmeliaLogger.initEnabledFromResources(context);
    }

    /**
     * Return the application context kept by initContext()
     *
     * @return application context used in SDK
     */
    public static Context getAppContext() {
        // This is null until initContext has received a context that has an application context.
        return appContext;
    }


    // chocolate GDPR
    public static void setGDPR(Context context, boolean isSubjectToGDPR, String iabConsentString) {
        try {
            // Failures are logged and swallowed, so the caller gets no signal that the setting was
            // not stored.
            GdprUtil.setGdpr(context, isSubjectToGDPR, iabConsentString);
        } catch (Exception e) {
            ElmeliaLogger.e("Chocolate", "setGDPR() failed", e);
        }
    }

    public static boolean isSubjectToGDPR(Context context) {
        // This defaults to false, which is also returned when the lookup throws.
        boolean isSubjectToGdpr = false;
        try {
            isSubjectToGdpr = GdprUtil.isGdpr(context);
        } catch (Exception e) {
            ElmeliaLogger.e("Chocolate", "isSubjectToGDPR failed", e);
        }
        return isSubjectToGdpr;
    }

    public static boolean isGDPRConsentAvailable(Context context) {
        boolean gdprConsentAvailable = false;
        try {
            // Any non-null stored string counts as consent; a lookup failure returns false.
            gdprConsentAvailable = GdprUtil.getConsentString(context) != null;
        } catch (Exception e) {
            ElmeliaLogger.e("Chocolate", "isGDPRConsentAvailable failed", e);
        }
        return gdprConsentAvailable;
    }

    public static String getGDPRConsentString(Context context) {
        // The result is null both when nothing is stored and when the lookup throws.
        String gdprConsentString = null;
        try {
            gdprConsentString = GdprUtil.getConsentString(context);
        } catch (Exception e) {
            ElmeliaLogger.e("Chocolate", "isGDPRConsentAvailable failed", e);
        }
        return gdprConsentString;
    }


    /**
     * Api method for setting the total of the user's in app purchases
     *
     * @param context             Context
     * @param totalInAppPurchases How much in App Purchase user has done
     */
    public static void setTotalInAppPurchases(Context context, int totalInAppPurchases) {
        // Unlike the GDPR methods, exceptions from the store are not caught here.
        SegmentPreferences.setTotalInAppPurchases(context, totalInAppPurchases);
    }

    /**
     * Api method for get the user InApp Purchase total
     *
     * @param context Context
     * @return Returns total in app purchase made by user saved earlier
     */
    public static int getTotalInAppPurchases(Context context) {
        return SegmentPreferences.getTotalInAppPurchases(context);
    }

    public static void setUserId(Context context, String userId) {
        SegmentPreferences.setUserId(context, userId);
    }

    public static String getUserId(Context context) {
        return SegmentPreferences.getUserId(context);
    }

    /**
     * Initializing the SDK
     *
     * @param activity     Context
     * @param apiKey       API key
     * @param initCallback Callback
     */
    public static void init(final Activity activity,
                            final String apiKey,
                            final InitCallback initCallback) {
        // This delegates to the shared initializer, and the outcome is reported through
        // initCallback.
        InitManager.getInstance().init(activity, apiKey, initCallback);
    }

    /**
     * Check status of SDK initialization.
     *
     * @param context App applicationContext
     */
    public static boolean isInitialized(Context context) {
        return InitManager.getInstance().isInitialized(context);
    }


}
