/*
 * Ties a Query to a playlist id and an entry id, all final and set once by the constructor, in the
 * order playlist id, query, id. The offline flag is the only mutable state and starts false.
 */
package pk.valrivik.android.rest_api_client.models;

public class PlaylistEntry {
    private final Query mQuery;
    private final String mPlaylistId;
    private final String mId;
    private boolean isOffline;

    public PlaylistEntry(String mPlaylistId, Query mQuery, String mId) {
        this.mPlaylistId = mPlaylistId;
        this.mQuery = mQuery;
        this.mId = mId;
    }

    public String getId() {
        return mId;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public Query getQuery() {
        return mQuery;
    }

    /**
     * Reads through the Query instead of storing an album of its own, so it returns whatever album
     * that Query holds.
     */
    public Album getAlbum() {
        return mQuery.getAlbum();
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }
}
