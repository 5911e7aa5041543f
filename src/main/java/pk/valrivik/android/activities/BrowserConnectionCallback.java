/*
 * Runs when the activity's media browser connects. It binds the controls to the session, and if
 * that fails it logs the error and hides the controls.
 */
package pk.valrivik.android.activities;

import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;

/**
 * Once the browser is connected, the controls follow the session.
 */
class BrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    final BasePlaybackActivity activity;

    BrowserConnectionCallback(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        try {
            activity.updatePlaybackControls();
        } catch (RemoteException e) {
            Log.e(BasePlaybackActivity.TAG, "could not connect media controller", e);
            activity.hideControls();
        }
        // This is reached on success and on failure alike, so the activity is always told the
        // connection is up.
        activity.onMediaControllerConnected();
    }
}
