// Stand-in for Google Mobile Ads' VideoController: keeps the mute state of a banner's video.
package com.google.android.gms.ads;

public final class VideoController {
    private boolean muted;

    public void mute(boolean muted) {
        this.muted = muted;
    }
}
