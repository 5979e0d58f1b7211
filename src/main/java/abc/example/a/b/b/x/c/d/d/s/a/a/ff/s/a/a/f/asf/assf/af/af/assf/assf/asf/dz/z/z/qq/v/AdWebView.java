/*
 * Runs an ad search in a WebView over and over. Each scheduleNextSearch call counts one attempt
 * and, until onAdSearchFailed has been called, queues the search script 200 ms later with a new
 * AdDetectionCallback bound to this view. The adFound and bridgeConnected flags are only stored
 * and read here. The attempt count feeds the log lines and is read by callers through
 * getSearchAttempts.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

/**
 * WebView whose page is searched for an ad by a script; the script's answers arrive through
 * AdDetectionCallback, which counts the attempts and keeps the search going.
 */
class AdWebView extends WebView {
    /**
     * Script run on the page; it answers "true" once the page holds an ad.
     */
    private static final String AD_SEARCH_SCRIPT = "(function(){return document.querySelector('iframe, img, video') != null;})()";
    private static final long SEARCH_INTERVAL_MS = 200L;

    private int searchAttempts;
    private boolean bridgeConnected;
    private boolean adFound;
    private boolean searchFailed;

    AdWebView(Context context) {
        super(context);
        // Enabled once at construction, before any search script is evaluated.
        getSettings().setJavaScriptEnabled(true);
    }

    int getSearchAttempts() {
        return searchAttempts;
    }

    boolean isBridgeConnected() {
        return bridgeConnected;
    }

    void setBridgeConnected(boolean bridgeConnected) {
        this.bridgeConnected = bridgeConnected;
    }

    boolean isAdFound() {
        return adFound;
    }

    void setAdFound(boolean adFound) {
        this.adFound = adFound;
    }

    /**
     * Counts an attempt and, unless the search has given up, runs the search script again after a
     * short delay.
     */
    void scheduleNextSearch() {
        // The attempt is counted before the failure check, so a call after onAdSearchFailed still
        // raises the count but schedules nothing.
        searchAttempts++;
        if (searchFailed) {
            return;
        }
        // View.postDelayed runs the Runnable on the UI thread after SEARCH_INTERVAL_MS, so
        // evaluateJavascript is called there, and each pass gets its own fresh callback.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(AD_SEARCH_SCRIPT, new AdDetectionCallback(AdWebView.this));
            }
        }, SEARCH_INTERVAL_MS);
    }

    void onAdFound() {
        LogSink.log(Log.DEBUG, "JavaScriptBridge", this, "ad found after " + searchAttempts + " attempts");
    }

    void onAdSearchFailed() {
        // Set before logging. Once true, every later scheduleNextSearch call stops posting the
        // script.
        searchFailed = true;
        LogSink.log(Log.WARN, "JavaScriptBridge", this, "no ad found after " + searchAttempts + " attempts");
    }
}
