/*
 * Lazily creates one shared instance under a class lock, and that instance hands out image loaders
 * built from a caller's context.
 */
package com.example.gifloadlibrary;

import android.content.Context;

public class GifLoadUtils {

	private static GifLoadUtils instance;

	private GifLoadUtils() {
	}

	public static synchronized GifLoadUtils getInstance() {
		if (instance == null) {
			instance = new GifLoadUtils();
		}

		return instance;
	}

	/**
	 * Builds a new loader on every call; none is kept or reused.
	 */
	public synchronized ImageLoader getImageLoader(Context context){
		return new ImageLoader(context);
	}
	
	
}
