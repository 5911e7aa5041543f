/*
 * Holds a playlist's entries as TrackWithAlbumModel pairs, each pairing a track with an album
 * model.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

import pk.valrivik.android.rest_api_client.json_models.search.recent_search.TrackWithAlbumModel;

public class PlaylistTracksModel {
    public List<TrackWithAlbumModel> tracks;
}
