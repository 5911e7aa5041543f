/*
 * Call-state callback that hands an off-hook call to onIncomingCall.
 */
package pk.valrivik.android.videoplayer.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * A call is going on: playback pauses.
 * The monitor may call from its poll thread, so the screen is reached on the main thread.
 */
class CallOffHookListener implements BooleanCallback {

    final VideoPlayerActivity activity;

    CallOffHookListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        // The same screen method as for ringing, so answering a call after it rang pauses again
        // without harm.
        activity.runOnUiThread(activity::onIncomingCall);
    }
}
