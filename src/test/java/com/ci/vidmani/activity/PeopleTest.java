/*
 * Exercises other users' profiles, the follow lists and profile editing against a BackendServer
 * that is started before each test and stopped after it. Accounts are switched by calling signIn
 * again, which overwrites the stored user prefs, so the order of signIn and follow calls decides
 * who follows whom. The follow and list helpers go straight to the server through
 * WatchTestSupport.call. The screens are then checked through their data bindings and the
 * broadcasts they send.
 */
package com.ci.vidmani.activity;

import static com.ci.vidmani.WatchTestSupport.binding;
import static com.ci.vidmani.WatchTestSupport.broadcast;
import static com.ci.vidmani.WatchTestSupport.call;
import static com.ci.vidmani.WatchTestSupport.signIn;
import static com.ci.vidmani.WatchTestSupport.upload;
import static com.ci.vidmani.WatchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityEditProfileBinding;
import com.ci.vidmani.databinding.ActivityFollowBinding;
import com.ci.vidmani.databinding.ActivityVidmaniUserProfileBinding;
import com.ci.vidmani.modal.VideoItem;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Other people and one's own profile against the backend stand-in: a user's profile with their
 * videos, counts, follow and block; the following and followers lists with unfollow; editing
 * one's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Posts tag 100036 with the target userId and type as the currently signed-in user; the tests
     * use type 1 for the follows they count later.
     */
    private static void follow(String userId, String type) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type);
        call(100036, params, null);
    }

    /**
     * Fetches page 0 of the given list tag for userId and returns its data array; a reply without
     * data makes getJSONArray throw JSONException.
     */
    private static JSONArray list(int tag, String userId) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("user_id", userId);
        return call(tag, params, null).getJSONArray("data");
    }

    @Test
    public void aUsersProfileShowsTheirVideosAndCountsAndFollowsAndBlocks() throws Exception {
        // owen uploads two videos and gains carl as a follower; vera, signed in last, is the
        // viewer.
        String owen = signIn("owen");
        upload("one");
        upload("two");
        signIn("carl");
        follow(owen, "1");
        signIn("vera");
        // The profile screen is opened with a VideoItem.DataBean extra named item, carrying owen's
        // id, name and email.
        VideoItem.DataBean item = new VideoItem.DataBean();
        item.setUserId(owen);
        item.setName("owen");
        item.setEmail("owen@example.org");
        Activity activity = Robolectric.buildActivity(VidmaniUserProfileActivity.class, new Intent().putExtra("item", item)).setup().get();
        ActivityVidmaniUserProfileBinding view = binding(activity);
        assertEquals("owen", view.textViewName.getText().toString());
        RecyclerView videos = activity.findViewById(R.id.recyclerView_my_videos);
        // Videos load asynchronously. The wait ends at two items or after waitFor's 200 rounds,
        // and the equality assert that follows then reports the real count.
        waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2);
        assertEquals(2, videos.getAdapter().getItemCount());
        // Before vera follows, owen has carl as his one follower and follows nobody.
        assertEquals("1", view.txtFollowers.getText().toString());
        assertEquals("0", view.txtFollowing.getText().toString());

        view.llFollow.performClick();
        assertEquals(1, ((VideoItem.DataBean) broadcast("FOLLOW_STATUS").getSerializableExtra("item")).getIs_following());
        assertEquals("Unfollow", view.txtFollow.getText().toString());
        // carl's follow and vera's follow make two entries in owen's 100037 list.
        assertEquals(2, list(100037, owen).length());

        view.llBlockUser.performClick();
        assertEquals(owen, broadcast("BLOCKED_USER").getStringExtra("userId"));
        assertTrue(activity.isFinishing());
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "owen");
        // After the block, a 100041 search for owen made by vera returns no rows.
        assertEquals(0, call(100041, params, null).getJSONArray("data").length());
    }

    @Test
    public void theFollowListsShowRowsAndUnfollowIsBroadcast() throws Exception {
        String carl = signIn("carl");
        String cary = signIn("cary");
        // cary follows carl, then vera follows both carl and cary. Vera's following list therefore
        // holds two rows, and carl's followers list holds two until vera unfollows.
        follow(carl, "1");
        String vera = signIn("vera");
        follow(carl, "1");
        follow(cary, "1");

        Activity following = Robolectric.buildActivity(VidmaniFollowActivity.class, new Intent().putExtra("type", "1")).setup().get();
        ActivityFollowBinding view = binding(following);
        assertEquals("Following", view.textViewTitle.getText().toString());
        RecyclerView rows = view.recyclerViewFollow;
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list makes Robolectric create the view holders, so row 0
        // can be found.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        TextView unfollow = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_unfollow);
        assertEquals("Unfollow", unfollow.getText().toString());
        unfollow.performClick();
        assertEquals(carl, broadcast("REMOVE_FOLLOWING").getStringExtra("userId"));
        // After unfollowing carl, vera's 100038 list has one entry left.
        assertEquals(1, list(100038, vera).length());

        // Signing in as carl again makes the type-2 list his followers; after vera's unfollow,
        // only cary remains.
        signIn("carl");
        Activity followers = Robolectric.buildActivity(VidmaniFollowActivity.class, new Intent().putExtra("type", "2")).setup().get();
        ActivityFollowBinding followersView = binding(followers);
        assertEquals("Followers", followersView.textViewTitle.getText().toString());
        waitFor(() -> followersView.recyclerViewFollow.getAdapter().getItemCount() == 1);
        followersView.recyclerViewFollow.measure(0, 0);
        followersView.recyclerViewFollow.layout(0, 0, 480, 800);
        TextView name = followersView.recyclerViewFollow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name);
        assertEquals("cary", name.getText().toString());
    }

    @Test
    public void editingTheProfileStoresThePrefsAndBroadcasts() throws Exception {
        signIn("vera");
        StoreUserData prefs = new StoreUserData(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(VidmaniEditProfileActivity.class).setup().get();
        ActivityEditProfileBinding view = binding(activity);
        assertEquals("vera@example.org", view.edtEmail.getText().toString());
        // The content resolver serves three bytes for this uri, so the picked photo can be read.
        Uri photo = Uri.parse("content://media/photo/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        view.imageViewPhoto.performClick();
        // Feeds the intent started by the photo click back as RESULT_OK with the uri.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));

        view.edtName.setText("Vera Lynn");
        view.edtEmail.setText("lynn@example.org");
        view.btnSave.performClick();
        // Waiting for PROFILE_CHANGE makes sure the save reply has been handled before the prefs
        // are read.
        broadcast("PROFILE_CHANGE");
        assertEquals("Vera Lynn", prefs.getString("user_name"));
        assertEquals("lynn@example.org", prefs.getString("user_email"));
        assertTrue(prefs.getString("user_profile_pic").startsWith("profile_"));
        assertTrue(activity.isFinishing());
    }
}
