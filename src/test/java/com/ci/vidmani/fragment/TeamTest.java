/*
 * Exercises the invite, invite-plan, levels, level-member and direct-join pages from the main
 * screen, against a BackendServer started per test. @Before builds a referral chain of three users
 * through WatchTestSupport.signIn, then restores the first user's session before the main activity
 * is built. Lists are read through rowBinding, which waits for on-screen children, and the
 * tall-screen qualifier gives lists room to lay their rows out. adMobTurn is called before taps
 * that may show an interstitial, and the static Kiip failure switch is reset after each test.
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

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.AdapterItemVidmaniLevelsBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniUsersBinding;
import com.ci.vidmani.databinding.FragmentVidmaniInviteBinding;

import java.util.HashMap;
import java.util.Map;

import me.kiip.sdk.Kiip;

import org.apache.commons.codec.binary.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The team pages: the invite page with its code, copy and share; the invite plan with its Kiip
 * moment; the levels of the referral tree, a level's members and the direct joins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TeamTest {

    private BackendServer server;
    private VidmaniMainActivity main;
    /**
     * The first user's id; it is also the invite code, and the page and the clipboard must show
     * it.
     */
    private String ann;

    /** ann invited bo, who invited cy; cy earned 1.0; the app is signed in as ann. */
    @Before
    public void aTeamOfTwoLevels() throws Exception {
        server = BackendServer.start();
        ann = signIn("ann");
        // signIn stores each new user's token, so ann's token is kept here to be restored after bo
        // and cy sign in.
        String annToken = prefs().getString("token");
        String bo = signIn("bo", ann);
        signIn("cy", bo);
        Map<String, String> reward = new HashMap<>();
        reward.put("title", "Test Reward");
        reward.put("amount", "1.0");
        reward.put("recaptcha", "token");
        // Sent while cy's session is in the prefs, before ann's token and id are put back below.
        call(100015, reward, null);
        prefs().setString("token", annToken);
        prefs().setString("user_id", ann);
        // The main activity is built only after ann's session is restored, so every page loads
        // ann's team.
        main = EarnScreens.main();
    }

    @After
    public void reset() {
        server.stop();
        Kiip.failMoments = false;
    }

    @Test
    public void theInvitePageCopiesTheCodeAndSharesTheLink() {
        main.binding.llOffer.performClick();
        FragmentVidmaniInviteBinding invite = binding(shown(main, VidmaniInviteFragment.class));
        assertEquals(ann, invite.textViewInviteCode.getText().toString());
        invite.imageViewCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ann, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Installing the package lets the WhatsApp button target it directly, instead of taking
        // another path.
        install("com.whatsapp");
        invite.layoutWhatsapp.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Use my referral code : " + ann));
        // The link ends in the Base64 of the code's bytes; for an id of 7 it would end in
        // /invite/?id=Nw==.
        assertTrue(text.endsWith("/invite/?id=" + new String(Base64.encodeBase64(ann.getBytes()))));
        invite.layoutFacebook.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The Facebook button wraps the same share text in a chooser instead of naming a package.
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theInvitePlanOpensWithItsBannerAndKiipMoment() {
        main.binding.llOffer.performClick();
        FragmentVidmaniInviteBinding invite = binding(shown(main, VidmaniInviteFragment.class));
        // Resetting dialogs makes any dialog found afterwards come from opening the plan, not from
        // earlier screens.
        ShadowDialog.reset();
        invite.textViewInvitePlan.performClick();
        VidmaniInvitePlanFragment plan = shown(main, VidmaniInvitePlanFragment.class);
        idle(5);
        assertTrue(plan.binding.layoutAdView.getChildCount() > 0);
        // The Kiip moment appears as a dialog whose standard message view holds the reward text.
        TextView kiip = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("A reward for magic_box", kiip.getText().toString());
    }

    @Test
    public void aFailedKiipMomentShowsNothing() {
        Kiip.failMoments = true;
        main.binding.llOffer.performClick();
        FragmentVidmaniInviteBinding invite = binding(shown(main, VidmaniInviteFragment.class));
        ShadowDialog.reset();
        invite.textViewInvitePlan.performClick();
        shown(main, VidmaniInvitePlanFragment.class);
        idle(5);
        // With moments failing, the same steps must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLevelsShowTheTeamAndALevelOpensItsMembers() throws Exception {
        main.binding.llLevel.performClick();
        VidmaniLevelsFragment levels = shown(main, VidmaniLevelsFragment.class);
        // The adapter is set only once the team data arrives, so the summary texts are checked
        // after it exists.
        waitFor(() -> levels.binding.recyclerViewLevels.getAdapter() != null);
        assertEquals("2", levels.binding.textViewTeam.getText().toString());
        assertEquals("2", levels.binding.textViewActive.getText().toString());
        assertEquals("$0.05\n₹3.3", levels.binding.textViewEarn.getText().toString());
        // There are five level rows, although only the first two levels hold a member.
        assertEquals(5, levels.binding.recyclerViewLevels.getAdapter().getItemCount());
        AdapterItemVidmaniLevelsBinding second = rowBinding(levels.binding.recyclerViewLevels, 1);
        assertEquals("Level 2", second.textViewLevelName.getText().toString());
        assertEquals("$0.05\n₹3.3", second.textViewEarn.getText().toString());
        assertEquals("1/1", second.textViewLevelScore.getText().toString());

        // Opening a level may show an interstitial, so AdMob is chosen first to avoid the bundled
        // SDK's timeout.
        adMobTurn();
        second.getRoot().performClick();
        VidmaniLevelUserFragment members = shown(main, VidmaniLevelUserFragment.class);
        assertEquals("Level 2", members.binding.textViewTitle.getText().toString());
        // The member list fills asynchronously, so the test waits for exactly cy, the only level-2
        // member.
        waitFor(() -> members.binding.recyclerViewUsers.getAdapter().getItemCount() == 1);
        AdapterItemVidmaniUsersBinding cy = rowBinding(members.binding.recyclerViewUsers, 0);
        assertEquals("cy", cy.textViewName.getText().toString());
        cy.imageViewSave.performClick();
        Intent contact = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("cy", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // Saving a contact must pass the number shown in the row, and the WhatsApp link must end
        // with that same number.
        assertEquals(cy.textViewNumber.getText().toString(), contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        cy.imageViewWhatsapp.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("phone=" + cy.textViewNumber.getText()));
    }

    @Test
    public void theDirectJoinsListThoseWhoJoinedWithTheCode() throws Exception {
        main.binding.llLevel.performClick();
        VidmaniLevelsFragment levels = shown(main, VidmaniLevelsFragment.class);
        waitFor(() -> levels.binding.recyclerViewLevels.getAdapter() != null);
        adMobTurn();
        // As with a level row, AdMob is chosen before this tap in case it shows an interstitial.
        levels.binding.btnDirectJoin.performClick();
        VidmaniDirectJoinFragment joins = shown(main, VidmaniDirectJoinFragment.class);
        assertEquals("Direct Join", joins.binding.textViewTitle.getText().toString());
        waitFor(() -> joins.binding.recyclerViewUsers.getAdapter().getItemCount() == 1);
        AdapterItemVidmaniUsersBinding bo = rowBinding(joins.binding.recyclerViewUsers, 0);
        // Only bo joined with ann's code directly; cy joined through bo and so is absent.
        assertEquals("bo", bo.textViewName.getText().toString());
    }

    /**
     * position is a child index among laid-out rows, which equals the adapter position only while
     * the list is unscrolled. The wait covers rows that are not laid out yet.
     */
    private static <T extends android.databinding.ViewDataBinding> T rowBinding(RecyclerView list, int position) {
        waitFor(() -> list.getChildAt(position) != null);
        return android.databinding.DataBindingUtil.getBinding(list.getChildAt(position));
    }

    /**
     * Registers a minimal installed package, so package-manager lookups by that name succeed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
