/*
 * Helpers for MRAID ads shown in a web view. They map orientation and position names to indexes,
 * read JSON fields with fallback values, build error and supports calls that are injected into the
 * page's mraid object, and turn calendar event JSON into an edit Intent. updateSupports sets each
 * feature flag from the caller's feature names, granted permissions and telephony state. It also
 * stores the TelephonyManager that the phone check reads later, so it must run first.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.CalendarContract;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;

import com.elmelia.ads.lw.ElmeliaLogger;
import com.elmelia.ads.lw.mraid.ELMELIAMraidView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that connect native checks and parsing to the MRAID JavaScript bridge of a
 * ELMELIAMraidView.
 */
public class MraidUtility {

    /**
     * The five feature names, exposed as featureList; the supports checks look for the exact,
     * case-sensitive spellings "calendar", "inlineVideo" and "storePicture".
     */
    private static final String[] featureNames = {
            "sms",
            "tel",
            "calendar",
            "inlineVideo",
            "storePicture"
    };

    /**
     * Assigned on each updateSupports call and read by isPhoneSupported, which takes no manager of
     * its own.
     */
    private static TelephonyManager telephonyManager;

    public static final List<String> featureList = Arrays.asList(featureNames);

    public static int parseOrientation(final String name) {
        final List<String> orientationKeys = Arrays.asList("portrait", "landscape", "none");
        // The result is the position in the list: "portrait" gives 0, "landscape" gives 1 and
        // "none" gives 2; any other value, including null, also gives 2.
        final int index = orientationKeys.indexOf(name);
        return index == -1 ? 2 : index;
    }

    public static int getIntField(final JSONObject node, final String key) {
        try {
            // A missing key and a value that can't be read as an int both end up in the catch, so
            // a result of 0 can't be told apart from a real 0.
            return node.getInt(key);
        } catch (JSONException e) {
            ElmeliaLogger.e("MraidUtility","JSONException 1 : "+e);
            return 0;
        }
    }

    public static String getStringField(final JSONObject node, final String key) {
        try {
            // A missing key gives "" rather than null, so callers see an empty string for absent
            // fields.
            return node.getString(key);
        } catch (JSONException e) {
            ElmeliaLogger.e("MraidUtility","JSONException 2 : "+e);
            return "";
        }
    }

    public static int parsePosition(final String position) {
        final List<String> placeKeys = Arrays.asList("top-left", "top-center", "top-right",
                "center",
                "bottom-left", "bottom-center", "bottom-right");
        final int index = placeKeys.indexOf(position);
        // Example: "center" maps to 3 and "bottom-right" maps to 6; an unknown or null position
        // gives 2, the same as "top-right".
        return index == -1 ? 2 : index;
    }

    /**
     * Both values are escaped and passed as two quoted JavaScript strings, so quotes or newlines
     * in an exception message can't break the injected script.
     */
    public static void triggerErrorEvent(final ELMELIAMraidView view, String message, String action) {
        view.injectJavaScript("mraid.triggerErrorEvent('" + escapeJavaScript(message) + "','"
                + escapeJavaScript(action) + "');");
    }

