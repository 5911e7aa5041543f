package pk.valrivik.android.services;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pk.valrivik.android.MediaNotificationManager;
import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.i.CounterHolder;
import pk.valrivik.android.i.IndexHolder;
import pk.valrivik.android.i.MetadataEvent;
import pk.valrivik.android.events.ProgressRequestEvent;
import pk.valrivik.android.events.RepeatModeRequestEvent;
import pk.valrivik.android.events.ShuffleModeRequestEvent;
import pk.valrivik.android.events.ToggleRepeatEvent;
import pk.valrivik.android.events.ToggleShuffleEvent;
import pk.valrivik.android.playback.LocalPlayback;
import pk.valrivik.android.playback.PlaybackManager;
import pk.valrivik.android.playback.QueueManager;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.utils.Logger;
import pk.valrivik.android.utils.PackageValidator;

/**
 * Media browser service owning the media session. START_STICKY keeps it alive, and it stops itself
 * after an hour with nothing playing.
 */
public class PlaybackService extends MediaBrowserServiceCompat implements PlaybackManager.Callback {
    private static final String TAG = Logger.makeTag(PlaybackService.class);
    /**
     * Set in onCreate and cleared in onDestroy; null whenever no service exists.
     */
    private static PlaybackService instance = null;

    PlaybackManager playbackManager;

    /**
     * Holds the service weakly so a pending stop message cannot keep a destroyed service
     * reachable.
     */
    private static class DelayedStopHandler extends Handler {
        private final WeakReference<PlaybackService> serviceRef;

        private DelayedStopHandler(PlaybackService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            PlaybackService service = serviceRef.get();
            // If the service or its playback is gone nothing happens. While playing the stop is
            // skipped; otherwise the service stops itself.
            if (service != null && service.playbackManager.getPlayback() != null) {
                if (service.playbackManager.getPlayback().isPlaying()) {
                    Log.d(TAG, "Ignoring delayed stop since the media player is in use.");
                    return;
                }
                Log.d(TAG, "Stopping service with delay handler.");
                service.stopSelf();

            }

        }
    }

    private MediaNotificationManager mediaNotificationManager;
    private MusicProvider musicProvider;
    private final DelayedStopHandler delayedStopHandler =
            new DelayedStopHandler(this);
    MediaSessionCompat mediaSession;
    private PackageValidator packageValidator;
    private boolean serviceStarted;
    private LocalBroadcastManager localBroadcastManager;

    private int startCount;

