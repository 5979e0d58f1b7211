// Stand-in for the YouAppi SDK's API client: no network, so refreshing fetches nothing.
package com.youappi.sdk.net;

import android.content.Context;

import com.youappi.sdk.logic.impl.c_2;

public class a_2 {
    public a_2(c_2 repository, String baseUrl, String appKey, String appToken, Context context) {
    }

    /** Refreshes the ads. */
    public void a() {
    }

    /** Destroys the client. */
    public void b() {
    }
}
