package com.ci.vidmani.camera2.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util
{
    /**
     * Lower-case hex MD5 of the string's UTF-8 bytes: 32 characters that name a track's decoded
     * cache file, so the same source path always finds the same file.
     */
    public static String getMD5Str(String str)
    {
        try
        {
            // A JVM is required to support both MD5 and UTF-8, so the catch below is never
            // expected to run.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for(byte b : digest)
            {
                // High nibble first. The mask removes the sign bits that >> copies in from a
                // negative byte.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        }
        catch(NoSuchAlgorithmException | UnsupportedEncodingException e)
        {
            // every Java platform has MD5 and UTF-8
            throw new IllegalStateException(e);
        }
    }
}
