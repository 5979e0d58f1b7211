// Stand-in for Crashlytics' Report: a crash report stored in files.
package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

public interface Report {
    File getFile();

    File[] getFiles();

    String getFileName();

    String getIdentifier();

    Map<String, String> getCustomHeaders();

    void remove();

    Type getType();

    enum Type {
        JAVA, NATIVE
    }
}
