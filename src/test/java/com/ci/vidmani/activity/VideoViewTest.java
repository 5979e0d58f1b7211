/*
 * Each test starts a BackendServer, signs in owen and uploads a video titled Sunset, so owen owns
 * the one item that the search finds. Five of the six tests then sign in vera to act on that video
 * as another user. The video screen is opened with the item and its views are clicked. Results are
 * checked in three places: the broadcast the screen sends, the text on screen, and a fresh read of
 * the item from the server through item(). The last test drives VidmaniVideoPlayerActivity on its
 * own and does not use the server.
 */
package com.ci.vidmani.activity;

import static com.ci.vidmani.WatchTestSupport.binding;
import static com.ci.vidmani.WatchTestSupport.broadcast;
import static com.ci.vidmani.WatchTestSupport.call;
import static com.ci.vidmani.WatchTestSupport.nextStarted;
import static com.ci.vidmani.WatchTestSupport.signIn;
import static com.ci.vidmani.WatchTestSupport.upload;
import static com.ci.vidmani.WatchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.server.BackendServer;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.PopupMenu;
import android.view.View;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniVideoPlayerBinding;
import com.ci.vidmani.databinding.SendGiftDialogBinding;
import com.ci.vidmani.databinding.FregmentVidmaniVideoViewBinding;
import com.ci.vidmani.modal.VideoItem;
import com.google.gson.Gson;

import java.util.HashMap;

