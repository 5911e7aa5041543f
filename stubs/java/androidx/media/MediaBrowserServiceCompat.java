// Stand-in for androidx.media's MediaBrowserServiceCompat, over android.service.media.MediaBrowserService (with the compat types converted).
package androidx.media;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.service.media.MediaBrowserService;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

/** As in the support library: a framework MediaBrowserService, attached to this service's context, answers the binds. */
public abstract class MediaBrowserServiceCompat extends Service {
    private Fwk fwk;
    private MediaSessionCompat.Token token;

    private final class Fwk extends MediaBrowserService {
        Fwk(Context base) {
            attachBaseContext(base);
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            MediaBrowserServiceCompat.BrowserRoot root =
                    MediaBrowserServiceCompat.this.onGetRoot(clientPackageName, clientUid, rootHints);
            return root == null ? null : new BrowserRoot(root.getRootId(), root.getExtras());
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
            MediaBrowserServiceCompat.this.onLoadChildren(parentId, new MediaBrowserServiceCompat.Result<>(result));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fwk = new Fwk(this);
        fwk.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return fwk.onBind(intent);
    }

    public abstract BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints);

    public abstract void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result);

    public void setSessionToken(MediaSessionCompat.Token token) {
        this.token = token;
        // A null token fails here with NullPointerException and a second call replaces the token,
        // unlike androidx, which throws IllegalArgumentException for null and
        // IllegalStateException once a token is set.
        fwk.setSessionToken((MediaSession.Token) token.getToken());
    }

    public MediaSessionCompat.Token getSessionToken() {
        return token;
    }

    public static final class BrowserRoot {
        private final String rootId;
        private final Bundle extras;

        public BrowserRoot(String rootId, Bundle extras) {
            this.rootId = rootId;
            this.extras = extras;
        }

        public String getRootId() {
            return rootId;
        }

        public Bundle getExtras() {
            return extras;
        }
    }

    /** Hands the compat items on to the framework result. */
    public static class Result<T> {
        private final MediaBrowserService.Result<List<MediaBrowser.MediaItem>> fwk;

        Result(MediaBrowserService.Result<List<MediaBrowser.MediaItem>> fwk) {
            this.fwk = fwk;
        }

        @SuppressWarnings("unchecked")
        public void sendResult(T result) {
            List<MediaBrowser.MediaItem> items = null;
            if (result != null) {
                items = new ArrayList<>();
                for (MediaBrowserCompat.MediaItem item : (List<MediaBrowserCompat.MediaItem>) result) {
                    items.add((MediaBrowser.MediaItem) item.toFwk());
                }
            }
            fwk.sendResult(items);
        }

        public void detach() {
            fwk.detach();
        }
    }
}
