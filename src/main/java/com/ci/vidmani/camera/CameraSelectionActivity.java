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
 * Hosts the video capture screen, once the camera and microphone are granted, and the gallery
 * of videos on the device.
 */
public class CameraSelectionActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 11;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private ActivityCameraSelectionBinding binding;
    private boolean showGallery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_selection);

        binding.buttonGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGallery = !showGallery;
                binding.buttonGallery.setText(showGallery ? "Camera" : "Gallery");
                if (showGallery) {
                    show(new VideoGalleryFragment());
                } else {
                    showCapture();
                }
            }
        });

        if (savedInstanceState == null) {
            showCapture();
        }
    }

    private void showCapture() {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CAMERA);
                return;
            }
        }
        show(new CaptureVideoFragment());
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_camera, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Camera and microphone are needed to record", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            show(new CaptureVideoFragment());
        }
    }
}
