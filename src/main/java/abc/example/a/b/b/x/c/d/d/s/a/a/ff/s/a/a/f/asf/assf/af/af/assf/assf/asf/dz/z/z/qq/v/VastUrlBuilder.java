/*
 * Builds VAST ad request URLs from a fixed query template of [vdo_*] placeholders and fills them
 * from maps. Each map key is a regex-escaped placeholder, because replaceMacros runs replaceAll
 * with it. buildAdUrl merges default request params, device ids and ad request fields into a new
 * URL. fillMacros fills device and timestamp macros in a given URL, then swaps [vdo_sign] for an
 * MD5 hex of the query between '?' and "&t=". Placeholders with no map entry stay in the URL as
 * written.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Build;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Builds VAST ad request urls and fills in their macros.
final class VastUrlBuilder {

    // Builds the ad url with required parameters
    static String buildAdUrl(final String baseUrl, final String apiKey, final Context context, final String targParams, final LVDOAdRequest adRequest, final LVDOAdSize adSize) {
        // Several placeholders are filled only when adRequest is non-null: requester, appDomain,
        // appBundle, appName, appStoreUrl, category, publisherdomain, pos and ua. With a null
        // request they stay literal in the result.
        final String userUrl = "&requester=[vdo_requester]&dif=[vdo_dif]&ua=[vdo_ua]&cb=[vdo_cb]&type=[vdo_type]&appDomain=[vdo_appDomain]&appBundle=[vdo_appBundle]&appName=[vdo_appName]&appStoreUrl=[vdo_appStoreUrl]&category=[vdo_Category]&dnt=[vdo_dnt]&pos=[vdo_pos]&linearity=[vdo_linearity]&publisherdomain=[vdo_publisherdomain]&devicemodel=[vdo_devicemodel]&deviceos=[vdo_deviceos]&deviceosv=[vdo_deviceosv]";
        // Defaults and device ids are built first, then request fields are added, and one replace
        // pass runs over the base URL plus the template. Macros already present in baseUrl are
        // filled too; no signature is added here.
        return replaceMacros(baseUrl + userUrl, addRequestParams(buildRequestParams(apiKey, context, targParams, adSize), adRequest));
    }

    // Replaces all the macros with their values
    static String fillMacros(final String url, final Context context) {
        // A null url returns null. The signature is computed after macro replacement, so the hash
        // covers the filled values.
        return url != null ? addSignature(replaceMacros(url, buildDeviceParams(context))) : null;
    }

    // Tells if the ad size is fs or not
    private static boolean isFullscreenSize(final LVDOAdSize adSize) {
        // Matches on the exact toString text, so only "320x480" and "768x1024" count as
        // fullscreen.
        switch (adSize.toString()) {
            case "320x480":
            case "768x1024":
                return true;

            default:
                return false;
        }
    }

    // Builds the device and user related params
    private static Map<String, String> buildDeviceParams(final Context context) {
        final Map<String, String> reqParams = new HashMap<>();
        reqParams.put("\\[vdo_du\\]", "na");
        reqParams.put("\\[vdo_ci\\]", "na");
        reqParams.put("\\[vdo_ai\\]", "na");
        // Seconds since the epoch by integer division; for example, 1234567 ms gives "1234".
        reqParams.put("\\[vdo_ts\\]", Long.toString(System.currentTimeMillis() / 1000));

        return addDeviceIds(context, reqParams);
    }

    // Adds all the required parameters for making the request. NOTE: All default values go here.
    private static Map<String, String> buildRequestParams(final String apiKey, final Context context, final String targParams, final LVDOAdSize adSize) {

        final Map<String, String> reqParams = new HashMap<>();

        reqParams.put("\\[vdo_ak\\]", apiKey);
        reqParams.put("\\[vdo_caller\\]", "mpsdk");
        reqParams.put("\\[vdo_output\\]", "sdkvast");
        reqParams.put("\\[vdo_sleepAfter\\]", "0");
        reqParams.put("\\[vdo_adFormat\\]", "preroll");
        reqParams.put("\\[vdo_version\\]", "2.5.5.1");
        reqParams.put("\\[vdo_container\\]", "androidWebNot");

        // Either fullscreen size is swapped for the device class: tablets get 768x1024 and
        // everything else 320x480, whichever one was requested.
        if (isFullscreenSize(adSize)) {

            reqParams.put("\\[vdo_fullscreen\\]", "1");

            final boolean isTablet = LVDOAdUtil.isTablet(context);
            ElmeliaLogger.d("MVDOUrlBuilder", "Tablet Loading : " + isTablet);
            if (isTablet) {
                reqParams.put("\\[vdo_adSize\\]", "768x1024");
            } else {
                reqParams.put("\\[vdo_adSize\\]", "320x480");
            }
        } else {
            reqParams.put("\\[vdo_fullscreen\\]", "0");
            reqParams.put("\\[vdo_adSize\\]", adSize.toString());
        }

        reqParams.put("\\[vdo_showClose\\]", "1");

        try {
            // check for empty target parmas support.
            if (!"{}".equals(targParams)) {
                reqParams.put("\\[vdo_target_params\\]", URLEncoder.encode(targParams, "UTF-8"));
            } else {
                reqParams.put("\\[vdo_target_params\\]", URLEncoder.encode("", "UTF-8"));
            }

        } catch (UnsupportedEncodingException e) {
            ElmeliaLogger.e("MVDOUrlBuilder", "UnsupportedEncodingException:" + e);
        }

        return addDeviceIds(context, reqParams);
    }

    // Required additional parameters
    private static Map<String, String> addRequestParams(final Map<String, String> inParams, final LVDOAdRequest adRequest) {
        // One catch covers all these puts. An exception from any getter skips the remaining
        // entries in the block, including the always-set ones, but the map is still returned.
        try {
            if (adRequest != null) {
                inParams.put("\\[vdo_requester\\]", encodeOrNa(adRequest.getRequester()));
                inParams.put("\\[vdo_appDomain\\]", encodeOrNa(adRequest.getAppDomain()));
                inParams.put("\\[vdo_appBundle\\]", encodeOrNa(adRequest.getAppBundle()));
                inParams.put("\\[vdo_appName\\]", encodeOrNa(adRequest.getAppName()));
                inParams.put("\\[vdo_appStoreUrl\\]", encodeOrNa(adRequest.getAppStoreUrl()));
                inParams.put("\\[vdo_Category\\]", encodeOrNa(adRequest.getCategory()));
                inParams.put("\\[vdo_publisherdomain\\]", encodeOrNa(adRequest.getPublisherDomain()));
                inParams.put("\\[vdo_pos\\]", "0");
            }
            inParams.put("\\[vdo_dif\\]", "dpid");
            inParams.put("\\[vdo_cb\\]", Long.toString(System.currentTimeMillis() / 1000));
            inParams.put("\\[vdo_type\\]", "app");
            inParams.put("\\[vdo_linearity\\]", "1");
            inParams.put("\\[vdo_deviceos\\]", "android");

        } catch (Exception e) {
            ElmeliaLogger.e("MVDOUrlBuilder", "Exception : " + e);
        }

        if (adRequest != null) {
            try {
                // A null user agent makes encode throw; this is caught and logged, and [vdo_ua]
                // stays unfilled.
                inParams.put("\\[vdo_ua\\]", URLEncoder.encode(adRequest.getUserAgent(), "UTF-8"));
            } catch (Exception e) {
                ElmeliaLogger.e("MVDOUrlBuilder", "UnsupportedEncodingException:" + e);
            }
        }

        try {
            inParams.put("\\[vdo_devicemodel\\]", URLEncoder.encode(Build.MODEL, "UTF-8"));
            inParams.put("\\[vdo_deviceosv\\]", URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
        } catch (Exception e) {
            ElmeliaLogger.e("MVDOUrlBuilder", "UnsupportedEncodingException:" + e);
        }

        return inParams;
    }

    /**
     * Each key is used as a regex and each value as a replacement string, where '$' and '\' are
     * special. A null value makes replaceAll throw. The HashMap order does not matter unless a
     * value contains another placeholder.
     */
    private static String replaceMacros(final String inputStr, final Map<String, String> macroMap) {

        String returnStr = inputStr;
        Iterator<Map.Entry<String, String>> it = macroMap.entrySet()
                .iterator();
        while (it.hasNext()) {
            String macroKey = it.next()
                    .getKey();
            LVDOAdUtil.log("MVDOUrlBuilder", "Replacing Variables " + macroKey + " to " + macroMap.get(macroKey));
            returnStr = returnStr.replaceAll(macroKey, macroMap.get(macroKey));
        }

        LVDOAdUtil.log("Elmelia Replacing", inputStr + " converted to " + returnStr);
        return returnStr;
    }

    private static Map<String, String> addDeviceIds(final Context context, final Map<String, String> inParams) {

        // A non-empty LVDOConstants.advertisingId is used as the device id and sets dnt to 1. Otherwise the id
        // comes from LVDOAdUtil.getAndroidId and dnt is 0.
        if (LVDOConstants.advertisingId != null && !LVDOConstants.advertisingId.isEmpty()) {
            inParams.put("\\[vdo_di\\]", LVDOConstants.advertisingId);
            inParams.put("\\[vdo_dnt\\]", "1");
        } else {
            inParams.put("\\[vdo_di\\]", LVDOAdUtil.getAndroidId(context));
            inParams.put("\\[vdo_dnt\\]", "0");
        }

        return inParams;
    }

    // Converts a byte array to hexadecimal string
    private static String toHex(final byte[] data) {
        final StringBuilder sb = new StringBuilder();

        for (final byte bval : data) {
            // Pads bytes below 16 with a leading zero, for example 0x0A gives "0a", so every byte
            // gives two characters and an MD5 gives 32.
            if ((bval & 0xFF) < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(bval & 0xFF));
        }
        return sb.toString();
    }

    // Replaces the signature macro with an MD5 of the query params
    private static String addSignature(final String inputStr) {
        String md5 = "";

        // startParam is one past the first '?', or 0 when there is none. Only text before the
        // first "&t=" is hashed: "h?a=1&b=2&t=5&s=[vdo_sign]" hashes "a=1&b=2". Without a valid
        // range, md5 stays empty and the macro is removed.
        int startParam = inputStr.indexOf('?') + 1;
        int endParam = inputStr.indexOf("&t=");
        if (startParam >= 0 && startParam < inputStr.length() && endParam > startParam && endParam < inputStr.length()) {
            final String substr = inputStr.substring(startParam, endParam);

            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset.
                byte[] array = md.digest(substr.getBytes());
                md5 = toHex(array);
                LVDOAdUtil.log("MVDOUrlBuilder", "substr:" + substr + ". md5:" + md5 + ". str:" + inputStr);
            } catch (Exception e) {
                ElmeliaLogger.e("MVDOUrlBuilder", "Exception while creating digest : " + e);
            }
        }

        LVDOAdUtil.log("MVDOUrlBuilder", inputStr + " converted to " + inputStr.replaceFirst("\\[vdo_sign\\]", md5));

        // replaceFirst fills only the first [vdo_sign] occurrence.
        return inputStr.replaceFirst("\\[vdo_sign\\]", md5);
    }

    // Encodes a string using UTF-8 encoding, "na" when missing
    private static String encodeOrNa(final String inputStr) {

        // Both null input and an encoding failure fall through to "na".
        if (inputStr != null) {
            try {
                return URLEncoder.encode(inputStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ElmeliaLogger.e("MVDOUrlBuilder", "UnsupportedEncodingException:" + e);
            }
        }

        return "na";
    }

}
