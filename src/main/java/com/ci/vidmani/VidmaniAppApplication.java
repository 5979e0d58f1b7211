/*
 * Application subclass that sets the app up when the process starts. In onCreate it initialises
 * the Kiip SDK, publishes itself through a static field, starts OneSignal with the two inner
 * handlers, and then creates the storage folders. All paths are fixed at class load from the
 * external storage root. The received-notification handler only logs. The opened-notification
 * handler picks the activity to launch from the tapped action and may pass it a parsed video item.
 */
package com.ci.vidmani;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.ci.vidmani.activity.VidmaniMainActivity;
import com.ci.vidmani.activity.VidmaniSplashActivity;
import com.ci.vidmani.modal.VideoItem;
import com.google.gson.Gson;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.io.File;

import me.kiip.sdk.Kiip;

import org.json.JSONObject;

public class VidmaniAppApplication extends MultiDexApplication {
  /**
   * This is read once, when the class is initialised, so later changes to the storage location do
   * not move the paths below.
   */
  private static final String externalStorageRoot = Environment.getExternalStorageDirectory()
    .getPath();

  /**
   * Each path is a fixed suffix on the root: for a root of /storage/emulated/0, TEMP_AUDIO_PATH is
   * /storage/emulated/0/Vidmani/temp/audio.
   */
  public static final String APP_EXTERNAL_ROOT_PATH = externalStorageRoot + "/Vidmani";

  public static final String TEMP_FILE_PATH = APP_EXTERNAL_ROOT_PATH + "/temp";

  public static final String TEMP_AUDIO_PATH = TEMP_FILE_PATH + "/audio";

  public static final String TEMP_VIDEO_PATH = TEMP_FILE_PATH + "/video";

  public static final String TEMP_IMAGE_PATH = TEMP_FILE_PATH + "/image";

  public static final String RECORD_AUDIO_PATH = APP_EXTERNAL_ROOT_PATH + "/audio";

  public static final String RECORD_VIDEO_PATH = APP_EXTERNAL_ROOT_PATH + "/video";

  /**
   * This stays null until onCreate runs, and the getter returns it unchanged, so it can return
   * null before that.
   */
  public static VidmaniAppApplication vidmaniAppApplication = null;

  public static synchronized VidmaniAppApplication getVidmaniAppApplication() {
    return vidmaniAppApplication;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Kiip.init(this, "YOUR_KIIP_APP_KEY", "YOUR_KIIP_APP_SECRET");

    // The field is set before OneSignal starts, so a handler that fires later already sees the
    // instance.
    vidmaniAppApplication = this;

    // OneSignal Initialization
    OneSignal.startInit(this).setNotificationReceivedHandler(new ReceivedNotificationHandler())
      .setNotificationOpenedHandler(new OpenedNotificationHandler())
      .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
      .unsubscribeWhenNotificationsAreDisabled(true).init();

    createStoreDirs();
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // This loads the secondary dex files before any code outside the primary dex is touched.
    MultiDex.install(base);
  }

  /**
   * Order matters here. Only the first block uses mkdirs, which also creates the missing Vidmani
   * and temp parents. The later blocks use mkdir, which creates no parents, so they depend on
   * those parents already existing. Return values are ignored, so a failed creation goes
   * unnoticed.
   */
  public void createStoreDirs() {
    File file = new File(TEMP_AUDIO_PATH);
    if (!file.exists()) {
      file.mkdirs();
      file.mkdir();
    }

    file = new File(TEMP_VIDEO_PATH);
    if (!file.exists()) {
      file.mkdir();
      file.mkdir();
    }

    file = new File(TEMP_IMAGE_PATH);
    if (!file.exists()) {
      file.mkdir();
      file.mkdir();
    }

    file = new File(RECORD_AUDIO_PATH);
    if (!file.exists()) {
      file.mkdir();
      file.mkdir();
    }

    file = new File(RECORD_VIDEO_PATH);
    if (!file.exists()) {
      file.mkdir();
      file.mkdir();
    }
  }

  // This fires when a notification is opened by tapping on it.
  class OpenedNotificationHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Being an inner class, it uses the enclosing Application for getApplicationContext and
     * startActivity.
     */
    private OpenedNotificationHandler() {}

    @Override public void notificationOpened(OSNotificationOpenResult result) {
      try {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        // The splash screen is the default target, used for a plain tap and for any button other
        // than id1.
        Class targetClass = VidmaniSplashActivity.class;

        VideoItem.DataBean dataBean = null;

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
          Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
          // This is the only branch that reads the payload. The additionalData JSON is mapped onto
          // a DataBean and the main activity becomes the target. A null actionID or null data
          // throws here, and the catch below then launches nothing.
          if (result.action.actionID.equals("id1")) {
            Log.i("OneSignalExample", "button id called: " + result.action.actionID);
            dataBean = new Gson().fromJson(data.toString(), VideoItem.DataBean.class);
            targetClass = VidmaniMainActivity.class;
          } else {
            Log.i("OneSignalExample", "button id called: " + result.action.actionID);
          }
        }

        Intent intent = new Intent(getApplicationContext(), targetClass);
        // NEW_TASK is required because the launch comes from an application context rather than an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The item and isNotify extras are added only for the id1 button, so the splash target
        // never receives them.
        if (dataBean != null) {
          intent.putExtra("item", dataBean);
          intent.putExtra("isNotify", true);
        }

        startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Reads the payload of every arriving notification, but only the notification ID and an optional
   * customkey value are used, and only for logging.
   */
  class ReceivedNotificationHandler implements OneSignal.NotificationReceivedHandler {

    private ReceivedNotificationHandler() {}

    /**
     * Logs the ID and custom key of a received notification.
     */
    @Override public void notificationReceived(OSNotification notification) {
      JSONObject data = notification.payload.additionalData;
      String notificationID = notification.payload.notificationID;
      String title = notification.payload.title;
      String body = notification.payload.body;
      String smallIcon = notification.payload.smallIcon;
      String largeIcon = notification.payload.largeIcon;
      String bigPicture = notification.payload.bigPicture;
      String smallIconAccentColor = notification.payload.smallIconAccentColor;
      String sound = notification.payload.sound;
      String ledColor = notification.payload.ledColor;
      int lockScreenVisibility = notification.payload.lockScreenVisibility;
      String groupKey = notification.payload.groupKey;
      String groupMessage = notification.payload.groupMessage;
      String fromProjectNumber = notification.payload.fromProjectNumber;
      String rawPayload = notification.payload.rawPayload;

      String customKey;

      Log.i("OneSignalExample", "NotificationID received: " + notificationID);

      if (data != null) {
        // optString returns the null fallback when the key is missing, so only a present customkey
        // is logged.
        customKey = data.optString("customkey", null);
        if (customKey != null) Log.i("OneSignalExample", "customkey set with value: " + customKey);
      }
    }
  }
}
