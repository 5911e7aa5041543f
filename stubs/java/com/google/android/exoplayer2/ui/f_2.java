// Stand-in for ExoPlayer's DebugTextViewHelper (scrambled): shows the player's state in a TextView once a second.
package com.google.android.exoplayer2.ui;

import android.widget.TextView;

import d.b.b.b.N;

public class f_2 implements Runnable {
    private final N player;
    private final TextView textView;
    private boolean started;

    public f_2(N player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    /** start */
    public void e() {
        if (!started) {
            started = true;
            run();
        }
    }

    /** stop */
    public void f() {
        started = false;
        textView.removeCallbacks(this);
    }

    @Override
    public void run() {
        textView.setText("playWhenReady:" + player.o() + " playbackState:" + player.getPlaybackState()
                + " window:" + player.f() + " position:" + player.q());
        textView.removeCallbacks(this);
        textView.postDelayed(this, 1000);
    }
}
