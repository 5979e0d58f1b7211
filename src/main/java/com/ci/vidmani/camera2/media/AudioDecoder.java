/*
 * Turns a compressed audio file into raw PCM on disk. createDefualtDecoder wraps a source path, an
 * optional listener is set, and decodeToFile runs the whole job on the calling thread.
 * MediaExtractor feeds samples into a MediaCodec decoder, and every non-empty output buffer is
 * copied out, written to the file and passed to the listener. Input and output are served in one
 * loop, each waiting at most TIMEOUT_US per pass, until the codec signals end of stream.
 */
package com.ci.vidmani.camera2.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Decodes the first audio track of a file (mp3, aac, wav, ...) with MediaExtractor and MediaCodec
 * into a file of raw interleaved 16-bit PCM at the source's rate and channels.
 */
public class AudioDecoder
{
    public interface OnAudioDecoderListener
    {
        /** decoded is the chunk just written; progress runs from 0 to 1. */
        void onDecode(byte[] decoded, double progress) throws IOException;
    }

    /**
     * Wait of 10 ms, in microseconds, for each dequeue call, so one side never blocks long while
     * the other has work.
     */
    private static final long TIMEOUT_US = 10000;

    private final String path;
    /**
     * May stay null; every callback site checks it first.
     */
    private OnAudioDecoderListener listener;

    private AudioDecoder(String path)
    {
        this.path = path;
    }

    public static AudioDecoder createDefualtDecoder(String path)
    {
        return new AudioDecoder(path);
    }

    public void setOnAudioDecoderListener(OnAudioDecoderListener l)
    {
        listener = l;
    }

    /**
     * Blocks until the whole track is decoded. On failure it throws IOException and deletes the
     * partial output, since callers take an existing output file as a finished cache entry.
     */
    public void decodeToFile(String outPath) throws IOException
    {
        File outFile = new File(outPath);
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        OutputStream out = null;
        boolean finished = false;
        try
        {
            extractor.setDataSource(path);
            // A negative index from MediaUtils.findTrack is treated as having no audio track; the
            // IOException still passes through finally, which releases the extractor.
            int track = MediaUtils.findTrack(extractor, "audio/");
            if(track < 0)
                throw new IOException("No audio track in " + path);
            extractor.selectTrack(track);
            MediaFormat format = extractor.getTrackFormat(track);
            // Without a duration, every chunk reports progress 0 until the final 1.0.
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;

            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            // A null surface, null crypto and flag 0 configure a plain decoder that writes into
            // byte buffers.
            codec.configure(format, null, null, 0);
            codec.start();
            // The file is opened only after the codec starts, so an earlier failure may call
            // delete on a file that does not exist yet, and delete then just returns false.
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            // Uses the buffer-array API, so the output array must be fetched again when the codec
            // reports INFO_OUTPUT_BUFFERS_CHANGED.
            ByteBuffer[] inputs = codec.getInputBuffers();
            ByteBuffer[] outputs = codec.getOutputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while(!outputDone)
            {
                if(!inputDone)
                {
                    int in = codec.dequeueInputBuffer(TIMEOUT_US);
                    if(in >= 0)
                    {
                        // A negative size means the extractor has no more samples; an empty buffer
                        // with the end-of-stream flag is queued once, and feeding stops.
                        int size = extractor.readSampleData(inputs[in], 0);
                        if(size < 0)
                        {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                        else
                        {
                            // Each sample keeps its presentation time, which later drives
                            // progress.
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }

                // INFO_TRY_AGAIN_LATER and INFO_OUTPUT_FORMAT_CHANGED match neither branch, so the
                // loop simply goes round again.
                int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if(index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    outputs = codec.getOutputBuffers();
                }
                else if(index >= 0)
                {
                    if(info.size > 0)
                    {
                        byte[] chunk = new byte[info.size];
                        ByteBuffer buffer = outputs[index];
                        // Position and limit bound the copy to the valid region, e.g. offset 0 and
                        // size 4096 copy exactly 4096 bytes.
                        buffer.position(info.offset);
                        buffer.limit(info.offset + info.size);
                        buffer.get(chunk);
                        out.write(chunk);
                        // Progress is presentation time over duration, capped at 1, e.g. 2,500,000
                        // us into a 10,000,000 us track gives 0.25; an IOException from the
                        // listener aborts the decode.
                        if(listener != null)
                            listener.onDecode(chunk, durationUs > 0 ? Math.min(1.0, (double) info.presentationTimeUs / durationUs) : 0);
                    }
                    // Each buffer goes back to the codec whether or not it held data; otherwise
                    // the codec would run out of output buffers.
                    codec.releaseOutputBuffer(index, false);
                    // The end-of-stream flag may come on a buffer with or without data, and only
                    // that flag ends the loop.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            out.close();
            // Clearing the reference after a successful close keeps finally from closing the
            // stream again.
            out = null;
            // A last call with an empty chunk and progress 1.0 marks completion, including for
            // tracks whose duration was unknown.
            if(listener != null)
                listener.onDecode(new byte[0], 1.0);
            // Set only after the file is closed, so any earlier exception leaves finished false.
            finished = true;
        }
        catch(RuntimeException e)
        {
            // MediaCodec reports codec failures as IllegalStateException
            throw new IOException("Can't decode " + path, e);
        }
        finally
        {
            if(out != null)
            {
                try
                {
                    out.close();
                }
                catch(IOException ignored)
                {
                }
            }
            if(codec != null)
            {
                try
                {
                    // stop may throw if the codec never reached the started state; the exception
                    // is swallowed so release still runs.
                    codec.stop();
                }
                catch(RuntimeException ignored)
                {
                }
                codec.release();
            }
            extractor.release();
            // Any exit without success, whether an IOException or a wrapped runtime failure,
            // removes the partial file here.
            if(!finished)
                outFile.delete();
        }
    }
}
