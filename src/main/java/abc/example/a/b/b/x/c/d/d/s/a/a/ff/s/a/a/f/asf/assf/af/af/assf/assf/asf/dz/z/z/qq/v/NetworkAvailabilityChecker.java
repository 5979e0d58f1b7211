/*
 * Offers static network helpers: a connectivity check through the system ConnectivityManager, a
 * raw GET stream opener, a logged body fetch handed to HttpFetcher, and tracker dispatch that adds
 * a TrackerRequest to the shared EventQueue instead of sending it directly.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkAvailabilityChecker {

    /**
     * Opens a GET with 10-second connect and read timeouts; the returned stream is not closed
     * here, so the caller owns it and must close it.
     */
    static InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.connect();
        return connection.getInputStream();
    }

    public static boolean isInternetAvailable(Context context) {
        if (context == null) {
            ElmeliaLogger.w("LVDONetworkManager", "context is null");
            return false;
        }
        // Any failure, including a missing connectivity service, is logged and reported as no
        // connection.
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            ElmeliaLogger.e("LVDONetworkManager", "isInternetAvailable failed: ", e);
        }
        return false;
    }

    static String fetchBody(String url) throws IOException {

        ElmeliaLogger.d("medlogs", "Request url is : " + url);

        return new HttpFetcher(url).fetch();
    }

    public static void sendTracker(String tracker) {

        ElmeliaLogger.v("EventQueueManager", "Added tracker");

        EventQueue queue = EventQueue.getInstance();

        // The tracker is not sent here; it is wrapped together with the queue and added to the
        // singleton EventQueue.
        TrackerRequest request = new TrackerRequest(queue, tracker, "insecure");

        queue.addEvent(request);

    }
}
