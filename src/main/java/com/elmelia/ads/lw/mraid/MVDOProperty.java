package com.elmelia.ads.lw.mraid;

/**
 * A property sent to the ad's JavaScript bridge as one "name: value" pair.
 */
public abstract class MVDOProperty {
    public abstract String toJsonPair();

    @Override
    public String toString() {
        // Lets a property be concatenated straight into script text.
        return toJsonPair();
    }
}
