/*
 * Waits SPLASH_TIME on a handler made on the main thread, then chooses the next screen from what
 * is stored at that moment and finishes itself.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.StoreUserData;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniSplashBinding;

/**
 * The launcher: shows the splash image, then opens the main screen for a signed-in user (a
 * stored user_id) and the login options for anyone else.
 */
public class VidmaniSplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds: the next screen opens one and a half seconds after onCreate.
     */
    public static final long SPLASH_TIME = 1500;

    private ActivityVidmaniSplashBinding binding;
    private Handler handler = new Handler();
    private Runnable openNext = new Runnable() {
        @Override
        public void run() {
            String userId = new StoreUserData(VidmaniSplashActivity.this).getString("user_id");
            // Any non-empty user_id counts as signed in; its value is not checked further.
            Class<?> next = userId.length() > 0 ? VidmaniMainActivity.class : VidmaniLoginOptionsActivity.class;
            startActivity(new Intent(VidmaniSplashActivity.this, next));
            // Finishing keeps the splash out of the back stack.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_splash);
        handler.postDelayed(openNext, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending run stops a splash that closed early, or was destroyed on rotation,
        // from opening a screen after it is gone; a recreated activity posts its own.
        handler.removeCallbacks(openNext);
        super.onDestroy();
    }
}
