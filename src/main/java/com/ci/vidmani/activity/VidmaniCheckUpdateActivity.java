/*
 * Reads every value from the starting intent's extras. The forced flag lives in a field because
 * the back handler needs it. The update button does not finish, so coming back from the link or
 * the store shows the offer again.
 */
package com.ci.vidmani.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniCheckappBinding;
import com.ci.vidmani.util.AppConstant;

/**
 * Offers a newer version: its name, description and image. Update opens the link, or the store
 * page of the package. A forced update hides "later" and ignores back.
 */
public class VidmaniCheckUpdateActivity extends AppCompatActivity {

    private ActivityVidmaniCheckappBinding binding;
    private boolean isForcedUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_checkapp);

        final Intent intent = getIntent();
        // Only a String extra equal to "true", in any letter case, forces the update; a missing
        // extra or one of another type counts as not forced.
        isForcedUpdate = "true".equalsIgnoreCase(intent.getStringExtra("isForcedUpdate"));
        // With no versionName extra the text reads "Version null".
        binding.textViewVersion.setText("Version " + intent.getStringExtra("versionName"));
        binding.textViewDescription.setText(intent.getStringExtra("description"));
        // Glide is skipped when no image address is given, so the image view keeps its layout
        // default.
        if (!TextUtils.isEmpty(intent.getStringExtra("appImage"))) {
            Glide.with(this).load(intent.getStringExtra("appImage")).into(binding.imageViewApp);
        }
        binding.buttonLater.setVisibility(isForcedUpdate ? View.GONE : View.VISIBLE);
        binding.buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = intent.getStringExtra("link");
                // An empty or missing link falls back to the store page for the packageName extra.
                if (!TextUtils.isEmpty(link)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } else {
                    AppConstant.playStoreIntnt(VidmaniCheckUpdateActivity.this, intent.getStringExtra("packageName"));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In a forced update back does nothing, so only the update button leads away.
        if (!isForcedUpdate) {
            super.onBackPressed();
        }
    }
}
