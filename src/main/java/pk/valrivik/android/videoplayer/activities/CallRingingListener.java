/*
 * Call-state callback that hands a ringing call to onIncomingCall.
 */
package pk.valrivik.android.videoplayer.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * A call is ringing: playback pauses.
 * The monitor may call from its poll thread, so the screen is reached on the main thread.
 */
class CallRingingListener implements BooleanCallback {

    final VideoPlayerActivity activity;

    CallRingingListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        // The Boolean value is ignored; only the fact that the phone rang matters.
        activity.runOnUiThread(activity::onIncomingCall);
    }
}
