package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * The phone is off-hook: pauses playback.
 */
class ContentRefreshListener implements BooleanCallback {
    final BasePlaybackActivity activity;

    ContentRefreshListener(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        activity.pausePlayback();
    }
}
