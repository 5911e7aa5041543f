/*
 * Aggregate of related records around one playlist, with separate lists of artists, tracks,
 * albums, playlists and playlist entries.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.List;

public class ValrivikPlaylistEntries {

    public List<ValrivikArtistInfo> artists;
    public List<ValrivikTrackInfo> tracks;
    public List<ValrivikAlbumInfo> albums;
    public List<ValrivikPlaylistInfo> playlists;
    public List<ValrivikPlaylistEntryInfo> playlistEntries;
    public ValrivikPlaylistInfo playlist;
}
