// Stand-in for florent37 CameraFragment's controls listener adapter
// (com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter): empty callbacks.
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentControlsAdapter {
    public void lockControls() {
    }

    public void unLockControls() {
    }

    public void allowCameraSwitching(boolean allow) {
    }

    public void allowRecord(boolean allow) {
    }

    public void setMediaActionSwitchVisible(boolean visible) {
    }
}
