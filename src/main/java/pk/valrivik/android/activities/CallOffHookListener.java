/*
 * Pauses playback on the activity when a call goes off-hook; onResult ignores its Boolean
 * argument.
 */
package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * The phone is off-hook: pauses playback.
 */
class CallOffHookListener implements BooleanCallback {
    final BasePlaybackActivity activity;

    CallOffHookListener(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        activity.pausePlayback();
    }
}
