/*
 * Drives the search screen under Robolectric against a local BackendServer that each test starts
 * and stops. Helpers open the activity with a query, find a fragment's list, lay the list out at a
 * fixed size and report a scroll, so paging runs as it would on a device. Row view types carry the
 * meaning: 0 is a video, 1 a progress row and 2 an ad. Tests wait on asynchronous loads through
 * waitFor and read launched intents through nextStarted.
 */
package com.ci.vidmani.activity;

import static com.ci.vidmani.WatchTestSupport.binding;
import static com.ci.vidmani.WatchTestSupport.call;
import static com.ci.vidmani.WatchTestSupport.nextStarted;
import static com.ci.vidmani.WatchTestSupport.signIn;
import static com.ci.vidmani.WatchTestSupport.upload;
import static com.ci.vidmani.WatchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivitySearchBinding;
import com.ci.vidmani.fragment.SearchUserFragment;
import com.ci.vidmani.fragment.SearchVideoFragment;
import com.ci.vidmani.modal.VideoItem;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Search against the backend stand-in: the query reaches both tabs; videos page with one ad row
 * per four videos, a failed page lets paging go on, a tap opens the video; users follow from
 * their row and open their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private BackendServer server;
    private VidmaniSearchActivity activity;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a new activity on each call and keeps it in the activity field, which list and the
     * intent checks read.
     */
    private void search(String query) {
        activity = Robolectric.buildActivity(VidmaniSearchActivity.class).setup().get();
        ActivitySearchBinding view = binding(activity);
        view.edtSearch.setText(query);
        view.buttonSearch.performClick();
    }

    private RecyclerView list(Class<? extends Fragment> kind) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                // Returns null when no fragment of that class is attached.
                return fragment.getView().findViewById(R.id.rv_search_list);
            }
        }
        return null;
    }

    private static int adRows(RecyclerView list) {
        int ads = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ads += list.getAdapter().getItemViewType(i) == 2 ? 1 : 0;
        }
        return ads;
    }

    /** The user scrolls the list. */
    private static void scroll(RecyclerView list) {
        // Brings the last row into view before the scroll is reported. dispatchOnScrolled is not
        // public, so it is called by reflection with a downward move of 10 pixels.
        layOut(list, list.getAdapter().getItemCount() - 1);
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrolled",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 10));
    }

    private static void layOut(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An exact 480 by 800 measure and layout gives the list bound view holders, which
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The list shows this many rows, none of them a progress row. */
    private static boolean shows(RecyclerView list, int rows) {
        int count = list.getAdapter().getItemCount();
        // A trailing type 1 row means a page is still loading, so checking the count alone would
        // pass too early.
        return count == rows && list.getAdapter().getItemViewType(count - 1) != 1;
    }

    private static boolean endReached(RecyclerView list) {
        // Each call scrolls again and reports whether any toast has been shown yet.
        scroll(list);
        return ShadowToast.getTextOfLatestToast() != null;
    }

    @Test
    public void videosPageWithAdRowsAndATapOpensTheVideo() throws Exception {
        signIn("owen");
        // Twelve titles match and "dog" does not. The first page holds ten videos and three ads,
        // 13 rows, with the first ad at row 3.
        for (int i = 0; i < 12; i++) {
            upload("cat " + i);
        }
        upload("dog");
        search("cat");
        RecyclerView videos = list(SearchVideoFragment.class);
        waitFor(() -> shows(videos, 13));
        assertEquals(3, adRows(videos));
        assertEquals(2, videos.getAdapter().getItemViewType(3));
        scroll(videos);
        // The second page adds the last two videos and one more ad: 12 videos plus 4 ads make 16
        // rows.
        waitFor(() -> shows(videos, 16));
        assertEquals(16, videos.getAdapter().getItemCount());
        assertEquals(4, adRows(videos));
        waitFor(() -> endReached(videos));
        assertEquals("No More Videos Found", ShadowToast.getTextOfLatestToast());
        layOut(videos, 0);
        // Row 0 is the newest upload, "cat 11".
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(activity);
        assertEquals(VidmaniVideoViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("cat 11", ((VideoItem.DataBean) open.getSerializableExtra("item")).getTitle());
        assertEquals(1, open.getIntExtra("type", -1));
        assertNotNull(activity.getProgress());
    }

    /** Ten of owen's videos match the search: one page, with its three ad rows. */
    private RecyclerView tenVideosFound() throws Exception {
        signIn("owen");
        for (int i = 0; i < 10; i++) {
            upload("cat " + i);
        }
        search("cat");
        RecyclerView videos = list(SearchVideoFragment.class);
        waitFor(() -> shows(videos, 13));
        return videos;
    }

    @Test
    public void aFailedPageLetsPagingGoOn() throws Exception {
        RecyclerView videos = tenVideosFound();
        String url = AndroidUtils.serverUrl;
        // Requests to this address fail, so the next page errors out.
        AndroidUtils.serverUrl = "http://127.0.0.1:1/";
        scroll(videos);
        // The progress row is added at once on the scroll and removed when the page fails,
        // bringing the count back to 13.
        assertEquals(14, videos.getAdapter().getItemCount());
        waitFor(() -> shows(videos, 13));
        assertEquals(13, videos.getAdapter().getItemCount());
        AndroidUtils.serverUrl = url;

        // With the url restored and an eleventh match uploaded, the next scroll must still load:
        // row 13 is the new video, not a progress row.
        upload("cat 10");
        scroll(videos);
        waitFor(() -> shows(videos, 14));
        assertEquals(0, videos.getAdapter().getItemViewType(13));
    }

    @Test
    public void aVideoPageTheServerRefusesDropsItsLoadingRow() throws Exception {
        RecyclerView videos = tenVideosFound();
        endSession();
        scroll(videos);
        assertEquals(14, videos.getAdapter().getItemCount());
        waitFor(() -> shows(videos, 13));
        assertEquals(13, videos.getAdapter().getItemCount());
    }

    @Test
    public void aUserPageTheServerRefusesDropsItsLoadingRow() throws Exception {
        // Ten matching users fill one page; vera signs in last, runs the search, and does not
        // match it.
        for (int i = 0; i < 10; i++) {
            signIn("carl" + i);
        }
        signIn("vera");
        search("car");
        RecyclerView users = list(SearchUserFragment.class);
        waitFor(() -> shows(users, 10));
        endSession();
        scroll(users);
        assertEquals(11, users.getAdapter().getItemCount());
        waitFor(() -> shows(users, 10));
        assertEquals(10, users.getAdapter().getItemCount());
    }

    /** The signed-in session ends, so the server answers later pages with status "0". */
    private static void endSession() {
        new StoreUserData(RuntimeEnvironment.getApplication()).setString("token", "");
    }

    @Test
    public void usersFollowFromTheirRowAndOpenTheirProfile() throws Exception {
        String carl = signIn("carl");
        signIn("cary");
        signIn("vera");
        search("car");
        RecyclerView users = list(SearchUserFragment.class);
        waitFor(() -> shows(users, 2));
        layOut(users, 0);
        // The button reads Follow for a user not yet followed, and its label flips as soon as it
        // is tapped, before the server answers.
        TextView follow = users.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_unfollow);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        assertEquals("Unfollow", follow.getText().toString());
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "0");
        // The follow reaches the server asynchronously, so the test waits until call 100038 with
        // page 0 returns exactly one entry, which must be carl.
        waitFor(() -> {
            try {
                return call(100038, params, null).getJSONArray("data").length() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(carl, call(100038, params, null).getJSONArray("data").getJSONObject(0).getString("user_id"));

        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = nextStarted(activity);
        assertEquals(VidmaniUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The item handed to the profile already carries the follow made above.
        VideoItem.DataBean item = (VideoItem.DataBean) profile.getSerializableExtra("item");
        assertEquals(carl, item.getUserId());
        assertEquals(1, item.getIs_following());

        waitFor(() -> endReached(users));
        assertEquals("No More Users Found", ShadowToast.getTextOfLatestToast());
        // Both tabs' fragments are still attached after the users are paged to the end.
        assertTrue(activity.getSupportFragmentManager().getFragments().size() >= 2);
    }
}
