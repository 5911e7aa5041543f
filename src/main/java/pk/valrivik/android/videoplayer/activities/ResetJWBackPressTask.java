/*
 * Does the same for JWAdVideoPlayerActivity: run 3000 ms after a first back press, it clears
 * exitPending.
 */
package pk.valrivik.android.videoplayer.activities;

class ResetJWBackPressTask implements Runnable {

    final JWAdVideoPlayerActivity activity;

    ResetJWBackPressTask(JWAdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.exitPending = false;
    }
}
