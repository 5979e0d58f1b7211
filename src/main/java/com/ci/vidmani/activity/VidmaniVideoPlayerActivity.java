/*
 * Reads the path and the preview flag once, in onCreate. The back button and the system back key
 * both go through onBackPressed, so they end the screen the same way.
 */
package com.ci.vidmani.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniVideoPlayerBinding;

/**
 * Plays the "path" extra (a URL or a file). With "isShow" it is a preview: accept returns
 * RESULT_OK, back returns RESULT_CANCELED.
 */
public class VidmaniVideoPlayerActivity extends AppCompatActivity {

    private ActivityVidmaniVideoPlayerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_video_player);

        String path = getIntent().getStringExtra("path");
        boolean isShow = getIntent().getBooleanExtra("isShow", false);

        // Outside a preview the accept button is hidden, so the only result is RESULT_CANCELED.
        binding.buttonAccept.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        binding.buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing through onBackPressed gives this button the same RESULT_CANCELED as the
                // system back key.
                onBackPressed();
            }
        });

        // Without a path nothing plays and the screen only offers back.
        if (path != null) {
            binding.videoView.setMediaController(new MediaController(this));
            binding.videoView.setVideoURI(Uri.parse(path));
            binding.videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives it.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
