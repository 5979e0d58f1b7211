/*
 * Turns a fetched VAST document into an ad and plays it inside this layout. loadAd starts a
 * VastAdFetcherTask, which returns its parsed document through doAfterFetchAd. Only a document
 * with a media url is kept, and the listener hears that the ad loaded or failed. startToPlay then
 * builds a fresh VideoView whose prepared, completion, error and touch callbacks send the matching
 * impression, tracking, error and click urls and report each event. Calls must come in order:
 * setAdUrl, then loadAd, then startToPlay after onPrerollAdLoaded.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.VastAdFetcherTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.BidderListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.TrackerTask;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.List;

/**
 * Plays a VAST preroll ad: fetches and parses the VAST document, plays its media file, sends its
 * impression, tracking and click urls, and reports the ad's events to the listener.
 */
public class MVDOMediaPlayer extends RelativeLayout {

    public interface SkipListener {
        void onSkipAd();
    }

    public interface PlayAdListener {
        void onPlayAd(String url, String id);
    }

    public interface AutoCloseAdListener {
        void onAutoCloseAd(boolean value);
    }

    public interface CloseAdListener {
        void onCloseAd();
    }

    public interface WrapperClickListener {
        void onWrapperClick();
    }

    private final Activity activity;
    private PrerollAdListener adListener;
    private BidderListener bidderListener;
    private String adUrl;
    /**
     * Set only by a successful doAfterFetchAd; startToPlay and every playback callback read it.
     */
    private MVDOVastXmlParser vastParser;
    private VideoView videoView;

    public MVDOMediaPlayer(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setAdListener(PrerollAdListener adListener) {
        this.adListener = adListener;
    }

    public void setBidderListener(BidderListener bidderListener) {
        this.bidderListener = bidderListener;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    /**
     * Fetches the VAST document at the ad url; the result arrives in doAfterFetchAd.
     */
    public void loadAd(LVDOAdRequest adRequest) {
        new VastAdFetcherTask(activity, this).execute(adUrl);
    }

    /**
     * Called with the parsed document, or null when the fetch failed. A document without a media
     * file is no ad.
     */
    public void doAfterFetchAd(MVDOVastXmlParser parser, String error) {
        // Without a listener nothing is stored, so vastParser keeps any earlier value and the
        // result is dropped.
        if (adListener == null) {
            return;
        }
        // A document that parsed but names no media file still has its error urls pinged before
        // the no-fill report; a null parser has none to ping.
        if (parser == null || TextUtils.isEmpty(parser.getMediaFileUrl())) {
            if (parser != null) {
                track(parser.getErrorUrls());
            }
            adListener.onPrerollAdFailed(this, LVDOConstants.LVDOErrorCode.NO_FILL);
            return;
        }
        // Stored before onPrerollAdLoaded, so a listener that calls startToPlay from inside that
        // callback finds it.
        vastParser = parser;
        adListener.onPrerollAdLoaded(this);
    }

    /**
     * Plays the fetched ad inside this view.
     */
    public void startToPlay() {
        // Calling this before a successful load reports an internal error instead of playing.
        if (vastParser == null) {
            if (adListener != null) {
                adListener.onPrerollAdFailed(this, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
            }
            return;
        }
        // Clears any earlier video view, so a second call shows one player, not two.
        removeAllViews();
        videoView = new VideoView(activity);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(videoView, params);

        // Playback, the impression and the start trackers wait until the media is prepared, so
        // they are sent only for media that loaded.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                track(vastParser.getImpressionUrls());
                track(vastParser.getTrackingUrls("start"));
                if (adListener != null) {
                    adListener.onPrerollAdShown(MVDOMediaPlayer.this);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                track(vastParser.getTrackingUrls("complete"));
                if (adListener != null) {
                    adListener.onPrerollAdCompleted(MVDOMediaPlayer.this);
                }
            }
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                track(vastParser.getErrorUrls());
                if (adListener != null) {
                    adListener.onPrerollAdFailed(MVDOMediaPlayer.this, LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
                }
                return true;
            }
        });
        // Every touch is consumed and only the finger's lift counts, so one tap makes one click.
        videoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onAdClicked();
                }
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(vastParser.getMediaFileUrl()));
    }

    /**
     * Click trackers and the listener run on every tap, whether or not there is a click-through
     * url.
     */
    private void onAdClicked() {
        track(vastParser.getClickTrackingUrls());
        if (adListener != null) {
            adListener.onPrerollAdClicked(this);
        }
        if (!TextUtils.isEmpty(vastParser.getClickThroughUrl())) {
            // A failure to start the activity, such as no app handling the url, is only logged;
            // the click has already been reported.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vastParser.getClickThroughUrl())));
            } catch (Exception e) {
                ElmeliaLogger.e("MVDOMediaPlayer", "click through failed", e);
            }
        }
    }

    private void track(List<String> urls) {
        // An empty list starts no tracker task.
        if (!urls.isEmpty()) {
            new TrackerTask(activity).track(urls.toArray(new String[0]));
        }
    }
}
