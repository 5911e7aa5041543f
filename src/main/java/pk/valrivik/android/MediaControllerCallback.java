package pk.valrivik.android;

import android.app.Notification;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import pk.valrivik.android.utils.Logger;

/**
 * Keeps the media notification in step with the session: stopped or no state removes it, any other
 * change rebuilds and re-posts it.
 */
class MediaControllerCallback extends MediaControllerCompat.Callback {
    final MediaNotificationManager manager;

    MediaControllerCallback(MediaNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        manager.playbackState = state;
        Logger.debug(MediaNotificationManager.getTag(), "Received new playback state", state);
        if (state.getState() == PlaybackStateCompat.STATE_STOPPED || state.getState() == PlaybackStateCompat.STATE_NONE) {
            manager.stopNotification();
        } else {
            Notification notification = manager.buildNotification();
            if (notification != null) {
                manager.notificationManager.notify(412, notification);
            }
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        manager.metadata = metadata;
        Logger.debug(MediaNotificationManager.getTag(), "Received new metadata ", metadata);
        Notification notification = manager.buildNotification();
        if (notification != null) {
            manager.notificationManager.notify(412, notification);
        }
    }

    @Override
    public void onSessionDestroyed() {
        super.onSessionDestroyed();
        Logger.debug(MediaNotificationManager.getTag(), "Session was destroyed, resetting to the new session token");
        try {
            manager.updateSessionToken();
        } catch (RemoteException e) {
            Logger.error(MediaNotificationManager.getTag(), e, "could not connect media controller");
        }
    }
}
