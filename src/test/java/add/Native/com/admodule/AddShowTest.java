/*
 * Robolectric tests of AddShow.handleCall against a BackendServer started fresh for each test and
 * stopped after it. Each test goes through call, which sends one request by tag and polls the main
 * looper until the Result listener gets a reply or an error. Token state passes between calls
 * through StoreUserData on the test application's context.
 */
package add.Native.com.admodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import add.Native.com.admodule.server.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddShowTest {

    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signupThenLoginStoresTheTokenThatLaterCallsSend() throws Exception {
        // Signup alone already stores a token; the login that follows must replace it with the
        // token from its own reply, which the next call then sends.
        assertEquals("1", json(call(10002, signup(), null).loaded).getString("status"));
        String signupToken = new StoreUserData(context).getString("token");
        Result login = call(10001, values("email", "ann@example.com", "password", "secret"), null);
        String token = new StoreUserData(context).getString("token");
        assertEquals(json(login.loaded).getJSONObject("data").getString("token"), token);
        assertNotEquals(signupToken, token);
        assertEquals("1", json(call(100030, values(), null).loaded).getString("status"));
    }

    @Test
    public void aWrongPasswordFailsWithTheServersMessage() throws Exception {
        call(10002, signup(), null);
        Result login = call(10001, values("email", "ann@example.com", "password", "wrong"), null);
        // A wrong password comes back through onFailed with the server's text, and onLoaded is
        // never called.
        assertNull(login.loaded);
        assertEquals("Wrong password", login.failed);
    }

    @Test
    public void anUnknownTokenIsAnInvalidUser() throws Exception {
        // A stored token the server does not know still comes back through onLoaded, as status 0
        // with an Invalid User message, not through onFailed.
        new StoreUserData(context).setString("token", "unknown");
        JSONObject reply = json(call(100011, values("type", "7", "page", "0"), null).loaded);
        assertEquals("0", reply.getString("status"));
        assertTrue(reply.getString("msg").contains("Invalid User"));
    }

    @Test
    public void anUploadReachesTheServerWithItsFileAndReportsProgress() throws Exception {
        call(10002, signup(), null);
        File file = File.createTempFile("clip", ".mp4");
        byte[] bytes = new byte[200000];
        for (int i = 0; i < bytes.length; i++) {
            // Casting i * 31 to a byte makes a varied, repeating pattern, so a truncated or
            // shifted upload would not match.
            bytes[i] = (byte) (i * 31);
        }
        Files.write(file.toPath(), bytes);
        Result upload = call(100010, values("title", "My clip", "cat_id", "2"), file);
        JSONObject video = json(upload.loaded).getJSONObject("data");
        assertEquals("My clip", video.getString("title"));
        // At least one progress message must contain 100; the other messages are not checked.
        assertTrue(upload.progress.contains("100"));
        // Reads the stored file back from the url made of AndroidUtils.ap3ply34It applied to
        // Constants.VIDEO_THUMB plus the reply's media name, and requires exactly the uploaded
        // bytes.
        try (InputStream in = new URL(AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + video.getString("media")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void anAudioCallAnswersPlainJsonAndPagingEndsWithAnEmptyPage() throws Exception {
        // This tag's reply arrives as a String, hence the cast; page 0 of category 1 has 3 items
        // and page 1 is empty.
        JSONObject first = new JSONObject((String) call(100044, values("cat_id", "1", "page", "0"), null).loaded);
        assertEquals(3, first.getJSONArray("data").length());
        JSONObject next = new JSONObject((String) call(100044, values("cat_id", "1", "page", "1"), null).loaded);
        assertEquals(0, next.getJSONArray("data").length());
    }

    @Test
    public void securityRoundTripsATextWithItsKey() {
        String key = AndroidUtils.getSsn();
        // The ciphertext must differ from the text and decrypt back to it exactly, spaces and
        // separators included.
        String cipher = Security.encrypt("page=0::q=a b", key);
        assertNotEquals("page=0::q=a b", cipher);
        assertEquals("page=0::q=a b", Security.decrypt(cipher, key));
    }

    private static Map<String, String> signup() {
        return values("name", "Ann", "email", "ann@example.com", "phone", "555", "password", "secret");
    }

    private static Map<String, String> values(String... pairs) {
        Map<String, String> values = new HashMap<>();
        // Reads the arguments as key, value pairs; a later duplicate key overwrites an earlier
        // one, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    private static JSONObject json(Object text) throws Exception {
        // A null reply throws NullPointerException here, which fails the test.
        return new JSONObject(text.toString());
    }

    private Result call(int tag, Map<String, String> values, File file) throws InterruptedException {
        Result result = new Result();
        // A file switches to the upload overload of handleCall.
        if (file == null) {
            new AddShow().handleCall(context, tag, values, result);
        } else {
            new AddShow().handleCall(context, tag, values, file, result);
        }
        // At most 1000 rounds, each idling the main looper so that posted callbacks run and then
        // sleeping 10 ms, so at least 10 s in all; if neither callback arrives, the Result comes
        // back with both fields null.
        for (int i = 0; i < 1000 && result.loaded == null && result.failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    /**
     * Records the outcome: call stops polling as soon as loaded or failed is set, and progress
     * keeps every message in order of arrival.
     */
    private static class Result implements ErrorListner {
        Object loaded;
        Object failed;
        List<String> progress = new ArrayList<>();

        @Override
        public void onLoaded(Object result) {
            loaded = result;
        }

        @Override
        public void onFailed(Object error) {
            failed = error;
        }

        @Override
        public void onProgress(String message) {
            progress.add(message);
        }
    }
}
