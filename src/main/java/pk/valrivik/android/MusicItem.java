/*
 * Holds a track's fixed media id together with its metadata; metadata is a plain mutable field, so
 * it can be swapped while the id stays the same.
 */
package pk.valrivik.android;

import android.support.v4.media.MediaMetadataCompat;

/**
 * A track of the music provider: its media id and its (replaceable) metadata.
 */
public class MusicItem {
    public final String musicId;
    public MediaMetadataCompat metadata;

    public MusicItem(String musicId, MediaMetadataCompat metadata) {
        this.musicId = musicId;
        this.metadata = metadata;
    }
}
