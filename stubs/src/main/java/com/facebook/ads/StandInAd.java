// Shared piece of the Facebook Audience Network ad stand-ins: no network; a load reports on the
// main looper, loaded or (while AdSettings.noFill is set) AdError.NO_FILL; a show reports once
// per load; destroy drops the listener.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L> implements Ad {
    final Handler handler = new Handler(Looper.getMainLooper());
    L listener;
    boolean loaded;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean noFill = AdSettings.noFill;
        handler.post(() -> {
            loaded = !noFill;
            if (listener != null) {
                reportLoad(noFill);
            }
        });
    }

    /** Tells the listener of the load's outcome. */
    abstract void reportLoad(boolean noFill);

    /** Runs report on the main looper when a load is ready and the listener is still set. */
    void show(Runnable report) {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                report.run();
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
