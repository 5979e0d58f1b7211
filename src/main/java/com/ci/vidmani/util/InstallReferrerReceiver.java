/*
 * Handles a broadcast carrying a "referrer" extra and keeps the value in a static field. When the
 * value is non-null and at most 10 characters long, it is also saved under the key "referrer"
 * through StoreUserData.
 */
package com.ci.vidmani.util;

import add.Native.com.admodule.StoreUserData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {

    public static String referrer;
    StoreUserData storeUserData;

    @Override
    public void onReceive(Context context, Intent intent) {

        referrer = intent.getStringExtra("referrer");
        storeUserData = new StoreUserData(context);

        Log.d("Referral", "referrer==" + referrer);
        if (referrer != null && referrer.length() < 11) {
            storeUserData.setString("referrer", referrer);
        }

    }
}
