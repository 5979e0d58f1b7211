package com.elmelia.ads.lw;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Publisher callbacks of a preroll ad and of the main content played after it.
 */
public interface PrerollAdListener {
    void onPrerollAdLoaded(View adView);

    void onPrerollAdFailed(View adView, LVDOConstants.LVDOErrorCode errorCode);

    void onPrerollAdShown(View adView);

    void onPrerollAdClicked(View adView);

    void onPrerollAdCompleted(View adView);

    /**
     * The next three callbacks concern the main content played after the ad.
     */
    void onPrepareMainContent(MediaPlayer mediaPlayer);

    void onErrorMainContent(MediaPlayer mediaPlayer, int errorCode);

    void onCompleteMainContent(MediaPlayer mediaPlayer);
}
