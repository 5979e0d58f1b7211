package com.ci.vidmani.camera2.entry;

import java.io.Serializable;

/**
 * A music track found in MediaStore. It travels in the "audio" extra, and once decoded fileUrl
 * points at its raw PCM copy (44.1 kHz, stereo, 16-bit little-endian).
 */
public class AudioEntry implements Serializable
{
    public long id;
    public String fileName;
    public String title;
    public String artist;
    public String album;
    public String year;
    public String mime;
    public String size;
    public String fileUrl;
    public int duration;

    /**
     * The MediaStore id names the track, so the same track picked twice is selected once, even
     * after fileUrl has been pointed at the decoded copy.
     */
    @Override
    public boolean equals(Object o)
    {
        return o instanceof AudioEntry && ((AudioEntry) o).id == id;
    }

    @Override
    public int hashCode()
    {
        // Same as Long.hashCode(id), so it agrees with equals, which compares only id.
        return (int) (id ^ (id >>> 32));
    }
}
