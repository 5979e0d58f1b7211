package com.example.gifloadlibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Two-level cache: a memory LRU sized to one eighth of the heap in front of a DiskLruCache with
 * one value per key.
 */
public class DisklruImageChache implements ImageCache {
 
	private LruImageCache memoryCache;
	private DiskLruCache diskCache;
	private final int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
	
	public DisklruImageChache(String fileName, int maxSize) {
		File cache = new File(fileName);
		try {
			memoryCache= new LruImageCache(memoryCacheSize);
			// If opening fails, diskCache stays null and only the memory cache is
			// used.
			diskCache = DiskLruCache.open(cache, 1, 1, maxSize);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ImageEntity getBitmap(String url) {
		ImageEntity entity = memoryCache.getEntity(url);
		if (entity != null) {
			return entity;
		} else {

			if (diskCache == null) {
				return null;
			}
			DiskLruCache.Snapshot snapshot=null;
			try {
				snapshot = diskCache.get(diskKey(url));
				if (snapshot == null) {
					return null;
				}

				InputStream in = snapshot.getInputStream(0);
				if (in != null) {
					BufferedInputStream buffIn = new BufferedInputStream(in, 8 * 1024);
					// The buffer is sized from available(), so a read can return fewer bytes than
					// the stored entry holds.
					byte[] data = new byte[buffIn.available()];
					if (buffIn.read(data) != -1) {
						// A disk hit is promoted into the memory cache; non-GIF data yields null.
						entity = decodeAndCache(url, data);
					}
				} else {
					return null;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				// Closing the snapshot releases the entry's open streams even when reading throws.
				if(snapshot!=null) {
					snapshot.close();
				}
			}

		}

		return entity;
	}
	
	@Override
	public void putBitmap(String url, byte[] data) {
		decodeAndCache(url, data);
		if (diskCache == null) {
			return;
		}
		DiskLruCache.Editor editor = null;
		try {
			editor = diskCache.edit(diskKey(url));
			if (editor == null) {
				return;
			}
			
			writeData(data, editor);
			
			// abortUnlessCommitted() in finally drops an entry left half written; after commit()
			// it does nothing.
			diskCache.flush();
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (editor != null) {
				editor.abortUnlessCommitted();
			}
		}
	}

	/**
	 * DiskLruCache keys must match [a-z0-9_-]{1,64}, so the url is stored under its MD5 in hex.
	 */
	private static String diskKey(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void writeData(byte[] data, DiskLruCache.Editor editor)
			throws IOException {
		BufferedOutputStream out= null;
		try {
			out = new BufferedOutputStream(editor.newOutputStream(0), 8 * 1024);
			out.write(data);

		} finally {
			if (out != null) {
				out.close();
			}
		}

	}

	/**
	 * Stores the data in the memory cache; only GIF data becomes an entity,
	 * anything else is stored as null.
	 */
	private ImageEntity decodeAndCache(String url, byte[] data) {
		ImageEntity entity = null;
		if (Util.isGif(data)) {
			entity = new ImageEntity(data);
			
		}

		memoryCache.putEntity(url, entity);
		return entity;
	}
}
