// Stand-in for florent37 CameraFragment's state listener adapter
// (com.github.florent37.camerafragment.listeners.CameraFragmentStateAdapter): empty callbacks.
package com.github.florent37.camerafragment.listeners;

import java.io.File;

public class CameraFragmentStateAdapter {
    public void onCurrentCameraBack() {
    }

    public void onCurrentCameraFront() {
    }

    public void onFlashAuto() {
    }

    public void onFlashOn() {
    }

    public void onFlashOff() {
    }

    public void onCameraSetupForPhoto() {
    }

    public void onCameraSetupForVideo() {
    }

    public void shouldRotateControls(int degrees) {
    }

    public void onStartVideoRecord(File outputFile) {
    }

    public void onRecordStateVideoReadyForRecord() {
    }

    public void onRecordStateVideoInProgress() {
    }

    public void onRecordStatePhoto() {
    }

    public void onStopVideoRecord() {
    }
}
