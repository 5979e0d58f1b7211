// Stand-in for the YouAppi SDK's ad repository: keeps the ads handed to it; ready once started.
package com.youappi.sdk.logic.impl;

import android.content.Context;

import com.youappi.sdk.BaseAd;
import com.youappi.sdk.logic.Logger;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<BaseAd> ads = new ArrayList<>();
    private volatile boolean started;

    public c_2(Context context, Logger logger) {
    }

    /** Start-up work. */
    public void e() {
        started = true;
    }

    /** Caches an ad. */
    public synchronized void a(BaseAd ad) {
        ads.add(ad);
    }

    /** Whether the repository is ready. */
    public boolean f() {
        return started;
    }
}
