/*
 * Holds the mutable playback state of one native video card as plain fields, so a rebuilt media
 * view can restore it. The state covers whether the video started or finished, its mute choice,
 * the last player position and whether the replay overlay showed. Only isCurrentlyActive combines
 * fields.
 */
package com.elmelia.ads.lw;

/**
 * Playback state of an AppLovin native video card, kept across rebuilds of its media view.
 */
public class ApplovinCustomViewState {

    public enum MuteState {
        /**
         * Stays UNSPECIFIED until a mute choice has been stored.
         */
        UNSPECIFIED,
        MUTED,
        UNMUTED
    }

    private boolean replayOverlayVisible;
    private boolean videoStarted;
    private boolean videoCompleted;
    /**
     * Starts true, so a new state counts as not yet played.
     */
    private boolean firstPlay = true;
    private boolean orientationChanged;
    /**
     * The position to resume from; 0 for a new state.
     */
    private int lastMediaPlayerPosition;
    private MuteState muteState = MuteState.UNSPECIFIED;

    public boolean isReplayOverlayVisible() {
        return replayOverlayVisible;
    }

    public void setReplayOverlayVisible(boolean replayOverlayVisible) {
        this.replayOverlayVisible = replayOverlayVisible;
    }

    public boolean isVideoStarted() {
        return videoStarted;
    }

    public void setVideoStarted(boolean videoStarted) {
        this.videoStarted = videoStarted;
    }

    public void setVideoCompleted(boolean videoCompleted) {
        this.videoCompleted = videoCompleted;
    }

    public boolean isFirstPlay() {
        return firstPlay;
    }

    public void setFirstPlay(boolean firstPlay) {
        this.firstPlay = firstPlay;
    }

    public boolean getOrientationChanged() {
        return orientationChanged;
    }

    public void setOrientationChanged(boolean orientationChanged) {
        this.orientationChanged = orientationChanged;
    }

    public int getLastMediaPlayerPosition() {
        return lastMediaPlayerPosition;
    }

    public void setLastMediaPlayerPosition(int lastMediaPlayerPosition) {
        this.lastMediaPlayerPosition = lastMediaPlayerPosition;
    }

    public MuteState getMuteState() {
        return muteState;
    }

    public void setMuteState(MuteState muteState) {
        this.muteState = muteState;
    }

    /**
     * True while the video has started and not yet played to its end.
     */
    public boolean isCurrentlyActive() {
        // If started is true and completed is false, this gives true. Once completed is set it
        // gives false, even though started stays true.
        return videoStarted && !videoCompleted;
    }
}
