/*
 * Checks the one-time dialogs that VidmaniMainActivity shows at launch, each gated by a stored
 * pref, and the logo file it writes. Each test starts a fresh BackendServer before it runs and
 * stops it after, and reads prefs through StoreUserData on the Robolectric application. The first
 * test builds the main activity three times in a row, so the prefs written by one launch decide
 * what the next launch shows. ShadowDialog.reset between launches keeps earlier dialogs from being
 * matched by shown().
 */
package com.ci.vidmani.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;

import com.ci.vidmani.WatchTestSupport;
import com.ci.vidmani.R;
import com.ci.vidmani.VidmaniAppApplication;
import com.ci.vidmani.util.AppConstant;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * First-launch dialogs, each once by its pref: earn-more (with the tutorial video) on a signed-in
 * user's first launch, rate-us on the next one; and the logo asset copied to the temp images.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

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
    public void earnMoreThenRateUsShowOnceEachAndTheTutorialPlaysOnce() throws Exception {
        WatchTestSupport.signIn("first");
        VidmaniMainActivity first = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        // The tutorial is started during setup, so it is read at once without waiting; isShow
        // defaults to true in the read, so a missing extra fails the check.
        Intent tutorial = shadowOf(first).getNextStartedActivity();
        assertEquals(VidmaniVideoPlayerActivity.class.getName(), tutorial.getComponent().getClassName());
        assertFalse(tutorial.getBooleanExtra("isShow", true));
        AlertDialog earnMore = (AlertDialog) shown(R.id.switch_watch);
        ((CompoundButton) earnMore.findViewById(R.id.switch_watch)).setChecked(true);
        // Turning the switch on before the positive button is clicked is what makes EARN_MORE
        // true.
        earnMore.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(prefs.getBoolean("EARN_MORE"));
        // Rate-us does not appear on the same launch as earn-more.
        assertNull(shown(R.id.textView_rate_now));

        ShadowDialog.reset();
        VidmaniMainActivity second = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        // The tutorial is not started again on the second launch.
        assertNull(shadowOf(second).getNextStartedActivity());
        assertNull(shown(R.id.switch_watch));
        shown(R.id.textView_rate_now).findViewById(R.id.textView_rate_now).performClick();
        assertEquals("market://details?id=" + second.getPackageName(), shadowOf(second).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        // Third launch: after the rate-now click, rate-us stays hidden.
        Robolectric.buildActivity(VidmaniMainActivity.class).setup();
        assertNull(shown(R.id.textView_rate_now));
    }

    @Test
    public void theLogoAssetIsCopiedToTheTempImages() {
        prefs.setBoolean(AppConstant.USER_RATE, true);
        prefs.setBoolean(AppConstant.IS_PLAY_VIDEO, true);
        Robolectric.buildActivity(VidmaniMainActivity.class).setup();
        File logo = new File(VidmaniAppApplication.TEMP_IMAGE_PATH, "vidmani_logo.png");
        assertTrue(logo.length() > 0);
        assertEquals(logo.getPath(), prefs.getString(AppConstant.APP_LOGO_PATH));
    }

    /**
     * Returns the first dialog that is still showing and contains the view id, or null. Matching
     * by view id tells earn-more (switch_watch) from rate-us (textView_rate_now) without needing
     * their classes.
     */
    private static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
