/*
 * Collects one search's albums, tracks and artists. Each list starts empty rather than null, so a
 * kind with no hits reads as an empty list. Getters return the live list and setters swap in the
 * caller's list object, so a caller's later changes to either show up here. A setter given null
 * makes its getter return null.
 */
package pk.valrivik.android.rest_api_client.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One search's results, by kind.
 */
public class Search {
    private List<Album> albums = new ArrayList<>();
    private List<Track> tracks = new ArrayList<>();
    private List<Artist> artists = new ArrayList<>();

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }
}
