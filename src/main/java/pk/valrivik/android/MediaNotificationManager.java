package pk.valrivik.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.services.PlaybackService;
import pk.valrivik.android.utils.Logger;
import pk.valrivik.android.utils.ThemeUtils;

/**
 * Keeps track of a notification and updates it automatically for a given
 * MediaSession.
 */
public class MediaNotificationManager extends BroadcastReceiver {

    private static final String tag = Logger.makeLogTag(MediaNotificationManager.class);

    private final PlaybackService service;
    private MediaSessionCompat.Token sessionToken;
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls transportControls;

    PlaybackStateCompat playbackState;
    MediaMetadataCompat metadata;
    private boolean started = false;

    private final PendingIntent pauseIntent;
    private final PendingIntent playIntent;
    private final PendingIntent prevIntent;
    private final PendingIntent nextIntent;
    private final PendingIntent stopIntent;
    private final PendingIntent stopCastIntent;

    private final int notificationColor;

    final NotificationManager notificationManager;

    private final MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCallback(this);

    /**
     * Builds all broadcast intents up front. Each differs only by action, which is enough to keep
     * them apart even though they share request code 100.
     */
    public MediaNotificationManager(PlaybackService service) throws RemoteException {
        this.service = service;
        // Runs while started is still false, so the controller is created here but
        // controllerCallback is not handed to it yet.
        updateSessionToken();

        notificationColor = ThemeUtils.getThemeColor(this.service,
                R.attr.colorPrimary, Color.DKGRAY);

        notificationManager = (NotificationManager) service
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String pkg = service.getPackageName();
        // setPackage keeps these broadcasts inside this app's package. FLAG_CANCEL_CURRENT
        // replaces any matching intent left by an earlier instance.
        pauseIntent = PendingIntent.getBroadcast(this.service, 100,
                new Intent("com.example.android.uamp.pause").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        playIntent = PendingIntent.getBroadcast(this.service, 100,
                new Intent("com.example.android.uamp.play").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        prevIntent = PendingIntent.getBroadcast(this.service, 100,
                new Intent("com.example.android.uamp.prev").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        nextIntent = PendingIntent.getBroadcast(this.service, 100,
                new Intent("com.example.android.uamp.next").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        stopIntent = PendingIntent.getBroadcast(this.service, 100,
                new Intent("com.example.android.uamp.stop").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        stopCastIntent = PendingIntent.getBroadcast(this.service, 100,
                new Intent("com.example.android.uamp.stop_cast").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // Clears any notification this app left posted before the service starts tracking a new
        // session.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

    }

    /**
     * The channel id must stay identical to the one passed to the builder in buildNotification. An
     * existing channel is left as it is.
     */
    private void createNotificationChannel() {

        // Only called on API 26+, where notification channels exist.
        if (notificationManager.getNotificationChannel("com.example.android.uamp.MUSIC_CHANNEL_ID") == null) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("com.example.android.uamp.MUSIC_CHANNEL_ID", this.service.getString(R.string.notification_channel),
                            NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(this.service.getString(R.string.notification_channel_description));
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }

    /**
     * Rebuilds the controller only when the token actually changes, including the first non-null
     * token. The callback goes to the new controller only while started, because startNotification
     * hands it over itself.
     */
    final void updateSessionToken() throws RemoteException {
        MediaSessionCompat.Token freshToken = service.getSessionToken();
        if (sessionToken == null && freshToken != null ||
                sessionToken != null && !sessionToken.equals(freshToken)) {
            if (mediaController != null) {
                mediaController.unregisterCallback(controllerCallback);
            }
            sessionToken = freshToken;
            if (sessionToken != null) {
                mediaController = new MediaControllerCompat(service, sessionToken);
                transportControls = mediaController.getTransportControls();
                if (started) {
                    mediaController.registerCallback(controllerCallback);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.debug(tag, "Received intent with action "+action);
        // The action must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (action) {
            case "com.example.android.uamp.pause":
                transportControls.pause();
                break;
            case "com.example.android.uamp.play":
                transportControls.play();
                break;
            case "com.example.android.uamp.next":
                transportControls.skipToNext();
                break;
            case "com.example.android.uamp.prev":
                transportControls.skipToPrevious();
                break;
            case "com.example.android.uamp.stop":
                transportControls.stop();
                break;
            // Casting is stopped by sending a command to PlaybackService, not through
            // transportControls.
            case "com.example.android.uamp.stop_cast":
                Intent i = new Intent(context, PlaybackService.class);
                i.setAction("com.example.android.uamp.ACTION_CMD");
                i.putExtra("CMD_NAME", "CMD_STOP_CASTING");
                service.startService(i);
                break;
            default:
                Logger.warn(tag, "Unknown intent ignored. Action=", action);
        }
    }

    /**
     * Posts the notification and starts tracking the session to keep it
     * updated.
     */
    public void startNotification() {
        // Metadata and state are read before building because buildNotification returns null until
        // both are known. In that case nothing is registered and started stays false, so a later
        // call retries.
        if (!started) {
            metadata = mediaController.getMetadata();
            playbackState = mediaController.getPlaybackState();
            Notification notification = buildNotification();
            if (notification != null) {
                mediaController.registerCallback(controllerCallback);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.example.android.uamp.next");
                filter.addAction("com.example.android.uamp.pause");
                filter.addAction("com.example.android.uamp.play");
                filter.addAction("com.example.android.uamp.prev");
                filter.addAction("com.example.android.uamp.stop_cast");
                filter.addAction("com.example.android.uamp.stop");
                service.registerReceiver(this, filter);

                // Id 412 must match the cancel in stopNotification. started is set last, only once
                // the notification is posted.
                service.startForeground(412, notification);
                started = true;
            }
        }
    }

    /**
     * Removes the notification and stops tracking the session. Does nothing
     * if the notification isn't showing.
     */
    public void stopNotification() {
        // started is cleared first so that updatePlaybackState treats any later build as stopped.
        if (started) {
            started = false;
            mediaController.unregisterCallback(controllerCallback);
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered.
            try {
                notificationManager.cancel(412);
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
            service.stopForeground(true);
        }
    }

    private PendingIntent createContentIntent(MediaDescriptionCompat description) {
        Intent openUI = new Intent(service, MainActivity.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openUI.putExtra("com.example.android.uamp.EXTRA_START_FULLSCREEN", true);
        if (description != null) {
            openUI.putExtra("com.example.android.uamp.CURRENT_MEDIA_DESCRIPTION", description);
        }
        // The shared request code with FLAG_CANCEL_CURRENT means each build replaces the previous
        // content intent, so only the latest description is delivered.
        return PendingIntent.getActivity(service, 100, openUI,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Updates the notification play/pause button action.
     *
     */
    private int updatePlayPauseAction(NotificationCompat.Builder builder) {
        Logger.debug(tag, "updatePlayPauseAction");
        // Buttons are passed in the order previous, play/pause, next, so play/pause always sits at
        // index 1.
        int playPauseButtonPosition = 1;
        builder.addAction(R.drawable.ic_backward_prev,
                service.getString(R.string.label_previous), prevIntent);
        String label;
        int icon;
        PendingIntent intent;
        // Any state other than STATE_PLAYING, such as paused, buffering or stopped, shows the play
        // button.
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            label = service.getString(R.string.label_pause);
            icon = R.drawable.ic_av_pause;
            intent = pauseIntent;
        } else {
            label = service.getString(R.string.label_play);
            icon = R.drawable.ic_av_play_arrow;
            intent = playIntent;
        }
        builder.addAction(new NotificationCompat.Action(icon, label,
                intent));
        builder.addAction(R.drawable.ic_forward_next,
                service.getString(R.string.label_next), nextIntent);
        return playPauseButtonPosition;
    }

    /**
     * Updates the notification state based on the playback state of the
     * controller.
     */
    private void updatePlaybackState(NotificationCompat.Builder builder) {
        Logger.debug(tag, "updateNotificationPlaybackState. mPlaybackState=" + playbackState);
        // When not started, or with no state, the service leaves the foreground and its
        // notification is removed. The builder is left unchanged.
        if (playbackState == null || !started) {
            Logger.debug(tag, "updateNotificationPlaybackState. cancelling notification!");
            service.stopForeground(true);
            return;
        }
        builder.setOngoing(playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
    }

    private void loadAlbumArt(String url, NotificationCompat.Builder builder) {
        ImageLoader.fetchBitmap(service, url, new AlbumArtCallback(this,url, builder));
    }

    /**
     * Builds the notification from the current metadata and playback state.
     */
    final Notification buildNotification() {
        Logger.debug(tag, "updateNotificationMetadata. mMetadata=" + metadata);
        // Returns null until both metadata and playback state exist. startNotification relies on
        // this.
        if (metadata == null || playbackState == null) {
            return null;
        }

        MediaDescriptionCompat description = metadata.getDescription();
        // The default art is shown first; loadAlbumArt later hands the same builder to
        // AlbumArtCallback.
        Bitmap art = BitmapFactory.decodeResource(service.getResources(),
                R.drawable.default_albumart);

        // Notification channels are only supported on Android O+.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // Channel ids must match on API 26+, or the notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.example.android.uamp.MUSIC_CHANNEL_ID");
        updatePlayPauseAction(builder);

        MediaStyle style = new MediaStyle();
        // 0, 1 and 2 are the positions of the previous, play/pause and next buttons added by
        // updatePlayPauseAction.
        style.setShowActionsInCompactView(0, 1, 2);
        style.setShowCancelButton(true);
        style.setCancelButtonIntent(stopIntent);
        style.setMediaSession(sessionToken);

        builder.setStyle(style);
        builder.setDeleteIntent(stopIntent);
        builder.setColor(notificationColor);
        builder.setSmallIcon(R.drawable.valrivik_new_notification_icon);
        builder.setVisibility(1);
        builder.setOnlyAlertOnce(true);

        builder.setContentIntent(createContentIntent(description));
        builder.setContentTitle(description.getTitle());
        builder.setContentText(description.getSubtitle());

        builder.setLargeIcon(art);

        if (mediaController != null && mediaController.getExtras() != null) {
            String castName = mediaController.getExtras().getString("com.example.android.uamp.CAST_NAME");
            if (castName != null) {
                String castInfo = service.getResources()
                        .getString(R.string.casting_to_device, castName);
                builder.setSubText(castInfo);
            }
        }

        updatePlaybackState(builder);

        if (description.getIconUri() != null) {

            String url = description.getIconUri().toString();

            if (url != null) {

                loadAlbumArt(url, builder);

            }

        }
        return builder.build();
    }

    static String getTag() {
        return tag;
    }
}
