// Stand-in for the Vungle SDK (6.2 API): no network. init accepts the given placements; a load of
// one of them caches an ad, a play of a cached ad reports start then a completed end, all on the
// main looper. noFill is set only by tests: loads then fail.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Vungle {
    public static boolean noFill;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> validPlacements = new HashSet<>();
    private static final Set<String> cachedPlacements = new HashSet<>();
    private static boolean initialized;
    private static Consent consent;

    private Vungle() {
    }

    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    public static void init(Collection<String> placements, String appId, Context context, final InitCallback callback) {
        validPlacements.addAll(placements);
        initialized = true;
        // Success is posted with no server call; appId and context are ignored here, unlike
        // Vungle, which registers the app first.
        handler.post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Collection<String> getValidPlacements() {
        return Collections.unmodifiableSet(validPlacements);
    }

    public static void updateConsentStatus(Consent status) {
        consent = status;
    }

    public static boolean canPlayAd(String placementId) {
        return cachedPlacements.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        final boolean noFill = Vungle.noFill;
        handler.post(() -> {
            if (!initialized || !validPlacements.contains(placementId)) {
                callback.onError(placementId, new IllegalStateException("Placement not valid: " + placementId));
            } else if (noFill) {
                callback.onError(placementId, new IllegalStateException("No fill for " + placementId));
            } else {
                cachedPlacements.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(final String placementId, AdConfig adConfig, final PlayAdCallback callback) {
        handler.post(() -> {
            if (!cachedPlacements.remove(placementId)) {
                callback.onError(placementId, new IllegalStateException("No ad cached for " + placementId));
                return;
            }
            callback.onAdStart(placementId);
            // Every play ends completed without a click in this stub, unlike Vungle, where the
            // user may skip or tap.
            callback.onAdEnd(placementId, true, false);
        });
    }
}
