/*
 * Each test clears the SDK's process-wide state, starts a fresh AdServer and offers partners
 * through offer. In the first test, the last two arguments of offer act as priority and yield. The
 * helper reads only the Recorder's first event, so each auction's outcome is either a winner's
 * name or a failure text.
 */
package com.elmelia.ads.lw;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.elmelia.adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The auction's rules: which partner wins, when it ends, and which partners it skips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuctionRulesTest {
    private AdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Recorder.resetSdk();
        server = AdServer.start(0);
        server.clear("interstitial");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Loads an interstitial and answers its winner, or its failure. */
    private String interstitialWinner() throws Exception {
        Recorder recorder = new Recorder();
        LVDOInterstitialAd ad = new LVDOInterstitialAd(activity, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        Recorder.await(() -> !recorder.events.isEmpty());
        // On success, this gives the winner's name. Otherwise it gives the first event as Recorder
        // writes it, such as "failed NO_FILL".
        return recorder.events.get(0).equals("loaded") ? ad.getWinningPartnerName() : recorder.events.get(0);
    }

    @Test
    public void lowestPriorityWinsThenHighestYield() throws Exception {
        server.offer("interstitial", "applovin", 2, 9.0f);
        server.offer("interstitial", "google", 1, 1.0f);
        // The priority 1 "google" offer beats the priority 2 "applovin" offer, even though its
        // yield is lower: 1.0 against 9.0.
        assertEquals("google", interstitialWinner());
        // Reset again so the first auction's in-flight request cannot make the second auction skip
        // a partner.
        Recorder.resetSdk();
        server.clear("interstitial");
        server.offer("interstitial", "google", 1, 1.0f);
        server.offer("interstitial", "applovin", 1, 2.0f);
        // Both offers have priority 1, so the higher yield wins: 2.0 against 1.0.
        assertEquals("applovin", interstitialWinner());
    }

    @Test
    public void partnersThatNeverAnswerTimeOut() throws Exception {
        server.clear("rewardvideo");
        server.offer("rewardvideo", "mopub", 1, 9.0f);
        server.offer("rewardvideo", "google", 2, 1.0f);
        Recorder recorder = new Recorder();
        LVDORewardedAd ad = new LVDORewardedAd(activity, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        recorder.await("loaded");
        // "mopub" has priority 1 but never answers, so the priority 2 partner wins once mopub is
        // given up.
        assertEquals("google", ad.getWinningPartnerName());
        Recorder.await(() -> server.hits("/track/auction?partner=p-mopub&status="
                + LVDOConstants.ResponseStatus.TIMEOUT.getStatusCode()).size() == 1);
    }

    @Test
    public void gdprSkipsPartnersThatAreNotReadyForIt() throws Exception {
        Chocolate.setGDPR(activity, true, "consent-1");
        server.offer("interstitial", "google", 1, 1.0f);
        assertEquals("failed NO_FILL", interstitialWinner());
        // The earlier google offer stays. applovin is added at priority 2 and wins, while google
        // is skipped under GDPR.
        server.offer("interstitial", "applovin", 2, 1.0f);
        assertEquals("applovin", interstitialWinner());
    }

    @Test
    public void partnersWithARequestInFlightAreSkipped() throws Exception {
        server.offer("interstitial", "applovin", 1, 1.0f);
        server.offer("interstitial", "google", 2, 1.0f);
        assertEquals("applovin", interstitialWinner());
        // The first applovin request still counts as in flight, so this auction falls to google at
        // priority 2.
        assertEquals("google", interstitialWinner());
        // Google allows concurrent interstitial requests.
        assertEquals("google", interstitialWinner());
    }
}