    @Override
    public void onCreate() {
        instance = this;
        serviceStarted = false;

        startCount = 0;

        super.onCreate();
        Logger.log(TAG, "onCreate");
        EventBus.getDefault().register(this);

        musicProvider = MusicProvider.getInstance("0");

        packageValidator = new PackageValidator(this);

        QueueManager queueManager = new QueueManager(musicProvider, getResources(),
                                                     new PlaybackServiceListener(this));

        LocalPlayback localPlayback = new LocalPlayback(this, musicProvider);
        // The queue manager and local playback must exist before the PlaybackManager that takes
        // them, and the session before its token and callback are set.
        playbackManager = new PlaybackManager(this, musicProvider, queueManager, localPlayback);
        mediaSession = new MediaSessionCompat(this, "PlaybackService");
        setSessionToken(mediaSession.getSessionToken());

        mediaSession.setCallback(playbackManager.getMediaSessionCallback());
        mediaSession.setFlags(3);

        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("show_playbackfragment_on_startup");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi =
                PendingIntent.getActivity(context, 99, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSession.setSessionActivity(pi);

        // Publishes an initial playback state as soon as the session exists, before anything
        // plays.
        playbackManager.updateState(null, -1);

        try {
            mediaNotificationManager = new MediaNotificationManager(this);
        } catch (RemoteException e) {
            // Failure is fatal: the service cannot run without its notification controller, so the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException("Could not create a MediaNotificationManager", e);
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        updateSessionExtras();

    }

    private void updateSessionExtras() {

        ComponentName componentName = new ComponentName(this, MediaButtonReceiver.class);
        HandlerThread handlerThread = new HandlerThread("testservice_callback");
        handlerThread.start();
        Bundle b = new Bundle();
        // Controllers can read the provider name from the session extras under this key.
        b.putString("pk.valrivik.app.MUSICPROVIDER", musicProvider.getName());
        mediaSession.setExtras(b);
    }

    /**
     * (non-Javadoc)
     *
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        Logger.report(TAG, " onPlaybackStop: 2");
        Logger.log(TAG, "onDestroy");
        instance = null;
        EventBus.getDefault().unregister(this);
        mediaSession.release();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressRequestEvent event) {
        // Answers a progress request with the current duration and position wrapped in a
        // MetadataEvent.
        if (playbackManager != null) {
            EventBus.getDefault().post(new MetadataEvent(playbackManager.getPlayback().getDuration(),
                                             playbackManager.getPlayback().getPosition()));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Marks the service as started so onPlaybackStart does not call startService again.
        serviceStarted = true;

        if (intent != null) {
            String action = intent.getAction();
            String command = intent.getStringExtra("CMD_NAME");

            // Only the pause command under this action is acted on; other commands are ignored.
            // Any other action, such as a media button, goes to the session.
            if ("com.example.android.uamp.ACTION_CMD".equals(action)) {
                if ("CMD_PAUSE".equals(command)) {
                    playbackManager.pause();
                }
            } else {
                MediaButtonReceiver.handleIntent(mediaSession, intent);
            }
        }

        // Reset the delay handler to enqueue a message to stop the service
        // if nothing is playing.

        delayedStopHandler.removeCallbacksAndMessages(null);
        // 3600000 ms = 60 minutes. Every start command restarts this countdown from zero.
        delayedStopHandler.sendEmptyMessageDelayed(0, 3600000L);
        // START_STICKY makes the system recreate the service after it is killed, calling this
        // method again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger.report(TAG, " onPlaybackStop: 3");
        // Swiping the task away kills the whole process, so playback ends with the app.
        Process.killProcess(Process.myPid());
        stopSelf();
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {

        Logger.log(TAG, "OnGetRoot: clientPackageName=" + clientPackageName, "; clientUid=" + clientUid + " ; rootHints=", rootHints);

        // To ensure you are not allowing any arbitrary app to browse your app's contents, you
        // need to check the origin:
        if (!packageValidator.isCallerAllowed(this, clientPackageName, clientUid)) {
            // If the request comes from an untrusted package, return an empty browser root.
            // If you return null, then the media browser will not be able to connect and
            // no further calls will be made to other media browsing methods.
            Logger.report(TAG,
                    "OnGetRoot: Browsing NOT ALLOWED for unknown caller. " + "Returning empty browser root so all apps can use MediaController." + clientPackageName);
            // onLoadChildren answers this root with an empty list.
            return new MediaBrowserServiceCompat.BrowserRoot("__EMPTY_ROOT__", null);
        }

        return new MediaBrowserServiceCompat.BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onPlaybackStart() {
        mediaSession.setActive(true);
        // The service needs to continue running even after the bound client (usually a
        // MediaController) disconnects, otherwise the music playback will stop.
        // Calling startService(Intent) will keep the service running until it is explicitly killed.
        delayedStopHandler.removeCallbacksAndMessages(null);

        // serviceStarted ensures startService is issued at most once. onStartCommand also sets it.
        if (!serviceStarted) {
            serviceStarted = true;
            Log.i(TAG, "onPlaybackStart: <start");
            startService(new Intent(getApplicationContext(), PlaybackService.class));
            Log.i(TAG, "onPlaybackStart: start />");
        }
    }

    @Override
    public void onPlaybackStop() {
        Logger.report(TAG, " onPlaybackStop: ");
    }

    @Override
    public void onRepeatModeChanged(int newRepeatMode) {
        // Repeat mode changes are passed on as a CounterHolder.
        EventBus.getDefault().post(new CounterHolder(newRepeatMode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleRepeatEvent e) {
        if (playbackManager != null) {
            // The toggle switches only between NONE and ONE; any other mode, such as ALL, goes to
            // NONE.
            if (playbackManager.getPlayback().getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_NONE) {
                playbackManager.getPlayback().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
            } else {
                playbackManager.getPlayback().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleShuffleEvent e) {
        if (playbackManager != null) {
            // Switches between ALL and NONE, then passes the resulting mode on as an IndexHolder.
            if (playbackManager.getPlayback().getShuffleMode() == PlaybackStateCompat.SHUFFLE_MODE_ALL) {
                playbackManager.getPlayback().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);

            } else {
                playbackManager.getPlayback().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
            }
            EventBus.getDefault().post(new IndexHolder(playbackManager.getPlayback().getShuffleMode()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShuffleModeRequestEvent e) {
        if (playbackManager != null) {
            EventBus.getDefault().post(new IndexHolder(playbackManager.getPlayback().getShuffleMode()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RepeatModeRequestEvent e) {
        if (playbackManager != null) {
            EventBus.getDefault().post(new CounterHolder(playbackManager.getPlayback().getRepeatMode()));
        }
    }

    @Override
    public void onNotificationRequired() {
        mediaNotificationManager.startNotification();
    }

    @Override
    public void onLoadChildren(final String parentMediaId, final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {

        Logger.log(TAG, "OnLoadChildren: parentMediaId=", parentMediaId);
        // The empty root gets an empty list, and the root gets all provider metadata mapped to
        // items. Any other id is looked up in the provider.
        if ("__EMPTY_ROOT__".equals(parentMediaId)) {
            result.sendResult(new ArrayList<>());
        } else if ("__ROOT__".equals(parentMediaId)) {
            result.sendResult(Repositories.getMediaItemMapper().toMediaItems(musicProvider.getAllMetadata()));
        } else {
            result.detach();
            result.sendResult(musicProvider.getItems(parentMediaId));

        }
    }

    @Override
    public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
        mediaSession.setPlaybackState(newState);
    }

}
