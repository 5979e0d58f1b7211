/*
 * Runs AdUtil in a Robolectric activity against a fresh AdServer for each test, stopped
 * afterwards. The interstitial test tells which call went through the p-google partner by counting
 * its view-event tracking hits. The banner test tells the two banner kinds apart by the class of
 * view each container receives.
 */
package com.ci.vidmani.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.ci.vidmani.FeedSupport;
import com.elmelia.adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * AdUtil against the ad SDK's ad-server stand-in: its interstitials alternate AdMob and the
 * bundled SDK before opening the target, and its banners alternate Facebook and AdMob.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

    private AdServer server;
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        server = AdServer.start(0);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void interstitialsAlternateAdMobAndTheBundledSdkThenOpenTheTarget() {
        // A one-element array, because the lambdas below may only capture effectively final
        // locals, yet they must count each time the target is opened.
        int[] opened = new int[1];
        Dialog progress = new Dialog(activity);
        // Hits made before this test form the baseline. The first open must add none, and the
        // second must add exactly one.
        int shown = server.hits("/track/event?partner=p-google&event=vi").size();
        AdUtil.openActivityWithAd(activity, progress, () -> opened[0]++, false);
        assertTrue(FeedSupport.waitFor(() -> opened[0] == 1));
        assertEquals(shown, server.hits("/track/event?partner=p-google&event=vi").size());
        AdUtil.openActivityWithAd(activity, progress, () -> opened[0]++, false);
        assertTrue(FeedSupport.waitFor(() -> opened[0] == 2));
        assertTrue(FeedSupport.waitFor(() -> server.hits("/track/event?partner=p-google&event=vi").size() == shown + 1));
        assertTrue(!progress.isShowing());
    }

    @Test
    public void bannersAlternateFacebookAndAdMobAndLoad() {
        LinearLayout first = new LinearLayout(activity);
        LinearLayout second = new LinearLayout(activity);
        AdUtil.loadBannerAd(activity, first);
        AdUtil.loadBannerAd(activity, second);
        // The cast fails unless the first container holds a Facebook ad view. That view's single
        // child shows the ad has loaded.
        assertTrue(FeedSupport.waitFor(() -> ((com.facebook.ads.AdView) first.getChildAt(0)).getChildCount() == 1));
        assertTrue(second.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
