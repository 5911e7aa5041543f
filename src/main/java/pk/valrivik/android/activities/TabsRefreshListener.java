package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

/**
 * The phone is ringing: pauses playback.
 */
class TabsRefreshListener implements BooleanCallback {
    final BasePlaybackActivity activity;

    TabsRefreshListener(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean val) {
        activity.pausePlayback();
    }
}
