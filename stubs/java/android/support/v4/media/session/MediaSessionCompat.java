// Stand-in for the support library's MediaSessionCompat, over android.media.session.MediaSession.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MediaSessionCompat {
    public static final int FLAG_HANDLES_MEDIA_BUTTONS = 1;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = 2;

    /** Sessions of this process: controllers in the process read the compat state from them. */
    private static final List<WeakReference<MediaSessionCompat>> LOCAL = new ArrayList<>();

    final MediaSession fwk;
    private final Context context;
    private final Token token;
    private Callback callback;
    private Handler callbackHandler;
    final List<Object[]> controllerCallbacks = new ArrayList<>();
    PlaybackStateCompat state;
    MediaMetadataCompat metadata;
    Bundle extras;
    List<QueueItem> queue;
    CharSequence queueTitle;

    public MediaSessionCompat(Context context, String tag) {
        this.context = context;
        fwk = new MediaSession(context, tag);
        token = new Token(fwk.getSessionToken());
        synchronized (LOCAL) {
            LOCAL.add(new WeakReference<>(this));
        }
    }

    static MediaSessionCompat local(Token token) {
        if (token == null) {
            return null;
        }
        synchronized (LOCAL) {
            for (WeakReference<MediaSessionCompat> ref : LOCAL) {
                MediaSessionCompat s = ref.get();
                if (s != null && s.token.equals(token)) {
                    return s;
                }
            }
            return null;
        }
    }

    public Token getSessionToken() {
        return token;
    }

    public MediaControllerCompat getController() {
        // The support library makes one controller in its constructor and returns that same one on
        // every call; this stub makes a new one each time.
        return new MediaControllerCompat(context, token);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.session = this;
        }
        // With no looper on the calling thread this falls back to the main looper, whereas the
        // support library's default new Handler() throws.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        callbackHandler = new Handler(looper);
        fwk.setCallback(callback == null ? null : callback.fwk, callbackHandler);
    }

    /** Runs a transport command on the session's callback, as a controller's command does. */
    void dispatch(Consumer<Callback> command) {
        final Callback cb = callback;
        if (cb != null) {
            callbackHandler.post(() -> command.accept(cb));
        }
    }

    public void setFlags(int flags) {
        fwk.setFlags(flags);
    }

    public void setSessionActivity(PendingIntent pi) {
        fwk.setSessionActivity(pi);
    }

    public void setActive(boolean active) {
        fwk.setActive(active);
    }

    public boolean isActive() {
        return fwk.isActive();
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
        fwk.setExtras(extras);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        this.state = state;
        fwk.setPlaybackState(state == null ? null : (PlaybackState) state.getPlaybackState());
        notifyControllers(c -> c.onPlaybackStateChanged(state));
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        fwk.setMetadata(metadata == null ? null : (MediaMetadata) metadata.getMediaMetadata());
        notifyControllers(c -> c.onMetadataChanged(metadata));
    }

    public void setQueue(List<QueueItem> queue) {
        this.queue = queue;
        List<MediaSession.QueueItem> items = null;
        if (queue != null) {
            items = new ArrayList<>();
            for (QueueItem item : queue) {
                items.add(item.toFwk());
            }
        }
        fwk.setQueue(items);
    }

    public void setQueueTitle(CharSequence title) {
        queueTitle = title;
        fwk.setQueueTitle(title);
    }

    public void release() {
        notifyControllers(MediaControllerCompat.Callback::onSessionDestroyed);
        synchronized (LOCAL) {
            LOCAL.removeIf(ref -> ref.get() == null || ref.get() == this);
        }
        fwk.release();
    }

    void addControllerCallback(MediaControllerCompat.Callback cb, Handler handler) {
        synchronized (controllerCallbacks) {
            controllerCallbacks.add(new Object[] {cb, handler});
        }
    }

    void removeControllerCallback(MediaControllerCompat.Callback cb) {
        synchronized (controllerCallbacks) {
            controllerCallbacks.removeIf(e -> e[0] == cb);
        }
    }

    private void notifyControllers(Consumer<MediaControllerCompat.Callback> event) {
        List<Object[]> copy;
        synchronized (controllerCallbacks) {
            copy = new ArrayList<>(controllerCallbacks);
        }
        for (Object[] e : copy) {
            MediaControllerCompat.Callback cb = (MediaControllerCompat.Callback) e[0];
            ((Handler) e[1]).post(() -> {
                synchronized (controllerCallbacks) {
                    if (!controllerCallbacks.contains(e)) {
                        return;
                    }
                }
                event.accept(cb);
            });
        }
    }

    /** Receives transport commands; the framework session's callback hands each one on. */
    public abstract static class Callback {
        final Fwk fwk = new Fwk();

        private final class Fwk extends MediaSession.Callback {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                return Callback.this.onMediaButtonEvent(intent);
            }

            @Override
            public void onPlay() {
                Callback.this.onPlay();
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                Callback.this.onPlayFromMediaId(mediaId, extras);
            }

            @Override
            public void onPlayFromSearch(String query, Bundle extras) {
                Callback.this.onPlayFromSearch(query, extras);
            }

            @Override
            public void onSkipToQueueItem(long id) {
                Callback.this.onSkipToQueueItem(id);
            }

            @Override
            public void onPause() {
                Callback.this.onPause();
            }

            @Override
            public void onSkipToNext() {
                Callback.this.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                Callback.this.onSkipToPrevious();
            }

            @Override
            public void onFastForward() {
                Callback.this.onFastForward();
            }

            @Override
            public void onRewind() {
                Callback.this.onRewind();
            }

            @Override
            public void onStop() {
                Callback.this.onStop();
            }

            @Override
            public void onSeekTo(long pos) {
                Callback.this.onSeekTo(pos);
            }

            @Override
            public void onCustomAction(String action, Bundle extras) {
                Callback.this.onCustomAction(action, extras);
            }
        }

        /** The session this callback is set on: play/pause keys toggle on its state. */
        MediaSessionCompat session;

        public Callback() {
        }

        /**
         * As on a device: a key press of play, pause, next, previous or stop becomes that call;
         * play/pause and the headset hook pause a playing session and play any other.
         */
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            KeyEvent key = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (key == null || key.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (key.getKeyCode()) {
                // For play/pause and the headset hook, the support library waits the double-tap
                // timeout and skips to next on a second press within it. It plays or pauses only
                // when the state's actions allow. It leaves the single play, pause, next, previous
                // and stop keys to the framework callback, which checks the actions too. This stub
                // acts at once and checks no actions.
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    PlaybackStateCompat state = session == null ? null : session.state;
                    if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        onPause();
                    } else {
                        onPlay();
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    onPlay();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    onPause();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    onSkipToNext();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    onSkipToPrevious();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    onStop();
                    return true;
                default:
                    return false;
            }
        }

        public void onPlay() {
        }

        public void onPlayFromMediaId(String mediaId, Bundle extras) {
        }

        public void onPlayFromSearch(String query, Bundle extras) {
        }

        public void onSkipToQueueItem(long id) {
        }

        public void onPause() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }

        public void onFastForward() {
        }

        public void onRewind() {
        }

        public void onStop() {
        }

        public void onSeekTo(long pos) {
        }

        public void onCustomAction(String action, Bundle extras) {
        }
    }

    public static final class Token implements Parcelable {
        final MediaSession.Token fwk;

        Token(MediaSession.Token fwk) {
            this.fwk = fwk;
        }

        public static Token fromToken(Object token) {
            return token == null ? null : new Token((MediaSession.Token) token);
        }

        public Object getToken() {
            return fwk;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Token && (fwk == ((Token) o).fwk || fwk.equals(((Token) o).fwk));
        }

        @Override
        public int hashCode() {
            return fwk.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            fwk.writeToParcel(dest, flags);
        }

        public static final Parcelable.Creator<Token> CREATOR = new Parcelable.Creator<Token>() {
            @Override
            public Token createFromParcel(Parcel in) {
                return new Token(MediaSession.Token.CREATOR.createFromParcel(in));
            }

            @Override
            public Token[] newArray(int size) {
                return new Token[size];
            }
        };
    }

    public static final class QueueItem {
        private final MediaDescriptionCompat description;
        private final long id;

        /**
         * The support library throws IllegalArgumentException for a null description and for an id
         * equal to QueueItem.UNKNOWN_ID (-1); this stub accepts both, and a null description fails
         * only later, in toFwk.
         */
        public QueueItem(MediaDescriptionCompat description, long id) {
            this.description = description;
            this.id = id;
        }

        public MediaDescriptionCompat getDescription() {
            return description;
        }

        public long getQueueId() {
            return id;
        }

        MediaSession.QueueItem toFwk() {
            return new MediaSession.QueueItem((MediaDescription) description.getMediaDescription(), id);
        }
    }
}
