/*
 * Drives the home screen's spin wheel and the claim screen it leads to, signed in as a fresh user
 * against a BackendServer started per test. openSpin seeds the stored spin count before opening
 * the wheel. spin taps the arrow and returns the binding of the reward dialog that follows, and
 * slotShown recovers the slot the wheel stopped at from the rotation matrix at the end of its
 * animation. Before any tap that may show an ad, adMobTurn is called so the ad answers without the
 * bundled SDK's delay. The static ad and SafetyNet switches are reset after each test.
 */
package com.ci.vidmani.fragment;

import static com.ci.vidmani.WatchTestSupport.call;
import static com.ci.vidmani.WatchTestSupport.signIn;
import static com.ci.vidmani.fragment.EarnScreens.adMobTurn;
import static com.ci.vidmani.fragment.EarnScreens.binding;
import static com.ci.vidmani.fragment.EarnScreens.idle;
import static com.ci.vidmani.fragment.EarnScreens.prefs;
import static com.ci.vidmani.fragment.EarnScreens.shown;
import static com.ci.vidmani.fragment.EarnScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.server.BackendServer;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.ActivityWinzaInfoBinding;
import com.ci.vidmani.databinding.FragmentVidmaniHomeBinding;
import com.ci.vidmani.databinding.SpinFragmentBinding;
import com.ci.vidmani.databinding.SpinGetDialogBinding;
import com.ci.vidmani.databinding.SpinRewardDialogBinding;
import com.ci.vidmani.util.AppConstant;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNetClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The spin wheel from the home screen: a spin uses one of the stored spins and shows the reward of
 * the slot the wheel stops at; a reward is claimed through reCAPTCHA and 100015; a rewarded video
 * (or the interstitial when none fills) earns a spin.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinTest {

    /**
     * Indexed by slot: REWARDS[slot] is the text the reward dialog must show, and slot 0 is the
     * "Hard Luck" slot paying "0".
     */
    private static final String[] REWARDS = {"0", "0.0001", "0.0002", "0.0003", "0.0005"};

    private BackendServer server;
    private VidmaniMainActivity main;

    @Before
    public void signedIn() throws Exception {
        server = BackendServer.start();
        signIn("spinner");
        main = EarnScreens.main();
    }

    @After
    public void reset() {
        server.stop();
        // These are static switches, so they are cleared after each test to keep one test's forced
        // failures out of the next.
        MobileAds.noFill = false;
        SafetyNetClient.failWithStatus = 0;
    }

    private SpinFragmentBinding openSpin(int spins) {
        // The count is stored before the wheel opens so the fragment reads it on display; idle(5)
        // then lets the fragment finish drawing.
        prefs().setInt(AppConstant.SPIN_COUNT, spins);
        ((FragmentVidmaniHomeBinding) binding(shown(main, VidmaniHomeFragment.class))).ivSpin.performClick();
        SpinFragmentBinding spin = binding(shown(main, VidmaniSpinFragment.class));
        idle(5);
        return spin;
    }

    /** Spins once and returns the reward dialog. */
    private SpinRewardDialogBinding spin(SpinFragmentBinding spin) {
        // Remembering the current latest dialog lets the wait end only when a new dialog appears,
        // not on a reward dialog from an earlier spin.
        Dialog before = ShadowDialog.getLatestDialog();
        spin.spinArrow.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return dialogBinding();
    }

    /** The slot the wheel stopped at: its last turn ends at 360 - 45 x slot degrees. */
    private static int slotShown(View wheel) {
        // Sampling well past the animation's end yields its final transform. For a rotation of θ,
        // MSCALE_X is cos θ and MSKEW_Y is sin θ, so atan2 returns θ in degrees within -180..180.
        // A stop at 315° reads as -45, and (360 + 45) / 45 = 9, which % 8 gives slot 1. A stop at
        // 0° gives 360 / 45 = 8, which % 8 gives slot 0.
        Animation turn = wheel.getAnimation();
        Transformation end = new Transformation();
        turn.getTransformation(turn.getStartTime() + turn.getDuration() + 1000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        double degrees = Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
        return (int) Math.round((360 - degrees) / 45) % 8;
    }

    @Test
    public void eachSlotOfTheWheelPaysItsRewardAndUsesASpin() throws Exception {
        SpinFragmentBinding spin = openSpin(100);
        Set<Integer> seen = new HashSet<>();
        // Starting from 100, each spin should leave one fewer, so the expected count begins at 99.
        // The loop ends once all five paying slots have been seen, or when spins run out.
        for (int spins = 99; seen.size() < 5 && spins > 0; spins--) {
            SpinRewardDialogBinding reward = spin(spin);
            int slot = slotShown(spin.spinnWheel);
            seen.add(slot);
            assertEquals(REWARDS[slot], reward.txtCoin.getText().toString());
            assertEquals(slot == 0, reward.txtTitle.getText().toString().contains("Hard Luck"));
            assertEquals(String.valueOf(spins), spin.txtSpin.getText().toString());
            assertEquals(spins, prefs().getInt(AppConstant.SPIN_COUNT));
            // The utilities alternate ad sources, so AdMob is chosen again before every tap that
            // may show an interstitial.
            adMobTurn();
            reward.ivNextQuestion.performClick();
            idle(2);
        }
        assertEquals(5, seen.size());
    }

    @Test
    public void aWonRewardIsClaimedThroughTheCaptchaIntoTheWallet() throws Exception {
        SpinFragmentBinding spin = openSpin(100);
        SpinRewardDialogBinding reward = spin(spin);
        // Spins again until the wheel lands on a paying slot, because a "0" reward leads to no
        // claim.
        while (reward.txtCoin.getText().toString().equals("0")) {
            reward.ivNextQuestion.performClick();
            idle(2);
            reward = spin(spin);
        }
        String amount = reward.txtCoin.getText().toString();
        adMobTurn();
        reward.ivNextQuestion.performClick();
        Intent claim = waitForStart(main);
        // The claim screen must receive the same amount the reward dialog displayed.
        assertEquals(amount, claim.getStringExtra("serverAmount"));

        WinzaInfoActivity claimScreen = Robolectric.buildActivity(WinzaInfoActivity.class, claim).setup().get();
        claimScreen.binding.buttonActionOk.performClick();
        Intent result = waitForStart(claimScreen);
        assertEquals("SUCCESS..!", result.getStringExtra("title"));
        assertTrue(claimScreen.isFinishing());
        // Both the displayed amount and the server's "data" are parsed as doubles, so differing
        // number formats such as 0.0002 and 2.0E-4 still compare equal within the tolerance.
        assertEquals(Double.parseDouble(amount), Double.parseDouble(call(100030, new HashMap<>(), null).getString("data")), 1e-9);
    }

    @Test
    public void aCaptchaErrorStopsWithAMessageAndTheClaimCanBeTappedAgain() {
        // The claim intent is built by hand with the extras the spin flow passes, so the claim
        // screen can be tested without spinning.
        Intent claim = new Intent(main, WinzaInfoActivity.class).putExtra("title", "Congratulations..!").putExtra("serverTitle", "Spin")
                .putExtra("serverAmount", "0.0002").putExtra("okText", "ADD TO WALLET").putExtra("isOKEnabled", true).putExtra("isClaim", true);
        WinzaInfoActivity claimScreen = Robolectric.buildActivity(WinzaInfoActivity.class, claim).setup().get();
        ActivityWinzaInfoBinding screen = claimScreen.binding;
        SafetyNetClient.failWithStatus = CommonStatusCodes.NETWORK_ERROR;
        screen.buttonActionOk.performClick();
        idle(20);
        assertEquals("Verification failed, please try again", ShadowToast.getTextOfLatestToast());
        // After the failed verification, no next screen may start; retrying the same button with
        // verification restored must then succeed.
        assertNull(shadowOf(claimScreen).getNextStartedActivity());

        SafetyNetClient.failWithStatus = 0;
        screen.buttonActionOk.performClick();
        assertEquals("SUCCESS..!", waitForStart(claimScreen).getStringExtra("title"));
    }

    @Test
    public void withNoSpinsLeftARewardedVideoEarnsOne() throws Exception {
        SpinFragmentBinding spin = openSpin(0);
        // With no spins stored, the arrow opens the get-spin dialog instead of turning the wheel.
        spin.spinArrow.performClick();
        SpinGetDialogBinding getSpin = dialogBinding();
        assertEquals(View.VISIBLE, getSpin.rlEarnSpin.getVisibility());
        adMobTurn();
        getSpin.ivEarnSpin.performClick();
        Dialog[] message = new Dialog[1];
        // The wait polls the newest dialog until its title mentions the earned spin; assigning
        // inside the check keeps the dialog that satisfied it.
        waitFor(() -> (message[0] = ShadowDialog.getLatestDialog()).findViewById(R.id.txt_title) instanceof TextView
                && ((TextView) message[0].findViewById(R.id.txt_title)).getText().toString().contains("1 more spin"));
        message[0].findViewById(R.id.iv_ok).performClick();
        assertEquals(1, prefs().getInt(AppConstant.SPIN_COUNT));
        assertEquals("1", spin.txtSpin.getText().toString());
    }

    @Test
    public void withoutARewardedVideoTheInterstitialEarnsTheSpin() throws Exception {
        SpinFragmentBinding spin = openSpin(0);
        adMobTurn();
        // The flag is cleared right after the click, so only the requests made during the click
        // see no fill. The count reaching 1 shows that the interstitial path granted the spin.
        MobileAds.noFill = true;
        spin.txtEarnSpin.performClick();
        MobileAds.noFill = false;
        waitFor(() -> prefs().getInt(AppConstant.SPIN_COUNT) == 1);
        assertEquals("1", spin.txtSpin.getText().toString());
    }

    /** The binding of the spin dialog shown last (each has a txt_title). */
    private static <T extends ViewDataBinding> T dialogBinding() {
        // Walks up from the dialog's title view to the nearest ancestor carrying a data binding,
        // which is the root of the dialog's bound layout.
        View view = ShadowDialog.getLatestDialog().findViewById(R.id.txt_title);
        while (DataBindingUtil.getBinding(view) == null) {
            view = (View) view.getParent();
        }
        return DataBindingUtil.getBinding(view);
    }

    private static Intent waitForStart(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        // Polls until the activity has started another one, and keeps that intent, since the
        // next-started queue is consumed on each read.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
