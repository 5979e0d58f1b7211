// Stand-in for AppLovin's AppLovinLogger: writes to the Android log.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinLogger {
    AppLovinLogger() {
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
