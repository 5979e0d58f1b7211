/*
 * Decides whether a retry may run by comparing the nanoseconds since the last recorded attempt
 * with the current RetryState delay; that state advances or resets as attempts happen.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import io.fabric.sdk.android.services.concurrency.internal.RetryState;

/**
 * RetryTimer determines if enough time has passed for another attempt to run
 */
class RetryTimer {
    long lastAttemptNanos;
    private RetryState retryState;

    public RetryTimer(RetryState retryState) {
        if (retryState == null) {
            throw new NullPointerException("retryState must not be null");
        }
        this.retryState = retryState;
    }

    public boolean isRetryDue(long nowNanos) {
        // The delay is multiplied by 1,000,000 to reach nanoseconds, so 500 gives 500,000,000 ns.
        final long timeDelayNanos = 1000000L * retryState.getRetryDelay();

        return (nowNanos - lastAttemptNanos) >= timeDelayNanos;
    }

    public void recordAttempt(long lastAttemptNanos) {
        this.lastAttemptNanos = lastAttemptNanos;

        retryState = retryState.nextRetryState();
    }

    public void reset() {
        lastAttemptNanos = 0;

        retryState = retryState.initialRetryState();
    }
}
