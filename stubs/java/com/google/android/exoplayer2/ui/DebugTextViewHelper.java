// Stand-in for ExoPlayer's DebugTextViewHelper: shows the player's state in a TextView once a second.
package com.google.android.exoplayer2.ui;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class DebugTextViewHelper implements Runnable {
    private final SimpleExoPlayer player;
    private final TextView textView;
    private boolean started;

    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public void start() {
        if (!started) {
            started = true;
            run();
        }
    }

    public void stop() {
        started = false;
        textView.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Shows four values and refreshes only by polling; ExoPlayer's helper also listens to
        // player events and shows formats and decoder counters.
        textView.setText("playWhenReady:" + player.getPlayWhenReady() + " playbackState:" + player.getPlaybackState()
                + " window:" + player.getCurrentWindowIndex() + " position:" + player.getCurrentPosition());
        textView.removeCallbacks(this);
        textView.postDelayed(this, 1000);
    }
}
