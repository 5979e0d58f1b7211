package com.elmelia.ads.lw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The overlay shown over a finished AppLovin native video, with a replay and a learn more button.
 */
public class ApplovinCustomViewReplayOverlay extends FrameLayout {

    private OnClickListener replayClickListener;
    private OnClickListener learnMoreClickListener;

    public ApplovinCustomViewReplayOverlay(Context context) {
        super(context);
    }

    public ApplovinCustomViewReplayOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect only on the next setUpView.
     */
    public void setReplayClickListener(OnClickListener listener) {
        this.replayClickListener = listener;
    }

    public void setLearnMoreClickListener(OnClickListener listener) {
        this.learnMoreClickListener = listener;
    }

    /**
     * Inflates the overlay's buttons once and wires them to the listeners set before.
     */
    public void setUpView() {
        // The child check stops repeated calls from stacking another copy of the layout.
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(com.elmelia.ads.lw.applovin.R.layout.customview_replay_overlay, this, true);
        }
        // Listeners are applied on every call, so set them before calling setUpView.
        findViewById(com.elmelia.ads.lw.applovin.R.id.overlay_replay_layout).setOnClickListener(replayClickListener);
        findViewById(com.elmelia.ads.lw.applovin.R.id.overlay_learn_more_layout).setOnClickListener(learnMoreClickListener);
    }
}
