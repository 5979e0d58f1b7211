/*
 * Relays each preroll-ad and main-content playback callback to the inherited method for the same
 * event, adding mMediator as the first argument. Ad events carry the ad View; main-content events
 * carry the MediaPlayer and, for errors, the int code unchanged.
 */
package com.elmelia.ads.lw;

import android.media.MediaPlayer;
import android.view.View;

public class ElmeliaPrerollAdListener extends BaseAdListener  implements PrerollAdListener {


    public ElmeliaPrerollAdListener(Mediator mMediator, Partner mPartner, MediationPrerollVideoListener prerollAdListener) {
        super(mMediator, mPartner, prerollAdListener);

    }

    @Override
    public void onPrerollAdLoaded(View adView) {
        // Calls the two-argument overload from the base class, not this method again, because the
        // argument lists differ.
        onPrerollAdLoaded(mMediator, adView);
    }

    @Override
    public void onPrerollAdFailed(View adView, LVDOConstants.LVDOErrorCode errorCode) {
        onPrerollAdFailed(mMediator, adView, errorCode);
    }

    @Override
    public void onPrerollAdShown(View adView) {
        onPrerollAdShown(mMediator, adView);
    }

    @Override
    public void onPrerollAdClicked(View adView) {
        onPrerollAdClicked(mMediator, adView);
    }

    @Override
    public void onPrerollAdCompleted(View adView) {
        onPrerollAdCompleted(mMediator, adView);
    }


    /**
     * Event names are reworded between interface and base class, so onPrepareMainContent maps to
     * onMainContentPrepared.
     */
    @Override
    public void onPrepareMainContent(MediaPlayer mediaPlayer) {
        onMainContentPrepared(mMediator, mediaPlayer);
    }

    @Override
    public void onErrorMainContent(MediaPlayer mediaPlayer, int errorCode) {
        onMainContentFailed(mMediator, mediaPlayer, errorCode);
    }

    @Override
    public void onCompleteMainContent(MediaPlayer mediaPlayer) {
        onMainContentCompleted(mMediator, mediaPlayer);
    }
}
