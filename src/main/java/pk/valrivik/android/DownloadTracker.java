package pk.valrivik.android;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

import d.b.b.b.h.A;

/**
 * Answers the video player's question which streams of a video are kept for offline play. The app
 * keeps no video offline, so every URI gets an empty list and plays from the network.
 */
public class DownloadTracker {

    public List<A> getOfflineStreamKeys(Uri uri) {
        return Collections.emptyList();
    }
}
