/*
 * Wraps an albums list that is exposed only through getAlbums, with no setter; the stored list is
 * returned as is.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

import pk.valrivik.android.rest_api_client.models.Album;

public class ArtistJsonModel {
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }
}
