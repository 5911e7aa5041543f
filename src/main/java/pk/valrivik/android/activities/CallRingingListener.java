/*
 * Pauses playback on the activity while the phone rings; the Boolean handed to onResult is
 * ignored.
 */
package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * The phone is ringing: pauses playback.
 */
class CallRingingListener implements BooleanCallback {
    final BasePlaybackActivity activity;

    CallRingingListener(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        activity.pausePlayback();
    }
}