    // Escapes a value so it can be placed inside a single-quoted JavaScript string literal
    private static String escapeJavaScript(String value) {
        if (value == null) {
            // Null is written as the text null, which ends up as the quoted string 'null' in the
            // script.
            return "null";
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not escaped a second time; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void updateSupports(final List<String> features, final Context context, final ELMELIAMraidView view) {
        // Stored in the static field because isPhoneSupported reads it from there instead of
        // taking it as an argument.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each call sets one feature flag in the page's script; the SMS and phone flags depend
        // only on permissions and telephony state, not on the features list.
        view.injectJavaScript("mraid.setSupports(mraid.FEATURES.SMS, " + isSmsSupported(context, telephonyManager) + ");");
        view.injectJavaScript("mraid.setSupports(mraid.FEATURES.CALENDAR," + isCalendarSupported(features, context) + ");");
        view.injectJavaScript("mraid.setSupports(mraid.FEATURES.INLINE_VIDEO, " + isInlineVideoSupported(features) + ");");
        view.injectJavaScript("mraid.setSupports(mraid.FEATURES.STORE_PICTURE, " + isStorePictureSupported(features) + ");");
        view.injectJavaScript("mraid.setSupports(mraid.FEATURES.PHONE, " + isPhoneSupported(context) + ");");
    }

    private static boolean isCalendarSupported(final List<String> features, final Context context) {
        // All three must hold: "calendar" is in the list, the device runs API 14 or later, and the
        // package holds WRITE_CALENDAR.
        return features.contains("calendar") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH &&
                hasPermission("android.permission.WRITE_CALENDAR", context);
    }

    private static boolean isInlineVideoSupported(final List<String> features) {
        return features.contains("inlineVideo");
    }

    @SuppressLint("HardwareIds")
    private static boolean isSmsSupported(final Context context, final TelephonyManager telephonyManager) {
        // Needs READ_PHONE_STATE and SEND_SMS, a phone type other than none, and a non-null line
        // number; reading the line number is why the hardware-ID lint warning is suppressed.
        return hasPermission(Manifest.permission.READ_PHONE_STATE, context) &&
                hasPermission("android.permission.SEND_SMS", context) &&
                telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE &&
                telephonyManager.getLine1Number() != null;
    }

    private static boolean isStorePictureSupported(final List<String> features) {
        return features.contains("storePicture");
    }

    @SuppressLint("HardwareIds")
    private static boolean isPhoneSupported(final Context context) {
        // Same test as for SMS but without the SEND_SMS permission; it uses the telephony manager
        // stored by updateSupports.
        return hasPermission(Manifest.permission.READ_PHONE_STATE, context) &&
                telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE &&
                telephonyManager.getLine1Number() != null;
    }

    private static boolean hasPermission(final String permission, final Context context) {
        final PackageManager pm = context.getPackageManager();
        // Asks the package manager whether this app's package holds the given permission.
        final int hasPerm = pm.checkPermission(permission, context.getPackageName());
        return hasPerm == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("InlinedApi")
    public static void addCalendarEvent(final Context context, final String eventJson) throws JSONException {
        JSONObject obj = new JSONObject(eventJson);
        final Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        // Only summary is optional, defaulting to "title"; a missing description, location, start
        // or end makes getString throw JSONException to the caller.
        intent.putExtra(CalendarContract.Events.TITLE, obj.optString("summary", "title"));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, obj.getString("description"));
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, obj.getString("location"));

        // Times are read as date, hours and minutes followed by a zone offset; seconds are not
        // part of the pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZZZZZ", Locale.getDefault());
        Date date = new Date();
        Date endDate = new Date();
        String start = obj.getString("start");
        String end = obj.getString("end");
        try {
            // If a value fails to parse, the error is logged and that value keeps the current time
            // set above; if start fails, end is not parsed either and also stays at the current
            // time.
            date = simpleDateFormat.parse(start);
            endDate = simpleDateFormat.parse(end);
        } catch (ParseException e) {
            ElmeliaLogger.e("MraidUtility", e.getMessage());
        }
        // Build GregorianCalendar dates for the begin and end time extras
        int year = Integer.parseInt((String) DateFormat.format("yyyy", date));
        // DateFormat gives a 1-based month, so "03" becomes 3, and the month - 1 below gives the
        // 0-based value 2 that GregorianCalendar expects.
        int month = Integer.parseInt((String) DateFormat.format("MM", date));
        int day = Integer.parseInt((String) DateFormat.format("dd", date));
        int hour = Integer.parseInt((String) DateFormat.format("HH", date));
        int minute = Integer.parseInt((String) DateFormat.format("mm", date));
        // Rebuilding from these fields keeps the minute but drops any seconds and milliseconds,
        // and reads the fields in the device's default time zone.
        GregorianCalendar calDate = new GregorianCalendar(year, month - 1, day, hour, minute);

        int endYear = Integer.parseInt((String) DateFormat.format("yyyy", endDate));
        int endMonth = Integer.parseInt((String) DateFormat.format("MM", endDate));
        int endDay = Integer.parseInt((String) DateFormat.format("dd", endDate));
        int endHour = Integer.parseInt((String) DateFormat.format("HH", endDate));
        int endMinute = Integer.parseInt((String) DateFormat.format("mm", endDate));
        GregorianCalendar endCalendar = new GregorianCalendar(endYear, endMonth - 1, endDay, endHour, endMinute);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calDate.getTimeInMillis());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.getTimeInMillis());
        // The event is timed rather than all-day, has no recurrence rule, and is marked private
        // and busy.
        intent.putExtra(CalendarContract.Events.ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.RRULE, (String) null);
        intent.putExtra("accessLevel", CalendarContract.Events.ACCESS_PRIVATE);
        intent.putExtra("availability", CalendarContract.Events.AVAILABILITY_BUSY);
        // This opens the calendar editor for the user; the method itself writes nothing to the
        // calendar.
        context.startActivity(intent);
    }

    public static Boolean isSupportedUrl(String url) {
        // Only the leading text is compared, case-sensitively, against the file, http, https and
        // ftp prefixes; the rest of the URL is not checked.
        return (url.startsWith("file") || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp"));
    }
}
