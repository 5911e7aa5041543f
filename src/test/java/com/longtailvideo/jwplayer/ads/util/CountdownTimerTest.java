/*
 * Exercises CountdownTimer through its listener, which records each tick value and whether any
 * tick arrived off the main looper. The timer counts on another thread and posts to the main
 * looper, so each test alternates looper idling with real sleeps through runFor and then checks
 * the recorded sequence. start only arms the timer; ticks begin after startTicking and end at zero
 * or on stop.
 */
package com.longtailvideo.jwplayer.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    private final List<Integer> ticks = new ArrayList<>();
    /**
     * Accumulated with |=, so a single off-main tick keeps it true for the rest of the test.
     */
    private boolean offMain;
    private final CountdownTimer.Listener listener = seconds -> {
        offMain |= Looper.myLooper() != Looper.getMainLooper();
        ticks.add(seconds);
    };

    /** The timer ticks on its own thread and posts to the main looper: idle it with short real sleeps. */
    private static void runFor(long ms, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // A last idle drains ticks posted during the final sleep, after the loop condition was
        // last checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ticksEachSecondOnTheMainThreadDownToZero() throws Exception {
        CountdownTimer timer = new CountdownTimer();
        timer.start(1, listener);
        // 300 ms of idling with no ticks shows that start alone does not begin the countdown.
        runFor(300, () -> false);
        assertTrue(ticks.isEmpty());

        timer.startTicking();
        runFor(3000, () -> ticks.size() == 2);
        // Starting from 1, the ticks are 1 and then 0, one per second.
        assertEquals(Arrays.asList(1, 0), ticks);
        // Another 1.3 s, longer than one tick period, proves nothing follows zero.
        runFor(1300, () -> false);
        assertEquals(2, ticks.size());
        assertTrue(!offMain);
    }

    @Test
    public void stopCancelsTheCountdown() throws Exception {
        CountdownTimer timer = new CountdownTimer();
        timer.start(5, listener);
        timer.startTicking();
        // The first tick carries the starting value, 5.
        runFor(2000, () -> !ticks.isEmpty());
        timer.stop();
        // Waiting 1.3 s after stop would have produced the tick for 4 had the countdown kept
        // running.
        runFor(1300, () -> false);
        assertEquals(Arrays.asList(5), ticks);
    }
}
