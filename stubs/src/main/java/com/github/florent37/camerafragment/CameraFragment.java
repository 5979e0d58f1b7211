// Stand-in for florent37 CameraFragment (com.github.florent37.camerafragment.CameraFragment): the
// camera is a device, so nothing is filmed. The fragment shows a black preview and reports its
// set-up to the state listener; asked to record, it writes a small file where asked and hands its
// path to the result listener, with the start and stop of the recording reported around it.
package com.github.florent37.camerafragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraFragment extends Fragment {

    private static final int FLASH_AUTO = 0, FLASH_ON = 1, FLASH_OFF = 2;

    private Configuration configuration = new Configuration.Builder().build();
    private CameraFragmentStateAdapter stateListener = new CameraFragmentStateAdapter();
    private CameraFragmentControlsAdapter controlsListener = new CameraFragmentControlsAdapter();
    private boolean rearCamera;
    private int flashMode = FLASH_AUTO;

    public static CameraFragment newInstance(Configuration configuration) {
        CameraFragment fragment = new CameraFragment();
        fragment.configuration = configuration;
        fragment.rearCamera = configuration.getCamera() == Configuration.CAMERA_FACE_REAR;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportCamera();
        reportFlash();
        if (configuration.getMediaAction() == Configuration.MEDIA_ACTION_VIDEO) {
            stateListener.onCameraSetupForVideo();
            stateListener.onRecordStateVideoReadyForRecord();
        } else {
            stateListener.onCameraSetupForPhoto();
            stateListener.onRecordStatePhoto();
        }
        controlsListener.unLockControls();
    }

    public void setStateListener(CameraFragmentStateAdapter stateListener) {
        this.stateListener = stateListener;
    }

    public void setControlsListener(CameraFragmentControlsAdapter controlsListener) {
        this.controlsListener = controlsListener;
    }

    /** No recording time or size to report: the recording is written at once. */
    public void setTextListener(CameraFragmentVideoRecordTextAdapter textListener) {
    }

    /**
     * Each call writes one whole file and reports the recording's start and stop together, whereas
     * the library starts recording on one call and stops it on the next. A photo configuration
     * still gives this .mp4 file here, and the file holds a line of text rather than video.
     */
    public void takePhotoOrCaptureVideo(CameraFragmentResultAdapter resultListener, String directoryPath, String fileName) {
        // As on a device, /storage/self/primary is the link to the primary shared storage.
        directoryPath = directoryPath.replaceFirst("^/storage/self/primary", Environment.getExternalStorageDirectory().getPath());
        File file = new File(directoryPath, fileName + ".mp4");
        controlsListener.lockControls();
        stateListener.onStartVideoRecord(file);
        stateListener.onRecordStateVideoInProgress();
        boolean written;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("stand-in recording " + fileName).getBytes());
            written = true;
        } catch (IOException e) {
            Log.e("CameraFragment", "Cannot write " + file, e);
            written = false;
        }
        stateListener.onStopVideoRecord();
        stateListener.onRecordStateVideoReadyForRecord();
        controlsListener.unLockControls();
        if (written) {
            resultListener.onVideoRecorded(file.getAbsolutePath());
        }
    }

    public void toggleFlashMode() {
        flashMode = (flashMode + 1) % 3;
        reportFlash();
    }

    public void switchCameraTypeFrontBack() {
        rearCamera = !rearCamera;
        reportCamera();
    }

    /** The camera has no settings here. */
    public void openSettingDialog() {
    }

    private void reportCamera() {
        if (rearCamera) {
            stateListener.onCurrentCameraBack();
        } else {
            stateListener.onCurrentCameraFront();
        }
    }

    private void reportFlash() {
        if (flashMode == FLASH_AUTO) {
            stateListener.onFlashAuto();
        } else if (flashMode == FLASH_ON) {
            stateListener.onFlashOn();
        } else {
            stateListener.onFlashOff();
        }
    }
}
