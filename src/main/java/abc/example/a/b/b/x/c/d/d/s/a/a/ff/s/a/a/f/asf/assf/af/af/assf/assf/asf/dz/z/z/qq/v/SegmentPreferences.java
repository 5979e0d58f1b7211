/*
 * Stores and reads a total in-app purchase count and a user id in the app's default shared
 * preferences, using fixed keys. Setters write with apply, which updates the in-memory copy at
 * once and saves to disk in the background. Failures in both setters and getters are logged rather
 * than thrown. On failure a getter falls back to its default: 0 for the count, null for the id.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elmelia.ads.lw.ElmeliaLogger;

public class SegmentPreferences {

    public static void setTotalInAppPurchases(Context context, int inAppPurchases) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putInt("com.elmelia.ads.lw.total-inapp-purchases", inAppPurchases).apply();
        } catch (Exception e) {
            ElmeliaLogger.e("SegmentsAB", "setTotalInAppPurchases() failed", e);
        }
    }

    public static int getTotalInAppPurchases(Context context) {
        int inAppPurchases = 0;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A count that was never stored reads as 0, the same as an explicit zero.
            inAppPurchases = prefs.getInt("com.elmelia.ads.lw.total-inapp-purchases", 0);
        } catch (Exception e) {
            ElmeliaLogger.e("SegmentsAB", "getTotalInAppPurchases() failed", e);
        }
        return inAppPurchases;
    }

    public static void setUserId(Context context, String userId) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putString("com.elmelia.ads.lw.chocolate_userid", userId).apply();
        } catch (Exception e) {
            ElmeliaLogger.e("SegmentsAB", "setUserId() failed", e);
        }
    }

    public static String getUserId(Context context) {
        String userId = null;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Returns null both when no id was stored and when reading fails.
            userId = prefs.getString("com.elmelia.ads.lw.chocolate_userid", null);
        } catch (Exception e) {
            ElmeliaLogger.e("SegmentsAB", "getTotalInAppPurchases() failed", e);
        }
        return userId;
    }
}
