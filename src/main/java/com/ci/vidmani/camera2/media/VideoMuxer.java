/*
 * mixRawAudio does the whole job in one call: it finds the recording's video track, opens the
 * music PCM and, if asked, decodes the recording's own sound to a temporary .pcm file. encodeAac
 * mixes and encodes that sound into AAC samples held in memory, capped at the video's duration and
 * timed by byte count. Only then is the muxer built, because its tracks need the encoder's output
 * format. Video samples are copied unchanged, then the audio samples follow. Instances hold only
 * the output path and camera side, so each call stands alone.
 */
package com.ci.vidmani.camera2.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an MP4 with the video track of a recording and, as its sound, raw PCM music encoded to
 * AAC and trimmed to the video's length, optionally mixed with the recording's own sound.
 */
public class VideoMuxer
{
    private static final String AUDIO_MIME = "audio/mp4a-latm";
    private static final int AUDIO_BIT_RATE = 128000;
    /**
     * 4096 bytes of input per encoder buffer, which is 1024 stereo 16-bit frames, about 23 ms at
     * 44.1 kHz.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Each dequeue waits at most 10 ms, so the loop alternates between feeding input and draining
     * output instead of blocking on either.
     */
    private static final long TIMEOUT_US = 10000;

    private final String outputPath;
    private final boolean frontCamera;

    private VideoMuxer(String outputPath, boolean frontCamera)
    {
        this.outputPath = outputPath;
        this.frontCamera = frontCamera;
    }

    public static VideoMuxer createVideoMuxer(String outputPath, boolean frontCamera)
    {
        return new VideoMuxer(outputPath, frontCamera);
    }

