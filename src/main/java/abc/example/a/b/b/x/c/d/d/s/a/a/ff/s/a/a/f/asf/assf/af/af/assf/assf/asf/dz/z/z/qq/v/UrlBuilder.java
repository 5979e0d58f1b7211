/*
 * Builds an ad request URL by appending a fixed query template of bracketed placeholders to the
 * server URL, then replacing each placeholder by regex from a map of values. buildParams fills
 * format, size, close, targeting and device-id entries, addRequestParams adds request and device
 * entries to that same map, and replaceVariables does the substitution. Size-specific player
 * flags, GDPR parameters from GdprUtil and a protocol flag are appended afterwards without
 * substitution.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class UrlBuilder {

    /**
     * Given a base ad server URL and specific request parameters for the ad request,
     * build a fully formed ad URL for the ad server.
     */
    static String buildUrl(String adServerUrl,
                           String apiKey,
                           Context context,
                           LVDOAdSize adSize,
                           String targeting_params, LVDOAdRequest lvdoAdRequest) {

        // Each [vdo_x] placeholder here is overwritten by the map entry whose key is its
        // regex-escaped form; keys such as vdo_ak or vdo_di have no placeholder here and take
        // effect only if adServerUrl contains them.
        String vdoRequestHeader = "&requester=[vdo_requester]" +
                "&dif=[vdo_dif]" +
                "&ua=[vdo_ua]" +
                "&cb=[vdo_cb]" +
                "&type=[vdo_type]" +
                "&appDomain=[vdo_appDomain]" +
                "&appBundle=[vdo_appBundle]" +
                "&appName=[vdo_appName]" +
                "&appStoreUrl=[vdo_appStoreUrl]" +
                "&category=[vdo_Category]" +
                "&dnt=[vdo_dnt]" +
                "&pos=[vdo_pos]" +
                "&linearity=[vdo_linearity]" +
                "&publisherdomain=[vdo_publisherdomain]" +
                "&devicemodel=[vdo_devicemodel]" +
                "&deviceos=[vdo_deviceos]" +
                "&deviceosv=[vdo_deviceosv]";

        final Map<String, String> queryValues = buildParams(apiKey, context, adSize, targeting_params);
        // addRequestParams changes and returns the same map, so both names refer to one map.
        final Map<String, String> requestValues = addRequestParams(queryValues, lvdoAdRequest);

        // When lvdoAdRequest is null the requester, app, category, ua and pos entries are never
        // added, so their bracketed placeholders stay in the URL as literal text.
        String adUrl = replaceVariables(adServerUrl + vdoRequestHeader, requestValues);

        // Only these two sizes get player flags; both ask for 300x250 and differ in loop and
        // slide, MRECT giving loop=0&slide=1 and INVIEW_LEADERBOARD loop=1&slide=0.
        if (adSize == LVDOAdSize.IAB_MRECT) {
            adUrl = adUrl + "&size=300x250";
            adUrl = adUrl + "&inline=1" + "&loop=0" +
                    "&slide=1";


        } else if (adSize == LVDOAdSize.INVIEW_LEADERBOARD) {
            adUrl = adUrl + "&size=300x250";
            adUrl = adUrl + "&inline=1" + "&loop=1" + "&slide=0";
        }
        // GDPR and protocol parameters are appended after substitution, so any brackets in them
        // are left as they are.
        adUrl = adUrl +
                GdprUtil.getGdprUrlParams(context);

        adUrl = adUrl + "&protocol=http:";

        return adUrl;
    }

    /**
     * Build the all data map with the parameters required for an ad request.
     */
    private static Map<String, String> buildParams(final String apiKey, final Context context,
                                                   final LVDOAdSize adSize, String targeting_params) {


        final Map<String, String> requiredParams = new HashMap<String, String>();
        final String adFormat = adFormat(adSize);
        // Keys are regex patterns, so the brackets are escaped to match the literal text [vdo_ak]
        // in the URL.
        requiredParams.put("\\[vdo_ak\\]", apiKey);
        requiredParams.put("\\[vdo_caller\\]", "vdosdk");
        requiredParams.put("\\[vdo_output\\]", "xhtml");
        requiredParams.put("\\[vdo_sleepAfter\\]", "0");
        requiredParams.put("\\[vdo_adFormat\\]", adFormat);
        requiredParams.put("\\[vdo_version\\]", "2.5.5.1");
        requiredParams.put("\\[vdo_container\\]", "androidWebNot");
        // With a null adSize no adtype, fullscreen, adSize or showClose entry is added.
        if (adSize != null) {
            // Full-width sizes send a fixed size by device class, 768x1024 on a tablet and 320x480
            // otherwise, and only REWARDED hides the close control.
            if (adSize.isFullWidth()) {
                requiredParams.put("\\[vdo_adtype\\]", "insert");
                requiredParams.put("\\[vdo_fullscreen\\]", "1");

                boolean isTablet = LVDOAdUtil.isTablet(context);
                ElmeliaLogger.d("LVDOUrlBuilder", "Tablet Loading : " + isTablet);
                if (isTablet) {
                    requiredParams.put("\\[vdo_adSize\\]", "768x1024");
                } else {
                    requiredParams.put("\\[vdo_adSize\\]", "320x480");
                }
                if (adSize == LVDOAdSize.REWARDED) {
                    requiredParams.put("\\[vdo_showClose\\]", "0");
                } else {
                    requiredParams.put("\\[vdo_showClose\\]", "1");
                }
            } else {
                // Banners send the size's own toString as the size and show close only for
                // IAB_MRECT.
                requiredParams.put("\\[vdo_adtype\\]", "banner");
                requiredParams.put("\\[vdo_fullscreen\\]", "0");
                requiredParams.put("\\[vdo_adSize\\]", adSize.toString());
                if (adSize == LVDOAdSize.IAB_MRECT) {
                    requiredParams.put("\\[vdo_showClose\\]", "1");
                } else {
                    requiredParams.put("\\[vdo_showClose\\]", "0");
                }
            }
        }

        try {
            // An empty JSON object "{}" is sent as an empty value; any other string is UTF-8
            // form-encoded, so {"a":1} becomes %7B%22a%22%3A1%7D.
            if ("{}".equals(targeting_params)) {
                requiredParams.put("\\[vdo_target_params\\]", URLEncoder.encode("", "UTF-8"));
            } else {
                requiredParams.put("\\[vdo_target_params\\]", URLEncoder.encode(targeting_params, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails the target entry is skipped and its placeholder stays unreplaced.
            ElmeliaLogger.info("LVDOUrlBuilder", e);
        }

        if ("expandablebanner".equals(adFormat)) {
            requiredParams.put("\\[vdo_expandable\\]", "1");
        } else {
            requiredParams.put("\\[vdo_expandable\\]", "0");
        }

        return addDeviceIds(context, requiredParams);
    }

    private static Map<String, String> addRequestParams(Map<String, String> requiredParams,
                                                        LVDOAdRequest lvdoAdRequest) {

        // One try wraps both blocks, so an exception from a getter skips the remaining entries,
        // including the fixed dif, type, linearity, deviceos and cb values.
        try {
            if (lvdoAdRequest != null) {
                requiredParams.put("\\[vdo_requester\\]", urlEncode(lvdoAdRequest.getRequester()));
                requiredParams.put("\\[vdo_appDomain\\]", urlEncode(lvdoAdRequest.getAppDomain()));
                requiredParams.put("\\[vdo_appBundle\\]", urlEncode(lvdoAdRequest.getAppBundle()));
                requiredParams.put("\\[vdo_appName\\]", urlEncode(lvdoAdRequest.getAppName()));
                requiredParams.put("\\[vdo_appStoreUrl\\]", urlEncode(lvdoAdRequest.getAppStoreUrl()));
                requiredParams.put("\\[vdo_Category\\]", urlEncode(lvdoAdRequest.getCategory()));
                requiredParams.put("\\[vdo_publisherdomain\\]", urlEncode(lvdoAdRequest.getPublisherDomain()));
                // Like the fields above, a null user agent becomes an empty value.
                requiredParams.put("\\[vdo_ua\\]", urlEncode(lvdoAdRequest.getUserAgent()));
                requiredParams.put("\\[vdo_pos\\]", "0");

            }
            requiredParams.put("\\[vdo_dif\\]", "dpid");
            requiredParams.put("\\[vdo_type\\]", "app");
            requiredParams.put("\\[vdo_linearity\\]", "2");
            requiredParams.put("\\[vdo_deviceos\\]", "android");
            // Cache-buster in whole seconds: 1234567 ms gives "1234".
            requiredParams.put("\\[vdo_cb\\]", Long.toString(System.currentTimeMillis() / 1000));

        } catch (Exception e) {
            ElmeliaLogger.info("LVDOUrlBuilder", e);
        }
        try {
            // Model and OS release come from android.os.Build and are UTF-8 form-encoded, so a
            // model "A B" is sent as "A+B".
            requiredParams.put("\\[vdo_devicemodel\\]", URLEncoder.encode((deviceModel()), "UTF-8"));
            requiredParams.put("\\[vdo_deviceosv\\]", URLEncoder.encode((deviceOsVersion()), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            ElmeliaLogger.info("LVDOUrlBuilder", e);
        }
        return requiredParams;
    }

    private static String deviceModel() {
        return Build.MODEL;

    }

    private static String deviceOsVersion() {
        return Build.VERSION.RELEASE;

    }

    /**
     * Each key is a regex replaced at every match through String.replaceAll; the HashMap gives no
     * fixed order, and placeholders without a key are left as they are.
     */
    private static String replaceVariables(String baseMraidServicesAdUrl, Map<String, String> paramsMap) {

        String result = baseMraidServicesAdUrl;

        for (final Iterator<String> iterator = paramsMap.keySet().iterator(); iterator.hasNext(); ) {
            final String key = iterator.next();
            ElmeliaLogger.d("LVDOUrlBuilder", "Replacing Variables " + key + " to " + paramsMap.get(key));
            result = result.replaceAll(key, paramsMap.get(key));
        }
        ElmeliaLogger.d("Elmelia Replacing", baseMraidServicesAdUrl + " converted to " + result);
        return result;
    }

    /**
     * A non-empty value in LVDOConstants.advertisingId is sent as the device id with dnt set to 1; otherwise
     * the id comes from LVDOAdUtil.getAndroidId(context) and dnt is 0.
     */
    private static Map<String, String> addDeviceIds(final Context context, final Map<String, String> requiredParams) {
        // set the do not track flag
        if (!TextUtils.isEmpty(LVDOConstants.advertisingId)) {
            requiredParams.put("\\[vdo_di\\]", LVDOConstants.advertisingId);
            requiredParams.put("\\[vdo_dnt\\]", "1");
        } else {
            requiredParams.put("\\[vdo_di\\]", LVDOAdUtil.getAndroidId(context));
            requiredParams.put("\\[vdo_dnt\\]", "0");
        }

        return requiredParams;
    }

    /**
     * Returns "preinter" for a null size, INTERSTITIAL or REWARDED, and "preappvideo" for every
     * other size.
     */
    private static String adFormat(final LVDOAdSize adSize) {
        String adFormat;
        if (adSize != null) {
            if (adSize == LVDOAdSize.INTERSTITIAL || adSize == LVDOAdSize.REWARDED) {
                adFormat = "preinter";
            } else {
                adFormat = "preappvideo";
            }
        } else {
            adFormat = "preinter";
        }

        return adFormat;
    }

    /**
     * A null value, or a failed encoding, yields an empty string rather than null.
     */
    private static String urlEncode(String value) {
        String result = "";
        try {
            if (value != null) {
                result = URLEncoder.encode(value, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            ElmeliaLogger.info("LVDOUrlBuilder", e);
        }
        return result;
    }
}
