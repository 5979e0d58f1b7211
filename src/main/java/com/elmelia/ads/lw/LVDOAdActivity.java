/*
 * Hosts a full screen MRAID ad. onCreate reads the ad config and the reward flag from the intent,
 * then asks MraidDataHandler for a view with this activity as listener. onAdLoaded places that
 * view and a Close button in a black container. Each outcome goes out as a local broadcast. The
 * closed flag limits Close to one broadcast, whether the ad closes itself, the button or back is
 * pressed, or the activity is destroyed. A Fail sets closed first, so no Close follows it.
 */
package com.elmelia.ads.lw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elmelia.ads.lw.mraid.ELMELIAMraidView;
import com.elmelia.ads.lw.mraid.MraidAdListner;
import com.elmelia.ads.lw.mraid.MraidDataHandler;

/**
 * Shows a full screen MRAID ad from the "extra_ad_config" extra and reports its events to the
 * interstitial that started it, as local broadcasts "ELMELIA_BROADCAST_NAME" whose "Message"
 * extra is Load, Click, Close or Fail.
 */
public class LVDOAdActivity extends Activity implements MraidAdListner {

    private FrameLayout container;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        setContentView(container);

        LVDOAdConfig adConfig = getIntent().getParcelableExtra("extra_ad_config");
        boolean reward = getIntent().getBooleanExtra("extra_ad_reward", false);
        // With no config there is nothing to show. closed is set so that onDestroy does not add a
        // Close after the Fail.
        if (adConfig == null) {
            closed = true;
            sendMessage("Fail");
            finish();
            return;
        }
        // The reward flag picks REWARDED, otherwise INTERSTITIAL; both are 320x480 full screen
        // sizes told apart only by identity.
        new MraidDataHandler(adConfig.getText(), reward ? LVDOAdSize.REWARDED : LVDOAdSize.INTERSTITIAL,
                true, this, this).requestMraidView();
    }

    @Override
    public void onAdLoaded(ELMELIAMraidView view) {
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        // Added after the ad view, so it draws on top, pinned to the top end corner.
        container.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        sendMessage("Load");
    }

    @Override
    public void onAdFailedToLoad(String error) {
        ElmeliaLogger.e("LVDOAdActivity", "ad failed: " + error);
        sendMessage("Fail");
        closed = true;
        finish();
    }

    @Override
    public void onAdClosed(ELMELIAMraidView view) {
        closeAd();
    }

    @Override
    public void onAdClicked(ELMELIAMraidView view) {
        sendMessage("Click");
    }

    @Override
    public void onBackPressed() {
        closeAd();
    }

    @Override
    protected void onDestroy() {
        // Covers an ending that does not pass through closeAd, such as the system finishing the
        // activity.
        if (!closed) {
            closed = true;
            sendMessage("Close");
        }
        super.onDestroy();
    }

    /**
     * Shared by the button, back and the ad's own close; finish runs even when Close was already
     * sent.
     */
    private void closeAd() {
        if (!closed) {
            closed = true;
            sendMessage("Close");
        }
        finish();
    }

    private void sendMessage(String message) {
        Intent intent = new Intent("ELMELIA_BROADCAST_NAME");
        intent.putExtra("Message", message);
        // A local broadcast stays inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
