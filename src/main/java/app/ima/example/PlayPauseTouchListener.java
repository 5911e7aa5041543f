/*
 * Toggles the current ad on touch-down: it pauses when player.playing is true and resumes
 * otherwise.
 */
package app.ima.example;

import android.view.MotionEvent;
import android.view.View;

class PlayPauseTouchListener implements View.OnTouchListener {
    final ImaVideoPlayer player;

    PlayPauseTouchListener(ImaVideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Only ACTION_DOWN is consumed. Returning false for every other action leaves that action
        // unhandled here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (player.playing) {
                player.adsManager.pause();
            } else {
                player.adsManager.resume();
            }
            return true;
        }
        return false;
    }
}
