/*
 * Each test starts a BackendServer and registers MediaIndex under the "media" authority; the tests
 * fill MediaIndex's static rows to control what the gallery and music lookups find. The tests
 * drive CameraSelectionActivity through its gallery, camera, recorder and compose modes, then
 * SelectCategoryActivity with a VidmaniHomeFragment attached, then MusicActivity. Outcomes are
 * read from started intents, broadcasts, dialogs, toasts and result codes. Background work is
 * awaited by polling with idle(), waitFor() or bounded loops that advance the main looper's clock.
 * RecyclerViews are measured and laid out with layout() before their rows are clicked, so that the
 * rows exist as child views at fixed positions.
 */
package com.ci.vidmani.camera;

import static com.ci.vidmani.WatchTestSupport.binding;
import static com.ci.vidmani.WatchTestSupport.idle;
import static com.ci.vidmani.WatchTestSupport.signUpOnScreen;
import static com.ci.vidmani.WatchTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.server.BackendServer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ci.vidmani.VidmaniAppApplication;
import com.ci.vidmani.activity.MusicActivity;
import com.ci.vidmani.activity.SelectCategoryActivity;
import com.ci.vidmani.activity.SuccessActivity;
import com.ci.vidmani.activity.VidmaniVideoPlayerActivity;
import com.ci.vidmani.camera2.entry.AudioEntry;
import com.ci.vidmani.databinding.ActivityCameraSelectionBinding;
import com.ci.vidmani.databinding.ActivityMusicBinding;
import com.ci.vidmani.databinding.ActivitySelectCategoryBinding;
import com.ci.vidmani.databinding.AdapterItemAudioBinding;
import com.ci.vidmani.fragment.VidmaniHomeFragment;
import com.ci.vidmani.modal.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The video-creation flow against the backend stand-in: a gallery pick reaches category selection;
 * a title and a category send UPLOAD_FILE, which the home screen uploads (100010) before it opens
 * SuccessActivity; the music screen lists the categories and tracks and returns the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFlowTest {

    /** The device's media index: rows that the gallery and the music lookup find. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates and the tests share one list;
         * each row maps column names to values, and start() clears it before every test.
         */
        static final List<Map<String, Object>> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Builds a cursor with only the requested columns; a column missing from a row's map
            // reads as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows) {
                // The selection string is ignored. With no selection args every row matches;
                // otherwise only rows whose DISPLAY_NAME equals args[0] match, so a lookup for
                // "audio_2.wav" finds only the row added under that name.
                if (args == null || args[0].equals(row.get(MediaStore.MediaColumns.DISPLAY_NAME))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = row.get(projection[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        // The list is static and would otherwise still hold the rows of the previous test.
        MediaIndex.rows.clear();
        // "media" is MediaStore's authority, so MediaStore content URIs that the app queries
        // resolve to MediaIndex.
        Robolectric.buildContentProvider(MediaIndex.class).create("media");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aVideoPickedInTheGalleryGoesToCategorySelection() throws Exception {
        // The video file has to exist on disk under the recording folder; file() writes a few
        // bytes to it.
        File video = file(VidmaniAppApplication.RECORD_VIDEO_PATH + "/picked.mp4");
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns.DATA, video.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "picked.mp4");
        // Indexed by its absolute path (DATA) and its display name, so the gallery lists it.
        MediaIndex.rows.add(row);

        CameraSelectionActivity camera = Robolectric.buildActivity(CameraSelectionActivity.class).setup().get();
        ActivityCameraSelectionBinding screen = binding(camera);
        screen.buttonGallery.performClick();
        // Runs pending work so the gallery grid is filled before it is read.
        idle();
        RecyclerView grid = camera.findViewById(com.ci.vidmani.R.id.rv_video);
        // The first cell is the single row added above.
        layout(grid).getChildAt(0).performClick();

        // The picked file's path is forwarded as the "path" extra, and the camera screen finishes.
        assertEquals(video.getAbsolutePath(), shadowOf(camera).getNextStartedActivity().getStringExtra("path"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aRecordingAcceptedInThePreviewGoesToCategorySelection() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // Registers a back camera with orientation 90 and a front camera, one for each facing
        // value that the screen may open.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        // Both permissions are granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraSelectionActivity camera = Robolectric.buildActivity(CameraSelectionActivity.class).setup().get();
        // Advancing the clock 200 ms lets steps that were posted with a delay during start run.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        View record = camera.findViewById(com.ci.vidmani.R.id.record_button);
        record.performClick();
        // Up to 100 idle rounds, until the duration text becomes visible, which shows that
        // recording has started; the bound stops the test from hanging.
        for (int i = 0; i < 100 && camera.findViewById(com.ci.vidmani.R.id.record_duration_text).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        // The second click stops recording; 600 ms of looper time lets the delayed steps that open
        // the preview run.
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);

        android.content.Intent preview = shadowOf(camera).getNextStartedActivity();
        assertEquals(VidmaniVideoPlayerActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("isShow", false));
        // Feeds RESULT_OK back, as the preview's accept button would; the camera screen then
        // starts category selection with the same path and finishes.
        shadowOf(camera).receiveResult(preview, Activity.RESULT_OK, null);
        android.content.Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(SelectCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(preview.getStringExtra("path"), next.getStringExtra("path"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aTakeOfTheCameraRecorderGoesToCategorySelection() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraSelectionActivity camera = Robolectric.buildActivity(CameraSelectionActivity.class).setup().get();
        ActivityCameraSelectionBinding screen = binding(camera);
        // Switches to the recorder mode, where one click on record_button yields a finished take.
        screen.buttonCamera.performClick();
        idle();
        camera.findViewById(com.ci.vidmani.R.id.record_button).performClick();

        android.content.Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(SelectCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The path passed on points at a file that exists.
        assertTrue(new File(next.getStringExtra("path")).isFile());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aComposeRecordingWithoutMusicEndsTheWait() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraSelectionActivity camera = Robolectric.buildActivity(CameraSelectionActivity.class).setup().get();
        ActivityCameraSelectionBinding screen = binding(camera);
        // In compose mode btn_record reads "Record completed" once a take is done. A second click
        // shows a waiting dialog, and with no music chosen that dialog is closed within 600 ms of
        // looper time.
        screen.buttonCompose.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        android.widget.Button record = camera.findViewById(com.ci.vidmani.R.id.btn_record);
        record.performClick();
        waitFor(() -> record.getText().toString().equals("Record completed"));
        record.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTitleAndACategorySendTheUploadWhichOpensSuccess() throws Exception {
        // Signs a user up through the screens, so that user is signed in when the upload is made.
        signUpOnScreen("Cy", "cy@example.org", "pw");
        // The home screen's part alone: the main activity would also start the ad SDK.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the home fragment at once, so it is in place before
        // SelectCategoryActivity sends UPLOAD_FILE.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VidmaniHomeFragment()).commitNow();
        idle();

        File video = file(VidmaniAppApplication.RECORD_VIDEO_PATH + "/take.mp4");
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class,
                new android.content.Intent().putExtra("path", video.getAbsolutePath())).setup().get();
        ActivitySelectCategoryBinding page = binding(select);
        // The categories come from the server, so the test waits until the list has items.
        waitFor(() -> page.recyclerViewCategory.getAdapter().getItemCount() != 0);
        // Upload with an empty title sets a field error and sends nothing.
        page.btnUpload.performClick();
        assertEquals("Field must not be blank", String.valueOf(page.edtTitle.getError()));
        page.edtTitle.setText("My take");
        // A title with no category shows a toast, and still no UPLOAD_FILE broadcast has been
        // sent.
        page.btnUpload.performClick();
        assertEquals("Please select a category", ShadowToast.getTextOfLatestToast());
        assertTrue(uploads(select).isEmpty());

        // The second row (index 1) is the category with id "2", which the broadcast carries as
        // catId.
        layout(page.recyclerViewCategory).getChildAt(1).performClick();
        page.btnUpload.performClick();
        assertTrue(select.isFinishing());
        android.content.Intent sent = uploads(select).get(0);
        assertEquals("2", sent.getStringExtra("catId"));

        android.content.Intent success = null;
        // Polls up to 200 rounds. Each round advances the looper 100 ms, sleeps 25 ms of real time
        // so work off the main thread can progress, and pops the next intent that main started.
        // Popped intents for other screens are dropped, and the loop ends at the first
        // SuccessActivity.
        for (int i = 0; i < 200 && (success == null || !success.getComponent().getClassName().equals(SuccessActivity.class.getName())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
            success = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(success.getBooleanExtra("isSuccess", false));
        assertEquals("Your video was uploaded", success.getStringExtra("message"));
        // The uploaded item returned to the success screen keeps the typed title.
        assertEquals("My take", ((VideoItem.DataBean) success.getSerializableExtra("item")).getTitle());
    }

    @Test
    public void theMusicScreenListsTheTracksAndReturnsTheChosenOne() throws Exception {
        ActivityController<MusicActivity> controller = Robolectric.buildActivity(MusicActivity.class).setup();
        MusicActivity music = controller.get();
        ActivityMusicBinding screen = binding(music);
        // Waits for the category tabs and for at least three tracks in the list.
        waitFor(() -> screen.tabLayout.getTabCount() != 0 && list(music).getAdapter() != null
                && list(music).getAdapter().getItemCount() >= 3);
        assertEquals("Calm", screen.tabLayout.getTabAt(0).getText());
        assertEquals("Upbeat", screen.tabLayout.getTabAt(1).getText());
        RecyclerView tracks = layout(list(music));
        assertEquals(3, tracks.getAdapter().getItemCount());

        // Row index 1 is the second track, "Soft A".
        AdapterItemAudioBinding row = DataBindingUtil.getBinding(tracks.getChildAt(1));
        assertEquals("Soft A", row.textViewTitle.getText().toString());
        // Where the chosen track is expected on disk; deleting it first means a file found later
        // was written by this click.
        String path = VidmaniAppApplication.RECORD_AUDIO_PATH + "/audio_2.wav";
        new File(path).delete();
        row.getRoot().performClick();
        // The row can be rebound while its track loads, so its binding is fetched again after each
        // layout; the loop ends when the add-music control shows, or after 200 rounds.
        for (int i = 0; i < 200 && row.textViewAddMusic.getVisibility() != View.VISIBLE; i++) {
            idle();
            row = DataBindingUtil.getBinding(layout(tracks).getChildAt(1));
        }
        // The saved file must be longer than 44 bytes.
        assertTrue(new File(path).length() > 44);

        // Adds the file to the media index as a scan would, so a lookup by the display name
        // "audio_2.wav" finds its id, title, MIME type and path.
        Map<String, Object> scanned = new HashMap<>();
        scanned.put(MediaStore.MediaColumns._ID, 2L);
        scanned.put(MediaStore.MediaColumns.DISPLAY_NAME, "audio_2.wav");
        scanned.put(MediaStore.MediaColumns.TITLE, "Soft A");
        scanned.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        scanned.put(MediaStore.MediaColumns.DATA, path);
        MediaIndex.rows.add(scanned);
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 44100, 2);
        // Gives the shadow MediaExtractor one raw audio track at 44100 Hz with 2 channels for this
        // path, so reading the file finds an audio format.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[0]);
        row.textViewAddMusic.performClick();
        // Choosing the track sets the result and finishes the screen.
        waitFor(music::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        AudioEntry chosen = (AudioEntry) shadowOf(music).getResultIntent().getSerializableExtra("audio");
        assertEquals(path, chosen.fileUrl);
        assertEquals("audio/x-wav", chosen.mime);
        // The choice goes back only as the result; no other screen is started.
        assertNull(shadowOf(music).getNextStartedActivity());
    }

    /**
     * Collects, in sending order, every broadcast the application sent with action UPLOAD_FILE;
     * the list is empty when none was sent.
     */
    private static List<android.content.Intent> uploads(Activity activity) {
        List<android.content.Intent> sent = new ArrayList<>();
        for (android.content.Intent intent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            if ("UPLOAD_FILE".equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(com.ci.vidmani.R.id.recyclerView_audio);
    }

    /**
     * Measures with exact specs and lays the view out at 480 by 800 pixels, then returns the same
     * view so calls can be chained.
     */
    private static RecyclerView layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Creates the parent folders, then writes eight fixed bytes, replacing any earlier content;
     * the file therefore exists and is not empty.
     */
    private static File file(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }
}
