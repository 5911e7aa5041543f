// Stand-in for the support library's MediaControllerCompat, over android.media.session.MediaController.
package android.support.v4.media.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * A session of this process (always the case in this app) is read directly, as the support
 * library does through the session's extra binder; any other goes through the framework controller.
 */
public final class MediaControllerCompat {
    private static final Map<Activity, MediaControllerCompat> BY_ACTIVITY = new WeakHashMap<>();

    private final MediaController fwk;
    private final MediaSessionCompat.Token token;
    private final TransportControls controls;

    public MediaControllerCompat(Context context, MediaSessionCompat.Token token) {
        if (token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        this.token = token;
        fwk = new MediaController(context, (MediaSession.Token) token.getToken());
        controls = new TransportControls(this);
    }

    private MediaSessionCompat local() {
        return MediaSessionCompat.local(token);
    }

    public static MediaControllerCompat getMediaController(Activity activity) {
        synchronized (BY_ACTIVITY) {
            // Only a controller stored by setMediaController is found here; the support library
            // also wraps a framework controller that was set straight on the activity.
            return BY_ACTIVITY.get(activity);
        }
    }

    public static void setMediaController(Activity activity, MediaControllerCompat controller) {
        synchronized (BY_ACTIVITY) {
            BY_ACTIVITY.put(activity, controller);
        }
        activity.setMediaController(controller == null ? null : controller.fwk);
    }

    public MediaMetadataCompat getMetadata() {
        MediaSessionCompat s = local();
        return s != null ? s.metadata : MediaMetadataCompat.fromMediaMetadata(fwk.getMetadata());
    }

    public PlaybackStateCompat getPlaybackState() {
        MediaSessionCompat s = local();
        return s != null ? s.state : PlaybackStateCompat.fromPlaybackState(fwk.getPlaybackState());
    }

    public Bundle getExtras() {
        MediaSessionCompat s = local();
        return s != null ? s.extras : fwk.getExtras();
    }

    public MediaSessionCompat.Token getSessionToken() {
        return token;
    }

    public boolean dispatchMediaButtonEvent(KeyEvent event) {
        // The support library throws IllegalArgumentException for a null event; the local path
        // here posts it anyway and returns true.
        MediaSessionCompat s = local();
        if (s == null) {
            return fwk.dispatchMediaButtonEvent(event);
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event);
        s.dispatch(cb -> cb.onMediaButtonEvent(intent));
        return true;
    }

    public TransportControls getTransportControls() {
        return controls;
    }

    public void registerCallback(Callback callback) {
        // On a thread with no looper this posts on the main looper, whereas the support library's
        // default new Handler() throws there. A null callback, which the support library rejects,
        // is not checked.
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        MediaSessionCompat s = local();
        if (s != null) {
            s.addControllerCallback(callback, handler);
        } else {
            fwk.registerCallback(callback.fwk, handler);
        }
    }

    public void unregisterCallback(Callback callback) {
        MediaSessionCompat s = local();
        if (s != null) {
            s.removeControllerCallback(callback);
        } else {
            fwk.unregisterCallback(callback.fwk);
        }
    }

    /** Session events. */
    public abstract static class Callback {
        /**
         * Only these three events are relayed; the support library's Callback also has calls for
         * queue, extras and session events.
         */
        final MediaController.Callback fwk = new MediaController.Callback() {
            @Override
            public void onSessionDestroyed() {
                Callback.this.onSessionDestroyed();
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                Callback.this.onPlaybackStateChanged(PlaybackStateCompat.fromPlaybackState(state));
            }

            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                Callback.this.onMetadataChanged(MediaMetadataCompat.fromMediaMetadata(metadata));
            }
        };

        public Callback() {
        }

        public void onSessionDestroyed() {
        }

        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }
    }

    /** Sends commands to the session: to its callback directly when it is in this process. */
    public static final class TransportControls {
        private final MediaControllerCompat controller;

        TransportControls(MediaControllerCompat controller) {
            this.controller = controller;
        }

        private void send(Consumer<MediaSessionCompat.Callback> local, Consumer<MediaController.TransportControls> remote) {
            MediaSessionCompat s = controller.local();
            if (s != null) {
                s.dispatch(local);
            } else {
                remote.accept(controller.fwk.getTransportControls());
            }
        }

        public void pause() {
            send(MediaSessionCompat.Callback::onPause, MediaController.TransportControls::pause);
        }

        public void play() {
            send(MediaSessionCompat.Callback::onPlay, MediaController.TransportControls::play);
        }

        public void skipToNext() {
            send(MediaSessionCompat.Callback::onSkipToNext, MediaController.TransportControls::skipToNext);
        }

        public void skipToPrevious() {
            send(MediaSessionCompat.Callback::onSkipToPrevious, MediaController.TransportControls::skipToPrevious);
        }

        public void stop() {
            send(MediaSessionCompat.Callback::onStop, MediaController.TransportControls::stop);
        }

        public void seekTo(long pos) {
            send(cb -> cb.onSeekTo(pos), t -> t.seekTo(pos));
        }

        public void playFromMediaId(String mediaId, Bundle extras) {
            send(cb -> cb.onPlayFromMediaId(mediaId, extras), t -> t.playFromMediaId(mediaId, extras));
        }

        public void sendCustomAction(String action, Bundle args) {
            send(cb -> cb.onCustomAction(action, args), t -> t.sendCustomAction(action, args));
        }
    }
}
