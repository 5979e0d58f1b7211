/*
 * Plays several raw PCM files at once through one AudioTrack and writes the same mixed bytes to a
 * file. play() starts a worker thread that opens every entry, prepares the track, waits on the
 * shared CyclicBarrier and then loops: readMixed sums one chunk from each stream, and the result
 * goes both to the speaker and to the mixed_audio file. stop() sets the volatile flag and
 * interrupts the thread. Cleanup runs before the listener is told, on the main looper, whether
 * playback ended by stop or failure (onPlayStop) or because every stream ran out (onPlayComplete).
 */
package com.ci.vidmani.camera2.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.ci.vidmani.camera2.entry.AudioEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CyclicBarrier;

/**
 * Plays the decoded raw PCM of the entries mixed together through an AudioTrack, starting in step
 * with the recording, and keeps what it played in a raw PCM file that the listener receives.
 */
public class MultiRawAudioPlayer
{
    /**
     * All three callbacks are posted to the main looper. Both end callbacks get the mixed file
     * path, and the file holds whatever was played up to that point.
     */
    public interface OnRawAudioPlayListener
    {
        void onPlayStart();
        void onPlayStop(String mixedAudioPath);
        void onPlayComplete(String mixedAudioPath);
    }

    /**
     * Bytes read from each entry per round and written per round, which is 2048 16-bit samples. It
     * is also the lower bound for the AudioTrack buffer.
     */
    private static final int BUFFER_SIZE = 4096;

    private final AudioEntry[] entries;
    private final CyclicBarrier barrier;
    private final String mixedAudioPath;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRawAudioPlayListener listener;
    /**
     * Volatile because stop() writes it on the caller's thread while the play thread reads it in
     * its loop.
     */
    private volatile boolean stopped;
    private Thread playThread;

    /**
     * entries must hold at least one element, because entries[0] decides the directory of the mix
     * file. The bytes are played as 16-bit stereo at MediaUtils.SAMPLE_RATE, so each entry's file
     * has to be in that format.
     */
    public MultiRawAudioPlayer(AudioEntry[] entries, CyclicBarrier barrier)
    {
        this.entries = entries;
        this.barrier = barrier;
        // the mix is kept beside the decoded tracks, one file for the latest take
        mixedAudioPath = new File(new File(entries[0].fileUrl).getParentFile(), "mixed_audio").getPath();
    }

    public void setOnRawAudioPlayListener(OnRawAudioPlayListener l)
    {
        listener = l;
    }

