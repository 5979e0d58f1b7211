/*
 * Sizes a TextureView to the largest box of the video's aspect ratio that fits the size the parent
 * offers. setVideoSize stores the dimensions and asks for a new layout, onMeasure shrinks one
 * side, and an optional listener hears each final size.
 */
package com.elmelia.ads.lw;

import android.content.Context;
import android.view.TextureView;

/**
 * A TextureView that fits itself to the video's aspect ratio inside the space it is given.
 */
public class VideoAspectRatioView extends TextureView {

    public interface OnMeasureCompletionListener {
        void onMeasureCompleted(int width, int height);
    }

    private int videoWidth;
    private int videoHeight;
    private OnMeasureCompletionListener onMeasureCompletionListener;

    public VideoAspectRatioView(Context context) {
        super(context);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    public void setOnMeasureCompletionListener(OnMeasureCompletionListener listener) {
        this.onMeasureCompletionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Until both video sizes are known, or when no space is offered, the view takes the full
        // offered size; the spec mode is never consulted.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Ratios are compared by cross-multiplying in integers. Example: a 1920x1080 video in
            // 1000x1000 gives 1920000 > 1080000, so height becomes 1000*1080/1920 = 562 after
            // truncation; a portrait 720x1280 video takes the else branch, and width becomes 562.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
        if (onMeasureCompletionListener != null) {
            onMeasureCompletionListener.onMeasureCompleted(width, height);
        }
    }
}
