// Stand-in for Facebook Audience Network's AdSettings: keeps the test devices and the
// child-directed flag. noFill is set only by tests: every Facebook ad load then fails with
// AdError.NO_FILL.
package com.facebook.ads;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    public static boolean noFill;

    private static final Set<String> testDevices = new HashSet<>();
    private static boolean childDirected;

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static void addTestDevices(Collection<String> deviceIdHashes) {
        testDevices.addAll(deviceIdHashes);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }

    /**
     * Stored but never read, as are the test devices.
     */
    public static void setIsChildDirected(boolean isChildDirected) {
        childDirected = isChildDirected;
    }
}
