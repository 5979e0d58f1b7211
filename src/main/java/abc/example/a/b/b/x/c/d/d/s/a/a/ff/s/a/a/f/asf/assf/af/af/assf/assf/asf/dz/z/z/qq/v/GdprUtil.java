/*
 * Decides whether GDPR applies to the app and which consent string goes with it, and turns both
 * into URL query parameters. isGdpr reads the IAB subject flag first, then the flag written by
 * setGdpr, and finally falls back to the device locale's country. getConsentString reads the IAB
 * consent string first, then the one written by setGdpr. Both results are cached in static fields
 * on first lookup, so later calls skip SharedPreferences. getGdprUrlParams combines the two into a
 * fragment such as "&gdpr=1&consent=…".
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * internal utility for GDPR
 */
@SuppressWarnings("deprecation")
public final class GdprUtil {

    /**
     * Twenty-eight two-letter country codes, compared against the locale country in isGdprRegion.
     */
    private static Set<String> gdprCountries = new HashSet<>(28);
    static {
        gdprCountries.add("GB");
        gdprCountries.add("DE");
        gdprCountries.add("PL");
        gdprCountries.add("FR");
        gdprCountries.add("IT");
        gdprCountries.add("ES");
        gdprCountries.add("RO");
        gdprCountries.add("SE");
        gdprCountries.add("BG");
        gdprCountries.add("NL");
        gdprCountries.add("GR");
        gdprCountries.add("HR");
        gdprCountries.add("IE");
        gdprCountries.add("CZ");
        gdprCountries.add("AT");
        gdprCountries.add("HU");
        gdprCountries.add("FI");
        gdprCountries.add("DK");
        gdprCountries.add("BE");
        gdprCountries.add("PT");
        gdprCountries.add("MT");
        gdprCountries.add("CY");
        gdprCountries.add("LT");
        gdprCountries.add("SK");
        gdprCountries.add("SI");
        gdprCountries.add("EE");
        gdprCountries.add("LV");
        gdprCountries.add("LU");
    }

    /**
     * Null until isGdpr first finishes; after that it is returned without reading preferences
     * again.
     */
    private static Boolean cachedGdpr;
    /**
     * The marker value means no lookup has happened yet; any other value, null included, is
     * returned as is.
     */
    private static String consentString = "cannot_be_this";

    /**
     * helper:  check if country is in GDPR region
     */
    private static boolean isGdprRegion(Context context) {
        try {
            @SuppressWarnings("UnusedAssignment") String country = null;
            // From API level N the configuration keeps a locale list, and only its first entry is
            // checked; older levels keep a single locale.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            else
                country = context.getResources().getConfiguration().locale.getCountry();
            return gdprCountries.contains(country);
        } catch (Exception ex) {
            ElmeliaLogger.e("GDPRUtil", "isGDPRRegion() failed", ex);
            return false;
        }
    }

    /**
     * set GDPR parameters for the app
     */
    public static void setGdpr(Context context, boolean gdpr, String iabConstentString) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The applicable flag is always written; the consent string is written only when gdpr
            // is true, so an earlier string stays in place when gdpr is false.
            prefs
                    .edit()
                    .putBoolean("com.elmelia.ads.lw.GDPRApplicable", gdpr)
                    .apply();
            if (gdpr) {
                prefs
                        .edit()
                        .putString("com.elmelia.ads.lw.IABConsentString", iabConstentString)
                        .apply();
            }
        } catch (Exception ex) {
            ElmeliaLogger.e("GDPRUtil", "setGDPR failed.  context: " + context + " iabConstentString: " + iabConstentString, ex);
        }
    }

    /**
     * check if current app is in GDPR
     */
    public static boolean isGdpr(Context context) {
        if (cachedGdpr != null) {
            return cachedGdpr;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (prefs.contains("IABConsent_SubjectToGDPR")) {
            try {
                // Appending "" turns a stored null into "null", which does not equal "1" and so
                // yields false. A value stored under this key as a non-string type makes getString
                // throw; the catch then falls through to the next source.
                String strSubjectToGPDR = prefs.getString("IABConsent_SubjectToGDPR", null) + "";
                cachedGdpr = strSubjectToGPDR.trim().equals("1");
                return cachedGdpr;
            } catch (Exception ex) {
                ElmeliaLogger.e("GDPRUtil", "isGDPR() failed(a), but continue: " + ex);
            }
        }

        // Reached only when the IAB key is missing or unreadable; getBoolean can throw for the
        // same type reason.
        if (prefs.contains("com.elmelia.ads.lw.GDPRApplicable")) {
            try {
                cachedGdpr = prefs.getBoolean("com.elmelia.ads.lw.GDPRApplicable", false);
                return cachedGdpr;
            } catch (Exception ex) {
                ElmeliaLogger.e("GDPRUtil", "isGDPR() failed(b), but continue: " + ex);
            }
        }

        // With neither key present, the locale decides, and that answer is cached as well.
        cachedGdpr = isGdprRegion(context);
        return cachedGdpr;
    }

    /**
     * get current GDPR consent string
     */
    public static String getConsentString(Context context) {
        // only the initial marker value triggers a lookup; a looked-up null stays cached
        if (consentString == null || !consentString.equals("cannot_be_this"))
            return consentString;

        // try IAB
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Same order as isGdpr: the IAB key first, then the key written by setGdpr.
        if (prefs.contains("IABConsent_ConsentString")) {
            try {
                consentString = prefs.getString("IABConsent_ConsentString", null);
                return consentString;
            } catch (Exception ex) {
                ElmeliaLogger.e("GDPRUtil", "getGDPRConsentString() failed(a), but continue: " + ex);
            }
        }
        if (prefs.contains("com.elmelia.ads.lw.IABConsentString")) {
            try {
                consentString = prefs.getString("com.elmelia.ads.lw.IABConsentString", null);
                return consentString;
            } catch (Exception ex) {
                ElmeliaLogger.e("GDPRUtil", "getGDPRConsentString() failed(b), but continue: " + ex);
            }
        }
        // With neither key, null is cached, so later calls return null without reading again.
        consentString = null;
        return consentString;

    }

    /**
     * get GDPR URL parameters
     */
    static String getGdprUrlParams(Context context) {
        // Stays "" if isGdpr or getConsentString throws, so the caller then appends nothing.
        String gdprApplied = "";
        try {
            if (isGdpr(context)) {
                // Example: GDPR applies and the consent is "abc", giving "&gdpr=1&consent=abc";
                // with no consent string only "&gdpr=1" is produced.
                if (getConsentString(context) != null)
                    gdprApplied = "&gdpr=1&consent=" + getConsentString(context);
                else
                    gdprApplied = "&gdpr=1";
            } else {
                gdprApplied = "&gdpr=0";
            }
        } catch (Exception ex) {
            ElmeliaLogger.e("GDPRUtil", "getGDPRUrlParams() failed", ex);
        }

        return gdprApplied;
    }
}
