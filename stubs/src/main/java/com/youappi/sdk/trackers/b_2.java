// Stand-in for the YouAppi SDK's tracker: no network, so nothing is tracked.
package com.youappi.sdk.trackers;

import android.content.Context;

public class b_2 {
    private static final b_2 instance = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return instance;
    }

    public void a(Context context) {
    }
}
