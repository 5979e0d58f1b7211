/*
 * Receives a rewarded video's outcome: whether the reward was earned, a failure, or the end.
 */
package com.ci.vidmani.util;

public interface VideoCallback {
    void onRewarded(boolean isComplete);

    void onFailed();

    void onFinish();
}
