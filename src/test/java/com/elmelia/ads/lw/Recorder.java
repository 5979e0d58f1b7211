/*
 * Turns every SDK listener callback into a short text, so tests wait on and compare plain strings.
 * Each ad kind reports with the same words, such as "loaded", "shown" or "dismissed", and failures
 * append their code, as in "failed NO_FILL". The static helpers wipe the SDK's static GDPR and
 * in-flight state through reflection between auctions.
 */
package com.elmelia.ads.lw;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.GdprUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Records the callbacks the SDK's publisher listeners get, in order; drives the main looper. */
class Recorder implements InitCallback, LVDOInterstitialListener, RewardedAdListener, LVDOBannerAdListener, PrerollAdListener {
    /**
     * Thread-safe, since callbacks add to it while await's conditions read it.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * The view from the latest onBannerAdLoaded; it stays null until a banner loads.
     */
    View view;

    /** Runs the main looper (advancing its clock) until done holds, for at most 15 seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is measured in wall-clock time. The looper's own clock moves only by the 10 ms
        // that each pass gives it.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the main-looper tasks due within the next 10 ms of looper time, then sleeps 5
            // ms of real time so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    void await(String event) throws InterruptedException {
        // Matches whole event texts, so waiting for "failed" never matches "failed NO_FILL".
        await(() -> events.contains(event));
    }

    /** Forgets the process-wide state earlier tests left: GDPR answers and in-flight requests. */
    static void resetSdk() throws Exception {
        set(GdprUtil.class, "cachedGdpr", null);
        set(GdprUtil.class, "consentString", "cannot_be_this");
        // The map is static, since it is read with a null target, and clearing it drops every
        // in-flight entry.
        Field inProgress = MediationStateManager.class.getDeclaredField("inProgress");
        inProgress.setAccessible(true);
        ((Map<?, ?>) inProgress.get(null)).clear();
    }

    /**
     * Writes a static field by name. A renamed or missing field throws NoSuchFieldException at run
     * time, not at compile time.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void add(String event) { events.add(event); }

    @Override public void onSuccess() { add("onSuccess"); }
    @Override public void onError(String error) { add("onError"); }

    @Override public void onInterstitialLoaded(LVDOInterstitialAd ad) { add("loaded"); }
    /**
     * The code's name is kept in the text so a test can wait for one exact failure.
     */
    @Override public void onInterstitialFailed(LVDOInterstitialAd ad, LVDOConstants.LVDOErrorCode code) { add("failed " + code); }
    @Override public void onInterstitialShown(LVDOInterstitialAd ad) { add("shown"); }
    @Override public void onInterstitialClicked(LVDOInterstitialAd ad) { add("clicked"); }
    @Override public void onInterstitialDismissed(LVDOInterstitialAd ad) { add("dismissed"); }

    @Override public void onRewardedVideoLoaded(LVDORewardedAd ad) { add("loaded"); }
    @Override public void onRewardedVideoFailed(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode code) { add("failed " + code); }
    @Override public void onRewardedVideoShown(LVDORewardedAd ad) { add("shown"); }
    @Override public void onRewardedVideoShownError(LVDORewardedAd ad, LVDOConstants.LVDOErrorCode code) { add("shown error " + code); }
    @Override public void onRewardedVideoDismissed(LVDORewardedAd ad) { add("dismissed"); }
    @Override public void onRewardedVideoCompleted(LVDORewardedAd ad) { add("completed"); }

    /**
     * The view is stored before "loaded" is added, so a test that sees the event also finds the
     * view.
     */
    @Override public void onBannerAdLoaded(View adView) { view = adView; add("loaded"); }
    @Override public void onBannerAdFailed(View adView, LVDOConstants.LVDOErrorCode code) { add("failed " + code); }
    @Override public void onBannerAdClicked(View adView) { add("clicked"); }
    @Override public void onBannerAdClosed(View adView) { add("closed"); }

    @Override public void onPrerollAdLoaded(View adView) { add("loaded"); }
    @Override public void onPrerollAdFailed(View adView, LVDOConstants.LVDOErrorCode code) { add("failed " + code); }
    @Override public void onPrerollAdShown(View adView) { add("shown"); }
    @Override public void onPrerollAdClicked(View adView) { add("clicked"); }
    @Override public void onPrerollAdCompleted(View adView) { add("completed"); }
    @Override public void onPrepareMainContent(MediaPlayer mediaPlayer) { add("main prepared"); }
    @Override public void onErrorMainContent(MediaPlayer mediaPlayer, int errorCode) { add("main error"); }
    @Override public void onCompleteMainContent(MediaPlayer mediaPlayer) { add("main completed"); }
}
