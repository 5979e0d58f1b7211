// Stand-in for florent37 CameraFragment's result listener adapter
// (com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter): empty callbacks.
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentResultAdapter {
    public void onVideoRecorded(String filePath) {
    }

    public void onPhotoTaken(byte[] bytes, String filePath) {
    }
}
