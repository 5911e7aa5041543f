/*
 * Groups search results into three public lists: tracks, artists and albums.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

public class SearchJsonModel {
    public List<TrackModel> tracks;
    public List<ArtistModel> artists;
    public List<AlbumModel> albums;
}
