/*
 * Public-field holder for an artist: int id, name, cover URL and nested album models.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

public class ArtistModel {
    public int id;
    public String name;
    public String cover_url;
    public List<AlbumModel> albums;
}
