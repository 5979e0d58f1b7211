package com.elmelia.ads.lw;

/**
 * Ad sizes the SDK requests. Sizes are compared by identity; the string form "WxH" is the size
 * key sent to the ad server.
 */
public class LVDOAdSize {
    /**
     * INVIEW_LEADERBOARD and IAB_MRECT both send "300x250", and INTERSTITIAL and REWARDED both
     * send "320x480". Only identity tells each pair apart.
     */
    public static final LVDOAdSize INVIEW_LEADERBOARD = new LVDOAdSize(300, 250, false);
    public static final LVDOAdSize IAB_MRECT = new LVDOAdSize(300, 250, false);
    public static final LVDOAdSize INTERSTITIAL = new LVDOAdSize(320, 480, true);
    public static final LVDOAdSize REWARDED = new LVDOAdSize(320, 480, true);

    private final int width;
    private final int height;
    private final boolean fullWidth;

    /**
     * Private, so the four constants are the only instances.
     */
    private LVDOAdSize(int width, int height, boolean fullWidth) {
        this.width = width;
        this.height = height;
        this.fullWidth = fullWidth;
    }

    /**
     * True for the full screen sizes.
     */
    public boolean isFullWidth() {
        return fullWidth;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
