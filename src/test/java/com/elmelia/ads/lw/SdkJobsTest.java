/*
 * Robolectric tests that drive each ad SDK job from its public call to the callbacks the caller
 * sees. Every test gets freshly reset SDK statics, a new AdServer started with 0 and a newly
 * set-up Activity. The shared Recorder collects callback names in order and is awaited either for
 * a named event or a polled condition, since loads, tracking and reward calls finish
 * asynchronously. Assertions check the exact callback sequence and the server's recorded request
 * paths for config, tracking, VAST and reward traffic. Static flags and prefetch caches changed by
 * a test are cleared so the next test starts clean.
 */
package com.elmelia.ads.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InitManager;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MraidUtility;

import com.elmelia.ads.lw.mraid.MVDOWebView;
import com.elmelia.adserver.AdServer;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** Each job of the ad SDK, from its public call to its caller's callbacks, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkJobsTest {
    private AdServer server;
    private Activity activity;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        // Clears SDK-wide static state so initialization or prefetched ads from one test cannot
        // serve another.
        Recorder.resetSdk();
        server = AdServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Reset here rather than in the no-fill test, so the flag cannot leak into later tests
        // even when that test fails.
        MobileAds.noFill = false;
        server.stop();
    }

    @Test
    public void initReportsSuccessWithTheServersPartners() throws Exception {
        Chocolate.init(activity, "app-key", recorder);
        recorder.await("onSuccess");
        assertTrue(Chocolate.isInitialized(activity));
        // The partners come from the server's init config, which must be fetched exactly once for
        // the app key.
        assertEquals(new HashSet<>(Arrays.asList("applovin", "google")), InitManager.getInstance().getPartners().keySet());
        assertEquals(1, server.hits("/adserver/ssp/getinitconfig/app-key/").size());
    }

    @Test
    public void interstitialLoadsShowsAndIsDismissedWithTracking() throws Exception {
        LVDOInterstitialAd ad = new LVDOInterstitialAd(activity, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        recorder.await("loaded");
        assertTrue(ad.isReady());
        assertEquals("google", ad.getWinningPartnerName());
        ad.show();
        recorder.await("dismissed");
        // An exact list, so any extra or reordered callback, such as a second "shown", fails the
        // test.
        assertEquals(Arrays.asList("loaded", "shown", "dismissed"), recorder.events);
        // Tracking is sent after dismissal, so it is polled: exactly one event=vi hit and one
        // auction report with the WON status code, both for p-google.
        Recorder.await(() -> server.hits("/track/event?partner=p-google&event=vi").size() == 1
                && server.hits("/track/auction?partner=p-google&status=" + LVDOConstants.ResponseStatus.WON.getStatusCode()).size() == 1);
    }

    @Test
    public void rewardedCompletesAndItsRewardUrlReachesTheServer() throws Exception {
        LVDORewardedAd ad = new LVDORewardedAd(activity, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        recorder.await("loaded");
        // The arguments are secret, user id, item and amount; the URL must carry user, item and
        // amount in that order plus a time and a 64-hex-digit digest.
        ad.showRewardAd("secret", "user-1", "coin", "5");
        recorder.await("dismissed");
        assertTrue(recorder.events.containsAll(Arrays.asList("shown", "completed")));
        Recorder.await(() -> server.hits("/reward").size() == 1);
        String reward = server.hits("/reward").get(0);
        assertTrue(reward, reward.startsWith("/reward?partner=p-google&user=user-1&item=coin&amount=5&time="));
        assertTrue(reward, reward.matches(".*&digest=[0-9a-f]{64}.*"));
    }

    @Test
    public void rewardedWhoseNetworkAdIsGoneAtShowReportsAShowError() throws Exception {
        LVDORewardedAd ad = new LVDORewardedAd(activity, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        recorder.await("loaded");
        // The network no longer holds the loaded ad when it is to be shown.
        MobileAds.getRewardedVideoAdInstance(activity).destroy(activity);
        ad.showRewardAd("secret", "user-1", "coin", "5");
        // Instead of "shown", the caller must get a show error with INTERNAL_ERROR.
        recorder.await("shown error INTERNAL_ERROR");
    }

    @Test
    public void prefetchedRewardedAdRewardsWithTheValuesOfTheAdThatShowsIt() throws Exception {
        // Prefetches with no listener; the WON auction hit marks that prefetch as finished, and
        // idling the main looper runs whatever work it posted.
        LVDORewardedAd.prefetch(activity, "app-key", null);
        Recorder.await(() -> server.hits("/track/auction?partner=p-google&status=" + LVDOConstants.ResponseStatus.WON.getStatusCode()).size() == 1);
        shadowOf(activity.getMainLooper()).idle();
        LVDORewardedAd ad = new LVDORewardedAd(activity, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        recorder.await("loaded");
        // Still one config request in total, so the load was served from the prefetched ad instead
        // of running a new auction.
        assertEquals(1, server.hits("/adserver/ssp/getconfig/").size());
        ad.showRewardAd("pear-secret", "pear-user-3", "berries", "25");
        recorder.await("dismissed");
        Recorder.await(() -> server.hits("/reward").size() == 1);
        String reward = server.hits("/reward").get(0);
        // The reward carries the values passed to showRewardAd here, not anything fixed at
        // prefetch time, which had none.
        assertTrue(reward, reward.startsWith("/reward?partner=p-google&user=pear-user-3&item=berries&amount=25&time="));
    }

    @Test
    public void prefetchedBannerLoadsAndLogsOneImpressionWhenHalfVisible() throws Exception {
        LVDOBannerAd.prefetch(activity, LVDOAdSize.INVIEW_LEADERBOARD, "app-key", null);
        // Three banners are prefetched, one inview config request each; the load below takes one,
        // leaving 2, and makes no fourth request.
        Recorder.await(() -> LVDOBannerAd.getNumPrefetchedAds() == 3);
        assertEquals(3, server.hits("/adserver/ssp/getconfig/app-key/inview/").size());
        LVDOBannerAd ad = new LVDOBannerAd(activity, LVDOAdSize.INVIEW_LEADERBOARD, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        recorder.await("loaded");
        assertEquals(2, LVDOBannerAd.getNumPrefetchedAds());
        assertEquals(3, server.hits("/adserver/ssp/getconfig/").size());
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        // A 300 by 250 frame puts the banner on screen, which should log exactly one event=vi
        // impression.
        frame.addView(recorder.view, new FrameLayout.LayoutParams(300, 250));
        Recorder.await(() -> server.hits("/track/event?partner=p-google&event=vi").size() == 1);
        recorder.view.requestLayout();
        // After a forced relayout finishes, the count must still be 1, so laying out again does
        // not repeat the impression.
        Recorder.await(() -> !recorder.view.isLayoutRequested());
        assertEquals(1, server.hits("/track/event?partner=p-google&event=vi").size());
        ad.destroyView();
        // Clears the static banner cache so the remaining prefetched ads do not reach other tests.
        LVDOBannerAd.clearPrefetchCache();
    }

    @Test
    public void prerollPlaysThenTheMainContent() throws Exception {
        PreRollVideoAd ad = new PreRollVideoAd(activity);
        activity.setContentView(ad);
        ad.setVideoPath("https://127.0.0.1/main.mp4");
        ad.loadAd(new LVDOAdRequest(activity), "app-key", LVDOAdSize.IAB_MRECT, recorder, false);
        recorder.await("loaded");
        ad.showAd();
        // The view tree is ad, then a container, then its VideoView; Robolectric plays nothing, so
        // the test fires the prepared and completion listeners itself through the shadow.
        VideoView video = (VideoView) ((ViewGroup) ad.getChildAt(0)).getChildAt(0);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Completion makes the ad replace its first child with MainContentPlayer, whose nested
        // VideoView must hold the main URL and be playing.
        Recorder.await(() -> ad.getChildAt(0).getClass().getSimpleName().equals("MainContentPlayer"));
        assertEquals(Arrays.asList("loaded", "shown", "completed"), recorder.events);
        VideoView main = (VideoView) ((ViewGroup) ((ViewGroup) ad.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("https://127.0.0.1/main.mp4", shadowOf(main).getVideoURIString());
        assertTrue(main.isPlaying());
        // Three VAST tracking hits must reach the server for the preroll.
        Recorder.await(() -> server.hits("/track/vast").size() == 3);
    }

    @Test
    public void cordovaPrerollNamesTheWinnerItsHostReports() throws Exception {
        // Replaces the preroll offers with a single applovin one, so only that partner can win.
        server.clear("preroll");
        server.offer("preroll", "applovin", 1, 1.0f);
        List<String> winner = new CopyOnWriteArrayList<>();
        CordovaPrerollAd ad = new CordovaPrerollAd(activity, LVDOAdSize.IAB_MRECT, "app-key", new CordovaPrerollAdListener() {
            @Override public void onPrerollAdLoaded(List<String> partners) { }
            // Failures are added to the same list as their code's name, so a failure makes the
            // equality below fail, showing the code.
            @Override public void onPrerollAdFailed(LVDOConstants.LVDOErrorCode code) { winner.add(code.toString()); }
            @Override public void onPrerollAdWinnerSelected(String partner) { winner.add(partner); }
        });
        ad.loadAd(new LVDOAdRequest(activity));
        // The host (the web side that plays the ad) reports once the auction has asked its partners.
        Recorder.await(() -> MediationStateManager.isAdRequestInProgress("applovin", "preroll"));
        Thread.sleep(100);
        ad.onAdLoaded("applovin");
        Recorder.await(() -> !winner.isEmpty());
        assertEquals(Arrays.asList("applovin"), winner);
        assertEquals("applovin", ad.getWinningPartnerName());
    }

    @Test
    @Config(shadows = PageLoadingWebView.class)
    public void houseInterstitialShowsInLVDOAdActivity() throws Exception {
        server.clear("interstitial");
        // Only the house partner "chocolate" is offered, so the ad is shown in the SDK's own
        // activity.
        server.offer("interstitial", "chocolate", 1, 1.0f);
        LVDOInterstitialAd ad = new LVDOInterstitialAd(activity, "app-key", recorder);
        ad.loadAd(new LVDOAdRequest(activity));
        recorder.await("loaded");
        ad.show();
        // Robolectric only records started activities, so the test builds LVDOAdActivity from that
        // intent; its back press must produce "dismissed".
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LVDOAdActivity.class.getName(), started.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(LVDOAdActivity.class, started).setup().get();
        recorder.await("shown");
        shown.onBackPressed();
        recorder.await("dismissed");
        assertEquals(Arrays.asList("loaded", "shown", "dismissed"), recorder.events);
    }

    @Test
    public void mraidCalendarEventIsTheOneTheAdAsksFor() throws Exception {
        // The event JSON gives summary, description, location and start and end times with a +0000
        // offset, and no recurrence.
        MraidUtility.addCalendarEvent(activity, "{\"summary\":\"Lunch\",\"description\":\"d\",\"location\":\"l\","
                + "\"start\":\"2030-01-31T12:00+0000\",\"end\":\"2030-01-31T13:00+0000\"}");
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("Lunch", event.getStringExtra(CalendarContract.Events.TITLE));
        // The default true means a missing ALL_DAY extra would also fail; the event must be timed,
        // not all-day.
        assertFalse(event.getBooleanExtra(CalendarContract.Events.ALL_DAY, true));
        // No RRULE, because the JSON asks for no recurrence.
        assertNull(event.getStringExtra(CalendarContract.Events.RRULE));
    }

    @Test
    public void auctionReportsNoFillWhenTheNetworksHaveNone() throws Exception {
        // Makes the network report no fill, so the auction must fail with NO_FILL rather than
        // load.
        MobileAds.noFill = true;
        new LVDORewardedAd(activity, "app-key", recorder).loadAd(new LVDOAdRequest(activity));
        recorder.await("failed NO_FILL");
    }

    @Test
    public void bootStartsTheBackgroundPrefetch() throws Exception {
        // Initialization completes first, then the boot broadcast is delivered by hand.
        Chocolate.init(activity, "app-key", recorder);
        recorder.await("onSuccess");
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new BootCompleteReceiver().onReceive(activity, boot);
        JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Exactly as scheduled: the first pending job has id 1000.
        assertEquals(1000, scheduler.getAllPendingJobs().get(0).getId());
        ChocolateJobIntentService service = Robolectric.buildService(ChocolateJobIntentService.class).create().get();
        // The scheduled job does not run under Robolectric, so the test calls onHandleWork itself
        // with the boot intent.
        service.onHandleWork(boot);
        // Running the work stores a nonzero background timestamp under BG_TIMESTAMP in the default
        // preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("com.elmelia.ads.lw.BG_TIMESTAMP", 0) > 0);
        Recorder.await(() -> MobileAds.getRewardedVideoAdInstance(service).isLoaded());
    }

    @Test
    public void gdprAndUserDataAreKept() {
        // Each value is written and then read back through the same context.
        Chocolate.setGDPR(activity, true, "consent-1");
        Chocolate.setUserId(activity, "user-1");
        Chocolate.setTotalInAppPurchases(activity, 3);
        assertTrue(Chocolate.isSubjectToGDPR(activity));
        assertEquals("consent-1", Chocolate.getGDPRConsentString(activity));
        assertEquals("user-1", Chocolate.getUserId(activity));
        assertEquals(3, Chocolate.getTotalInAppPurchases(activity));
    }

    @Test
    public void unityLoadsOnlyWhenThePartnersOwnPlacementIsReady() {
        Partner partner = new Partner();
        partner.setAdPlacement("unity-placement");
        List<String> loads = new CopyOnWriteArrayList<>();
        UnityAdListener listener = new UnityAdListener(new UnityAdsMediator(partner, activity), partner, new MediationInterstitialListener() {
            @Override public void onInterstitialLoaded(Mediator mediator, Object info) { loads.add("loaded"); }
            @Override public void onInterstitialFailed(Mediator mediator, Object info, LVDOConstants.LVDOErrorCode code) { }
            @Override public void onInterstitialShown(Mediator mediator, Object info) { }
            @Override public void onInterstitialClicked(Mediator mediator, Object info) { }
            @Override public void onInterstitialDismissed(Mediator mediator, Object info) { }
        });
        // A ready report for another placement is ignored; only the partner's own placement
        // produces exactly one "loaded".
        listener.onUnityAdsReady("video");
        assertTrue(loads.isEmpty());
        listener.onUnityAdsReady("unity-placement");
        assertEquals(Arrays.asList("loaded"), loads);
    }

    @Test
    public void mraidWebViewStopsFollowingConfigChangesOnceDestroyed() {
        // A baseline count, since the application can already hold configuration receivers:
        // creating the web view adds one and destroy removes it.
        int before = configReceivers();
        MVDOWebView view = new MVDOWebView(activity);
        assertEquals(before + 1, configReceivers());
        view.destroy();
        assertEquals(before, configReceivers());
    }

    /**
     * Counts receivers registered on the application whose filter includes
     * ACTION_CONFIGURATION_CHANGED, one per matching registration.
     */
    private int configReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            count += wrapper.getIntentFilter().hasAction(Intent.ACTION_CONFIGURATION_CHANGED) ? 1 : 0;
        }
        return count;
    }
}
