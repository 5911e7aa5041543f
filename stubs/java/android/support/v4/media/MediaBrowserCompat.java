// Stand-in for the support library's MediaBrowserCompat, over android.media.browse.MediaBrowser.
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaDescription;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

public final class MediaBrowserCompat {
    private final MediaBrowser fwk;
    private MediaSessionCompat.Token token;

    public MediaBrowserCompat(Context context, ComponentName serviceComponent, ConnectionCallback callback, Bundle rootHints) {
        fwk = new MediaBrowser(context, serviceComponent, callback.fwk, rootHints);
    }

    public void connect() {
        fwk.connect();
    }

    public void disconnect() {
        fwk.disconnect();
    }

    public boolean isConnected() {
        return fwk.isConnected();
    }

    public String getRoot() {
        return fwk.getRoot();
    }

    /** getSessionToken: the same object while the session is the same. */
    public MediaSessionCompat.Token getSessionToken() {
        MediaSession.Token t = fwk.getSessionToken();
        if (token == null || !token.getToken().equals(t)) {
            token = MediaSessionCompat.Token.fromToken(t);
        }
        return token;
    }

    public void subscribe(String parentId, SubscriptionCallback callback) {
        fwk.subscribe(parentId, callback.fwk);
    }

    public void unsubscribe(String parentId) {
        fwk.unsubscribe(parentId);
    }

    static List<MediaItem> fromFwk(List<MediaBrowser.MediaItem> items) {
        List<MediaItem> out = new ArrayList<>();
        for (MediaBrowser.MediaItem item : items) {
            out.add(new MediaItem(MediaDescriptionCompat.fromMediaDescription(item.getDescription()), item.getFlags()));
        }
        return out;
    }

    /**
     * Unlike the support library's MediaItem, this one is not Parcelable and has no isBrowsable().
     */
    public static class MediaItem {
        public static final int FLAG_BROWSABLE = 1;
        public static final int FLAG_PLAYABLE = 2;

        private final MediaDescriptionCompat description;
        private final int flags;

        public MediaItem(MediaDescriptionCompat description, int flags) {
            if (description == null || android.text.TextUtils.isEmpty(description.getMediaId())) {
                throw new IllegalArgumentException("description must have a non-empty media id");
            }
            this.description = description;
            this.flags = flags;
        }

        public Object toFwk() {
            return new MediaBrowser.MediaItem((MediaDescription) description.getMediaDescription(), flags);
        }

        public MediaDescriptionCompat getDescription() {
            return description;
        }

        public String getMediaId() {
            return description.getMediaId();
        }

        public boolean isPlayable() {
            return (flags & FLAG_PLAYABLE) != 0;
        }

        public int getFlags() {
            return flags;
        }

        @Override
        public String toString() {
            return "MediaItem{flags=" + flags + ", description=" + description + "}";
        }
    }

    /** Connection events. */
    public static class ConnectionCallback {
        final MediaBrowser.ConnectionCallback fwk = new MediaBrowser.ConnectionCallback() {
            @Override
            public void onConnected() {
                ConnectionCallback.this.onConnected();
            }

            @Override
            public void onConnectionSuspended() {
                ConnectionCallback.this.onConnectionSuspended();
            }

            @Override
            public void onConnectionFailed() {
                ConnectionCallback.this.onConnectionFailed();
            }
        };

        public void onConnected() {
        }

        public void onConnectionSuspended() {
        }

        public void onConnectionFailed() {
        }
    }

    /** Children of a subscribed parent. */
    public abstract static class SubscriptionCallback {
        final MediaBrowser.SubscriptionCallback fwk = new MediaBrowser.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children) {
                SubscriptionCallback.this.onChildrenLoaded(parentId, fromFwk(children));
            }

            @Override
            public void onError(String parentId) {
                SubscriptionCallback.this.onError(parentId);
            }
        };

        /**
         * The support library also has subscribe and onChildrenLoaded overloads that take an
         * options Bundle; this stub has only these two.
         */
        public void onChildrenLoaded(String parentId, List<MediaItem> children) {
        }

        public void onError(String parentId) {
        }
    }
}
