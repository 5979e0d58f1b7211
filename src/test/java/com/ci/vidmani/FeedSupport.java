package com.ci.vidmani;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the main screen and home feed tests: idling the main looper, its clock running, while
 * the backend stand-in answers on other threads.
 */
public final class FeedSupport {

    private FeedSupport() {
    }

    /** Runs the main looper 100 ms of clock ahead, giving the other threads a moment. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 150; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle();
        }
        return condition.getAsBoolean();
    }
}
