// Stand-in for the AppLovin SDK (7.x/8.x API): no network; its services answer as a network with
// an ad ready. noFill is set only by tests: every AppLovin load then fails with code 204.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    public static final int NO_FILL = 204;

    public static boolean noFill;

    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final AppLovinAdService adService = new AppLovinAdService();
    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();
    private final AppLovinLogger logger = new AppLovinLogger();

    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
    }

    /** One SDK per key. */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }

    public AppLovinPostbackService getPostbackService() {
        return postbackService;
    }

    public AppLovinLogger getLogger() {
        return logger;
    }
}
