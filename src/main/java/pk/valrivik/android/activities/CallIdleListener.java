/*
 * Resumes playback on the activity when the phone returns to idle; the Boolean passed to onResult
 * is ignored.
 */
package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * The phone is idle: resumes playback.
 */
class CallIdleListener implements BooleanCallback {
    final BasePlaybackActivity activity;

    CallIdleListener(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        activity.resumePlayback();
    }
}
