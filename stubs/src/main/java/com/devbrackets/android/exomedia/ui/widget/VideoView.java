// Stand-in for ExoMedia 4's VideoView: a small working wrapper over android.widget.VideoView,
// with optional controls laid over it.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends RelativeLayout {
    private final android.widget.VideoView videoView;
    private VideoControls videoControls;

    public VideoView(Context context) {
        super(context);
        videoView = new android.widget.VideoView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(videoView, layoutParams);
    }

    public void setControls(VideoControls controls) {
        if (videoControls != null) {
            removeView(videoControls);
            videoControls.setVideoView(null);
        }
        videoControls = controls;
        if (controls != null) {
            controls.setVideoView(this);
            addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        videoView.setOnPreparedListener(listener == null ? null : mediaPlayer -> listener.onPrepared());
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        videoView.setOnCompletionListener(listener == null ? null : mediaPlayer -> {
            listener.onCompletion();
            updateControls();
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        videoView.setOnErrorListener(listener == null ? null : (mediaPlayer, what, extra) ->
                listener.onError(new Exception("MediaPlayer error (" + what + ", " + extra + ")")));
    }

    public void start() {
        videoView.start();
        updateControls();
    }

    public void pause() {
        videoView.pause();
        updateControls();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        updateControls();
    }

    /** Frees the player; android.widget.VideoView frees it when playback stops. */
    public void release() {
        videoView.stopPlayback();
    }

    private void updateControls() {
        if (videoControls != null) {
            videoControls.updatePlaybackState(isPlaying());
        }
    }
}
