/*
 * Reports an exception by logging it at warning level together with its stack trace.
 */
package com.ixdenor.analytics.mobile.vdp.base.exception;

import android.util.Log;

public final class ExceptionReporter {
    public static void report(Exception e) {
        Log.w("ExceptionReporter", "reported", e);
    }
}