    /**
     * Blocks until the output is written. Returns false when it could not be written; nothing is
     * thrown, the failure is only printed.
     */
    public boolean mixRawAudio(File videoFile, File rawAudioFile, boolean includeVideoAudio)
    {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        // The recording's own sound is decoded to this path beside the output and deleted in
        // finally, whether or not the call succeeds.
        File videoAudioFile = new File(outputPath + ".pcm");
        // Slot 0 always holds the music; slot 1 holds the recording's sound when it is included.
        InputStream[] streams = new InputStream[includeVideoAudio ? 2 : 1];
        try
        {
            extractor.setDataSource(videoFile.getPath());
            int videoTrack = MediaUtils.findTrack(extractor, "video/");
            if(videoTrack < 0)
                throw new IOException("No video track in " + videoFile);
            MediaFormat videoFormat = extractor.getTrackFormat(videoTrack);

            streams[0] = new BufferedInputStream(new FileInputStream(rawAudioFile));
            if(includeVideoAudio)
            {
                AudioDecoder.createDefualtDecoder(videoFile.getPath()).decodeToFile(videoAudioFile.getPath());
                streams[1] = new BufferedInputStream(new FileInputStream(videoAudioFile));
            }

            List<byte[]> audioSamples = new ArrayList<>();
            List<MediaCodec.BufferInfo> audioInfos = new ArrayList<>();
            // Trim length: a 10 s video (10,000,000 µs) allows 441,000 frames, which are 1,764,000
            // bytes of PCM.
            long limit = pcmBytesForDuration(videoFormat.getLong(MediaFormat.KEY_DURATION));
            // Encoding finishes before the muxer exists, since MediaMuxer takes all its tracks
            // before start and the AAC track's format is known only from the encoder.
            MediaFormat audioFormat = encodeAac(streams, limit, audioSamples, audioInfos);

            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // the same hints as the recorder's: the camera is held in portrait
            muxer.setOrientationHint(frontCamera ? 270 : 90);
            int videoIndex = muxer.addTrack(videoFormat);
            int audioIndex = muxer.addTrack(audioFormat);
            muxer.start();

            extractor.selectTrack(videoTrack);
            // The read buffer must hold the largest sample; when the format gives no size, 1 MiB
            // (1,048,576 bytes) is assumed.
            int maxSize = videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20;
            ByteBuffer buffer = ByteBuffer.allocate(maxSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while((size = extractor.readSampleData(buffer, 0)) >= 0)
            {
                // Sync samples become key frames in the output, which players need in order to
                // seek.
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                // Offset 0 because each sample is read into the start of the buffer; the original
                // timestamps are kept.
                info.set(0, size, extractor.getSampleTime(), flags);
                muxer.writeSampleData(videoIndex, buffer, info);
                extractor.advance();
            }

            for(int i = 0; i < audioSamples.size(); i++)
                muxer.writeSampleData(audioIndex, ByteBuffer.wrap(audioSamples.get(i)), audioInfos.get(i));

            muxer.stop();
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            for(InputStream stream : streams)
                MultiRawAudioPlayer.closeQuietly(stream);
            extractor.release();
            if(muxer != null)
            {
                // A failure in release is ignored so that the temporary PCM file below is still
                // deleted.
                try
                {
                    muxer.release();
                }
                catch(RuntimeException ignored)
                {
                }
            }
            videoAudioFile.delete();
        }
    }

    /**
     * Encodes the mix of the streams, at most limit bytes of it, to AAC-LC. The encoded samples
     * and their timing go to the lists; the encoder's output format is returned for the muxer.
     */
    private MediaFormat encodeAac(InputStream[] streams, long limit, List<byte[]> samples, List<MediaCodec.BufferInfo> infos) throws IOException
    {
        MediaFormat format = MediaFormat.createAudioFormat(AUDIO_MIME, MediaUtils.SAMPLE_RATE, MediaUtils.CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, BUFFER_SIZE);

        MediaCodec encoder = MediaCodec.createEncoderByType(AUDIO_MIME);
        try
        {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            // These are the older buffer-array calls; the output array is fetched again when the
            // codec reports that it changed.
            ByteBuffer[] inputs = encoder.getInputBuffers();
            ByteBuffer[] outputs = encoder.getOutputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] buffer = new byte[BUFFER_SIZE];
            byte[] pcm = new byte[BUFFER_SIZE];
            MediaFormat outputFormat = null;
            long offset = 0;
            boolean inputDone = false;
            boolean outputDone = false;
            while(!outputDone)
            {
                if(!inputDone)
                {
                    int in = encoder.dequeueInputBuffer(TIMEOUT_US);
                    if(in >= 0)
                    {
                        // The chunk is the smallest of 4096, the buffer's capacity and the bytes
                        // left before the trim limit, then cut to whole 4-byte frames: 1,002 bytes
                        // left gives 1,000.
                        int want = (int) Math.min(Math.min(BUFFER_SIZE, inputs[in].capacity()), limit - offset);
                        want -= want % MediaUtils.FRAME_SIZE;
                        // Reaching the limit skips the read, and a read returning zero or less
                        // also ends the input, so no more than limit bytes are encoded.
                        int len = want > 0 ? MultiRawAudioPlayer.readMixed(streams, buffer, pcm, want) : 0;
                        if(len <= 0)
                        {
                            // The end-of-stream flag travels on an empty buffer stamped with the
                            // time reached so far.
                            encoder.queueInputBuffer(in, 0, 0, pcmDurationUs(offset), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                        else
                        {
                            inputs[in].clear();
                            inputs[in].put(pcm, 0, len);
                            // Each input's timestamp is the play time of the bytes queued before
                            // it, so the first chunk starts at 0.
                            encoder.queueInputBuffer(in, 0, len, pcmDurationUs(offset), 0);
                            offset += len;
                        }
                    }
                }

                int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if(index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    // Saved to be returned to mixRawAudio as the audio track's format.
                    outputFormat = encoder.getOutputFormat();
                }
                else if(index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    outputs = encoder.getOutputBuffers();
                }
                else if(index >= 0)
                {
                    // the codec config is carried by the output format, not written as a sample
                    if(info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
                    {
                        // Each sample is copied out because the codec reuses its buffer once it is
                        // released; the copy starts at offset 0, which the new info records.
                        byte[] sample = new byte[info.size];
                        ByteBuffer out = outputs[index];
                        out.position(info.offset);
                        out.limit(info.offset + info.size);
                        out.get(sample);
                        MediaCodec.BufferInfo sampleInfo = new MediaCodec.BufferInfo();
                        sampleInfo.set(0, info.size, info.presentationTimeUs, 0);
                        samples.add(sample);
                        infos.add(sampleInfo);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    // The loop ends only when the encoder passes the end flag back, after all
                    // queued input has drained.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            // Without a format the muxer could not add the audio track, so this fails the call.
            if(outputFormat == null)
                throw new IOException("AAC encoder gave no output format");
            return outputFormat;
        }
        finally
        {
            // stop can throw when the codec never started, as after a failed configure; ignoring
            // that lets release still run and keeps the first exception.
            try
            {
                encoder.stop();
            }
            catch(RuntimeException ignored)
            {
            }
            encoder.release();
        }
    }

    /** Bytes of raw PCM that play for durationUs, whole frames only (the trim length). */
    static long pcmBytesForDuration(long durationUs)
    {
        // Frames are counted before multiplying by the frame size, so partial frames drop:
        // 1,000,010 µs gives 44,100.441 frames, cut to 44,100, which is 176,400 bytes.
        return durationUs * MediaUtils.SAMPLE_RATE / 1000000L * MediaUtils.FRAME_SIZE;
    }

    /** Play time in microseconds of the first bytes of raw PCM (an encoder input's timestamp). */
    static long pcmDurationUs(long bytes)
    {
        // Whole frames first, then time: 4096 bytes are 1024 frames, and 1,024,000,000 / 44,100
        // gives 23,219 µs after truncation.
        return bytes / MediaUtils.FRAME_SIZE * 1000000L / MediaUtils.SAMPLE_RATE;
    }
}
