package com.ci.vidmani;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.activity.VidmaniSignupActivity;
import com.ci.vidmani.databinding.ActivityVidmaniSignupBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the screen tests: accounts, uploads and waiting on the backend stand-in. */
public class WatchTestSupport {

    /** Signs up (or logs in) through AddShow and stores the prefs as the login screen does; returns the user's id. */
    public static String signIn(String name) throws Exception {
        return signIn(name, "");
    }

    /** As signIn(name), signing up with the referral code (a user id) given. */
    public static String signIn(String name, String referral) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", name + "@example.org");
        params.put("phone", "555" + name.length());
        params.put("password", "secret");
        params.put("referral", referral);
        JSONObject reply = call(10002, params, null);
        if (!reply.getString("status").equals("1")) {
            reply = call(10001, params, null);
        }
        JSONObject data = reply.getJSONObject("data");
        StoreUserData prefs = new StoreUserData(RuntimeEnvironment.getApplication());
        prefs.setString("user_id", data.getString("user_id"));
        prefs.setString("user_name", data.getString("name"));
        prefs.setString("user_email", data.getString("email"));
        prefs.setString("user_balance", data.getString("balance"));
        prefs.setString("user_profile_pic", data.getString("image"));
        return data.getString("user_id");
    }

    /** Uploads a small video as the signed-in user; returns its id. */
    public static String upload(String title) throws Exception {
        return upload(title, "1");
    }

    /** Uploads a small video of the signed-in user into the category; returns its id. */
    public static String upload(String title, String catId) throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(title.getBytes());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("cat_id", catId);
        return call(100010, params, file).getJSONObject("data").getString("id");
    }

    public static JSONObject call(int tag, Map<String, String> params, File file) throws Exception {
        final Object[] reply = new Object[1];
        ErrorListner listner = new ErrorListner() {
            @Override
            public void onProgress(String s) {
            }

            @Override
            public void onLoaded(Object o) {
                reply[0] = o;
            }

            @Override
            public void onFailed(Object o) {
                reply[0] = "{\"status\":\"0\",\"msg\":\"" + o + "\"}";
            }
        };
        if (file == null) {
            new AddShow().handleCall(RuntimeEnvironment.getApplication(), tag, params, listner);
        } else {
            new AddShow().handleCall(RuntimeEnvironment.getApplication(), tag, params, file, listner);
        }
        waitFor(() -> reply[0] != null);
        return new JSONObject(reply[0].toString());
    }

    /** Signs up through the signup screen, which stores the user's prefs; returns the user id. */
    public static String signUpOnScreen(String name, String email, String password) {
        VidmaniSignupActivity signup = Robolectric.buildActivity(VidmaniSignupActivity.class).setup().get();
        ActivityVidmaniSignupBinding form = binding(signup);
        form.edtUsrname.setText(name);
        form.edtEmail.setText(email);
        form.txtPhone.setText("5551234");
        form.edtPassword.setText(password);
        form.edtConfirmPassword.setText(password);
        form.btnSignup.performClick();
        assertNotNull(nextStarted(signup));
        ShadowDialog.reset();
        return new StoreUserData(RuntimeEnvironment.getApplication()).getString("user_id");
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Runs what the main looper holds now, giving the other threads a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The last broadcast with this action, once sent. */
    public static Intent broadcast(String action) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = lastBroadcast(action)) != null);
        return found[0];
    }

    private static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    public static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    public static <T extends ViewDataBinding> T binding(Activity activity) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return DataBindingUtil.getBinding(root);
    }
}