import cn.jzvd.JZUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The video screen against the backend stand-in: it plays the item and counts a view, and its
 * like, follow, gift, report, delete, share and profile controls reach the server and broadcast
 * the updated item; the player screen answers accept and back.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    /**
     * Started before and stopped after every test.
     */
    private BackendServer server;
    /**
     * Id that signIn returned for owen, the uploader; the profile test compares the opened
     * profile's user id with it.
     */
    private String ownerId;
    /**
     * Id returned by upload; the gift and delete tests look the video up by it.
     */
    private String videoId;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // Owen signs in before the upload, so the uploaded video belongs to him; later signIn
        // calls switch the acting user.
        ownerId = signIn("owen");
        videoId = upload("Sunset");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Re-reads the item from the server (call 100042 searching "Sunset", page 0) and maps the
     * first entry of "data" with Gson, so assertions see the server's state and not the screen's
     * copy; an empty "data" array makes getJSONObject(0) throw.
     */
    private VideoItem.DataBean item() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "Sunset");
        params.put("page", "0");
        return new Gson().fromJson(call(100042, params, null).getJSONArray("data").getJSONObject(0).toString(), VideoItem.DataBean.class);
    }

    /** Opened as from a notification: no "type" extra. */
    private VidmaniVideoViewActivity open() throws Exception {
        // setup() drives the activity through create, start and resume, so the screen has bound
        // the item before this returns.
        return Robolectric.buildActivity(VidmaniVideoViewActivity.class,
                new Intent().putExtra("item", item()).putExtra("isNotify", true)).setup().get();
    }

    /**
     * Gives binding() a fixed return type, so chained calls such as view(activity).imageGift
     * compile.
     */
    private static FregmentVidmaniVideoViewBinding view(Activity activity) {
        return binding(activity);
    }

    /**
     * Reads the "item" extra of the broadcast that broadcast() returns for this action, cast back
     * to the DataBean the screen serialized.
     */
    private static VideoItem.DataBean sent(String action) {
        return (VideoItem.DataBean) broadcast(action).getSerializableExtra("item");
    }

    @Test
    public void itPlaysTheMediaAndCountsAView() throws Exception {
        // Viewing as vera, not as the uploader.
        signIn("vera");
        VidmaniVideoViewActivity activity = open();
        FregmentVidmaniVideoViewBinding view = binding(activity);
        // Asks the player for its current data source; the URL must end with the item's media
        // path, so the server's media is the one loaded.
        String url = JZUtils.getCurrentFromDataSource(view.ivImage.dataSourceObjects, view.ivImage.currentUrlMapIndex).toString();
        assertTrue(url, url.endsWith(item().getMedia()));
        // A single open takes the view count from 0 to 1 in all three places: the broadcast item,
        // the on-screen count and the server.
        assertEquals("1", sent("View_Post").getViews());
        assertEquals("1", view.textViewVideoWatchCount.getText().toString());
        assertEquals("1", item().getViews());
    }

    @Test
    public void likeUnlikeAndFollowAreSentAndBroadcast() throws Exception {
        signIn("vera");
        VidmaniVideoViewActivity activity = open();
        FregmentVidmaniVideoViewBinding view = binding(activity);
        // First click likes: the Like_Post broadcast carries youLiked 1 and a like count of 1.
        view.imageViewFav.performClick();
        VideoItem.DataBean liked = sent("Like_Post");
        assertEquals(1, liked.getYouLiked());
        assertEquals("1", liked.getLikes());
        assertEquals("1", item().getLikes());
        // A second click on the same view unlikes; this one is broadcast as You_Like_Post and the
        // count falls back to 0 on the server too.
        view.imageViewFav.performClick();
        assertEquals("0", sent("You_Like_Post").getLikes());
        assertEquals("0", item().getLikes());

        // Following the owner flips the label to "Unfollow" and sets is_following to 1 on the
        // server.
        view.llFollow.performClick();
        assertEquals(1, sent("FOLLOW_STATUS").getIs_following());
        assertEquals("Unfollow", view.txtFollow.getText().toString());
        assertEquals(1, item().getIs_following());
    }

    @Test
    public void aGiftShowsTheCountsAndIsSent() throws Exception {
        signIn("vera");
        VidmaniVideoViewActivity activity = open();
        view(activity).imageGift.performClick();
        // The dialog's card view can appear only after the dialog has loaded, so the test polls
        // until R.id.ll_card exists.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_card) != null);
        // DataBindingUtil.getBinding is given the parent of card_dialog, the root view that the
        // gift binding is attached to.
        SendGiftDialogBinding gift = DataBindingUtil.getBinding((View) ShadowDialog.getLatestDialog().findViewById(R.id.card_dialog).getParent());
        // No gift has been sent yet, so the title starts with a count of 0.
        assertTrue(gift.txtTitle.getText().toString().startsWith("Gifts: 0"));
        gift.llCard.performClick();
        waitFor(() -> "Gift sent".equals(ShadowToast.getTextOfLatestToast()));
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", videoId);
        // Call 100046 for this post_id returns the gift totals; total_gift must be 1 after one
        // send.
        JSONObject gifts = call(100046, params, null).getJSONObject("data");
        assertEquals("1", gifts.getString("total_gift"));
    }

    @Test
    public void moreReportsAnothersVideoAndDeletesOnesOwn() throws Exception {
        signIn("vera");
        VidmaniVideoViewActivity other = open();
        view(other).imageViewMore.performClick();
        // For a video that is not vera's, the first menu entry is Report; reporting shows a toast
        // and leaves the screen open.
        chooseOnlyMenuItem("Report");
        waitFor(() -> "The video was reported".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());

        signIn("owen");
        VidmaniVideoViewActivity own = open();
        // On his own video owen has no follow control, and the first menu entry is Delete.
        assertEquals(View.GONE, view(own).llFollow.getVisibility());
        view(own).imageViewMore.performClick();
        chooseOnlyMenuItem("Delete");
        // Deleting broadcasts DELETE_POST with the video's id and finishes the screen; the same
        // search, sent without a page, then returns an empty "data" array.
        assertEquals(videoId, sent("DELETE_POST").getId());
        assertTrue(own.isFinishing());
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "Sunset");
        assertEquals(0, call(100042, params, null).getJSONArray("data").length());
    }

    /**
     * Asserts the title of the entry at index 0 of the latest popup, then passes that entry to the
     * popup's registered listener, as a tap on it would.
     */
    private static void chooseOnlyMenuItem(String title) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(title, menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
    }

    @Test
    public void shareAndProfileOpenTheirScreens() throws Exception {
        signIn("vera");
        VidmaniVideoViewActivity activity = open();
        view(activity).layoutShare.performClick();
        // Share starts a chooser; the share intent itself is wrapped under EXTRA_INTENT and holds
        // the text.
        Intent chooser = nextStarted(activity);
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text begins with the title and ends with the media path.
        assertTrue(text, text.startsWith("Sunset") && text.endsWith(item().getMedia()));
        view(activity).layoutProfile.performClick();
        Intent profile = nextStarted(activity);
        assertEquals(VidmaniUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the item, and its user id is owen's.
        assertEquals(ownerId, ((VideoItem.DataBean) profile.getSerializableExtra("item")).getUserId());
    }

    @Test
    public void thePlayerAcceptsOrCancels() {
        // isShow true opens the player as a preview of a new recording, which shows the accept
        // button.
        Intent preview = new Intent().putExtra("path", "/sdcard/clip.mp4").putExtra("isShow", true);
        VidmaniVideoPlayerActivity accepted = Robolectric.buildActivity(VidmaniVideoPlayerActivity.class, preview).setup().get();
        ActivityVidmaniVideoPlayerBinding view = binding(accepted);
        assertEquals(View.VISIBLE, view.buttonAccept.getVisibility());
        view.buttonAccept.performClick();
        // Accept returns RESULT_OK to the caller and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());
        assertTrue(accepted.isFinishing());

        VidmaniVideoPlayerActivity cancelled = Robolectric.buildActivity(VidmaniVideoPlayerActivity.class, preview).setup().get();
        // Back returns RESULT_CANCELED and finishes.
        cancelled.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());

        // Opened without isShow, the player hides the accept button.
        VidmaniVideoPlayerActivity tutorial = Robolectric.buildActivity(VidmaniVideoPlayerActivity.class,
                new Intent().putExtra("path", "http://127.0.0.1/how.mp4")).setup().get();
        // The cast gives binding() a target type, since its result is not assigned to a typed
        // variable here.
        assertEquals(View.GONE, ((ActivityVidmaniVideoPlayerBinding) binding(tutorial)).buttonAccept.getVisibility());
    }
}
