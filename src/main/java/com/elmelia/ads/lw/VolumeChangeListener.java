package com.elmelia.ads.lw;

/**
 * Music stream volume, first when observing starts and then on every change.
 */
public interface VolumeChangeListener {
    void onPrepared(int volume);

    void onVolumeChange(int volume);
}
