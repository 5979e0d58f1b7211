package com.elmelia.ads.lw;

/**
 * This exception will be thrown when user tries to load any expired advertisement
 *
 */
public class ChocolateAdExpired extends ChocolateAdException {

    /**
     * Handlers for ChocolateAdException also catch this expiry case.
     */
    public ChocolateAdExpired(String message) {
        super(message);
    }

}
