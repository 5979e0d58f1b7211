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
     * Opens a GET request with 10-second connect and read timeouts and returns the response
     * stream; the caller owns the stream and the connection behind it.
     */
    static InputStream openStream(String url) throws IOException {
        URL mediaURL = new URL(url);
        HttpURLConnection mTrackerHttpUrlConnection = (HttpURLConnection) mediaURL.openConnection();
        mTrackerHttpUrlConnection.setRequestMethod("GET");
        mTrackerHttpUrlConnection.setConnectTimeout(10 * 1000);
        mTrackerHttpUrlConnection.setReadTimeout(10 * 1000);
        mTrackerHttpUrlConnection.connect();
        return mTrackerHttpUrlConnection.getInputStream();
    }

    /**
     * Returns false on a null context, on any failure reading connectivity state, or when there is
     * no active network; it says nothing about whether a host is reachable.
     */
    public static boolean isInternetAvailable(Context context) {
        if (context == null) {
            ElmeliaLogger.w("LVDONetworkManager", "context is null");
            return false;
        }
        try {
            ConnectivityManager colvdoManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = colvdoManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            ElmeliaLogger.e("LVDONetworkManager", "isInternetAvailable failed: ", e);
        }
        return false;
    }

    static String fetchBody(String xml_str_url) throws IOException {

        ElmeliaLogger.d("medlogs", "Request url is : " + xml_str_url);

        return new HttpFetcher(xml_str_url).fetch();
    }

    /**
     * Queues the tracker on the shared event queue instead of sending it inline, so the call
     * returns without network I/O.
     */
    public static void sendTracker(String tracker) {

        ElmeliaLogger.v("EventQueueManager", "Added tracker");

        EventQueue e = EventQueue.getInstance();

        TrackerRequest trackreq = new TrackerRequest(e, tracker, "insecure");

        e.addEvent(trackreq);

    }
}
