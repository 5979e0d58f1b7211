/*
 * Reports the music-stream volume to a VolumeChangeListener: once through onPrepared during
 * construction, then through onVolumeChange on each change notification. Each report reads the
 * level afresh from AudioManager, and currentVolume keeps the last value read.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class VolumeContentObserver extends ContentObserver {

    private Context context;
    private int currentVolume;
    private VolumeChangeListener volumeChangeListener;

    public VolumeContentObserver(Context context, Handler handler, VolumeChangeListener changeListener) {
        super(handler);
        this.context = context;
        volumeChangeListener = changeListener;

        final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        ElmeliaLogger.d("VolumeContentObserver", "Initiate Volume..." + currentVolume);
        // Runs synchronously inside the constructor, so the listener must be ready before the
        // observer is created.
        volumeChangeListener.onPrepared(currentVolume);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // STREAM_MUSIC is read whatever setting changed, so the listener can receive the same
        // level more than once.
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeChangeListener.onVolumeChange(currentVolume);
        ElmeliaLogger.d("VolumeContentObserver", "Volume Changed..." + currentVolume);

    }
}