    /**
     * Plays on a thread of its own: it waits there on the barrier that the recorder's start task
     * also waits on, so neither blocks the other or the AsyncTask queue.
     */
    public void play()
    {
        // Resetting the flag lets a stopped player be played again. Each call starts a new thread
        // and replaces playThread, so stop() only reaches the latest one.
        stopped = false;
        playThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                playInBackground();
            }
        }, "MultiRawAudioPlayer");
        playThread.start();
    }

    /** Ends playback; a wait on the barrier is broken off. onPlayStop follows on the main thread. */
    public void stop()
    {
        stopped = true;
        if(playThread != null)
            playThread.interrupt();
    }

    private void playInBackground()
    {
        InputStream[] streams = new InputStream[entries.length];
        OutputStream mixed = null;
        AudioTrack track = null;
        try
        {
            // Every entry is opened before the barrier wait, so a missing file fails here and
            // resets the barrier before anyone starts.
            for(int i = 0; i < entries.length; i++)
                streams[i] = new BufferedInputStream(new FileInputStream(entries[i].fileUrl));
            mixed = new BufferedOutputStream(new FileOutputStream(mixedAudioPath));

            // getMinBufferSize can return a negative error value. Math.max keeps the buffer at
            // 4096 bytes or more.
            int minBuffer = AudioTrack.getMinBufferSize(MediaUtils.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, MediaUtils.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, BUFFER_SIZE), AudioTrack.MODE_STREAM);

            // With no barrier, playback starts at once. Otherwise the thread blocks until every
            // party arrives, and an interrupt from stop() ends the wait with an
            // InterruptedException.
            if(barrier != null)
                barrier.await();

            // The track starts only after the barrier opens, so sound begins together with the
            // other party.
            track.play();
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(listener != null)
                        listener.onPlayStart();
                }
            });

            byte[] buffer = new byte[BUFFER_SIZE];
            byte[] out = new byte[BUFFER_SIZE];
            int len;
            // The loop ends on stop or when readMixed returns 0, which means every stream has
            // ended. Speaker and file get identical bytes.
            while(!stopped && (len = readMixed(streams, buffer, out, BUFFER_SIZE)) > 0)
            {
                track.write(out, 0, len);
                mixed.write(out, 0, len);
            }
        }
        catch(Exception e)
        {
            // a barrier reset or stop() before the start ends here too
            e.printStackTrace();
            // Marking stopped makes the listener get onPlayStop. The reset releases the other
            // waiter with a BrokenBarrierException instead of leaving it blocked.
            stopped = true;
            if(barrier != null)
                barrier.reset();
        }
        finally
        {
            // Closing the buffered output flushes its last bytes, and this happens before the
            // listener is posted below.
            for(InputStream stream : streams)
                closeQuietly(stream);
            closeQuietly(mixed);
            if(track != null)
                track.release();
        }

        // The final local keeps this run's outcome for the posted runnable, even if a later play()
        // resets the field.
        final boolean wasStopped = stopped;
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(listener == null)
                    return;
                if(wasStopped)
                    listener.onPlayStop(mixedAudioPath);
                else
                    listener.onPlayComplete(mixedAudioPath);
            }
        });
    }

    /**
     * Reads up to len bytes from each stream and writes their sum to out, sample by sample
     * (16-bit little-endian), clipped to the 16-bit range. A stream that has ended adds silence.
     * Returns the byte count of the longest read, 0 once every stream has ended.
     */
    static int readMixed(InputStream[] streams, byte[] buffer, byte[] out, int len) throws IOException
    {
        // A fresh array each call, so no sums carry over. int lets several 16-bit samples add up
        // without wrapping before the clip. len must be even to cover every byte.
        int[] sums = new int[len / 2];
        int mixedLength = 0;
        for(InputStream stream : streams)
        {
            // Clearing the low bit keeps whole samples: a read of 1001 bytes counts as 1000. Bytes
            // past read are never looked at, so leftovers from an earlier stream in the shared
            // buffer do no harm.
            int read = readFully(stream, buffer, len) & ~1;
            for(int i = 0; i < read; i += 2)
                sums[i / 2] += (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            // The longest read sets the chunk length. If one stream gave 4096 bytes and another
            // gave 1000, 4096 bytes go out, and the shorter one adds nothing past its end.
            mixedLength = Math.max(mixedLength, read);
        }
        for(int i = 0; i < mixedLength; i += 2)
        {
            // For example, 30000 + 10000 = 40000 clips to 32767 and is written as 0xFF, 0x7F.
            int sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sums[i / 2]));
            out[i] = (byte) sample;
            out[i + 1] = (byte) (sample >> 8);
        }
        return mixedLength;
    }

    private static int readFully(InputStream in, byte[] buffer, int len) throws IOException
    {
        int total = 0;
        int n;
        // read may return fewer bytes than asked for, so the loop continues until len bytes arrive
        // or the stream ends. A short total therefore means end of stream.
        while(total < len && (n = in.read(buffer, total, len - total)) != -1)
            total += n;
        return total;
    }

    /**
     * A null argument is accepted, and an IOException on close is swallowed so the remaining
     * closes in the finally block still run.
     */
    static void closeQuietly(Closeable closeable)
    {
        if(closeable == null)
            return;
        try
        {
            closeable.close();
        }
        catch(IOException ignored)
        {
        }
    }
}
