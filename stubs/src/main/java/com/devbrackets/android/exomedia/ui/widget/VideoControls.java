// Stand-in for ExoMedia 4's VideoControls: controls laid over a VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class VideoControls extends RelativeLayout {
    protected VideoView videoView;

    public VideoControls(Context context) {
        super(context);
    }

    void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    /** Shows whether the video plays. */
    protected abstract void updatePlaybackState(boolean isPlaying);
}
