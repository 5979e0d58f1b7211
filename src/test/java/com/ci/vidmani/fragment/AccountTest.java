/*
 * Each test starts a BackendServer and prepares users and data through signIn and call before it
 * builds VidmaniMainActivity and reads the Account tab through its binding. The main field is set
 * by open() and read by fragment(), so fragment() works only after open(). Values that come from
 * the server are awaited with waitFor before they are asserted.
 */
package com.ci.vidmani.fragment;

import static com.ci.vidmani.WatchTestSupport.call;
import static com.ci.vidmani.WatchTestSupport.nextStarted;
import static com.ci.vidmani.WatchTestSupport.signIn;
import static com.ci.vidmani.WatchTestSupport.upload;
import static com.ci.vidmani.WatchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.server.BackendServer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ci.vidmani.R;
import com.ci.vidmani.activity.VidmaniEditProfileActivity;
import com.ci.vidmani.activity.VidmaniFollowActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.databinding.FragmentVidmaniAccountBinding;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Account tab against the backend stand-in: the profile from the prefs, the counts and the
 * $ and rupee balance from my videos, my videos reloading on UPDATE_DATA, and its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer server;
    private VidmaniMainActivity main;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first fragment attached to main that is of the given kind, or null when there is
     * none, which waitFor treats as not ready yet.
     */
    private <T extends Fragment> T fragment(Class<T> kind) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        return null;
    }

    private FragmentVidmaniAccountBinding open() {
        main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        waitFor(() -> fragment(VidmaniAccountFragment.class) != null);
        // getNextStartedActivity removes each intent it returns; draining them here means that
        // later nextStarted calls see only the screens that clicks start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first-launch screens
        }
        // Binding looked up from the account fragment's root view.
        return DataBindingUtil.getBinding(fragment(VidmaniAccountFragment.class).getView());
    }

    @Test
    public void itShowsTheProfileCountsBalanceAndMyVideos() throws Exception {
        // Owen's id is kept so carl can follow him later.
        String owen = signIn("owen");
        upload("one");
        HashMap<String, String> coins = new HashMap<>();
        coins.put("amount", "1.5");
        coins.put("recaptcha", "token");
        // Call 100015, sent as owen with amount 1.5; the tab later shows "$ 1.5".
        call(100015, coins, null);
        signIn("carl");
        HashMap<String, String> follow = new HashMap<>();
        follow.put("user_id", owen);
        follow.put("type", "1");
        // Carl follows owen (call 100036 with type "1"), so owen has 1 follower and follows no
        // one.
        call(100036, follow, null);
        // Signs owen back in, so the tab shows his profile.
        signIn("owen");

        FragmentVidmaniAccountBinding view = open();
        assertEquals("owen", view.textViewName.getText().toString());
        assertEquals("owen@example.org", view.textViewEmail.getText().toString());
        // The counts arrive from the server, so the test waits for them.
        waitFor(() -> view.txtFollowers.getText().toString().equals("1"));
        assertEquals("1", view.txtFollowers.getText().toString());
        assertEquals("0", view.txtFollowing.getText().toString());
        assertEquals("$ 1.5", view.textViewCoins.getText().toString());
        assertEquals("₹ 99", view.textViewRupee.getText().toString());
        RecyclerView videos = main.findViewById(R.id.recyclerView_my_videos);
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        assertEquals(1, videos.getAdapter().getItemCount());

        // The second upload appears only after the UPDATE_DATA broadcast makes the list reload,
        // taking the count from 1 to 2.
        upload("two");
        main.sendBroadcast(new Intent("UPDATE_DATA"));
        waitFor(() -> videos.getAdapter().getItemCount() == 2);
        assertEquals(2, videos.getAdapter().getItemCount());
    }

    @Test
    public void itsEntriesOpenTheFollowListsEditProfileAndTheWallet() throws Exception {
        signIn("owen");
        FragmentVidmaniAccountBinding view = open();
        view.llFollowing.performClick();
        Intent following = nextStarted(main);
        assertEquals(VidmaniFollowActivity.class.getName(), following.getComponent().getClassName());
        // The following list is opened with type "1", the followers list with type "2".
        assertEquals("1", following.getStringExtra("type"));
        view.llFollowers.performClick();
        assertEquals("2", nextStarted(main).getStringExtra("type"));
        view.imageViewPhoto.performClick();
        assertEquals(VidmaniEditProfileActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The wallet entry switches the main screen to WalletFragment instead of starting an
        // activity.
        view.layoutWallet.performClick();
        waitFor(() -> fragment(WalletFragment.class) != null);
        assertNotNull(fragment(WalletFragment.class));
    }
}
