/*
 * Loads image bytes from a resource or a url and puts them in an ImageView, animating GIF data.
 * load and loadDrawableOrRaw only build a Request; into does the work, reading a resource on the
 * calling thread or fetching a url on a new thread and posting the bytes back to the main looper.
 * fetch lazily builds one cache and one Retrofit service per loader and is synchronized, so the
 * url fetches of one loader run one at a time. show picks an animated drawable for GIF data and a
 * decoded bitmap otherwise.
 */
package com.example.gifloadlibrary;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Shows an image in an ImageView: GIF data plays animated, anything else is shown plainly.
 * Url images are fetched through RetrofitHttpService and kept in a DisklruImageChache.
 */
public class ImageLoader {
	private static final String TAG = "ImageLoader";
	/**
	 * 10 * 1024 * 1024 = 10485760, passed to DisklruImageChache as its size limit.
	 */
	private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

	private final Context context;
	/**
	 * Bound to the main looper so the download thread can hand its bytes to the thread that owns
	 * the view.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ImageCache imageCache;
	private RetrofitHttpService httpService;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * The resource is read as raw bytes, so a GIF in drawable/ or raw/ keeps its frames.
	 */
	public Request loadDrawableOrRaw(int resId) {
		return new Request(resId, null);
	}

	public Request load(String url) {
		// resId 0 is unused for url requests; into chooses the path only by whether url is null.
		return new Request(0, url);
	}

	public class Request {
		private final int resId;
		private final String url;

		Request(int resId, String url) {
			this.resId = resId;
			this.url = url;
		}

		public void into(final ImageView view) {
			// A null url means a resource, read fully on the caller's thread. Only GIF bytes go
			// through show; any other resource, or one whose read failed with an IOException and
			// gave null, falls back to setImageResource.
			if (url == null) {
				byte[] data = readResource(resId);
				if (Util.isGif(data)) {
					show(view, data);
				} else {
					view.setImageResource(resId);
				}
				return;
			}
			// Each url request gets a fresh thread; when fetch returns null, the view is left as
			// it was.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final byte[] data = fetch(url);
					if (data != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								show(view, data);
							}
						});
					}
				}
			}).start();
		}
	}

	private byte[] readResource(int resId) {
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(resId);
			return readAll(in);
		} catch (IOException e) {
			Log.w(TAG, "cannot read resource " + resId, e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Cached data first; else downloads it and stores it in the cache.
	 */
	private synchronized byte[] fetch(String url) {
		// The first fetch creates the cache in a gif folder under the app's cache dir, and the
		// service with it; synchronized keeps two threads from creating them twice.
		if (imageCache == null) {
			imageCache = new DisklruImageChache(new File(context.getCacheDir(), "gif").getPath(), DISK_CACHE_SIZE);
			httpService = new Retrofit.Builder().baseUrl("http://localhost/").build().create(RetrofitHttpService.class);
		}
		ImageEntity entity = imageCache.getBitmap(url);
		if (entity != null) {
			return entity.getBytes();
		}
		ResponseBody body = null;
		try {
			body = httpService.downloadFile(url).execute().body();
			// Retrofit gives a null body for an unsuccessful response; then nothing is cached and
			// null is returned.
			if (body == null) {
				return null;
			}
			byte[] data = body.bytes();
			// Stored before returning, so a later fetch of the same url is served from the cache;
			// the finally block closes the body on every path.
			imageCache.putBitmap(url, data);
			return data;
		} catch (IOException e) {
			Log.w(TAG, "cannot load " + url, e);
			return null;
		} finally {
			if (body != null) {
				body.close();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8 * 1024];
		int n;
		// Copies in 8 KiB chunks until read returns -1 at the end of the stream; an empty stream
		// gives an empty array.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void show(ImageView view, byte[] data) {
		// Non-GIF data skips GIF decoding. A GIF that fails to decode falls through to
		// BitmapFactory, which shows a still image if it can read the data and null otherwise.
		Drawable drawable = Util.isGif(data) ? decodeGif(data) : null;
		if (drawable instanceof Animatable) {
			view.setImageDrawable(drawable);
			((Animatable) drawable).start();
		} else {
			view.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
		}
	}

	/**
	 * AnimatedImageDrawable from API 28; a drawable over android.graphics.Movie before.
	 */
	private static Drawable decodeGif(byte[] data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
			} catch (IOException e) {
				Log.w(TAG, "cannot decode gif", e);
				return null;
			}
		}
		// Movie.decodeByteArray returns null for data it cannot parse, which sends show to the
		// bitmap path.
		Movie movie = Movie.decodeByteArray(data, 0, data.length);
		return movie == null ? null : new MovieDrawable(movie);
	}

	/**
	 * Plays a GIF: each draw shows the frame for the time since start and asks for the next.
	 */
	static class MovieDrawable extends Drawable implements Animatable {
		private final Movie movie;
		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private long startTime;
		private boolean running;

		MovieDrawable(Movie movie) {
			this.movie = movie;
		}

		@Override
		public void draw(Canvas canvas) {
			int duration = movie.duration();
			long now = SystemClock.uptimeMillis();
			// Frame time is the elapsed time modulo the duration: for a 1000 ms GIF, 2500 ms after
			// start draws the frame at 500 ms. A zero duration, or a stopped drawable, draws time
			// 0, the first frame.
			movie.setTime(duration > 0 && running ? (int) ((now - startTime) % duration) : 0);
			movie.draw(canvas, getBounds().left, getBounds().top, paint);
			if (running) {
				// Asking for another draw on every frame is what keeps the animation going; after
				// stop the next draw shows the first frame and the loop ends.
				invalidateSelf();
			}
		}

		@Override
		public int getIntrinsicWidth() {
			return movie.width();
		}

		@Override
		public int getIntrinsicHeight() {
			return movie.height();
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void start() {
			if (!running) {
				running = true;
				// Restarting resets the clock, so playback begins again at the first frame; start
				// while already running changes nothing.
				startTime = SystemClock.uptimeMillis();
				invalidateSelf();
			}
		}

		@Override
		public void stop() {
			running = false;
		}

		@Override
		public boolean isRunning() {
			return running;
		}
	}
}
