// Stand-in for AppLovin's AppLovinPostbackService: no network; a postback reports success on the
// main looper without being sent.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinPostbackService {
    AppLovinPostbackService() {
    }

    public void dispatchPostbackAsync(final String url, final AppLovinPostbackListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPostbackSuccess(url));
        }
    }
}
