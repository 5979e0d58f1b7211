// Stand-in for the YouAppi SDK's ad manager: nothing to run without a network.
package com.youappi.sdk.logic.impl;

import android.content.Context;
import android.os.Handler;

import com.youappi.sdk.logic.Logger;

public class b_2 {
    public b_2(Context context, Handler handler, Logger logger) {
    }

    /** Destroys the manager. */
    public void a() {
    }
}
