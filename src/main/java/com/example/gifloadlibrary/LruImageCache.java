package com.example.gifloadlibrary;

import android.util.LruCache;

/**
 * Memory level of the cache: entities keyed by url, sized by their byte count.
 */
public class LruImageCache {
	private final LruCache<String, ImageEntity> cache;

	/**
	 * maxSize is counted in the same units as ImageEntity.getSize.
	 */
	public LruImageCache(int maxSize) {
		cache = new LruCache<String, ImageEntity>(maxSize) {
			@Override
			protected int sizeOf(String key, ImageEntity value) {
				return value.getSize();
			}
		};
	}

	public ImageEntity getEntity(String url) {
		return cache.get(url);
	}

	/**
	 * Non-GIF data comes as a null entity, which is not kept.
	 */
	public void putEntity(String url, ImageEntity entity) {
		if (entity != null) {
			cache.put(url, entity);
		}
	}
}
