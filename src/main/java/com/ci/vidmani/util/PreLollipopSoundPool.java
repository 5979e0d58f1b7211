/*
 * Builds a SoundPool with the older constructor: one stream at most, on the music stream.
 */
package com.ci.vidmani.util;

import android.media.AudioManager;
import android.media.SoundPool;

public final class PreLollipopSoundPool {

    public static SoundPool NewSoundPool() {
        return new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }
}
