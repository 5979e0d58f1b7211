/*
 * Performs a GET on one URL and returns the response body as a UTF-8 string, gunzipping it when a
 * response header mentions gzip. Before any connection opens, ensureSslInitialized installs, once
 * per process, a default HTTPS socket factory built from the platform trust store. After that the
 * connection gets fixed 10-second timeouts and no caching. The stream is closed on every path, and
 * the connection is disconnected when an IOException occurs.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.util.Log;

import com.elmelia.ads.lw.ElmeliaLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

class HttpFetcher {
    /**
     * Shared by all instances and volatile, so threads see the value set after a successful init.
     */
    private volatile static boolean sslInitialized = false;
    private URL url;
    private boolean secure = false;

    public HttpFetcher(String url) {
        try {
            // If parsing fails, url stays null and secure stays false.
            this.url = new URL(url);
            if (url.startsWith("https://"))
                this.secure = true;
        } catch (MalformedURLException ex) {
            // an invalid URL leaves url unset
        }
    }

    /**
     * GET and receive String response
     */
    public String fetch() throws IOException {
        HttpURLConnection con = null;
        InputStream in = null;
        try {
            URLConnection rawCon = openConnection();
            con = (HttpURLConnection) rawCon;
            // Input on, output off, because a GET sends no body.
            configure(con, true, false);

            con.setRequestMethod("GET");
            con.setRequestProperty("Accept-Encoding", "gzip");

            in = con.getInputStream();

            // Headers are read only after getInputStream has started the request.
            boolean isGZIP = isGzip(rawCon);
            ElmeliaLogger.d("HttpMessage", "getString() isGzip response: " + isGZIP + " url: " + url);

            in = isGZIP ? new GZIPInputStream(in) : in;
            return readStream(in);
        } catch (IOException ex) {
            // Disconnect happens only on failure; after success the connection is left for reuse
            // once the stream is closed.
            if (con != null)
                con.disconnect();
            throw ex;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex) {
                    ElmeliaLogger.e("HttpMessage", "getString()", ex);
                }
            }
        }
    }

    /**
     * open new URLConnection, secure or not depending upon URL
     */
    private URLConnection openConnection() throws IOException {
        ensureSslInitialized();
        // Both branches call url.openConnection; for https URLs the connection uses the default
        // socket factory that ensureSslInitialized just installed.
        return secure ? openSecureConnection() : url.openConnection();
    }

    /**
     * open new secure URLConnection, must be secure as URL prefix
     */
    private URLConnection openSecureConnection() throws IOException {
        return url.openConnection();
    }

    /**
     * install a default SSL socket factory that validates certificates with the platform trust store
     */
    public static void initTrustManager() throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust anchors.
        trustManagerFactory.init((KeyStore) null);

        SSLContext sslcontext = SSLContext.getInstance("TLS");
        sslcontext.init(null, trustManagerFactory.getTrustManagers(),
                new SecureRandom());

        // This affects only HttpsURLConnection objects created after the call, for the whole
        // process.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
    }

    /**
     * configure a URLConnection, input, output, timeouts
     */
    private void configure(URLConnection con, boolean doInput, boolean doOutput) {
        con.setUseCaches(false);
        if (doInput)
            con.setDoInput(true);
        if (doOutput)
            con.setDoOutput(true);
        con.setConnectTimeout(10000);
        con.setReadTimeout(10000);
    }

    /**
     * read String from InputStream
     */
    private String readStream(InputStream input) throws IOException {
        // The body is read in 8 KiB chunks until read returns -1, and each chunk is decoded as
        // UTF-8 on its own.
        StringBuilder result = new StringBuilder(8 * 1024);
        byte[] bytes = new byte[8 * 1024];
        while (true) {
            int bytesRead = input.read(bytes);
            if (bytesRead == -1)
                break;
            String bufStr = new String(bytes, 0, bytesRead, "UTF-8");
            result.append(bufStr);
        }
        return result.toString();
    }

    /**
     * if response is being gzipped
     */
    private boolean isGzip(URLConnection urlCon) {
        Map<String, List<String>> headers = urlCon.getHeaderFields();
        if (headers != null) {
            // Every header value is scanned, not just Content-Encoding, so the first value
            // anywhere that contains "gzip" selects decompression.
            for (String key : headers.keySet()) {
                List<String> values = headers.get(key);
                for (String value : values) {
                    ElmeliaLogger.d("HttpMessage", "header: " + key + " / " + value);
                    if (value.contains("gzip")) {
                        ElmeliaLogger.d("HttpMessage", "Response contains gzip: " + value);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * set up the SSL socket factory once
     */
    public static void ensureSslInitialized() {
        if (sslInitialized)
            return;
        try {
            initTrustManager();
            // The flag is set only after success, so a failed init is tried again on the next
            // connection.
            sslInitialized = true;
        } catch (Exception e) {
            Log.e("HttpMessage", "initializeSSL", e);
        }
    }
}
