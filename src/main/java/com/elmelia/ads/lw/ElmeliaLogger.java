/*
 * Gates every android.util.Log call on one shared tri-state flag. The flag stays null until
 * initEnabledFromResources or enable sets it, and while it is null or false every logging method
 * prints nothing. Most methods prefix the caller's tag with TAG, giving for example
 * "ElmeliaSDK:VungleMediator"; info and logInChunks use the caller's tag unchanged.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.util.Log;

public class ElmeliaLogger {

    private ElmeliaLogger() {
    }

    /** Null = not initialized yet */
    private static Boolean enabled;

    public static final String TAG = "ElmeliaSDK:";

    /**
     * Acts only while the flag is still null, so a value set earlier by enable() wins and repeated
     * calls change nothing; a null context is skipped.
     */
    static void initEnabledFromResources(Context context) {
        if (enabled == null && context != null) {
            try {
                if (context.getResources() != null) {
                    // safely check the value; a failed lookup is logged and leaves logging unset
                    enabled = context.getResources().getBoolean(R.bool.enable_elmelia_logs);
                }
            } catch (Exception ex) {
                e(TAG, "Could not enable logger: " + ex);
            }
        }
    }

    /**
     * Overwrites the flag unconditionally, including a value that was read from resources.
     */
    public static void enable(boolean makeEnabled) {
        enabled = makeEnabled;
    }


    public static void d(String tag, String message) {
        // The null test comes first because unboxing a null Boolean would throw a
        // NullPointerException.
        if (enabled != null && enabled) {
            Log.d(TAG + tag, message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (enabled != null && enabled) {
            Log.d(TAG + tag, message, throwable);
        }
    }

    public static void v(String tag, String message) {
        if (enabled != null && enabled) {
            Log.v(TAG + tag, message);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        if (enabled != null && enabled) {
            Log.v(TAG + tag, message, throwable);
        }
    }

    public static void i(String tag, String message) {
        if (enabled != null && enabled) {
            Log.i(TAG + tag, message);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (enabled != null && enabled) {
            Log.i(TAG + tag, message, throwable);
        }
    }

    public static void w(String tag, String message) {
        if (enabled != null && enabled) {
            Log.w(TAG + tag, message);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (enabled != null && enabled) {
            Log.w(TAG + tag, message, throwable);
        }
    }

    public static void e(String tag, String message) {
        if (enabled != null && enabled) {
            Log.e(TAG + tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (enabled != null && enabled) {
            Log.e(TAG + tag, message, throwable);
        }
    }

    /**
     * Logs at error level with an empty message under the raw tag, without the TAG prefix.
     */
    public static void info(String tag, Throwable throwable) {
        if (enabled != null && enabled) {
            Log.e(tag, "", throwable);
        }
    }

    /**
     * Prints longtext at debug level in slices of chunkSize; chunkSize must be positive, because
     * each pass cuts length by it. For 10 characters and chunkSize 4 it prints [0,4) and [4,8),
     * then 2 is less than 4, so the rest from 8 is printed and the method returns; for exactly 8
     * characters the loop ends when length reaches 0.
     */
    public static void logInChunks(String tag, String longtext, int chunkSize) {
        if (enabled != null && enabled) {
            int length = longtext.length();
            int start = 0;
            while (length > 0) {
                if (chunkSize > length) {
                    Log.d(tag, longtext.substring(start));
                    return;
                } else {
                    Log.d(tag, longtext.substring(start, start + chunkSize));
                    start += chunkSize;
                    length -= chunkSize;
                }
            }
        }
    }
}
