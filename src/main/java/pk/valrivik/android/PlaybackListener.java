/*
 * Gives callers the host's MediaBrowserCompat connection to the playback service.
 */
package pk.valrivik.android;

import android.support.v4.media.MediaBrowserCompat;

/**
 * A host that holds the connection to the playback service.
 */
public interface PlaybackListener {
    MediaBrowserCompat getMediaBrowser();
}
