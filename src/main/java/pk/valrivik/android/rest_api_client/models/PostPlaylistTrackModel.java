/*
 * Nests a PostTrackModel and a PostPlaylistModel, pairing one track with one playlist.
 */
package pk.valrivik.android.rest_api_client.models;

public class PostPlaylistTrackModel {
    public PostTrackModel track;
    public PostPlaylistModel playlist;
}
