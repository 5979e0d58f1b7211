package com.ci.vidmani;

import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Helpers of the main screen and home feed tests: idling the main looper while the backend
 * stand-in answers on other threads, and making users and videos on it through AddShow.
 */
public final class FeedSupport {

    private FeedSupport() {
    }

    /** Runs the main looper 100 ms of clock ahead, giving the other threads a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 150; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Signs a new user up (AddShow keeps its token) and stores the user_id as the login screen does. */
    public static String signUp(String email) throws Exception {
        JSONObject reply = call(10002, null, "name", email, "email", email, "phone", "5551234", "password", "secret");
        String userId = reply.getJSONObject("data").getString("user_id");
        new StoreUserData(RuntimeEnvironment.getApplication()).setString("user_id", userId);
        return userId;
    }

    /** Uploads a small video of the signed-up user into the category. */
    public static void upload(String title, String catId) throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        call(100010, file, "title", title, "cat_id", catId);
    }

    private static JSONObject call(int tag, File file, String... pairs) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        final Object[] reply = new Object[1];
        ErrorListner listener = new ErrorListner() {
            @Override
            public void onLoaded(Object result) {
                reply[0] = result;
            }

            @Override
            public void onFailed(Object error) {
                reply[0] = error;
            }

            @Override
            public void onProgress(String progress) {
            }
        };
        if (file == null) {
            new AddShow().handleCall(RuntimeEnvironment.getApplication(), tag, values, listener);
        } else {
            new AddShow().handleCall(RuntimeEnvironment.getApplication(), tag, values, file, listener);
        }
        waitFor(() -> reply[0] != null);
        return new JSONObject(reply[0].toString());
    }
}
