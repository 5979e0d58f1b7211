// Stand-in for the Unity Ads SDK (2.x/3.x API): no network. Once initialized every placement is
// ready: initialize reports the default placement ready, a show reports start and a completed
// finish on the main looper. noFill is set only by tests: placements then have no fill and
// initialize reports an error instead.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public static final String DEFAULT_PLACEMENT = "video";

    public static boolean noFill;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    public enum PlacementState {
        READY, NOT_AVAILABLE, NO_FILL
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT, AD_BLOCKER_DETECTED, FILE_IO_ERROR, DEVICE_ID_ERROR, SHOW_ERROR, INTERNAL_ERROR
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        initialized = true;
        final boolean noFill = UnityAds.noFill;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (noFill) {
                listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, DEFAULT_PLACEMENT);
            } else {
                listener.onUnityAdsReady(DEFAULT_PLACEMENT);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return initialized && !noFill;
    }

    /**
     * placementId is ignored; every placement shares one readiness.
     */
    public static boolean isReady(String placementId) {
        return isReady();
    }

    public static PlacementState getPlacementState(String placementId) {
        if (!initialized) {
            return PlacementState.NOT_AVAILABLE;
        }
        return noFill ? PlacementState.NO_FILL : PlacementState.READY;
    }

    public static void show(Activity activity, final String placementId) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!isReady(placementId)) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
                return;
            }
            listener.onUnityAdsStart(placementId);
            // Always COMPLETED with no playback between; the SDK may report SKIPPED or ERROR.
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
