/*
 * Counts down to a fixed moment, calling onTick once per interval and onFinish at the end, with
 * support for pause and resume. Each step is a message with what=1 posted to a Handler on the
 * creating thread's looper. handleMessage measures the time left against stopTimeInFuture and
 * posts the next message. pause only sets a flag, so the next pending message is dropped and the
 * chain stops. resume rebuilds stopTimeInFuture from the saved remainder and starts a new chain.
 */
package com.ci.vidmani.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private long millisRemaining;
    private boolean cancelled = false;
    private boolean paused = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Removing queued messages stops future steps, and the cancelled flag stops a tick already in
     * progress from posting another.
     */
    public final void cancel() {
        mHandler.removeMessages(1);
        cancelled = true;
    }

    public final synchronized CountDownTimer start() {
        if (this.millisInFuture <= 0L) {
            this.onFinish();
        } else {
            // The deadline is fixed on the elapsed-realtime clock, so every step measures the time
            // left against this one value.
            this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
            this.mHandler.sendMessage(this.mHandler.obtainMessage(1));
            cancelled = false;
            paused = false;
        }

        return this;
    }

    /**
     * Saves the time left on the deadline. The pending message is not removed; it is ignored when
     * it arrives because paused is set.
     */
    public long pause() {
        this.millisRemaining =
                this.stopTimeInFuture - SystemClock.elapsedRealtime();
        this.paused = true;
        return this.millisRemaining;
    }

    /**
     * If pause was never called, millisRemaining is still 0, so the new message finds no time left
     * and calls onFinish. Pending messages are removed first so only one chain of steps runs.
     */
    public long resume() {
        this.stopTimeInFuture =
                this.millisRemaining + SystemClock.elapsedRealtime();
        this.paused = false;
        this.mHandler.removeMessages(1);
        this.mHandler.sendMessage(this.mHandler.obtainMessage(1));
        return this.millisRemaining;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (!paused) {
                    final long millisLeft = CountDownTimer.this.stopTimeInFuture - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0L) {
                        CountDownTimer.this.onFinish();
                    } else if (millisLeft < CountDownTimer.this.countDownInterval) {
                        this.sendMessageDelayed(this.obtainMessage(1), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        CountDownTimer.this.onTick(millisLeft);

                        long delay;
                        // Skips the intervals that onTick overran. With an interval of 1000 ms and
                        // an onTick taking 2500 ms, delay goes -1500, then -500, then 500.
                        for (delay = lastTickStart + CountDownTimer.this.countDownInterval - SystemClock.elapsedRealtime(); delay < 0L; delay += CountDownTimer.this.countDownInterval) {
                        }

                        if (!CountDownTimer.this.cancelled) {
                            this.sendMessageDelayed(this.obtainMessage(1), delay);
                        }
                    }
                }
            }
        }
    };


}
