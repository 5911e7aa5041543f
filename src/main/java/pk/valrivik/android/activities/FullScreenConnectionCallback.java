/*
 * Handles the full-screen player's browser connection by binding the activity to the session token
 * and then subscribing to the browser's root, so FullScreenChildrenCallback receives the queue
 * items.
 */
package pk.valrivik.android.activities;

import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;

class FullScreenConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    final FullScreenPlayerActivity activity;

    FullScreenConnectionCallback(FullScreenPlayerActivity fullScreenPlayerActivity) {
        activity = fullScreenPlayerActivity;
    }

    @Override
    public void onConnected() {
        Log.d(FullScreenPlayerActivity.TAG, "onConnected");

        try {
            // connectToSession runs before the subscription; if it throws RemoteException, the
            // subscription is skipped and only an error is logged.
            activity.connectToSession(activity.mediaBrowser.getSessionToken());

            String rootMediaId = activity.mediaBrowser.getRoot();

            MediaBrowserCompat.SubscriptionCallback callback = new FullScreenChildrenCallback(this);

            activity.mediaBrowser.subscribe(rootMediaId, callback);

        } catch (RemoteException e) {
            Log.e(FullScreenPlayerActivity.TAG, e + "could not connect media controller");
        }
    }
}
