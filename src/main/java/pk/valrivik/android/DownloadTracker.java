/*
 * Reports which streams of a video are stored for offline play, and always answers that none are.
 */
package pk.valrivik.android;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.offline.StreamKey;

/**
 * Answers the video player's question which streams of a video are kept for offline play. The app
 * keeps no video offline, so every URI gets an empty list and plays from the network.
 */
public class DownloadTracker {

    public List<StreamKey> getOfflineStreamKeys(Uri uri) {
        // Collections.emptyList is immutable, so callers must not add to the returned list.
        return Collections.emptyList();
    }
}
