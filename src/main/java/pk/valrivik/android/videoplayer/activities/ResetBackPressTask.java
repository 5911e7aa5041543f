/*
 * Posted 3000 ms after a first back press in AdVideoPlayerActivity; it clears exitPending to close
 * the exit window.
 */
package pk.valrivik.android.videoplayer.activities;

class ResetBackPressTask implements Runnable {

    final AdVideoPlayerActivity activity;

    ResetBackPressTask(AdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.exitPending = false;
    }
}
