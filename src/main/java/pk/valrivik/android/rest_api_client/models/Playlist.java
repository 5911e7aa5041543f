package pk.valrivik.android.rest_api_client.models;

/**
 * The playlist a CollectionCursor of PlaylistEntry rows belongs to.
 */
public class Playlist {
}
