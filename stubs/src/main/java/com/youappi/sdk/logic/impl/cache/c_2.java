// Stand-in for the YouAppi SDK's ad cache: no network, so nothing is downloaded to cache.
package com.youappi.sdk.logic.impl.cache;

import android.content.Context;

public class c_2 implements d {
    public c_2(Context context) {
    }
}
