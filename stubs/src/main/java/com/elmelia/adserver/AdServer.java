/*
 * Stands in for the ad-mediation SDK's ad server (the host behind LVDOConstants.getConfigUrl),
 * which is not rebuilt. A plain HTTPS server on 127.0.0.1 (the SDK takes only https:// ad URLs and
 * upgrades its tracking URLs to https), with a self-signed certificate for 127.0.0.1 that it makes
 * with the JDK's keytool and names as the JVM's trust store. It serves:
 * - /adserver/ssp/getinitconfig/{appId}/: the init config, one entry per partner and ad format;
 * - /adserver/ssp/getconfig/{adUnitId}/{adType}/{size}/{version}: an auction config naming the
 *   partners that offer that ad type, with the tracking, event and reward URLs below;
 * - /adserver/xhtml: house-ad markup (an xhtml ad with priority, price and MRAID html);
 * - /adserver/vast: a VAST document for the house preroll;
 * - /track/..., /reward: records each hit for tests (hits(path)).
 * start() points the SDK's server setting (LVDOConstants.serverUrl) at this server.
 */
package com.elmelia.adserver;

import com.elmelia.ads.lw.LVDOConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AdServer {

    private static final String PASSWORD = "adserver";

    private final HttpsServer server;
    private final String url;
    /** Ad type (interstitial, rewardvideo, inview, inviewp, preroll) to the partners offering it. */
    private final Map<String, List<JSONObject>> offers = new LinkedHashMap<>();
    private final List<String> hits = new CopyOnWriteArrayList<>();

    private AdServer(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        url = "https://127.0.0.1:" + server.getAddress().getPort();
        LVDOConstants.serverUrl = url;
        // Each format is offered by a partner whose SDK stand-in has an ad ready; the house
        // preroll (VAST) is the one format only the chocolate partner serves here.
        for (String adType : new String[]{"interstitial", "rewardvideo", "inview", "inviewp"}) {
            offer(adType, "google", 1, 1.0f);
        }
        offer("interstitial", "applovin", 2, 1.0f);
        offer("preroll", "chocolate", 1, 1.0f);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static AdServer start(int port) throws IOException {
        try {
            return new AdServer(port);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The base address, e.g. https://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        return url;
    }

    /** Adds a partner to the auctions of one ad type. */
    public synchronized void offer(String adType, String partnerName, int priority, float yield) {
        JSONObject partner = new JSONObject();
        try {
            partner.put("partner_id", "p-" + partnerName);
            partner.put("partner_name", partnerName);
            partner.put("priority", String.valueOf(priority));
            partner.put("yield", String.valueOf(yield));
            partner.put("efficiency", "1");
            partner.put("adunit_id", partnerName + "-unit");
            partner.put("ad_placement", partnerName + "-placement");
            partner.put("sdk_key", partnerName + "-key");
            partner.put("api_key", partnerName + "-key");
            partner.put("ad_space_name", partnerName + "-space");
            partner.put("secureadRequestURL", url + ("preroll".equals(adType) ? "/adserver/vast" : "/adserver/xhtml")
                    + "?ak=[vdo_ak]&format=[vdo_adFormat]&size=[vdo_adSize]&partner=" + partnerName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        List<JSONObject> partners = offers.get(adType);
        if (partners == null) {
            partners = new ArrayList<>();
            offers.put(adType, partners);
        }
        partners.add(partner);
    }

    /** Removes every partner of one ad type, so its auctions name none. */
    public synchronized void clear(String adType) {
        offers.remove(adType);
    }

    /** The recorded requests (path and query) whose path starts with the given one, in order. */
    public List<String> hits(String path) {
        List<String> found = new ArrayList<>();
        for (String hit : hits) {
            if (hit.startsWith(path)) {
                found.add(hit);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        hits.add(query == null ? path : path + "?" + query);
        String[] parts = path.split("/");
        String body;
        String type = "application/json";
        try {
            if (path.startsWith("/adserver/ssp/getinitconfig/")) {
                body = initConfig().toString();
            } else if (path.startsWith("/adserver/ssp/getconfig/") && parts.length >= 6) {
                body = auctionConfig(parts[5]).toString();
            } else if (path.equals("/adserver/xhtml")) {
                type = "text/xml";
                body = "<ad type='xhtml'><PriorityLevel>1</PriorityLevel>"
                        + "<htmlString><![CDATA[<html><head><script src=\"mraid.js\"></script></head>"
                        + "<body style=\"margin:0;background:#1565C0;color:#FFFFFF\"><a href=\"" + url + "/track/click\">House ad</a>"
                        + "</body></html>]]></htmlString><price>\"price\":\"{\\\"value\\\":\\\"1.5\\\"}\"</price></ad>";
            } else if (path.equals("/adserver/vast")) {
                type = "text/xml";
                body = vast();
            } else if (path.startsWith("/track/") || path.equals("/reward")) {
                body = "";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every offer as one init entry: the partner's fields plus "adType|size". */
    private synchronized JSONObject initConfig() throws JSONException {
        JSONObject config = new JSONObject();
        int i = 0;
        for (Map.Entry<String, List<JSONObject>> offer : offers.entrySet()) {
            for (JSONObject partner : offer.getValue()) {
                JSONObject entry = new JSONObject(partner.toString());
                entry.put("ad_format", offer.getKey() + "|" + ("inview".equals(offer.getKey()) || "inviewp".equals(offer.getKey()) ? "300x250" : "320x480"));
                config.put(String.valueOf(i++), entry);
            }
        }
        return config;
    }

    private synchronized JSONObject auctionConfig(String adType) throws JSONException {
        JSONObject config = new JSONObject();
        config.put("auction_id", UUID.randomUUID().toString());
        config.put("coppa", "false");
        // Rewards are validated server to server, so their callback carries a digest.
        config.put("S2S", "true");
        config.put("trk_url", url + "/track/auction?partner=PARTNER_ID&status=STATUS&measure=MEASURE&time=RESPONSE_TIME&yield=YIELD");
        config.put("tracker", url + "/track/event?partner=PARTNER_ID&event=MEASURE");
        config.put("reward_ad_complete_url", url + "/reward?partner=PARTNER_ID&user=USER_ID&item=NAME&amount=AMOUNT&time=TIMESTAMP&digest=DIGEST");
        JSONArray partners = new JSONArray();
        List<JSONObject> offered = offers.get(adType);
        if (offered != null) {
            for (JSONObject partner : offered) {
                partners.put(partner);
            }
        }
        config.put("partners", partners);
        return config;
    }

    /** An inline linear VAST ad whose impression and progress trackers come back here. */
    private String vast() {
        String track = url + "/track/vast?ts=[vdo_ts]&event=";
        StringBuilder events = new StringBuilder();
        for (String event : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            events.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(track).append(event).append("]]></Tracking>");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"2.0\"><Ad id=\"house-preroll\"><InLine>"
                + "<AdSystem>adserver</AdSystem><AdTitle>House preroll</AdTitle>"
                + "<Error><![CDATA[" + track + "error]]></Error>"
                + "<Impression><![CDATA[" + track + "impression]]></Impression>"
                + "<Creatives><Creative><Linear><Duration>00:00:05</Duration>"
                + "<TrackingEvents>" + events + "</TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[" + url + "/track/click]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + track + "click]]></ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"320\" height=\"240\"><![CDATA["
                + url + "/media/preroll.mp4]]></MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    /**
     * The server's key and certificate for 127.0.0.1, made once per JVM with keytool. The same
     * file becomes the JVM's trust store, so the SDK's platform trust check accepts this server.
     */
    private static synchronized SSLContext sslContext() throws Exception {
        String path = System.getProperty("javax.net.ssl.trustStore");
        if (path == null || !path.endsWith("adserver.p12") || !new File(path).isFile()) {
            File dir = Files.createTempDirectory("adserver").toFile();
            File store = new File(dir, "adserver.p12");
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "adserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0 || !store.isFile()) {
                throw new IOException("keytool could not make the ad server's certificate");
            }
            store.deleteOnExit();
            dir.deleteOnExit();
            path = store.getPath();
            System.setProperty("javax.net.ssl.trustStore", path);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
