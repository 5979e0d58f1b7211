/*
 * Swaps one fragment at a time into frame_camera. Each camera choice passes a permission check
 * whose request code carries the choice, so the permission callback can finish that same choice;
 * the gallery skips the check. A first start asks for the capture screen at once, while a
 * recreated activity keeps whatever fragment the manager restores.
 */
package com.ci.vidmani.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityCameraSelectionBinding;

/**
 * Hosts the ways to make a video: the capture screen with music (CaptureVideoFragment), the
 * camera recorder (VideoCaptureFragment), both once the camera and microphone are granted, and
 * the gallery of videos on the device.
 */
public class CameraSelectionActivity extends AppCompatActivity {

    /**
     * Both are requested together, even when only one is missing.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private ActivityCameraSelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_selection);

        binding.buttonRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCamera(0);
            }
        });
        binding.buttonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCamera(1);
            }
        });
        binding.buttonCompose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCamera(2);
            }
        });
        binding.buttonGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(new VideoGalleryFragment());
            }
        });

        // After recreation the fragment manager restores the shown fragment, and showing the
        // capture screen again would replace it.
        if (savedInstanceState == null) {
            showCamera(0);
        }
    }

    /**
     * Shows the capture screen (0), the camera recorder (1) or the compose screen (2), asking for the permissions first;
     * the request code says which one to show once they are granted.
     */
    private void showCamera(int which) {
        for (String permission : PERMISSIONS) {
            // The first missing permission starts a request for both and returns; the fragment is
            // then shown from onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, which);
                return;
            }
        }
        show(camera(which));
    }

    private Fragment camera(int which) {
        // Choice 2 gets an empty argument bundle; choice 0 gets the capture screen and any other
        // value the recorder.
        if (which == 2) {
            Fragment compose = new ComposeFragment();
            compose.setArguments(new Bundle());
            return compose;
        }
        return which == 0 ? new CaptureVideoFragment() : new VideoCaptureFragment();
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets this run from the permission callback after state is saved;
        // such a change can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_camera, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denial shows the message and leaves the current fragment in place.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera and microphone are needed to record", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // An empty result, as when the request is interrupted, shows nothing and gives no message.
        if (grantResults.length > 0) {
            show(camera(requestCode));
        }
    }
}
