// Stand-in for Fabric (plain): hands out a logger that writes to the Android log.
package io.fabric.sdk.android;

public class Fabric {
    private static final Logger logger = new Logger();

    private Fabric() {
    }

    public static Logger getLogger() {
        return logger;
    }
}
