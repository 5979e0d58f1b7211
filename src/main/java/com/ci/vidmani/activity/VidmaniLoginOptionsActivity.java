/*
 * Offers three ways out of the logged-out state and holds nothing but the view binding.
 */
package com.ci.vidmani.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniLoginOptionsBinding;

/**
 * Login, sign up, or skip to the main screen logged out.
 */
public class VidmaniLoginOptionsActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and used only there to reach the three clickable views.
     */
    private ActivityVidmaniLoginOptionsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_login_options);

        // Login and sign up open on top without finishing, so back from either returns here.
        binding.imageViewLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VidmaniLoginOptionsActivity.this, VidmaniLoginActivity.class));
            }
        });
        binding.imageViewSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VidmaniLoginOptionsActivity.this, VidmaniSignupActivity.class));
            }
        });
        binding.layoutSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VidmaniLoginOptionsActivity.this, VidmaniMainActivity.class));
                // Skipping finishes this screen, so back from the main screen does not return to
                // these options.
                finish();
            }
        });
    }
}
