// Stand-in for Fabric's Logger: writes to the Android log.
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {
    Logger() {
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}
