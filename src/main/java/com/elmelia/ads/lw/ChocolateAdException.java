package com.elmelia.ads.lw;

/**
 * Exception which comes as user tries to load any advertisement
 *
 */
public class ChocolateAdException extends Exception {
    /**
     * This is a checked exception, so callers must catch or declare it.
     */
    public ChocolateAdException(String message) {
        super(message);
    }
}
