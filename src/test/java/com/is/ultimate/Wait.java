/*
 * until checks the condition before each drain of the main looper and sleeps 10 ms between rounds.
 * It throws AssertionError once timeoutMs has passed, and a condition already true returns after a
 * single idle.
 */
package com.is.ultimate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Runs the paused main looper until a condition holds (background threads post results to it). */
public final class Wait {
    private Wait() {
    }

    public static void until(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The last idle runs tasks posted together with the result the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
