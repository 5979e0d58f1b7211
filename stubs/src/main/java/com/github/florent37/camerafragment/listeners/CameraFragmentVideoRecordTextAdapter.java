// Stand-in for florent37 CameraFragment's record text listener adapter
// (com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextAdapter): empty callbacks.
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentVideoRecordTextAdapter {
    public void setRecordSizeText(long size, String text) {
    }

    public void setRecordSizeTextVisible(boolean visible) {
    }

    public void setRecordDurationText(String text) {
    }

    public void setRecordDurationTextVisible(boolean visible) {
    }
}
