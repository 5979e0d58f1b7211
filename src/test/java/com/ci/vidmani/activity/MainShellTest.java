/*
 * Drives VidmaniMainActivity through its bottom tabs, its spin and login buttons, and its
 * magic-box flow, with a BackendServer running for each test. Setup presets USER_RATE,
 * IS_PLAY_VIDEO and EARN_MORE so that the launch dialogs from the first-launch path do not cover
 * these checks. Tests that need a user call WatchTestSupport.signIn before building the activity:
 * the tabs bar is visible for a signed-in user and gone without one. Background work is awaited
 * through FeedSupport.waitFor and idle.
 */
package com.ci.vidmani.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci.vidmani.FeedSupport;
import com.ci.vidmani.R;
import com.ci.vidmani.WatchTestSupport;
import com.ci.vidmani.databinding.ActivityVidmaniMainBinding;
import com.ci.vidmani.fragment.VidmaniSettingsFragment;
import com.ci.vidmani.fragment.VidmaniSpinFragment;
import com.ci.vidmani.util.AppConstant;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The main shell: logged in, the five bottom tabs select their pages, each highlighting its own
 * icon and label, and the activity ping 100018 is sent; logged out, the home page stays and the
 * login image opens the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        StoreUserData prefs = new StoreUserData(RuntimeEnvironment.getApplication());
        prefs.setBoolean(AppConstant.USER_RATE, true);
        prefs.setBoolean(AppConstant.IS_PLAY_VIDEO, true);
        prefs.setBoolean("EARN_MORE", false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loggedInEachTabSelectsItsPageAndHighlightsItsOwnIconAndTheActivityIsPinged() throws Exception {
        WatchTestSupport.signIn("tabs");
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        ActivityVidmaniMainBinding binding = binding(main);
        assertEquals(View.VISIBLE, binding.layoutTabs.getVisibility());
        View[] tabs = {binding.llHome, binding.llOffer, binding.llWin, binding.llLevel, binding.llProfile};
        ImageView[] icons = {binding.ivHome, binding.ivOffer, binding.ivWin, binding.ivLevel, binding.ivProfile};
        TextView[] labels = {binding.viewHome, binding.viewOffer, binding.viewWin, binding.viewLevel, binding.viewProfile};
        int primary = ContextCompat.getColor(main, R.color.colorPrimary);
        // For each tab i, the pager must land on page i, and only icon i and label i may carry the
        // selected colors. The inner j loop checks that every other tab is back to unselected, so
        // a stale highlight fails with its tab and icon named in the message.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            assertEquals(i, binding.viewPagerSignup.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                // Icons are GradientDrawables; the selected one has either of two fixed fill
                // colors, while the selected label uses colorPrimary.
                int icon = ((GradientDrawable) icons[j].getDrawable()).getColor().getDefaultColor();
                assertEquals("tab " + i + ", icon " + j, i == j, icon == 0xFF3F51B5 || icon == 0xFF303F9F);
                assertEquals("tab " + i + ", label " + j, i == j, labels[j].getCurrentTextColor() == primary);
            }
        }
        // The ping is found in the TestData log as a reply containing msg Active; the wait is
        // wrapped in assertTrue, so a timeout fails the test.
        assertTrue(FeedSupport.waitFor(() -> ShadowLog.getLogsForTag("TestData").stream()
                .anyMatch(log -> log.msg.contains("\"msg\":\"Active\""))));

        // The test returns to the home tab before clicking spin, and idle lets the fragment
        // transaction commit before frame_main is checked.
        tabs[0].performClick();
        main.findViewById(R.id.iv_spin).performClick();
        FeedSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof VidmaniSpinFragment);
    }

    /**
     * Native graphics mode lets the gif drawable be decoded and animated, so its Animatable can
     * report that it is running.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMagicBoxShowsKiipsPoptartOrTheNoMagicBoxDialogWithANativeAdAndItsIconAnimates() throws Exception {
        WatchTestSupport.signIn("box");
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        FeedSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("kiip_fragment_tag") instanceof KiipFragmentCompat);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Drawable gif = ((ImageView) main.findViewById(R.id.gif)).getDrawable();
        assertTrue(gif instanceof Animatable && ((Animatable) gif).isRunning());

        // With failMoments set, clicking the kiip icon must yield the No Magic Box dialog, holding
        // a native app-install ad inside native_frame.
        Kiip.failMoments = true;
        main.findViewById(R.id.iv_kiip).performClick();
        FeedSupport.idle();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) box.findViewById(R.id.txt_title)).getText().toString().startsWith("No Magic Box Available"));
        assertTrue(((ViewGroup) box.findViewById(R.id.native_frame)).getChildAt(0) instanceof NativeAppInstallAdView);
    }

    @Test
    public void loggedOutTheHomeStaysAndTheLoginImageOpensSettings() {
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        ActivityVidmaniMainBinding binding = binding(main);
        assertEquals(View.GONE, binding.layoutTabs.getVisibility());
        // Thirty idle rounds give any delayed redirect a chance to run; the activity must still
        // not be finishing afterwards.
        for (int i = 0; i < 30; i++) {
            FeedSupport.idle();
        }
        assertFalse(main.isFinishing());
        binding.imageLogin.performClick();
        FeedSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof VidmaniSettingsFragment);
    }

    /**
     * Reads the data binding from the first child of the content view, where the layout root sits.
     */
    static ActivityVidmaniMainBinding binding(VidmaniMainActivity main) {
        return DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }
}
