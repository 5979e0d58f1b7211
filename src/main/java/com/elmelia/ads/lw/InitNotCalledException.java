/*
 * Checked exception whose message tells the caller to run Chocolate.init with the given app id
 * before requesting ads.
 */
package com.elmelia.ads.lw;

public class InitNotCalledException extends Exception {
    public InitNotCalledException(String appId) {
        super("You must call Chocolate.init(context, " + appId + ") in Application.onCreate() or Activity.onCreate() before requesting ads.");
    }
}
