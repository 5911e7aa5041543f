/*
 * Public-field holder for an album: its id, title, cover and share links, and its tracks as
 * TrackModel rows.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

public class AlbumModel {
    public String id;
    public String title;
    public String cover_url;
    public List<TrackModel> tracks;
    public String share_url;
}
