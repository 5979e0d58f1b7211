/*
 * Contract for a cache that stores raw image bytes by url and returns an entity per url.
 */
package com.example.gifloadlibrary;

public interface ImageCache {
	public ImageEntity getBitmap(String url);
	
	public void putBitmap(String url, byte[] data);
}
