/*
 * Callback contract through which a mediated network adapter reports a preroll ad's lifecycle and
 * then the main content's MediaPlayer events. Each call passes the reporting Mediator along with
 * the ad view or the player.
 */
package com.elmelia.ads.lw;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Receives a network adapter's preroll events and the main content's playback events.
 */
public interface MediationPrerollVideoListener {
    void onPrerollAdLoaded(Mediator mediator, View prerollAd);

    void onPrerollAdClicked(Mediator mediator, View prerollAd);

    void onPrerollAdFailed(Mediator mediator, View prerollAd, LVDOConstants.LVDOErrorCode errorCode);

    void onPrerollAdCompleted(Mediator mediator, View prerollAd);

    void onPrerollAdShown(Mediator mediator, View prerollAd);

    void onMainContentPrepared(Mediator mediator, MediaPlayer mp);

    void onMainContentCompleted(Mediator mediator, MediaPlayer mp);

    /**
     * Unlike the ad failures above, which carry an LVDOErrorCode, the main content's error is a
     * plain int.
     */
    void onMainContentFailed(Mediator mediator, MediaPlayer mp, int errorCode);
}
