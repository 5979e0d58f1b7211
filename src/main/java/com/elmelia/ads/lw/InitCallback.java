package com.elmelia.ads.lw;

/**
 * Result of Chocolate.init.
 */
public interface InitCallback {
    void onSuccess();

    /**
     * Callers in this package go on to load the ad after an error as well.
     */
    void onError(String error);
}
