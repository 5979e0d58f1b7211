/*
 * Adds a file cache in the app's files directory on top of HttpFetcher. With no cache file, fetch
 * downloads the response, writes it and returns it on the calling thread. Lines are joined without
 * separators when the file is read, so a response that contains line breaks never equals the
 * cached text.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

class CachedHttpMessage extends HttpFetcher
{
	private Context context;
	private String fileName;

	CachedHttpMessage(final Context context, final String fileName, final String baseURL)
	{
		super(baseURL);
		this.fileName = fileName;
		this.context = context;
	}

	// Returns the cached response at once and refreshes the cache in the background;
	// without a cache file the remote data is fetched and stored.
	@Override
	public String fetch() throws IOException
	{
		final String filePath = context.getFilesDir().getAbsolutePath() + "/" + fileName;
		final File file = new File(filePath);
		String data = null;
		final StringBuilder cachedData = new StringBuilder(12000);
		if (file.exists())
		{
			final BufferedReader reader = new BufferedReader(new FileReader(file));
			String line;
			while ((line = reader.readLine()) != null)
				cachedData.append(line);
			reader.close();
			// The caller gets the old text now, and only the next fetch sees the refreshed file.
			// Errors on this thread are only logged.
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						cacheResponse(file, cachedData.toString());
					} catch (final Exception e)
					{
						ElmeliaLogger.e("CachedHttpMessage", "getString() failed: ", e);
					}
				}
			}.start();
			data = cachedData.toString();
			ElmeliaLogger.d("CachedHttpMessage", "returning cached response: " + cachedData.length());
		} else
		{
			ElmeliaLogger.d("CachedHttpMessage", "fetching remote data");
			data = cacheResponse(file, null);
		}

		return data;
	}

	private String cacheResponse(final File file, String cachedData) throws IOException
	{
		final String webResponse = super.fetch();
		// The file is rewritten unless the cached text equals the response. Either way the
		// returned string has the fresh response's content, because nothing is written only when
		// the two are equal.
		if (cachedData == null || webResponse == null || !cachedData.equals(webResponse))
		{
			final FileWriter fw = new FileWriter(file);
			fw.write(webResponse);
			fw.flush();
			fw.close();
			ElmeliaLogger.d("CachedHttpMessage", "saved response into cache: " + (webResponse != null ? webResponse.length() : 0));
			cachedData = webResponse;
		} else
			ElmeliaLogger.d("CachedHttpMessage", "no need to save response again (same as cache): " + cachedData.length());

		return cachedData;
	}
}
