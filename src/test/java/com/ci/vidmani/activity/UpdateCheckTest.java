/*
 * Checks that launching VidmaniMainActivity reads the app document from the FirebaseFirestore
 * vidmanilite collection and, for a newer version code, starts VidmaniCheckUpdateActivity. Each
 * test writes the document first. updateScreen then launches main, waits for the started intent
 * and builds the update screen from that same intent, so its extras carry the version data. After
 * each test, the document is rewritten and the server is stopped.
 */
package com.ci.vidmani.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.server.BackendServer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.ci.vidmani.FeedSupport;
import com.ci.vidmani.databinding.ActivityVidmaniCheckappBinding;
import com.ci.vidmani.util.AppConstant;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check: a newer version in the Firestore stand-in's "vidmanilite" collection opens the
 * update screen; a forced one blocks back and later, an optional one lets them close it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        StoreUserData prefs = new StoreUserData(RuntimeEnvironment.getApplication());
        prefs.setBoolean(AppConstant.USER_RATE, true);
        prefs.setBoolean(AppConstant.IS_PLAY_VIDEO, true);
    }

    @After
    public void stopServer() {
        // Rewrites the shared document to code 0, not forced and without a link, before the server
        // stops.
        FirebaseFirestore.putDocument("vidmanilite", "app", version("false", "0", ""));
        server.stop();
    }

    @Test
    public void aNewerForcedVersionOpensTheUpdateScreenWhichBlocksBackAndLater() {
        FirebaseFirestore.putDocument("vidmanilite", "app", version("true", "2", "https://example.org/app.apk"));
        ActivityVidmaniCheckappBinding screen = updateScreen();
        // The screen shows VersionName with a Version prefix, and the Description text.
        assertEquals("Version 2.0", screen.textViewVersion.getText().toString());
        assertEquals("Faster feed", screen.textViewDescription.getText().toString());
        // A forced update hides Later, and onBackPressed leaves the activity open; Update opens
        // the document's link.
        assertEquals(View.GONE, screen.buttonLater.getVisibility());
        VidmaniCheckUpdateActivity activity = (VidmaniCheckUpdateActivity) screen.getRoot().getContext();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        screen.buttonUpdate.performClick();
        assertEquals("https://example.org/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anOptionalUpdateWithoutLinkOpensTheStorePageAndLaterCloses() {
        FirebaseFirestore.putDocument("vidmanilite", "app", version("false", "2", ""));
        ActivityVidmaniCheckappBinding screen = updateScreen();
        VidmaniCheckUpdateActivity activity = (VidmaniCheckUpdateActivity) screen.getRoot().getContext();
        screen.buttonUpdate.performClick();
        // With an empty link, Update opens the store page for the document's packageName instead.
        assertEquals("market://details?id=com.example.lite", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, screen.buttonLater.getVisibility());
        screen.buttonLater.performClick();
        assertTrue(activity.isFinishing());
    }

    private static ActivityVidmaniCheckappBinding updateScreen() {
        VidmaniMainActivity main = Robolectric.buildActivity(VidmaniMainActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The update screen is started asynchronously after the document is read, so the first
        // started intent is awaited.
        assertTrue(FeedSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(VidmaniCheckUpdateActivity.class.getName(), next[0].getComponent().getClassName());
        // Building from next[0] passes on the extras that main put on the intent.
        VidmaniCheckUpdateActivity update = Robolectric.buildActivity(VidmaniCheckUpdateActivity.class, next[0]).setup().get();
        return DataBindingUtil.getBinding(((ViewGroup) update.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Builds the document with string values throughout, the version code included. VersionName,
     * Description and packageName are fixed, so only forced, code and link vary between tests.
     */
    private static Map<String, Object> version(String forced, String code, String link) {
        Map<String, Object> document = new HashMap<>();
        document.put("isForceUpdate", forced);
        document.put("VersionName", "2.0");
        document.put("VersionCode", code);
        document.put("Description", "Faster feed");
        document.put("packageName", "com.example.lite");
        document.put("appImage", "");
        document.put("link", link);
        return document;
    }
}
