/*
 * Exercises the home screen under Robolectric against a local BackendServer. Before each test,
 * startServer fills the server with one user's uploads and then clears the prefs. Helpers reach
 * into the feed: home waits for the pager's adapter, list finds a tab's fragment by its title
 * argument, rows and isAd read row view types, thumb binds a grid cell, and refresh fires the
 * pull-to-refresh listener directly. Waits go through FeedSupport.waitFor, and FeedSupport.idle
 * runs pending work before views are read.
 */
package com.ci.vidmani.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ci.vidmani.FeedSupport;
import com.ci.vidmani.R;
import com.ci.vidmani.WatchTestSupport;
import com.ci.vidmani.activity.VidmaniLoginOptionsActivity;
import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.activity.VidmaniVideoViewActivity;
import com.ci.vidmani.databinding.ActivityVidmaniMainBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniVideoGridBinding;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AppConstant;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home feed against the backend stand-in holding twelve videos of one user in "Dance": tabs
 * from the categories, lists by type with native ads, paging and refresh, the logout on "Invalid
 * User", and opening a video (an interstitial every fourth tap) with the list following the video
 * screen's broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private BackendServer server;
    private StoreUserData prefs;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        prefs = new StoreUserData(RuntimeEnvironment.getApplication());
        WatchTestSupport.signIn("maker");
        for (int i = 1; i <= 12; i++) {
            WatchTestSupport.upload("Clip " + i, "2");
        }
        // Clearing after the uploads leaves the feed signed out; the two flags are set after the
        // clear so they survive it.
        prefs.clearData(RuntimeEnvironment.getApplication());
        prefs.setBoolean(AppConstant.USER_RATE, true);
        prefs.setBoolean(AppConstant.IS_PLAY_VIDEO, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void loggedOutTheFeedShowsItsTabsListsWithAdsPagingAndAFailedRefreshKeepsEveryRow() throws Exception {
        VidmaniHomeFragment home = home(Robolectric.buildActivity(VidmaniMainActivity.class).setup().get());
        assertEquals(Arrays.asList("Recent", "Popular", "Comedy", "Dance", "Music", "Sports"), titles(home));
        assertTrue(prefs.getString("TAB_CATEGORY").contains("Dance"));
        VidmaniHomeVideoFragment recent = list(home, "Recent");
        RecyclerView grid = recent.binding.recyclerViewVideo;
        // The tall screen shows the whole first page, so the second page follows behind the progress row.
        assertTrue(FeedSupport.waitFor(() -> rows(grid, 0) == 12 && rows(grid, 1) == 0 && isAd(grid, 4) && isAd(grid, 9)));
        // Rows 0 to 3 are videos, row 4 is an ad, rows 5 to 8 are videos, and row 9 is an ad.
        assertTrue(!isAd(grid, 3) && !isAd(grid, 5));

        int shown = grid.getAdapter().getItemCount();
        // With the server stopped the refresh fails, and the grid must keep every row it had.
        server.stop();
        refresh(recent.binding.swipeRefreshLayoutVideo);
        // A load-more that the first layout posted late fails too; its progress row goes with it.
        assertTrue(FeedSupport.waitFor(() -> !recent.binding.swipeRefreshLayoutVideo.isRefreshing() && rows(grid, 1) == 0));
        assertEquals(shown, grid.getAdapter().getItemCount());
    }

    @Test
    public void aCategoryTabListsThatCategorysVideos() throws Exception {
        WatchTestSupport.signIn("singer");
        WatchTestSupport.upload("Tune", "3");
        // An empty user_id, like the cleared prefs, gives the tab list that includes the
        // categories.
        prefs.setString("user_id", "");
        VidmaniHomeFragment home = home(Robolectric.buildActivity(VidmaniMainActivity.class).setup().get());
        home.binding.viewPager.setCurrentItem(titles(home).indexOf("Music"));
        RecyclerView music = list(home, "Music").getView().findViewById(R.id.recyclerView_video);
        assertTrue(FeedSupport.waitFor(() -> rows(music, 0) == 1));
        home.binding.viewPager.setCurrentItem(titles(home).indexOf("Dance"));
        RecyclerView dance = list(home, "Dance").getView().findViewById(R.id.recyclerView_video);
        // Dance holds the twelve uploads from startServer, and its first page shows ten.
        assertTrue(FeedSupport.waitFor(() -> rows(dance, 0) == 10));
    }

    @Test
    public void aStaleSignInShowsTheSignedInTabsThenClearsThePrefsAndOpensTheLoginOptions() {
        prefs.setString("user_id", "1");
        prefs.setString("token", "stale");
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        // A user_id and token are present, so the signed-in tabs come first, before the stale
        // token sends the user to the login options.
        assertEquals(Arrays.asList("Following", "ForYou", "Trending"), titles(home(main)).subList(0, 3));
        assertTrue(FeedSupport.waitFor(main::isFinishing));
        assertEquals(VidmaniLoginOptionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getString("user_id"));
        // The signup pager is laid out after the activity has finished, to check that layout still
        // works then.
        View pager = WatchTestSupport.<ActivityVidmaniMainBinding>binding(main).viewPagerSignup;
        pager.requestLayout();
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    }

    @Test
    public void everyFourthTapShowsAnInterstitialFirstAndTheListFollowsTheVideoScreensBroadcasts() {
        // Set before the activity is built.
        prefs.setInt("AD_INTERVAL", -1);
        ActivityController<VidmaniMainActivity> controller = Robolectric.buildActivity(VidmaniMainActivity.class).setup();
        VidmaniMainActivity main = controller.get();
        RecyclerView grid = HomeFeedTest.<VidmaniHomeVideoFragment>list(home(main), "Recent").binding.recyclerViewVideo;
        assertTrue(FeedSupport.waitFor(() -> rows(grid, 0) == 10));
        for (int tap = 1; tap <= 3; tap++) {
            // Each of the first three taps opens the video screen at once.
            thumb(grid, 0).imageViewThumb.performClick();
            assertEquals(VidmaniVideoViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        thumb(grid, 0).imageViewThumb.performClick();
        // The fourth tap starts nothing right away; the video screen, with type 0, opens only
        // after the interstitial step.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A lambda cannot assign a local variable, so a one-element array carries the intent out
        // of the wait.
        Intent[] opened = new Intent[1];
        assertTrue(FeedSupport.waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null));
        VideoItem.DataBean item = (VideoItem.DataBean) opened[0].getSerializableExtra("item");
        assertEquals(0, opened[0].getIntExtra("type", -1));

        // A Gson round trip makes a separate copy, so the new like count can reach the grid only
        // through the Like_Post broadcast.
        VideoItem.DataBean liked = new Gson().fromJson(new Gson().toJson(item), VideoItem.DataBean.class);
        liked.setLikes("77");
        main.sendBroadcast(new Intent("Like_Post").putExtra("item", liked));
        // The taps' scene transitions hold the list's layout until the user comes back from the video screen.
        controller.pause().stop().restart().start().resume();
        assertTrue(FeedSupport.waitFor(() -> "77".equals(thumb(grid, 0).textViewVideoFavCount.getText().toString())));
        main.sendBroadcast(new Intent("DELETE_POST").putExtra("item", item));
        // DELETE_POST removes the tapped row, leaving nine of the ten video rows.
        assertTrue(FeedSupport.waitFor(() -> rows(grid, 0) == 9));
    }

    static VidmaniHomeFragment home(VidmaniMainActivity main) {
        VidmaniHomeFragment home = (VidmaniHomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VidmaniHomeFragment).findFirst().get();
        // The pager gets its adapter after setup returns, and both titles and list read it.
        assertTrue(FeedSupport.waitFor(() -> home.binding.viewPager.getAdapter() != null));
        return home;
    }

    private static List<String> titles(VidmaniHomeFragment home) {
        PagerAdapter adapter = home.binding.viewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    private static <T extends Fragment> T list(VidmaniHomeFragment home, String title) {
        // Runs pending work first, so newly added tab fragments are attached.
        FeedSupport.idle();
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (title.equals(fragment.getArguments().getString("title"))) {
                // Unchecked cast to the caller's type; a wrong type fails only where the caller
                // uses the result.
                return (T) fragment;
            }
        }
        throw new AssertionError("no list " + title);
    }

    /** The number of rows of the given view types (0 video, 1 progress, 2-4 native ads). */
    private static int rows(RecyclerView grid, int... types) {
        // A null adapter counts as zero rows, so callers may wait on this before the list exists.
        // Each row adds one for every listed type it matches.
        int count = 0;
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            for (int type : types) {
                count += grid.getAdapter().getItemViewType(i) == type ? 1 : 0;
            }
        }
        return count;
    }

    private static boolean isAd(RecyclerView grid, int position) {
        // View types 2 and up are the native ad rows.
        return grid.getAdapter().getItemViewType(position) >= 2;
    }

    private static AdapterItemVidmaniVideoGridBinding thumb(RecyclerView grid, int position) {
        // Scrolling and idling first binds the cell, so findViewHolderForAdapterPosition has a
        // holder to return.
        grid.scrollToPosition(position);
        FeedSupport.idle();
        return DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh, as a
        // pull gesture would, without any touch or animation.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
