/*
 * Keeps one process-wide flag per partner and ad type, saying whether a request is running. The
 * map is static and concurrent, so callers on any thread share the same state.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MediationUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks, per partner and ad type, whether an ad request is in flight.
 */
public class MediationStateManager {
    private static final Map<String, Boolean> inProgress = new ConcurrentHashMap<>();

    /**
     * Partner "A" with ad type "b" gives the key "A|b"; a null partner becomes the text "null" in
     * the key.
     */
    private static String key(String partner, String adType) {
        return partner + "|" + adType;
    }

    /**
     * Marks the partner's request of this ad type as in flight or finished.
     */
    public static void setAdRequestInProgress(String partner, String adType, boolean requestInProgress) {
        inProgress.put(key(partner, adType), requestInProgress);
    }

    public static boolean isAdRequestInProgress(String partner, String adType) {
        Boolean value = inProgress.get(key(partner, adType));
        // A pair that was never set reads as not in progress.
        return value != null && value;
    }

    /**
     * Marks the requests of these mediators' partners for the ad type as finished.
     */
    public static void markRequestsFinished(List<Mediator> mediators, String adType) {
        // Each mediator is cleared through the partner name MediationUtils gives it.
        for (Mediator mediator : mediators) {
            setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
        }
    }
}
