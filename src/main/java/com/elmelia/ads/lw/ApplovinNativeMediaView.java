/*
 * Plays a native ad's video inside a frame that first shows a still image, starting playback when
 * the view is more than half visible and tearing the player down when it is not. setUpView
 * inflates the layout and builds the mute button and replay overlay. createVideo adds a texture
 * view, whose surface callback creates a MediaPlayer and prepares it asynchronously; onPrepared
 * then starts playback when a resume position or an autoplay request exists. Window focus, layout
 * changes and parent scrolling feed onViewActivated and onViewDeactivated, which post their work
 * to the UI handler. Position, mute choice, overlay visibility and play flags live in the shared
 * view state object, so the ad and that state must be set before setUpView, and the SDK and
 * handler before playback begins.
 */
package com.elmelia.ads.lw;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.elmelia.ads.lw.ApplovinCustomViewState.MuteState;

import java.io.IOException;

public class ApplovinNativeMediaView extends FrameLayout
    implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
    TextureView.SurfaceTextureListener {

    private static final String TAG = "VideoAdView";

    private AppLovinNativeAd ad;
    private AppLovinSdk sdk;

    private Handler uiHandler;
    private MediaPlayer mediaPlayer;
    private VideoAspectRatioView textureView;
    private ImageView mAudioControl;
    private Activity mContext;
    private ImageView mThumbnailView;
    private ApplovinCustomViewReplayOverlay mReplayOverlay;
    private View view;
    /**
     * Last result of the over-half-visible test; actUponViewState acts only when the result flips,
     * so activation and deactivation each fire once per crossing.
     */
    private boolean isAdsGreaterThan50;
    /**
     * View recorded by the layout and detach callbacks, which are registered on this frame; it is
     * the subject of every visibility-percentage check and stays null until the first layout pass.
     */
    private View viewIsGreaterThan50;

    /**
     * Set when createVideo adds the texture view and again in onCompletion, so replay can reuse
     * the existing player; onViewDeactivated clears it so the next activation builds a new one.
     */
    private boolean videoCreated;
    /**
     * Records that playback was asked for before the player was ready; onPrepared plays when this
     * is set and the replay overlay is hidden.
     */
    private boolean autoplayRequested;

    /**
     * Stops initializeView from running twice; onViewDeactivated clears it so a later call runs
     * the setup again.
     */
    private boolean initialized;
    private ApplovinCustomViewState mCustomeviewstate;
    /**
     * True only between onPrepared and teardown; playback is started from autoplayVideo or
     * togglePlayback only when this is set.
     */
    private boolean mediaPlayerPrepared;
    /**
     * Kept so setViewListener can unregister the previous scroll listener before adding a new one.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public ApplovinNativeMediaView(final Context context) {
        super(context);
    }

    public ApplovinNativeMediaView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplovinNativeMediaView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public ApplovinNativeMediaView(final Context context, final AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public AppLovinSdk getSdk() {
        return sdk;
    }

    public void setSdk(final AppLovinSdk sdk) {

        this.sdk = sdk;
    }

    public AppLovinNativeAd getAd() {
        return ad;
    }

    public void setAd(final AppLovinNativeAd ad) {
        this.ad = ad;
    }

    public void setUiHandler(final Handler uiHandler) {

        this.uiHandler = uiHandler;
    }

    public void setmCustomeviewstate(final ApplovinCustomViewState vstate){

        this.mCustomeviewstate = vstate;
    }

    /**
     * Builds the view tree once the host activity is known; the activity is also used later for
     * image loading, the click target and the media data source.
     */
    public void setUpView(Activity mContext) {

        this.mContext = mContext;

        final LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true returns this frame itself, so view is this layout and
        // the lookups below search its children.
        view = inflater.inflate(com.elmelia.ads.lw.applovin.R.layout.applovin_native_media_view, this, true);
        mThumbnailView = (ImageView) view.findViewById(com.elmelia.ads.lw.applovin.R.id.applovin_media_image);
        mReplayOverlay = (ApplovinCustomViewReplayOverlay) view.findViewById(com.elmelia.ads.lw.applovin.R.id.applovin_media_replay_overlay);

        // Runs after the lookups because it configures the thumbnail and replay overlay found
        // above.
        initializeView();

        addOnLayoutChangeListener(new OnLayoutChangeListener() {

        	@Override
        	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
        	                           int oldBottom) {
        		ElmeliaLogger.d(TAG, "onLayoutChange...");
        		// Every layout pass stores this frame and rebuilds the scroll listener, which also
        		// picks up an orientation change flagged in onConfigurationChanged.
        		viewIsGreaterThan50 = v;
        		setViewListener(v);
        	}
        });

        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {

        	@Override
        	public void onViewAttachedToWindow(View v) {
        		ElmeliaLogger.d(TAG, "onViewAttachedFromWindow...");

        	}

        	@Override
        	public void onViewDetachedFromWindow(View v) {
        		ElmeliaLogger.d(TAG, "onViewDetachedFromWindow...");
        		viewIsGreaterThan50 = v;

        	}
        });


    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    	ElmeliaLogger.d(TAG, "onWindowFocusChanged..."+hasWindowFocus + " == viewIsGreaterThan50 ..."+((viewIsGreaterThan50 == null) ? "null":"not null"));
    	// Focus gained with a recorded view activates only when the replay overlay is hidden, the
    	// view is shown and more than 50 percent is displayed; the else branch also runs when
    	// focus is gained before any layout pass, which deactivates unless the overlay is up.
    	if( hasWindowFocus && viewIsGreaterThan50!= null){
    		final View viewParent = LVDOAdUtil.getViewParent(viewIsGreaterThan50);
    		if(!mCustomeviewstate.isReplayOverlayVisible() && viewIsGreaterThan50.isShown() && LVDOAdUtil.getViewDisplayPercentage(viewIsGreaterThan50, viewParent)>50){
    			onViewActivated();
    		}
    	} else {

         //this means window is not in focus
    		if(!mCustomeviewstate.isReplayOverlayVisible()){
    			onViewDeactivated();
    		} else {
    			ElmeliaLogger.v(TAG, "View is in replay state..");
    		}


    	}

    	super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Sets the black background, thumbnail, mute button and replay overlay; the replay and
     * learn-more buttons are wired here, so the overlay is usable once this has run.
     */
    private void initializeView() {
        if (!initialized) {

        	ElmeliaLogger.v(TAG, "Replay overlay has been initialized....");

            // Mark initialized so we don't double-initialize
            initialized = true;

           
            // The getColor overload taking a theme exists only from API 23, so older devices use
            // the single-argument form.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
            	setBackgroundColor(getResources().getColor(android.R.color.black,mContext.getTheme()));
            }
            else
            {
            	setBackgroundColor(getResources().getColor(android.R.color.black));  
            }

            // With the video on the device, a frame from the last saved position replaces the
            // thumbnail; the ad's image URL is then loaded into the thumbnail at 350 dp.
            if (ad.isVideoPrecached()) {
                updateScreenshot();
            }
            // Load main image
            AppLovinSdkUtils.safePopulateImageView(mThumbnailView, Uri.parse(ad.getImageUrl()), AppLovinSdkUtils.dpToPx(mContext, 350));

            // Setup audio control icon button
            mAudioControl = new ImageView(mContext);
            // A 20 dp square pinned to the bottom-start corner; its margins are adjusted once the
            // video size is measured.
            int width = AppLovinSdkUtils.dpToPx(mContext, 20);
            int height = AppLovinSdkUtils.dpToPx(mContext, 20);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            mAudioControl.setLayoutParams(layoutParams);
            mAudioControl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleMuteState();
                }
            });
            // The icon starts muted, matching playVideo, which treats an unspecified mute state as
            // muted.
            try {
                // Default to muted state
                setAppropriateMuteImage(true);
            } catch (Exception e) {
                ElmeliaLogger.e(TAG, "initializeView() failed: " + e.getMessage());
            }

            ElmeliaLogger.v(TAG, "Replay overlay is visible.." + mCustomeviewstate.isReplayOverlayVisible());

            // Visibility comes from the shared state, so a view rebuilt while the replay screen
            // was showing shows it again.
            mReplayOverlay.setVisibility(mCustomeviewstate.isReplayOverlayVisible() ? View.VISIBLE : View.GONE);
            mReplayOverlay.setReplayClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    replay();
                }
            });

            mReplayOverlay.setLearnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.launchClickTarget(mContext);
                }
            });

            mReplayOverlay.setUpView();
        }
    }

    /**
     * Captures the frame at the saved position but never earlier than 200 ms, so a saved position
     * of 0 grabs 200 ms and 5000 grabs 5000 ms; when no frame is returned the current thumbnail
     * stays.
     */
    void updateScreenshot() {
        Bitmap screenshot = getVideoFrame(Math.max(200, mCustomeviewstate.getLastMediaPlayerPosition()));
        if (screenshot != null) {
            mThumbnailView.setImageBitmap(screenshot);
            ElmeliaLogger.v(TAG, "Thumbnail fallbackImage has been replaced..");
        }
    }

    /**
     * Configures video source and layout.
     */
    public void createVideo() {
        // Does nothing without a valid video URL or once the texture view exists;
        // onViewDeactivated resets videoCreated so the view can be built again.
        if (AppLovinSdkUtils.isValidString(ad.getVideoUrl()) && !videoCreated) {
            videoCreated = true;
            textureView = new VideoAspectRatioView(mContext);
            textureView.setLayoutParams(createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            textureView.setSurfaceTextureListener(this);

            final ApplovinNativeMediaView layoutRef = ApplovinNativeMediaView.this;
            textureView.setOnMeasureCompletionListener(new VideoAspectRatioView.OnMeasureCompletionListener() {
                @Override
                public void onMeasureCompleted(int width, int height) {

                    // The gap between this frame and the measured video is split evenly on both
                    // sides, so half of it plus 5 dp places the button at the video's own corner;
                    // a 1080x800 frame holding a 1080x608 video gives a bottom margin of 5 dp plus
                    // 96 px.
                    int paddingX = layoutRef.getWidth() - width;
                    int paddingY = layoutRef.getHeight() - height;

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAudioControl.getLayoutParams();
                    int adjustment = AppLovinSdkUtils.dpToPx(mContext, 5);
                    layoutParams.leftMargin = adjustment + paddingX / 2;
                    layoutParams.bottomMargin = adjustment + paddingY / 2;
                }
            });
            textureView.setVisibility(View.VISIBLE);
            mAudioControl.setVisibility(View.VISIBLE);
            addView(textureView);
            bringChildToFront(textureView);

            // Make sure mute button is toggleable from the first showing of the video
            ViewGroup parent = (ViewGroup) mAudioControl.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }

            addView(mAudioControl);
            bringChildToFront(mAudioControl);

            invalidate();
            requestLayout();
            ElmeliaLogger.v(TAG, "textureView is Available ..."+textureView.isAvailable());
            // TextureView reports availability only when the surface is created, so an already
            // available surface is handed to the callback directly to create the player.
            if (textureView.isAvailable()) {
                onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
            }
        }
    }

    private static FrameLayout.LayoutParams createFrameParams(final int width, final int height, final int gravity) {
        final FrameLayout.LayoutParams frameParams = new LayoutParams(width, height);
        frameParams.gravity = gravity;

        return frameParams;
    }

    /**
     * Creates the player at most once per player lifetime: the surface wraps the texture, the ad's
     * video URL is the source, and preparation finishes later in onPrepared; a failure is logged
     * and leaves no playback.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    	ElmeliaLogger.v(TAG, "onSurfaceTextureAvailable...");

        if (mediaPlayer == null) {
            // Create the main player
            try {

                mediaPlayer = new MediaPlayer();
                final Surface surf = new Surface(surface);
                mediaPlayer.setSurface(surf);

                ElmeliaLogger.v(TAG, "Ad VideoUrl..."+ad.getVideoUrl());
                mediaPlayer.setDataSource(mContext, Uri.parse(ad.getVideoUrl()));
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);

            } catch (Exception e) {
                sdk.getLogger().e(TAG, "Unable to build media player.", e);
            }
        }else{
        	ElmeliaLogger.v(TAG, "onSurfaceTextureAvailable Media player is null...");
        }
    }

    /**
     * Sends the end postback only after playback has started; the first-play flag goes out with
     * the percentage and is then cleared, so later end postbacks report a repeat play.
     */
    private void notifyVideoEndUrl(int percentViewed) {
        if (mCustomeviewstate.isVideoStarted()) {
            sdk.getPostbackService().dispatchPostbackAsync(ad.getVideoEndTrackingUrl(percentViewed, mCustomeviewstate.isFirstPlay()),
                                                           null);
            mCustomeviewstate.setFirstPlay(false);
        }

    }

    /**
     * Hides the replay overlay and clears its flag in the shared state before the video is rebuilt
     * for a replay.
     */
    private void replayInit() {

        setBackgroundColor(getResources().getColor(android.R.color.black));
        mReplayOverlay.setVisibility(GONE);
        mCustomeviewstate.setReplayOverlayVisible(false);
    }

    /**
     * A null argument falls back to the field player. The saved mute choice is applied without
     * fading, with an unspecified state becoming muted, and the start postback is sent only on the
     * first start recorded in the shared state. The button fades in over 500 ms; a visible
     * thumbnail fades out over 750 ms and is then hidden while the video fades in.
     */
    public void playVideo(MediaPlayer player) {
        // Extra precaution: upon playing video, even from auto-play, we need to make sure the
        // replay overlay isn't showing
        setBackgroundColor(getResources().getColor(android.R.color.black));
        mReplayOverlay.setVisibility(GONE);
        mCustomeviewstate.setReplayOverlayVisible(false);
        // Start the video
        if (player == null) {
            player = mediaPlayer;
        }

        sdk.getLogger().d(TAG, "Video play requested...");

        if (AppLovinSdkUtils.isValidString(ad.getVideoUrl())) {
            if (mCustomeviewstate.getMuteState().equals(MuteState.UNSPECIFIED)) {
                setMuteState(MuteState.MUTED, false);
            } else {
                setMuteState(mCustomeviewstate.getMuteState(), false);
            }

            player.start();

            if (!mCustomeviewstate.isVideoStarted()) {
                mCustomeviewstate.setVideoStarted(true);
                sdk.getPostbackService().dispatchPostbackAsync(ad.getVideoStartTrackingUrl(), null);
            }

            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    mAudioControl.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            mAudioControl.startAnimation(animation);

            if (mThumbnailView.getVisibility() == View.VISIBLE) {
                AlphaAnimation thumbFadeOut = new AlphaAnimation(mThumbnailView.getAlpha(), 0.0f);
                thumbFadeOut.setDuration(750);
                thumbFadeOut.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mThumbnailView.setVisibility(INVISIBLE);
                    }
                });

                mThumbnailView.startAnimation(thumbFadeOut);

                AlphaAnimation screenFadeIn = new AlphaAnimation(0.0f, 1.0f);
                screenFadeIn.setDuration(500);
                if (textureView != null) {
                    textureView.startAnimation(screenFadeIn);
                }
            }
        }
    }

    /**
     * Posting to the UI handler runs autoplay after the current callback returns, on the handler's
     * thread.
     */
    public void onViewActivated() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                autoplayVideo();
            }
        });
    }

    /**
     * Plays only with a valid URL, the replay overlay hidden and the video already on the device.
     * A prepared, paused player starts at once; otherwise the request is flagged and createVideo
     * builds the player, or does nothing if it already exists, and onPrepared plays it.
     */
    public void autoplayVideo() {
        if (AppLovinSdkUtils.isValidString(ad.getVideoUrl()) && !mCustomeviewstate.isReplayOverlayVisible()) {
            // Autoplay should only occur if we have precached the video
            if (ad.isVideoPrecached()) {
                if (mediaPlayer != null && mediaPlayerPrepared && !mediaPlayer.isPlaying()) {
                    playVideo(mediaPlayer);
                } else {
                    autoplayRequested = true;
                    createVideo();
                }
            }
        }
    }

    /**
     * Pauses and saves the position for resuming, refreshes the thumbnail from that frame, then,
     * if a texture view exists, fades the thumbnail back in, releases the player, resets the flags
     * and removes all child views.
     */
    public void onViewDeactivated() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();

                        int lastPosition = mediaPlayer.getCurrentPosition();
                        mCustomeviewstate.setLastMediaPlayerPosition(lastPosition);
                        ElmeliaLogger.v(TAG, "On View deactivated Media player has been paused at position.."+lastPosition);

                        // A 30000 ms video paused at 29500 ms gives ceil(98.33) = 99, which is
                        // above 98 and sends the end postback.
                        int percentPlayed = calculatePercentViewed(mediaPlayer);
                        ElmeliaLogger.v(TAG, "On View deactivated percent video viewed..."+percentPlayed);
                        if (percentPlayed > 98) {
                            notifyVideoEndUrl(percentPlayed);
                        }


                    }
                }
                updateScreenshot();

                if (textureView != null) {
                    AlphaAnimation screenFadeout = new AlphaAnimation(mThumbnailView.getAlpha(), 1.0f);
                    screenFadeout.setDuration(500);
                    mThumbnailView.setVisibility(View.VISIBLE);
                    mThumbnailView.startAnimation(screenFadeout);

                    AlphaAnimation slideviewfadeout = new AlphaAnimation(textureView.getAlpha(), 0.0f);
                    slideviewfadeout.setDuration(500);
                    slideviewfadeout.setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }
                    });

                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                    // Clearing these makes the next activation run initializeView again and build
                    // a new texture view and player, which resume from the saved position in
                    // onPrepared.
                    mediaPlayer = null;
                    mediaPlayerPrepared = false;
                    videoCreated = false;
                    initialized = false;

                    removeAllViews();

                }

            }
        });
    }

    /**
     * A playing video is paused; a prepared, stopped one plays. When the player is null or not yet
     * prepared, the request is flagged so onPrepared starts playback.
     */
    public void togglePlayback() {
        // Support for toggling between replay <-> pause states
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                return;
            }
            if (mediaPlayerPrepared) {
                playVideo(mediaPlayer);
            }

        }
        if (!mediaPlayerPrepared) {
            autoplayRequested = true;
        }
    }

    /**
     * Resetting the saved position to 0 makes the next prepared player start from the beginning.
     * initializeView does nothing unless the view was torn down earlier.
     */
    private void prepareForReplay() {
        mCustomeviewstate.setLastMediaPlayerPosition(0); // reset last player position

        mCustomeviewstate.setReplayOverlayVisible(true);

        initializeView();
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        mReplayOverlay.setVisibility(VISIBLE);

        // Every child of the overlay's current parent is cleared so the overlay can be added back
        // and brought in front with a 500 ms fade-in, and the video surface is hidden behind it.
        ViewGroup parent = (ViewGroup) mReplayOverlay.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        addView(mReplayOverlay);
        mReplayOverlay.invalidate();
        mReplayOverlay.requestFocus();
        mReplayOverlay.bringToFront();
        mReplayOverlay.startAnimation(animation);

        if (textureView != null) {
            textureView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * While the completed player still exists it is started again, which on a MediaPlayer that
     * reached its end restarts from the beginning; after a teardown, autoplay is flagged and the
     * player is rebuilt.
     */
    private void replay() {
        mReplayOverlay.setVisibility(INVISIBLE);
        mCustomeviewstate.setReplayOverlayVisible(false);

        ElmeliaLogger.v(TAG, "videoCreated..."+videoCreated);
        if (textureView != null && videoCreated) {
            playVideo(mediaPlayer);
            textureView.setVisibility(VISIBLE);
        } else {
            autoplayRequested = true;
            replayInit();
            createVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    	ElmeliaLogger.v(TAG, "onSurfaceTextureSizeChanged...");
        // Ignored for now.
    }

    /**
     * Returning true lets the TextureView release the surface texture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    	ElmeliaLogger.v(TAG, "onSurfaceTextureDestroyed...");
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Ignored for now.
    }

    /**
     * Plays right away when the shared state marks the view active; otherwise the request is
     * flagged so playback starts once the player is prepared.
     */
    public void onVideoPrecached(AppLovinNativeAd ad) {
        if (sdk != null) {
            sdk.getLogger().d(TAG, "Video precache complete.");
        }

        if (mCustomeviewstate != null && mCustomeviewstate.isCurrentlyActive()) {
            autoplayVideo();
        } else {
            autoplayRequested = true;
        }
    }

    /**
     * getFrameAtTime takes microseconds, so 200 ms becomes 200000. The frame is scaled to the
     * texture view's size, and any failure, such as a missing frame or no texture view, returns
     * null.
     */
    private Bitmap getVideoFrame(int timeMs) {
        Bitmap bitmap = null;
        if (ad.getVideoUrl() != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mContext, Uri.parse(ad.getVideoUrl()));

                Bitmap origImage = retriever.getFrameAtTime(timeMs * 1000L);
                bitmap = Bitmap.createScaledBitmap(origImage, textureView.getWidth(), textureView.getHeight(), false);
                origImage.recycle();
            } catch (Exception e) {
                sdk.getLogger().d(TAG, "Unable to grab video frame for: " + Uri.parse(ad.getVideoUrl()));
                ElmeliaLogger.e(TAG, "Exception : "+e);
                bitmap = null;
            } finally {
                // release is wrapped on its own because it can throw IOException, which is logged
                // so it does not replace the return value.
                try {
                    retriever.release();
                } catch (IOException e) {
                    ElmeliaLogger.e(TAG, "Exception : " + e);
                }
            }
        }
        return bitmap;
    }

    /**
     * Rounds up, so 14900 ms of 15000 ms gives ceil(99.33) = 100. Position and duration both zero
     * give NaN, which casts to 0.
     */
    private int calculatePercentViewed(MediaPlayer mediaPlayer) {
        float durationInMillis = (float) mediaPlayer.getDuration();

        final float currentDurationInMillis = (float) mediaPlayer.getCurrentPosition();

        return (int) Math.ceil(currentDurationInMillis / durationInMillis * 100.0f);
    }

    /**
     * Unmuted becomes muted; muted or unspecified becomes unmuted, with the volume faded.
     */
    private void toggleMuteState() {
        setMuteState(mCustomeviewstate.getMuteState().equals(MuteState.UNMUTED) ? MuteState.MUTED : MuteState.UNMUTED,
                     true);
    }

    /**
     * Saves the state and swaps the icon. With animate, ten steps posted every 20 ms from 0 to 180
     * ms ramp the volume 1.0 to 0.1 when muting or 0.0 to 0.9 when unmuting, and a final post at
     * 200 ms sets exactly 0 or 1; each step skips a released player.
     */
    private void setMuteState(final MuteState state, boolean animate) {
        mCustomeviewstate.setMuteState(state);
        final boolean shouldMute = state.equals(MuteState.MUTED);
        setAppropriateMuteImage(shouldMute);

        if (animate) {
            for (int i = 0; i < 10.0f; i++) {
                final int delay = i * 20;
                final float volume = shouldMute ? (10 - i) / 10.0f : i / 10.0f;

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            mediaPlayer.setVolume(volume, volume);
                        }
                    }
                }, delay);
            }

            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        final float targetVolume = shouldMute ? 0.0f : 1.0f;
                        mediaPlayer.setVolume(targetVolume, targetVolume);
                    }
                }
            }, 200);
        } else {
            if (mediaPlayer != null) {
                final float targetVolume = shouldMute ? 0.0f : 1.0f;
                mediaPlayer.setVolume(targetVolume, targetVolume);
            }
        }
    }

    /**
     * Loads the muted or unmuted drawable into the button at 50 dp.
     */
    private void setAppropriateMuteImage(final boolean isMuted) {
        // Set the correct resource to toggle between states
        final int resourceId = isMuted ? com.elmelia.ads.lw.applovin.R.drawable.applovin_card_muted
                                       : com.elmelia.ads.lw.applovin.R.drawable.applovin_card_unmuted;
        AppLovinSdkUtils.safePopulateImageView(mContext, mAudioControl, resourceId, 50);
    }

    /**
     * Stops and releases the player and clears the child views; any exception raised is logged
     * rather than thrown.
     */
    public void destroy() {
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            removeAllViews();

        } catch (Exception e) {
            sdk.getLogger().d(TAG, "Encountered exception when destroying:" + e);
        }
    }

    /**
     * For a ScrollView or ListView parent, records whether more than half is shown and rechecks on
     * every scroll through one listener that is replaced each call so listeners do not pile up.
     * Any other parent counts as visible and gets no scroll listener.
     */
    public void setViewListener(final View view) {
        if (view != null) {
            final View parentView = LVDOAdUtil.getViewParent(view);
            if (parentView instanceof ScrollView || parentView instanceof ListView) {
                isAdsGreaterThan50 = LVDOAdUtil.getViewDisplayPercentage(view, parentView) > 50;
                if(mCustomeviewstate.getOrientationChanged()){
                    mCustomeviewstate.setOrientationChanged(false);
                    // Forcing false after an orientation change makes actUponViewState see a flip
                    // and activate again if more than half is shown.
                    isAdsGreaterThan50 = false;
                    actUponViewState(parentView);
                }

                // The scroll listener on the parent's tree observer is replaced on every call.
                if (scrollChangedListener != null) {
                    parentView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                }
                scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        try {
                            actUponViewState(parentView);
                        } catch (Exception e) {
                            ElmeliaLogger.e(TAG, "Exception in Scrolling for applovin media view : "+e);
                        }

                    }
                };
                parentView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            } else {
                isAdsGreaterThan50 = true;
                ElmeliaLogger.d(TAG, "setViewListener in Applovin Mediaview" + isAdsGreaterThan50);
            }
        }
    }

    /**
     * Flags the orientation change so the next layout pass re-evaluates visibility, and stops
     * playback unless the replay screen is showing.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        ElmeliaLogger.d(TAG, "Orientation changed...");
        mCustomeviewstate.setOrientationChanged(true);
        if (!mCustomeviewstate.isReplayOverlayVisible()) {
            onViewDeactivated();

        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Acts only on transitions: at 60 percent after being below, playback is activated; at 40
     * percent after being above, it is deactivated; staying on one side does nothing.
     */
    private void actUponViewState(View parentView){
        //To check Whether View is in FocusView and if yes, then call onViewActivated else onViewDeactivated

        if (view.isShown() && LVDOAdUtil.getViewDisplayPercentage(viewIsGreaterThan50, parentView) > 50) {
            if (!isAdsGreaterThan50) {
                isAdsGreaterThan50 = true;
                ElmeliaLogger.d(TAG, "resumeCallback is Ad Greater Than 50 === " + isAdsGreaterThan50);
                onViewActivated();

            }

        } else {
            if (isAdsGreaterThan50) {
                isAdsGreaterThan50 = false;
                onViewDeactivated();
                ElmeliaLogger.d(TAG, "pauseCallback is Ad Greater Than 50 === " + isAdsGreaterThan50);

            }
        }


    }

    /**
     * Gives the texture view the video's size so it can keep the aspect ratio. A saved position is
     * resumed whatever the autoplay flag says; otherwise playback starts only when requested and
     * the replay overlay is hidden.
     */
    @Override
    public void onPrepared(MediaPlayer preparedPlayer) {
        // Called when the media file is ready for playback.
        try {
            this.mediaPlayerPrepared = true;

            int videoWidth = preparedPlayer.getVideoWidth();
            int videoHeight = preparedPlayer.getVideoHeight();

            textureView.setVideoSize(videoWidth, videoHeight);

            int lastPosition = mCustomeviewstate.getLastMediaPlayerPosition();
            ElmeliaLogger.v(TAG, "On prepared last position of video..."+lastPosition);
            if (lastPosition > 0) {


                preparedPlayer.seekTo(lastPosition);
                playVideo(preparedPlayer);
            } else if (autoplayRequested && !mCustomeviewstate.isReplayOverlayVisible()) {
                playVideo(preparedPlayer);
            }
        } catch (Exception e) {
            sdk.getLogger().e(TAG, "Unable to perform post-preparation setup", e);
        }
    }

    @Override
    public void onCompletion(MediaPlayer completedPlayer) {
        // Called when the end of a media source has been reached during playback.
        int percentPlayed = calculatePercentViewed(completedPlayer);
        sdk.getLogger().d(TAG, "OnCompletion invoked at " + percentPlayed);
        // A reading of 0, such as from a zero duration, counts as a full view; 98 percent or more
        // marks the video completed and shows the replay screen.
        percentPlayed = percentPlayed == 0 ? 100 : percentPlayed;
        if (percentPlayed >= 98) {
            setBackgroundColor(getResources().getColor(android.R.color.black));
            mCustomeviewstate.setVideoCompleted(true);
            prepareForReplay();

        }

        // Sent whether or not the replay screen was shown, though only for a video that has
        // started.
        notifyVideoEndUrl(percentPlayed);

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAudioControl.setVisibility(View.INVISIBLE);

            }
        });

        mAudioControl.startAnimation(animation);

        // Keeps videoCreated set so replay reuses this player instead of building a new one.
        videoCreated = true;
    }

    /**
     * Returning true marks the error handled, so MediaPlayer does not go on to call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        sdk.getLogger().w(TAG, "MediaPlayer error: (" + what + ", " + extra + ")");

        return true;
    }
}
