// Stand-in for the YouAppi SDK's Logger: writes entries at or above the user's level to the
// Android log and to the log listener.
package com.youappi.sdk.logic;

import android.util.Log;

import com.youappi.sdk.net.a_2;

import java.util.concurrent.ScheduledExecutorService;

public class Logger {
    private int userLogLevel = Log.WARN;
    private LogListener logListener;
    private a_2 api;

    public Logger(ScheduledExecutorService executor) {
    }

    public void log(int level, String tag, String message) {
        if (level < userLogLevel) {
            return;
        }
        Log.println(level, tag, message);
        if (logListener != null) {
            logListener.onLog(level, tag, message);
        }
    }

    public void setUserLogLevel(int userLogLevel) {
        this.userLogLevel = userLogLevel;
    }

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    public void setYouAPPiAPI(a_2 api) {
        this.api = api;
    }

    public interface LogListener {
        void onLog(int level, String tag, String message);
    }
}
