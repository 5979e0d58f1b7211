/*
 * Plain JUnit checks, without Robolectric, of three static helpers: MD5Util.getMD5Str for cache
 * keys, VideoMuxer's conversions between PCM byte counts and microseconds, and
 * MultiRawAudioPlayer.readMixed, which sums raw sample streams.
 */
package com.ci.vidmani.camera2.media;

import com.ci.vidmani.camera2.utils.MD5Util;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The plain-data rules of decoding, playing and muxing the music. */
public class MediaRulesTest {

    @Test
    public void cacheKeyIsTheHexMd5OfThePath() {
        // A fixed digest pins the exact lowercase hex form; equal paths must give equal keys and
        // different paths different keys.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5Str("abc"));
        assertEquals(MD5Util.getMD5Str("/sdcard/a.mp3"), MD5Util.getMD5Str("/sdcard/a.mp3"));
        assertNotEquals(MD5Util.getMD5Str("/sdcard/a.mp3"), MD5Util.getMD5Str("/sdcard/b.mp3"));
    }

    @Test
    public void musicIsTrimmedToWholeFramesOfTheVideoLength() {
        // 16 s of 44.1 kHz stereo 16-bit
        assertEquals(16 * 44100 * 4, VideoMuxer.pcmBytesForDuration(16000000L));
        // 1 ms is 44.1 frames: only the 44 whole frames are kept
        assertEquals(44 * 4, VideoMuxer.pcmBytesForDuration(1000L));
        // 4 × 44,100 bytes is 44,100 frames, one second. Three more bytes make no whole frame, so
        // the duration stays the same.
        assertEquals(16000000L, VideoMuxer.pcmDurationUs(16 * 44100 * 4));
        assertEquals(VideoMuxer.pcmDurationUs(4 * 44100), VideoMuxer.pcmDurationUs(4 * 44100 + 3));
    }

    @Test
    public void tracksAreSummedWithClippingAndAnEndedTrackIsSilence() throws Exception {
        // samples 30000, -30000, 100 against 10000, -10000 and an early end
        InputStream[] streams = {
                new ByteArrayInputStream(new byte[]{0x30, 0x75, (byte) 0xd0, (byte) 0x8a, 100, 0}),
                new ByteArrayInputStream(new byte[]{0x10, 0x27, (byte) 0xf0, (byte) 0xd8})};
        byte[] out = new byte[8];
        // Eight bytes are asked for but 6 are returned, the length of the longer stream. After the
        // shorter stream ends, the first stream's sample passes through alone (100 stays 100), and
        // the two bytes past the returned length are left at zero.
        assertEquals(6, MultiRawAudioPlayer.readMixed(streams, new byte[8], out, 8));
        assertArrayEquals(new byte[]{(byte) 0xff, 0x7f, 0x00, (byte) 0x80, 100, 0, 0, 0}, out);
        // With both streams used up, nothing more is read and 0 is returned.
        assertEquals(0, MultiRawAudioPlayer.readMixed(streams, new byte[8], out, 8));
    }
}
