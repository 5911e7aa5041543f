package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * The phone is idle: resumes playback.
 */
class AltRefreshListener implements BooleanCallback {
    final BasePlaybackActivity activity;

    AltRefreshListener(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        activity.resumePlayback();
    }
}
