/*
 * Runs one countdown step on the main thread for the CountdownTimer behind its TickTask.
 */
package com.longtailvideo.jwplayer.ads.util;

final class TickRunnable implements Runnable {

    final TickTask task;

    TickRunnable(TickTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        CountdownTimer timer = task.owner;
        if (timer.listener != null) {
            timer.listener.onTick(timer.remaining);
        }
        // The decrement comes after the callback, so the listener sees the value before it drops.
        // The timer stops once the value goes below zero.
        timer.remaining--;
        if (timer.remaining < 0) {
            timer.stop();
        }
    }
}
