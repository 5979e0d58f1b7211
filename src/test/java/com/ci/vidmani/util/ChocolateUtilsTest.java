/*
 * Drives ChocolateUtils end to end. Constructing it starts the SDK's init, which must reach the ad
 * server once. The rewarded callback is then set before loadRewardedVideoAd, and
 * showRewardedVideoAd is called only after the load was reported. The banner is loaded last, once
 * the SDK is known to be initialised.
 */
package com.ci.vidmani.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.ci.vidmani.FeedSupport;
import com.elmelia.ads.lw.Chocolate;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.LVDORewardedAd;
import com.elmelia.adserver.AdServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ChocolateUtils inits the bundled ad SDK against its ad-server stand-in and loads ads through it. */
@RunWith(RobolectricTestRunner.class)
public class ChocolateUtilsTest {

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
    public void chocolateUtilsInitsTheSdkAndLoadsRewardedAndBannerAdsThroughIt() {
        // A thread-safe list, so the callbacks can add to it while the waitFor conditions read it.
        List<String> events = new CopyOnWriteArrayList<>();
        ChocolateUtils chocolate = new ChocolateUtils(activity);
        assertTrue(FeedSupport.waitFor(() -> Chocolate.isInitialized(activity)));
        // By the time init is reported, the init config must have been requested exactly once.
        assertEquals(1, server.hits("/adserver/ssp/getinitconfig/YOUR_CHOCOLATE_API_KEY/").size());
        chocolate.setRewardedVideoCallback(new ChocolateUtils.RewardedVideoCallback() {
            @Override
            public void onRewardedVideoLoaded(LVDORewardedAd ad) {
                events.add("loaded");
            }

            @Override
            public void onRewardedVideoFailed(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode code) {
                events.add("failed");
            }

            @Override
            public void onRewardedVideoShownError(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode code) {
                events.add("shown error");
            }

            @Override
            public void onRewardedVideoDismissed(LVDORewardedAd ad) {
                events.add("dismissed");
            }

            @Override
            public void onRewardedVideoCompleted(LVDORewardedAd ad) {
                events.add("completed");
            }
        });
        chocolate.loadRewardedVideoAd();
        assertTrue(FeedSupport.waitFor(() -> events.contains("loaded")));
        chocolate.showRewardedVideoAd();
        // Both the dismissal and exactly one reward request must be seen before the reward's
        // details are checked.
        assertTrue(FeedSupport.waitFor(() -> events.contains("dismissed") && server.hits("/reward").size() == 1));
        assertTrue(events.contains("completed"));
        // The first reward request's query must carry the user, the item and an amount of 5 as
        // consecutive parameters.
        assertTrue(server.hits("/reward").get(0).contains("&user=Chocolate&item=coin&amount=5&"));

        LinearLayout banner = new LinearLayout(activity);
        chocolate.loadBannerAd(banner);
        // A single child means the banner view was put into the container.
        assertTrue(FeedSupport.waitFor(() -> banner.getChildCount() == 1));
    }
}
