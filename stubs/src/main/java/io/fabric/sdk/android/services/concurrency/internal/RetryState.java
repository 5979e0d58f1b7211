// Stand-in for Fabric's RetryState: an exponential back-off, the delay doubling with each retry.
package io.fabric.sdk.android.services.concurrency.internal;

public class RetryState {
    private final long baseDelayMillis;
    private final int retryCount;

    public RetryState(long baseDelayMillis) {
        this(baseDelayMillis, 0);
    }

    private RetryState(long baseDelayMillis, int retryCount) {
        this.baseDelayMillis = baseDelayMillis;
        this.retryCount = retryCount;
    }

    /** The delay before the next attempt, in milliseconds. */
    public long getRetryDelay() {
        return baseDelayMillis << Math.min(retryCount, 30);
    }

    public RetryState nextRetryState() {
        return new RetryState(baseDelayMillis, retryCount + 1);
    }

    public RetryState initialRetryState() {
        return new RetryState(baseDelayMillis, 0);
    }
}
