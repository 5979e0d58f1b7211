/*
 * Robolectric tests of what the application sets up at start and of its OneSignal handlers. They
 * feed OSNotificationOpenResult and OSNotification objects to OneSignal and read which activity
 * the application context started. The first test also builds the main screen against a running
 * BackendServer to follow its forward to the video screen.
 */
package com.ci.vidmani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.content.Intent;

import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.activity.VidmaniSplashActivity;
import com.ci.vidmani.activity.VidmaniVideoViewActivity;
import com.ci.vidmani.modal.VideoItem;
import com.ci.vidmani.util.AppConstant;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The application's start and its push handlers: the store folders exist; the "id1" button of a
 * notification opens the main screen, which forwards the item to the video screen; any other tap
 * opens the splash; a received notification is logged.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void theStartLeavesTheStoreFoldersAndThePushButtonOpensItsVideo() throws Exception {
        // The application is created before the test runs, so these five folders must already
        // exist as directories.
        for (String path : new String[]{VidmaniAppApplication.TEMP_AUDIO_PATH, VidmaniAppApplication.TEMP_VIDEO_PATH,
                VidmaniAppApplication.TEMP_IMAGE_PATH, VidmaniAppApplication.RECORD_AUDIO_PATH,
                VidmaniAppApplication.RECORD_VIDEO_PATH}) {
            assertTrue(path, new File(path).isDirectory());
        }
        // ActionTaken with actionID id1 is the button press case; additionalData carries the id
        // and title that the video screen should receive.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action.type = OSNotificationAction.ActionType.ActionTaken;
        result.action.actionID = "id1";
        result.notification.payload.additionalData = new JSONObject().put("id", "5").put("title", "Pushed");
        OneSignal.deliverOpened(result);
        // The handler starts its activity from the application context, so the application's
        // shadow records it.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VidmaniMainActivity.class.getName(), opened.getComponent().getClassName());

        // The server runs only while the main screen is built, and finally stops it even when an
        // assertion fails.
        BackendServer server = BackendServer.start();
        try {
            StoreUserData prefs = new StoreUserData(RuntimeEnvironment.getApplication());
            // Both flags are stored as true before the main screen exists; with them set, the
            // assertions expect it to forward straight to the video screen.
            prefs.setBoolean(AppConstant.USER_RATE, true);
            prefs.setBoolean(AppConstant.IS_PLAY_VIDEO, true);
            // Built from the opened intent, so the pushed data reaches the main screen through
            // that intent.
            VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class, opened).setup().get();
            Intent video = shadowOf(main).getNextStartedActivity();
            assertEquals(VidmaniVideoViewActivity.class.getName(), video.getComponent().getClassName());
            // The title in the item extra must be the one from the push's title field.
            assertEquals("Pushed", ((VideoItem.DataBean) video.getSerializableExtra("item")).getTitle());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anyOtherTapOpensTheSplashAndAReceivedPushIsLogged() throws Exception {
        // A default result has no id1 action, so the handler treats it as any other tap.
        OneSignal.deliverOpened(new OSNotificationOpenResult());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VidmaniSplashActivity.class.getName(), opened.getComponent().getClassName());

        OSNotification notification = new OSNotification();
        notification.payload.notificationID = "n1";
        notification.payload.additionalData = new JSONObject().put("customkey", "promo");
        OneSignal.deliverReceived(notification);
        // This exact message must appear under the OneSignalExample tag.
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").stream()
                .anyMatch(log -> log.msg.equals("customkey set with value: promo")));
    }
}
