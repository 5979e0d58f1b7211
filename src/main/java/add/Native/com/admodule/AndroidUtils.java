package add.Native.com.admodule;

import android.content.Context;

import com.ci.vidmani.VidmaniAppApplication;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import retrofit2.Retrofit;

/**
 * Stands in for the decoder of the Constants byte arrays, which this project doesn't have:
 * ap3ply34It decodes nothing and keeps every value opaque, returning the value's own characters,
 * trimmed, unchanged. The values that head an address (BASE_URL, BASE_URL_1, VIDEO_THUMB,
 * PROFILE_DEFAULT, VIDEO_DEFAULT) are placed under the server setting, as
 * {@code <server_url><text>/}. The server setting is the string resource server_url; tests and
 * starts may set serverUrl first.
 */
public class AndroidUtils {

    /** The server setting; read from the string resource server_url when nothing set it. */
    public static String serverUrl;

    /**
     * 62 letters and digits, each one byte in UTF-8, so a 16-character key is 16 bytes.
     */
    private static final String KEY_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();
    private static API api;

    /** A fresh 16-character key for one request. */
    public static String getSsn() {
        StringBuilder key = new StringBuilder();
        // Exactly 16 characters: Security uses the key's UTF-8 bytes as the AES key, and 16 bytes
        // select AES-128.
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARACTERS.charAt(random.nextInt(KEY_CHARACTERS.length())));
        }
        return key.toString();
    }

    public static String ap3ply34It(byte[] value) {
        // ISO-8859-1 maps each byte to one char, so no byte is lost or rejected; trim then drops
        // leading and trailing spaces and control characters.
        String text = new String(value, StandardCharsets.ISO_8859_1).trim();
        // Compared by reference, not by content: only these five arrays get the server prefix, and
        // a copy with the same bytes comes back bare.
        if (value == Constants.BASE_URL || value == Constants.BASE_URL_1 || value == Constants.VIDEO_THUMB
                || value == Constants.PROFILE_DEFAULT || value == Constants.VIDEO_DEFAULT) {
            // For example, the text "img" becomes serverUrl() + "img/".
            return serverUrl() + text + "/";
        }
        return text;
    }

    /**
     * synchronized so two threads cannot build two clients; the client keeps the server setting of
     * the moment it is built, and later changes to serverUrl do not reach it.
     */
    public static synchronized API callAPI() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(serverUrl()).build().create(API.class);
        }
        return api;
    }

    public static String serverUrl() {
        // Read once and cached; a value set beforehand is kept.
        if (serverUrl == null) {
            Context application = VidmaniAppApplication.getVidmaniAppApplication();
            if (application == null) {
                // Before the application object exists, the resource cannot be read, so the call
                // fails here instead of caching null.
                throw new IllegalStateException("server_url is not readable before the application starts");
            }
            serverUrl = application.getString(com.ci.vidmani.R.string.server_url);
        }
        return serverUrl;
    }
}
