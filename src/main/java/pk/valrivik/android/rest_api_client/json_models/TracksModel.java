/*
 * Wraps a public list of TrackModel entries in a field named tracks.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

public class TracksModel {
    public List<TrackModel> tracks;
}
