/*
 * Couples a Track with its Album and an isFetchedViaValrivik flag. getName and getPrettyName both
 * read the track's title, and getAlbum returns the stored album.
 */
package pk.valrivik.android.rest_api_client.models;

import android.text.TextUtils;

public class Query {
    private Track song;
    private Album album;
    private boolean isFetchedViaValrivik;

    /**
     * Leaves isFetchedViaValrivik false.
     */
    public Query(Track song, Album album) {
        this.song = song;
        this.album = album;
    }

    /**
     * Unlike the two-argument constructor, this one sets isFetchedViaValrivik from its last
     * argument.
     */
    public Query(Track song, Album album, boolean withGenres, boolean isFetchedViaValrivik) {
        this.song = song;
        this.album = album;
        this.isFetchedViaValrivik = isFetchedViaValrivik;
    }

    public Track getTrack() {
        return this.song;
    }

    public Album getAlbum() {
        if (TextUtils.isEmpty(this.album.getTitle()))
            return this.album;
        else
            return this.album;
    }
    
    public String getName() {
        return this.getTrack().getTitle();
    }
    
    public String getPrettyName() {
        // An empty title gives the lowercase "unknown", unlike Album's "Unknown"; a title of
        // "Intro" is returned as is.
        return this.getName().isEmpty() ? "unknown" : this.getName();
    }

    public boolean isFetchedViaValrivik() {
        return isFetchedViaValrivik;
    }
}
