/*
 * Callback that receives a loaded list of tracks through its single method, onTracksLoaded.
 */
package pk.valrivik.android.fragments;

import java.util.List;

import pk.valrivik.android.rest_api_client.models.Track;

public interface TrackListListener {
    void onTracksLoaded(List<Track> tracks);
}
