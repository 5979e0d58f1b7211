/*
 * Walks a user through signup, login and the splash screen, with a BackendServer running for each
 * test and prefs read from StoreUserData. The first two tests create the account on the signup
 * screen, and clearData then wipes the prefs, so the login screen must fill them again from the
 * server reply. nextStarted and waitFor poll the main looper, because replies arrive on other
 * threads.
 */
package com.ci.vidmani.activity;

import static com.ci.vidmani.WatchTestSupport.binding;
import static com.ci.vidmani.WatchTestSupport.nextStarted;
import static com.ci.vidmani.WatchTestSupport.signUpOnScreen;
import static com.ci.vidmani.WatchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;


import com.ci.vidmani.databinding.ActivityVidmaniLoginBinding;
import com.ci.vidmani.databinding.ActivityVidmaniSignupBinding;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in path against the backend stand-in: signup then login reach the main screen with the
 * user's prefs; a wrong password shows the server's msg; an empty field sends nothing; the splash
 * routes by the user_id pref.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer server;
    private StoreUserData prefs;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        prefs = new StoreUserData(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signingUpThenLoggingInReachesTheMainScreenWithThePrefsSet() throws Exception {
        prefs.setString("referrer", "");
        VidmaniSignupActivity signup = Robolectric.buildActivity(VidmaniSignupActivity.class).setup().get();
        ActivityVidmaniSignupBinding form = binding(signup);
        form.edtUsrname.setText("Ann");
        form.edtEmail.setText("ann@example.org");
        form.txtPhone.setText("5551234");
        form.edtPassword.setText("secret");
        form.edtConfirmPassword.setText("secret");
        form.btnSignup.performClick();
        assertEquals(VidmaniMainActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        String userId = prefs.getString("user_id");
        // The signup reply alone fills user_id; its value is kept to show that login returns the
        // same account.
        assertFalse(userId.isEmpty());

        // Clearing the prefs means every value checked after login comes from the login reply.
        prefs.clearData(RuntimeEnvironment.getApplication());
        VidmaniLoginActivity login = Robolectric.buildActivity(VidmaniLoginActivity.class).setup().get();
        ActivityVidmaniLoginBinding loginForm = binding(login);
        loginForm.edtUsrname.setText("ann@example.org");
        loginForm.edtPassword.setText("secret");
        loginForm.btnLogin.performClick();
        assertEquals(VidmaniMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(userId, prefs.getString("user_id"));
        assertEquals("Ann", prefs.getString("user_name"));
        assertEquals("ann@example.org", prefs.getString("user_email"));
        // A new account starts with a balance of 0, and the login also stores a token.
        assertEquals("0", prefs.getString("user_balance"));
        assertFalse(prefs.getString("token").isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        signUpOnScreen("Bo", "bo@example.org", "right");
        prefs.clearData(RuntimeEnvironment.getApplication());

        VidmaniLoginActivity login = Robolectric.buildActivity(VidmaniLoginActivity.class).setup().get();
        ActivityVidmaniLoginBinding loginForm = binding(login);
        loginForm.edtUsrname.setText("bo@example.org");
        loginForm.edtPassword.setText("wrong");
        loginForm.btnLogin.performClick();
        // The toast comes from the reply, so it is awaited; the assertion then compares its text
        // with the message the server sent.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // A failed login leaves user_id unset, which reads back as an empty string.
        assertEquals("", prefs.getString("user_id"));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        VidmaniLoginActivity login = Robolectric.buildActivity(VidmaniLoginActivity.class).setup().get();
        ActivityVidmaniLoginBinding loginForm = binding(login);
        loginForm.edtUsrname.setText("ann@example.org");
        // Only the password is blank, so validation sets its error and no dialog appears.
        loginForm.btnLogin.performClick();
        assertEquals("Field must not be blank", String.valueOf(loginForm.edtPassword.getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theSplashRoutesBySignIn() {
        // With no user_id pref, the splash goes to the login options; with user_id 7 stored, it
        // goes to the main screen.
        assertEquals(VidmaniLoginOptionsActivity.class.getName(), splashTarget());
        prefs.setString("user_id", "7");
        assertEquals(VidmaniMainActivity.class.getName(), splashTarget());
    }

    private String splashTarget() {
        // Advances the main looper by SPLASH_TIME so the delayed start fires, then reads the class
        // of the started activity.
        VidmaniSplashActivity splash = Robolectric.buildActivity(VidmaniSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(VidmaniSplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
