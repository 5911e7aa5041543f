/*
 * Counts down whole seconds on the main thread. start stores the starting value and listener, and
 * startTicking runs a Timer. The Timer's TickTask posts a TickRunnable each second, which reports
 * and decrements remaining.
 */
package com.longtailvideo.jwplayer.ads.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;

public class CountdownTimer {

    int remaining;
    Listener listener;
    private Timer timer;

    /**
     * Stops any running countdown and sets the start value and listener.
     * @param seconds Value the countdown starts from
     */
    public void start(int seconds, Listener listener) {
        stop();
        remaining = seconds;
        this.listener = listener;
    }

    public void startTicking() {
        stop();
        // With a negative start value no timer is made, so the listener gets no ticks.
        if (remaining < 0) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        TickTask tickTask = new TickTask(this, handler);
        timer = new Timer();
        // The first tick comes at once, then every 1000 ms. Starting from 3, the listener sees 3,
        // 2, 1 and 0, then the timer stops.
        timer.schedule(tickTask, 0, 1000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface Listener {
        void onTick(int seconds);
    }
}
