/*
 * Runs on the Timer's background thread and posts each tick to the main-looper handler.
 */
package com.longtailvideo.jwplayer.ads.util;

import android.os.Handler;

import java.util.TimerTask;

final class TickTask extends TimerTask {

    final CountdownTimer owner;
    final Handler handler;

    TickTask(CountdownTimer owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Posting means onTick and changes to remaining happen on the handler's thread, not the
        // Timer thread.
        handler.post(new TickRunnable(this));
    }
}
