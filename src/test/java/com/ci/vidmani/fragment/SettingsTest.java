/*
 * Exercises the settings screen and the pages it opens, driving real clicks on a Robolectric main
 * activity. Each test starts a fresh BackendServer and AdServer in @Before and stops both in
 * @After, and all tests share one StoreUserData over the test application's preferences. Signed-in
 * states are built with WatchTestSupport.signUpOnScreen, and the tests then adjust the stored
 * prefs before building the main activity, so the activity reads the intended user at startup. The
 * local shown helper looks up fragments after a single idle. EarnScreens.shown instead polls and
 * also searches child fragment managers.
 */
package com.ci.vidmani.fragment;

import static com.ci.vidmani.WatchTestSupport.idle;
import static com.ci.vidmani.WatchTestSupport.signUpOnScreen;
import static com.ci.vidmani.WatchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ci.vidmani.WatchTestSupport;
import com.ci.vidmani.activity.VidmaniLoginOptionsActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.activity.VidmaniSignupActivity;
import com.ci.vidmani.activity.VidmaniVideoPlayerActivity;
import com.ci.vidmani.activity.WebViewActivity;
import com.ci.vidmani.databinding.ActivityVidmaniBrowseBinding;
import com.ci.vidmani.databinding.ActivityVidmaniSignupBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniNotificationBinding;
import com.ci.vidmani.databinding.FragmentVidmaniAccountBinding;
import com.ci.vidmani.util.AppConstant;
import com.elmelia.adserver.AdServer;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, notifications, change password and the install referrer, each reached from the main
 * screen as the app joins them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;
    private AdServer ads;
    private StoreUserData prefs;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // Serves the banners that the settings and notification screens place into their
        // layoutAdView.
        ads = AdServer.start(0);
        // Shares the app's preferences, so tests can seed values the activity reads on launch and
        // inspect what a click stored.
        prefs = new StoreUserData(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        ads.stop();
    }

    @Test
    public void loggedOutSettingsOfferLoginAndTheStorePage() {
        // No sign-up happens first, so the activity starts with no stored user and the login icon
        // leads to the logged-out settings.
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        main.binding.imageLogin.performClick();
        VidmaniSettingsFragment settings = shown(main, VidmaniSettingsFragment.class);
        assertEquals(View.GONE, settings.binding.layoutLogout.getVisibility());
        assertEquals(View.GONE, settings.binding.layoutEarnMore.getVisibility());
        assertEquals(View.GONE, settings.binding.layoutChangePassword.getVisibility());
        // The banner loads asynchronously, so the test waits for a first child before asserting
        // that exactly one was added.
        waitFor(() -> settings.binding.layoutAdView.getChildCount() != 0);
        assertEquals(1, settings.binding.layoutAdView.getChildCount());

        String page = "details?id=" + main.getPackageName();
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, so each store address is registered by handle before the tap that must open it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle("https://play.google.com/store/apps/" + page);
        settings.binding.layoutRateUs.performClick();
        assertEquals("https://play.google.com/store/apps/" + page, shadowOf(main).getNextStartedActivity().getDataString());
        handle("market://" + page);
        settings.binding.layoutUpdate.performClick();
        assertEquals("market://" + page, shadowOf(main).getNextStartedActivity().getDataString());

        settings.binding.layoutLogin.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VidmaniLoginOptionsActivity.class.getName(), next.getComponent().getClassName());
        // Login is expected to clear the task and finish main, so back cannot return to the
        // logged-out screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInSettingsCountVideosWhenEarningMoreAndLogOut() throws Exception {
        signUpOnScreen("Ann", "ann@example.org", "secret");
        // Seeded before the activity is built, so the count shown once earn-more is switched on is
        // exactly 3.
        prefs.setInt(AppConstant.VIDEO_HISTORY_COUNT, 3);
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        VidmaniSettingsFragment settings = openSettings(main);
        assertEquals(View.GONE, settings.binding.layoutLogin.getVisibility());
        // The video count stays hidden until the earn-more switch is turned on below.
        assertEquals(View.GONE, settings.binding.layoutVideoCount.getVisibility());

        settings.binding.switchWatch.performClick();
        assertTrue(prefs.getBoolean("EARN_MORE"));
        assertEquals(View.VISIBLE, settings.binding.layoutVideoCount.getVisibility());
        assertEquals("3", settings.binding.textViewVideoCount.getText().toString());

        settings.binding.layoutTnc.performClick();
        Intent terms = shadowOf(main).getNextStartedActivity();
        // The started intent is fed into a real WebViewActivity, and the address its WebView
        // loaded is then fetched over the network; the page must contain "Terms".
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, terms).setup().get();
        String address = shadowOf(WatchTestSupport.<ActivityVidmaniBrowseBinding>binding(web).webView).getLastLoadedUrl();
        try (InputStream page = new URL(address).openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("Terms"));
        }

        settings.binding.layoutHowItWorks.performClick();
        Intent howTo = shadowOf(main).getNextStartedActivity();
        assertEquals(VidmaniVideoPlayerActivity.class.getName(), howTo.getComponent().getClassName());
        // The how-to intent must name the video player and carry a path ending in .mp4.
        assertTrue(howTo.getStringExtra("path").endsWith(".mp4"));

        settings.binding.layoutLogout.performClick();
        // Logging out is checked by the stored user id becoming empty, not just by the navigation.
        assertEquals("", prefs.getString("user_id"));
        assertEquals(VidmaniLoginOptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationsListTheUsersNotices() throws Exception {
        String annId = signUpOnScreen("Ann", "ann@example.org", "secret");
        // signUpOnScreen overwrites the stored token with the newest user's, so Ann's token is
        // saved here to be put back after Bo signs up.
        String annToken = prefs.getString("token");
        // Stored as the referrer, Ann's id becomes Bo's referral code, which should give Ann the
        // notice asserted below.
        prefs.setString("referrer", annId);
        signUpOnScreen("Bo", "bo@example.org", "secret");
        // Restoring Ann's id and token makes the activity start as Ann, whose notices are listed.
        prefs.setString("user_id", annId);
        prefs.setString("token", annToken);

        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        openSettings(main).binding.layoutNotification.performClick();
        VidmaniNotificationFragment notifications = shown(main, VidmaniNotificationFragment.class);
        waitFor(() -> notifications.binding.recyclerViewNotification.getChildCount() != 0);
        // The first row's binding is read from the recycler's first laid-out child, which is the
        // top notice while the list is unscrolled.
        AdapterItemVidmaniNotificationBinding row = DataBindingUtil.getBinding(notifications.binding.recyclerViewNotification.getChildAt(0));
        assertEquals("Bo joined with your referral code", row.textViewContent.getText().toString());
        assertEquals(1, notifications.binding.layoutAdView.getChildCount());
    }

    @Test
    public void changingThePasswordChecksTheFormThenShowsTheServersMessage() throws Exception {
        signUpOnScreen("Ann", "ann@example.org", "secret");
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        VidmaniSettingsFragment settings = openSettings(main);
        settings.binding.layoutChangePassword.performClick();
        VidmaniChangePasswordFragment form = shown(main, VidmaniChangePasswordFragment.class);

        // Taking the dialog count first lets the test show that form errors open no new dialog, so
        // validation happens before any request.
        int dialogs = ShadowDialog.getShownDialogs().size();
        form.binding.btnSignup.performClick();
        assertEquals("Field must not be blank", String.valueOf(form.binding.edtOldPassword.getError()));
        form.binding.edtOldPassword.setText("wrong");
        form.binding.edtPassword.setText("fresh");
        form.binding.edtConfirmPassword.setText("other");
        form.binding.btnSignup.performClick();
        assertEquals("Password not matched", String.valueOf(form.binding.edtConfirmPassword.getError()));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // With the confirmation now matching, the server must reject the wrong old password, and
        // the form must stay open.
        form.binding.edtConfirmPassword.setText("fresh");
        assertEquals("The old password is wrong", submit(form));
        assertTrue(form.isAdded());
        form.binding.edtOldPassword.setText("secret");
        assertEquals("Password changed", submit(form));
        // Only a successful change removes the form from the fragment manager.
        assertFalse(form.isAdded());

        // With the server stopped, the request fails; the test only needs some toast to appear,
        // which shows a failed request still gives feedback. "fresh" is the current password after
        // the change above.
        server.stop();
        settings.binding.layoutChangePassword.performClick();
        form = shown(main, VidmaniChangePasswordFragment.class);
        form.binding.edtOldPassword.setText("fresh");
        form.binding.edtPassword.setText("newer");
        form.binding.edtConfirmPassword.setText("newer");
        assertNotNull(submit(form));
    }

    @Test
    public void anInstallReferrerBroadcastFillsTheSignupReferral() {
        // The first broadcast's referrer must not be stored; it is sent first so that the later
        // "42" being kept proves the two values are treated differently.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "12345678901"));
        idle();
        assertEquals("", prefs.getString("referrer"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "42"));
        idle();
        // The signup screen is built after both broadcasts and must prefill its referral field
        // from the stored value.
        VidmaniSignupActivity signup = Robolectric.buildActivity(VidmaniSignupActivity.class).setup().get();
        assertEquals("42", WatchTestSupport.<ActivityVidmaniSignupBinding>binding(signup).edtReferral.getText().toString());
    }

    /**
     * Submits the form and returns the text of the first toast that follows.
     */
    private String submit(VidmaniChangePasswordFragment form) {
        // Resetting first means the wait ends only on a toast shown by this submit, not on one
        // left from an earlier step.
        ShadowToast.reset();
        form.binding.btnSignup.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers an activity that answers VIEW intents for exactly this address, which is what
     * checkActivities requires before that address can be started.
     */
    private void handle(String address) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "viewer";
        app.activityInfo.name = "viewer.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), app);
    }

    /** The profile tab's settings icon, as a signed-in user reaches settings. */
    private static VidmaniSettingsFragment openSettings(VidmaniMainActivity main) {
        // A signed-in user reaches settings through the profile tab's account fragment. The idle
        // lets the tab switch settle before the account fragment is looked up.
        main.binding.llProfile.performClick();
        idle();
        FragmentVidmaniAccountBinding account = DataBindingUtil.getBinding(shown(main, VidmaniAccountFragment.class).getView());
        account.imageViewSettings.performClick();
        return shown(main, VidmaniSettingsFragment.class);
    }

    /**
     * Unlike EarnScreens.shown, this idles once and returns the first top-level fragment of the
     * type, whether or not it has a view. It does not wait or search child managers, and it fails
     * at once with an AssertionError.
     */
    private static <T extends Fragment> T shown(VidmaniMainActivity main, Class<T> type) {
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
