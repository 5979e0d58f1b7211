/*
 * Preview screen that inflates its layout and reads the video path given in its launching intent.
 */
package com.ci.vidmani.camera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ci.vidmani.R;

public class PreviewActivity extends AppCompatActivity {

    AppCompatActivity activity;
    private String videoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_preview);
        loadVideoPath();
    }

    private void loadVideoPath(){
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras, and a missing "path" leaves videoPath null.
        videoPath = extras.getString("path");
    }
}
