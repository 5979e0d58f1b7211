/*
 * Runs the app in Robolectric as a walk through its screens. Both servers run for the whole walk
 * and stop in the finally block, even when an activity fails. Each round builds an activity,
 * idles, saves a screenshot and takes the intent that activity started.
 */
package com.ci.vidmani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import add.Native.com.admodule.server.BackendServer;

import com.elmelia.adserver.AdServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: `mvn -q test -Dtest=AppStart`. Starts the backend and ad-server stand-ins on
 * 127.0.0.1 (each points its server setting at itself), lets Robolectric create the Application from the manifest,
 * starts the launcher activity, then follows each activity that the shown one starts, printing its
 * name and saving a screenshot of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start();
        AdServer adServer = AdServer.start(0);
        try {
            // Finds the launcher activity the way the system would, by MAIN and LAUNCHER within
            // this package, taking the first match; when there is no match, get throws
            // IndexOutOfBoundsException.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0).get(0);
            // setClassName makes the intent explicit, so its component is set for the loop below.
            Intent intent = launch.setClassName(RuntimeEnvironment.getApplication(),
                    launcher.activityInfo.name);
            Set<String> seen = new HashSet<>();
            File screens = new File("target/screens");
            screens.mkdirs();
            // seen.add is false for a class already shown, which ends the walk on a cycle; a null
            // intent, when the shown activity started nothing, ends it too.
            while (intent != null && seen.add(intent.getComponent().getClassName())) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // 50 idles move the looper clock 5 s ahead and sleep at least 1 s, giving server
                // replies time to arrive and be shown.
                for (int i = 0; i < 50; i++) {
                    FeedSupport.idle();
                }
                System.out.println("AppStart: " + type.getName());
                // Files are numbered in visit order, so the launcher's screenshot is
                // 1-<SimpleName>.png.
                save(activity, new File(screens, seen.size() + "-" + type.getSimpleName() + ".png"));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            adServer.stop();
            backend.stop();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact 480x800 specs measure and lay out the decor view as if on a screen of that size;
        // the NATIVE graphics mode makes drawing into the bitmap produce real pixels.
        int width = 480, height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
