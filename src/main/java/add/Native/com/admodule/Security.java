/*
 * Both directions go through run, which builds a new cipher on each call, so the class holds no
 * state and its calls need no order.
 */
package add.Native.com.admodule;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encoding of requests and replies: AES with the 16-character key, as Base64 text.
 */
public class Security {

    public static String encrypt(String text, String key) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }

    /**
     * The key's UTF-8 bytes are the AES key as they are, so the key must be 16, 24 or 32 bytes; 16
     * ASCII characters give AES-128. Padding rounds up to 16-byte blocks, so 20 bytes of text
     * become 32, which are 44 Base64 characters. Any cipher failure, such as bad padding, is
     * rethrown as IllegalArgumentException.
     */
    private static byte[] run(int mode, byte[] input, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
