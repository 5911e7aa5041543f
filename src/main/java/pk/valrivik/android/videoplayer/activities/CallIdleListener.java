/*
 * Call-state callback that hands the return to idle to resumeFromCall.
 */
package pk.valrivik.android.videoplayer.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * The call ended: playback resumes if a call paused it.
 * The monitor may call from its poll thread, so the screen is reached on the main thread.
 */
class CallIdleListener implements BooleanCallback {

    final VideoPlayerActivity activity;

    CallIdleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        // runOnUiThread runs at once when already on the main thread, otherwise it posts. The
        // Boolean value is ignored.
        activity.runOnUiThread(activity::resumeFromCall);
    }
}
