/*
 * Wraps an exomedia VideoView in a RelativeLayout to play one content URL. Prepared, completed and
 * error events go to a PrerollAdListener, always with null arguments. Playback pauses when the
 * window loses focus and resumes on regain only if this class paused it. The controls' fullscreen
 * button switches between landscape with full-size layout params and an unspecified orientation.
 * The constructor builds and wires the player; callers then use play() and finally release().
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.ui.widget.VideoControlsMobile;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.elmelia.ads.lw.PrerollAdListener;
import com.elmelia.ads.lw.R;
import com.elmelia.ads.lw.ElmeliaLogger;

// Plays the main content video with a fullscreen toggle.
@SuppressLint("ViewConstructor")
class MainContentPlayer extends RelativeLayout implements View.OnClickListener {

    private VideoView videoView;
    private ImageButton fullscreenButton;
    /**
     * True only while playback is paused because the window lost focus. It lets focus regain
     * restart only what this class paused, not video the user stopped.
     */
    private boolean resumeAfterFocus = false;
    private PrerollAdListener listener;
    private String videoUrl;
    /**
     * Toggle state for onClick; it flips at click time, before the delayed resize runs.
     */
    private boolean isFullscreen = false;

    /**
     * Needed for setRequestedOrientation; the constructor casts the Context, so passing a
     * non-Activity context throws ClassCastException.
     */
    private Activity activity;

    public MainContentPlayer(Context context, PrerollAdListener mainContentListener, final String videoUrl) {
        super(context);

        this.videoUrl = videoUrl;
        isFullscreen = false;

        listener = mainContentListener;

        activity = (Activity) context;

        // setup player
        setupPlayer(activity);
    }

    /**
     * The VideoView gets the application context, while MediaController and the controls use the
     * activity. With a null or empty URL, no controls or URI are set, so fullscreenButton stays
     * null, yet the view is still added and the listeners are attached.
     */
    private void setupPlayer(final Activity context) {

        videoView = new VideoView(context.getApplicationContext());
        RelativeLayout.LayoutParams playerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        playerLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(playerLayout);

        if (videoUrl != null && !videoUrl.isEmpty()) {
            final MediaController mediaController = new MediaController(context);

            // An anchor failure is only logged, and setup goes on without it.
            try {
                mediaController.setAnchorView(videoView);
            } catch (IllegalArgumentException ex) {
                ElmeliaLogger.w("MainContentVideoPlayer", "mediaController.setAnchorView() failed: " + ex);
            }

            VideoControls videoControls = new VideoControlsMobile(context);
            fullscreenButton = (ImageButton) videoControls.findViewById(R.id.exomedia_controls_full_screen_btn);
            // The button is looked up in the controls layout and may be absent; without it onClick
            // can never fire.
            if (fullscreenButton != null)
                fullscreenButton.setOnClickListener(this);

            videoView.setControls(videoControls);
            videoView.setVideoURI(Uri.parse(videoUrl));
        } else {
            ElmeliaLogger.e("MainContentVideoPlayer", "Media file not found to play main content...");
        }

        addView(videoView);

        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                ElmeliaLogger.d("MainContentVideoPlayer", "ON PREPARED");
                if (listener != null) {
                    listener.onPrepareMainContent(null);
                }
            }
        });

        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                ElmeliaLogger.d("MainContentVideoPlayer", "ON COMPLETED");
                if (listener != null) {
                    listener.onCompleteMainContent(null);
                }
            }
        });

        videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(Exception e) {
                ElmeliaLogger.d("MainContentVideoPlayer", "ON ERROR : ");
                if (listener != null) {
                    listener.onErrorMainContent(null, 0);
                }
                // Returning true tells the player the error was handled here once the listener has
                // been told.
                return true;
            }
        });
    }

    // starts playback
    public void play() {
        if (videoView == null) {
            return;
        }

        videoView.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        ElmeliaLogger.v("MainContentVideoPlayer", "onWindowFocusChanged..." + hasWindowFocus);
        // Regaining focus resumes and clears the flag. Losing focus pauses only if the video is
        // playing, so focus changes while paused or stopped do nothing.
        if (hasWindowFocus) {
            if (videoView != null && resumeAfterFocus) {
                videoView.requestFocus();
                videoView.start();
                resumeAfterFocus = false;
            }
        } else {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                resumeAfterFocus = true;
            }
        }

    }

    // releases all the resources
    public void release() {

        if (videoView == null) {
            return;
        }

        // stopPlayback runs before release, so playback stops before the player frees its
        // resources.
        videoView.stopPlayback();
        videoView.release();
    }

    @Override
    public void onClick(View v) {
        ElmeliaLogger.d("MainContentVideoPlayer", "Fullscreen Toggle clicked...");

        // Orientation and layout params are read at click time. The exit branch reapplies these
        // params in its delayed runnable.
        final int currOrientation = getResources().getConfiguration().orientation;
        final RelativeLayout.LayoutParams originalParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (!isFullscreen) {
            isFullscreen = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // Resize after a short delay following the orientation request
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    videoView.setLayoutParams(layoutParams);
                    fullscreenButton.setImageResource(R.drawable.elmelia_ic_exit_fullscreen_white);

                }
            }, 700);
        } else {

            isFullscreen = false;
            activity.setRequestedOrientation(currOrientation);

            // The final request is UNSPECIFIED, so after leaving fullscreen the system picks the
            // orientation again.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            // Restore the layout after a short delay following the orientation request
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoView.setLayoutParams(originalParams);
                    fullscreenButton.setImageResource(R.drawable.elmelia_ic_exit_fullscreen_white);

                }
            }, 700);
        }
    }

}
