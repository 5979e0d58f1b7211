package com.ci.vidmani.camera2.media;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class MediaUtils
{
    /** The raw PCM the decoder writes and the player and muxer read: 44.1 kHz, stereo, 16-bit. */
    static final int SAMPLE_RATE = 44100;
    static final int CHANNEL_COUNT = 2;
    /**
     * Bytes per stereo 16-bit frame: 2 × 2 = 4, so one second is 44100 × 4 = 176400 bytes.
     */
    static final int FRAME_SIZE = CHANNEL_COUNT * 2;

    /**
     * True when the first audio track of the file at path has the given sample rate and channel
     * count; false when it differs, has no audio track or can't be read.
     */
    public static boolean isMatchAudioFormat(String path, int sampleRate, int channelCount)
    {
        MediaExtractor extractor = new MediaExtractor();
        try
        {
            extractor.setDataSource(path);
            int track = findTrack(extractor, "audio/");
            if(track < 0)
                return false;

            MediaFormat format = extractor.getTrackFormat(track);
            // getInteger throws when a key is missing; the catch below turns that into false.
            return format.getInteger(MediaFormat.KEY_SAMPLE_RATE) == sampleRate
                    && format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == channelCount;
        }
        catch(Exception e)
        {
            return false;
        }
        finally
        {
            extractor.release();
        }
    }

    /** Index of the first track whose mime starts with mimePrefix ("audio/", "video/"), or -1. */
    static int findTrack(MediaExtractor extractor, String mimePrefix)
    {
        // The first match wins, so a file with several audio tracks uses the lowest index.
        for(int i = 0; i < extractor.getTrackCount(); i++)
        {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if(mime != null && mime.startsWith(mimePrefix))
                return i;
        }
        return -1;
    }
}
