// Stand-in for the YouAppi SDK's interface between an ad and the SDK's parts.
package com.youappi.sdk.logic.impl;

import android.content.Context;
import android.os.Handler;

import com.youappi.sdk.logic.Logger;
import com.youappi.sdk.logic.impl.cache.d;

public class a_2 {
    public a_2(Context context, com.youappi.sdk.net.a_2 api, d cache, Logger logger, Handler handler) {
    }
}
